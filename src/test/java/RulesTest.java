import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import javax.microedition.lcdui.Image;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** The game rules, checked in the real MIDlet running in the emulator. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest extends GameCase
{
    @Test
    public void dbReaderReturnsEveryFieldOfEveryRecord() throws Exception
    {
        g = Emu.start().toMenu();
        File dir = Emu.classes();
        DataInputStream meta = new DataInputStream(new FileInputStream(new File(dir, "dbmeta")));
        DataInputStream db = new DataInputStream(new FileInputStream(new File(dir, "db")));
        meta.skipBytes(3);
        db.skipBytes(4);
        int tables = meta.readUnsignedByte();
        assertEquals("no /dbgame", 0, meta.readUnsignedByte());
        for (int t = 0; t < tables; t++)
        {
            int[] size = new int[meta.readUnsignedByte()];
            for (int f = 0; f < size.length; f++)
                size[f] = meta.readUnsignedByte();
            int records = meta.readUnsignedShort();
            db.readUnsignedShort();
            assertEquals(records, g.call("p", t));
            for (int f = 0; f < size.length; f++)
                for (int r = 0; r < records; r++)
                {
                    int v = db.readByte();
                    for (int n = 1; n < size[f]; n++)
                        v = v << 8 | db.readUnsignedByte();
                    assertEquals("table " + t + " record " + r + " field " + f, v, g.call("b", t, r, f));
                }
        }
    }

    @Test
    public void saveFormatWritesAndReadsBackEveryField() throws Exception
    {
        g = Emu.start().toMenu();
        String[] names = {"c_9", "c_10", "a_28", "d_7", "e_5"};
        synchronized (g.get("a_5"))
        {
            Random r = new Random(7);
            for (String n : new String[] {"x", "y", "z", "w"})
                g.set(n, r.nextInt(100000));
            g.set("a_29", (byte) 1);
            g.set("q_3", true);
            byte[] b5 = (byte[]) g.get("c_9"), d7 = (byte[]) g.get("d_7"), e5 = (byte[]) g.get("e_5");
            for (int n = 0; n < 5; n++)
            {
                b5[n] = (byte) r.nextInt(2);
                d7[n] = (byte) r.nextInt(2);
                for (int m = 0; m < 10; m++)
                {
                    ((byte[][]) g.get("c_10"))[n][m] = (byte) r.nextInt(3);
                    ((short[][]) g.get("a_28"))[n][m] = (short) (r.nextInt(2000) - 1);
                }
            }
            e5[2] = 1;
            String before = dump(names) + g.i("x") + g.i("y") + g.i("z") + g.i("w") + g.i("a_29");
            byte[] bs = new byte[200];
            assertEquals("record size", 183, g.call("e", bs, 0));
            g.call("aF");
            assertEquals(183, g.call("f", bs, 0));
            assertEquals(before, dump(names) + g.i("x") + g.i("y") + g.i("z") + g.i("w") + g.i("a_29"));
            assertTrue((Boolean) g.get("q_3"));
        }
    }

    private String dump(String... names) throws Exception
    {
        StringBuilder s = new StringBuilder();
        for (String n : names)
            s.append(Arrays.deepToString(new Object[] {g.get(n)}));
        return s.toString();
    }

    @Test
    public void soundQueueLetsLaterCommandsCancelEarlierOnes() throws Exception
    {
        g = Emu.start().toMenu();
        g.until("title music", () -> g.call("a_6").equals(0));
        Object lock = g.get("a_5");
        g.hide();
        assertEquals("paused: the music waits in the queue", 1, g.i("aG"));
        synchronized (lock)
        {
            g.call("b", 0);
        }
        g.show();
        g.press(Emu.SOFT_L);
        Thread.sleep(300);
        assertEquals("a stop cancels the waiting music", -1, g.call("a_6"));
        assertEquals(0, g.i("aG"));
        synchronized (lock)
        {
            g.call("b", 0);
            g.call("a", 2, 100, 0);
            g.call("i");
        }
        assertEquals("a play queued after a stop runs", 2, g.call("a_6"));
        g.hide();
        synchronized (lock)
        {
            g.call("a", 3, 100, 0);
            g.call("h");
        }
        g.show();
        g.press(Emu.SOFT_L);
        Thread.sleep(300);
        assertEquals("stop-all cancels everything queued", -1, g.call("a_6"));
    }

    @Test
    public void textLinesBreakAfterTheirSpacesAlignByTheirOwnTagsAndCutWithinTheText() throws Exception
    {
        g = Emu.start().toMenu();
        Image image = Image.createImage(128, 60);
        synchronized (g.get("a_5"))
        {
            int width = 4 * (Integer) g.call("a", 2, 'a') + 1;
            assertEquals("the next line starts with the next word", 6, g.call("a", 2, width, "aaaa  bbbb", 0));
            assertEquals("checked from a later position", false, g.call("a", "abc", 1, 2));
            g.call("a", image.getGraphics(), 0, 0, 128, 40, "{l}ab|{c}ab", 2, 2, 20, false);
            // a line cut to 6 characters, with a part after {r}
            g.call("a", image.getGraphics(), 2, "ab{r}cd", 0, 7, 6, 0, 45, 20, false, 128);
        }
        int height = (Integer) g.call("m", 2);
        assertTrue("{l} line at the left", left(image, 0, height) < 10);
        assertTrue("{c} line centred", left(image, height, height) > 40);
    }

    /** The leftmost x drawn (not white) in the rows y..y+height of an image. */
    private static int left(Image image, int y, int height)
    {
        int[] rgb = new int[128 * height];
        image.getRGB(rgb, 0, 128, 0, y, 128, height);
        int x = 128;
        for (int n = 0; n < rgb.length; n++)
            if ((rgb[n] & 0xFFFFFF) != 0xFFFFFF)
                x = Math.min(x, n % 128);
        return x;
    }

    @Test
    public void anArcadeRefillWithoutATripleMakesTheRareKindOneAndKeepsEmptySlotsEmpty() throws Exception
    {
        g = Emu.start().toMenu();
        synchronized (g.get("a_5"))
        {
            g.set("V_2", 4);
            g.set("u_2", new byte[] {3, 3, 4, -1});
            g.call("bj");
            assertArrayEquals(new byte[] {4, 4, 4, -1}, (byte[]) g.get("u_2"));
        }
    }

    private static Map<Integer, Integer> cells(int... cellKind)
    {
        Map<Integer, Integer> m = new TreeMap<Integer, Integer>();
        for (int n = 0; n < cellKind.length; n += 2)
            m.put(cellKind[n], cellKind[n + 1]);
        return m;
    }

    @Test
    public void piecesFallToTheScreenBottomAfterEachTurn() throws Exception
    {
        g = Emu.start().toMenu().toPlay().board(
                "##########",
                "#3.......#",
                "#..4.....#",
                "#=...3...#",
                "#.4......#",
                "#......3.#",
                "#...4....#",
                "#........#",
                "#........#",
                "##########");
        g.turn(Emu.RIGHT);
        assertEquals("right: down is +column", cells(18, 3, 28, 4, 38, 3, 48, 4, 58, 3, 68, 4), g.pieces());
        g.turn(Emu.UP);
        assertEquals("half turn: down is -column, the beam stops one", cells(11, 3, 21, 4, 32, 3, 41, 4, 51, 3, 61, 4),
                g.pieces());
        g.turn('8');
        g.turn('4');
        assertEquals("left: down is +row, pieces stack", cells(38, 3, 48, 4, 58, 3, 68, 4, 78, 3, 88, 4), g.pieces());
        assertEquals("turns counted", 4, g.i("C_3"));
        assertEquals("still playing", 65, g.state());
    }

    @Test
    public void matchesWithJokersAndCascadesClearTheBoardAndWin() throws Exception
    {
        g = Emu.start().toMenu().toPlay().board(
                "##########",
                "#........#",
                "#........#",
                "#......4.#",
                "#...4333.#",
                "#......4.#",
                "#......5.#",
                "#......J.#",
                "#......5.#",
                "##########");
        g.turn(Emu.RIGHT);
        assertEquals("3s, 5-joker-5, then the fallen 4 with its pair", cells(), g.pieces());
        g.until("level won", () -> g.state() != 65);
        assertFalse("not lost", (Boolean) g.get("f_5"));
        assertNotEquals(75, g.state());
    }

    @Test
    public void aKindLeftWithFewerThanThreeLosesTheLevel() throws Exception
    {
        g = Emu.start().toMenu().toPlay().board(
                "##########",
                "#........#",
                "#........#",
                "#......3.#",
                "#......3.#",
                "#......3.#",
                "#........#",
                "#.55.....#",
                "#........#",
                "##########");
        g.turn(Emu.RIGHT);
        assertEquals(cells(77, 5, 78, 5), g.pieces());
        assertTrue("lost", (Boolean) g.get("f_5"));
        g.waitState(75);
    }

    @Test
    public void levelsDoneUnlockTheNextWorldAndPointsGiveRanksAndTokens() throws Exception
    {
        g = Emu.start().toMenu();
        byte[][] levels = (byte[][]) g.get("c_10");
        synchronized (g.get("a_5"))
        {
            for (int r = 0; r < 5; r++)
            {
                assertEquals("world 1 still locked", 0, g.c_9(1));
                g.set("r", r);
                g.set("C_3", 5);
                g.call("by");
            }
            assertEquals("level done", 2, levels[0][4]);
            assertEquals("world 1 open", 1, g.c_9(1));
            assertEquals("its first five levels open", "[1, 1, 1, 1, 1, 0, 0, 0, 0, 0]", Arrays.toString(levels[1]));
            assertEquals("5 x 250 + 1000 for the world", 2250, g.i("w"));
            assertEquals("ranks at 250, 500, 1500", 3, g.i("x"));
            assertEquals("a token per rank", 3, g.i("y"));
            g.set("r", 0);
            g.set("C_3", 3);
            g.call("by");
            assertEquals("a replay gives 25", 2275, g.i("w"));
            assertEquals("best turns", 3, ((short[][]) g.get("a_28"))[0][0]);
            g.set("r", 5);
            assertEquals("locked", 0, levels[0][5]);
            g.call("bz");
        }
        assertEquals("a token opens a locked level", 1, levels[0][5]);
        assertEquals(2, g.i("y"));
    }
}
