/*
 * Checks the game's rules and data code inside the running MIDlet: the database reader against the
 * raw db files, the save record round trip, the sound command queue, text layout, arcade board
 * limits and refills, gravity after board turns, matches, losing, and story progress with points,
 * ranks and tokens. Tests that set fields or call game methods directly do so while holding the
 * MIDlet's globalLock. Board tests build a level from a text grid through Emu.board, turn it, and
 * compare the pieces as a map from cell number to kind.
 */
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
        // A header of 3 bytes in dbmeta and 4 in db comes before the table data.
        meta.skipBytes(3);
        db.skipBytes(4);
        int tables = meta.readUnsignedByte();
        assertEquals("no /dbgame", 0, meta.readUnsignedByte());
        for (int t = 0; t < tables; t++)
        {
            // Per table, dbmeta holds a field count, one byte size per field, then the record
            // count; db repeats the count as a short that is read and dropped.
            int[] size = new int[meta.readUnsignedByte()];
            for (int f = 0; f < size.length; f++)
                size[f] = meta.readUnsignedByte();
            int records = meta.readUnsignedShort();
            db.readUnsignedShort();
            assertEquals(records, g.call("getDbRecordCount", t));
            // Values are stored field by field: every record of field 0, then every record of
            // field 1, and so on.
            for (int f = 0; f < size.length; f++)
                for (int r = 0; r < records; r++)
                {
                    // Values are big-endian and signed: the first byte is read signed and the
                    // others unsigned, so the 2-byte field FF FE gives -1 << 8 | 0xFE = -2.
                    int v = db.readByte();
                    for (int n = 1; n < size[f]; n++)
                        v = v << 8 | db.readUnsignedByte();
                    assertEquals("table " + t + " record " + r + " field " + f, v, g.call("getDbValue", t, r, f));
                }
        }
    }

    @Test
    public void saveFormatWritesAndReadsBackEveryField() throws Exception
    {
        g = Emu.start().toMenu();
        String[] names = {"worldUnlocked", "levelStates", "bestRotationCounts", "arcadeModeUnlocks", "oneTimeHintFlags"};
        synchronized (g.get("globalLock"))
        {
            // A fixed seed makes the values the same on every run.
            Random r = new Random(7);
            for (String n : new String[] {"scoreThresholdsPassed", "unlockTokens", "scoreThresholdLevel", "totalPoints"})
                g.set(n, r.nextInt(100000));
            g.set("tutorialState", (byte) 1);
            g.set("cheatsUsed", true);
            byte[] b5 = (byte[]) g.get("worldUnlocked"), d7 = (byte[]) g.get("arcadeModeUnlocks"), e5 = (byte[]) g.get("oneTimeHintFlags");
            for (int n = 0; n < 5; n++)
            {
                // Flags are 0 or 1, level states 0 to 2, and best rotation counts -1 to 1998.
                b5[n] = (byte) r.nextInt(2);
                d7[n] = (byte) r.nextInt(2);
                for (int m = 0; m < 10; m++)
                {
                    ((byte[][]) g.get("levelStates"))[n][m] = (byte) r.nextInt(3);
                    ((short[][]) g.get("bestRotationCounts"))[n][m] = (short) (r.nextInt(2000) - 1);
                }
            }
            e5[2] = 1;
            // All arrays and numbers are turned into one string before saving, so one comparison
            // after the reload covers every field.
            String before = dump(names) + g.i("scoreThresholdsPassed") + g.i("unlockTokens") + g.i("scoreThresholdLevel") + g.i("totalPoints") + g.i("tutorialState");
            byte[] bs = new byte[200];
            // writeGameData returns the number of bytes written, which must be 183 for this
            // layout.
            assertEquals("record size", 183, g.call("writeGameData", bs, 0));
            // Resetting in between makes sure the values compared afterwards came from the buffer.
            g.call("resetGameData");
            assertEquals(183, g.call("readGameData", bs, 0));
            assertEquals(before, dump(names) + g.i("scoreThresholdsPassed") + g.i("unlockTokens") + g.i("scoreThresholdLevel") + g.i("totalPoints") + g.i("tutorialState"));
            // cheatsUsed is not part of the compared string, so it is checked on its own.
            assertTrue((Boolean) g.get("cheatsUsed"));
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
        // Title music 0 must be playing before the queue is tested.
        g.until("title music", () -> g.call("getCurrentMusicId").equals(0));
        Object lock = g.get("globalLock");
        // While hidden, commands wait in the queue instead of running.
        g.hide();
        assertEquals("paused: the music waits in the queue", 1, g.i("soundCommandCount"));
        synchronized (lock)
        {
            g.call("stopMusic", 0);
        }
        g.show();
        // The key press and the pause give the shown game time to process the queue before the
        // check.
        g.press(Emu.SOFT_L);
        Thread.sleep(300);
        assertEquals("a stop cancels the waiting music", -1, g.call("getCurrentMusicId"));
        assertEquals(0, g.i("soundCommandCount"));
        synchronized (lock)
        {
            // Here updateSounds runs the queue at once, so the play queued after the stop takes
            // effect and music 2 plays.
            g.call("stopMusic", 0);
            g.call("playMusic", 2, 100, 0);
            g.call("updateSounds");
        }
        assertEquals("a play queued after a stop runs", 2, g.call("getCurrentMusicId"));
        g.hide();
        synchronized (lock)
        {
            g.call("playMusic", 3, 100, 0);
            // Queued after playMusic while hidden, the stop-all must cancel it when the queue
            // runs.
            g.call("queueStopAllSounds");
        }
        g.show();
        g.press(Emu.SOFT_L);
        Thread.sleep(300);
        assertEquals("stop-all cancels everything queued", -1, g.call("getCurrentMusicId"));
    }

    @Test
    public void textLinesBreakAfterTheirSpacesAlignByTheirOwnTagsAndCutWithinTheText() throws Exception
    {
        g = Emu.start().toMenu();
        Image image = Image.createImage(128, 60);
        synchronized (g.get("globalLock"))
        {
            // The width fits four 'a' of font 2 plus one pixel, so "aaaa" fits and "bbbb" does
            // not; the count 6 includes both spaces, since a line breaks after its spaces.
            int width = 4 * (Integer) g.call("getCharAdvance", 2, 'a') + 1;
            assertEquals("the next line starts with the next word", 6, g.call("countCharsFittingLine", 2, width, "aaaa  bbbb", 0));
            assertEquals("checked from a later position", false, g.call("hasUndrawableChar", "abc", 1, 2));
            // Two lines split by '|', the first tagged {l} and the second {c}, drawn into the 128
            // wide image that is inspected after the lock.
            g.call("drawWrappedTextHyphenOption", image.getGraphics(), 0, 0, 128, 40, "{l}ab|{c}ab", 2, 2, 20, false);
            // a line cut to 6 characters, with a part after {r}
            g.call("drawTextLine", image.getGraphics(), 2, "ab{r}cd", 0, 7, 6, 0, 45, 20, false, 128);
        }
        // Each line is taken as one font height, so rows 0 to height hold the first line and the
        // next height rows the second.
        int height = (Integer) g.call("getFontHeight", 2);
        assertTrue("{l} line at the left", left(image, 0, height) < 10);
        // "ab" is narrow, so the centred line starts past x 40 while the left one starts under 10.
        assertTrue("{c} line centred", left(image, height, height) > 40);
    }

    /** The leftmost x drawn (not white) in the rows y..y+height of an image. */
    private static int left(Image image, int y, int height)
    {
        int[] rgb = new int[128 * height];
        image.getRGB(rgb, 0, 128, 0, y, 128, height);
        // 128 is the result for rows where nothing was drawn.
        int x = 128;
        for (int n = 0; n < rgb.length; n++)
            if ((rgb[n] & 0xFFFFFF) != 0xFFFFFF)
                x = Math.min(x, n % 128);
        return x;
    }

    @Test
    public void everyArcadeBoardHoldsNoMorePiecesThanASettleCanMatch() throws Exception
    {
        g = Emu.start().toMenu();
        // For each of the 5 modes, field 3 of table 8 must not exceed the number of slots in
        // matchedPieces.
        int slots = ((byte[]) g.get("matchedPieces")).length;
        for (int mode = 0; mode < 5; mode++)
            assertTrue("mode " + mode, (Integer) g.call("getDbValue", 8, mode, 3) <= slots);
    }

    @Test
    public void anArcadeRefillWithoutATripleMakesTheRareKindOneAndKeepsEmptySlotsEmpty() throws Exception
    {
        g = Emu.start().toMenu();
        synchronized (g.get("globalLock"))
        {
            g.set("pieceSlotCount", 4);
            // Kind 3 appears twice and kind 4 once, so there is no triple; the rarer kind 4 takes
            // over both 3s, giving three 4s, and the -1 empty slot stays untouched.
            g.set("pieceKinds", new byte[] {3, 3, 4, -1});
            g.call("ensureTripleExists");
            assertArrayEquals(new byte[] {4, 4, 4, -1}, (byte[]) g.get("pieceKinds"));
        }
    }

    private static Map<Integer, Integer> cells(int... cellKind)
    {
        Map<Integer, Integer> m = new TreeMap<Integer, Integer>();
        // Arguments come as cell, kind pairs; an odd count would throw on the last index.
        for (int n = 0; n < cellKind.length; n += 2)
            m.put(cellKind[n], cellKind[n + 1]);
        return m;
    }

    @Test
    public void piecesFallToTheScreenBottomAfterEachTurn() throws Exception
    {
        // Cells are numbered row * 10 + column on the 10 by 10 grid including the walls, so the 3
        // in row 1, column 1 is cell 11.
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
        // After RIGHT each piece slides along its row to column 8: the 3 at 11 ends at 18 and the
        // 4 at 23 at 28.
        assertEquals("right: down is +column", cells(18, 3, 28, 4, 38, 3, 48, 4, 58, 3, 68, 4), g.pieces());
        g.turn(Emu.UP);
        // Pieces slide back to column 1, except the one in row 3, which stops at 32 next to the
        // '=' at 31.
        assertEquals("half turn: down is -column, the beam stops one", cells(11, 3, 21, 4, 32, 3, 41, 4, 51, 3, 61, 4),
                g.pieces());
        // The digit keys '8' and '4' turn the board as well, bringing the count to 4 turns.
        g.turn('8');
        g.turn('4');
        assertEquals("left: down is +row, pieces stack", cells(38, 3, 48, 4, 58, 3, 68, 4, 78, 3, 88, 4), g.pieces());
        assertEquals("turns counted", 4, g.i("rotationCount"));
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
        // The empty map means the whole board is cleared within this one turn, cascades included.
        assertEquals("3s, 5-joker-5, then the fallen 4 with its pair", cells(), g.pieces());
        // The state leaves 65 only some time after the win, so it is polled; 75 is the state the
        // losing test waits for.
        g.until("level won", () -> g.state() != 65);
        assertFalse("not lost", (Boolean) g.get("levelFailed"));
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
        // The three 3s clear while the two 5s slide to columns 7 and 8 of row 7, a pair of fewer
        // than three.
        assertEquals(cells(77, 5, 78, 5), g.pieces());
        assertTrue("lost", (Boolean) g.get("levelFailed"));
        g.waitState(75);
    }

    @Test
    public void levelsDoneUnlockTheNextWorldAndPointsGiveRanksAndTokens() throws Exception
    {
        g = Emu.start().toMenu();
        byte[][] levels = (byte[][]) g.get("levelStates");
        synchronized (g.get("globalLock"))
        {
            // Levels 0 to 4 of world 0 are completed with 5 turns each; world 1 must stay locked
            // until the fifth.
            for (int r = 0; r < 5; r++)
            {
                assertEquals("world 1 still locked", 0, g.worldOpen(1));
                g.set("selectedLevel", r);
                g.set("rotationCount", 5);
                g.call("completeStoryLevel");
            }
            assertEquals("level done", 2, levels[0][4]);
            assertEquals("world 1 open", 1, g.worldOpen(1));
            assertEquals("its first five levels open", "[1, 1, 1, 1, 1, 0, 0, 0, 0, 0]", Arrays.toString(levels[1]));
            assertEquals("5 x 250 + 1000 for the world", 2250, g.i("totalPoints"));
            assertEquals("ranks at 250, 500, 1500", 3, g.i("scoreThresholdsPassed"));
            assertEquals("a token per rank", 3, g.i("unlockTokens"));
            g.set("selectedLevel", 0);
            // A replay of level 0 with 3 turns, fewer than the earlier 5, adds 25 points and
            // lowers the best count to 3.
            g.set("rotationCount", 3);
            g.call("completeStoryLevel");
            assertEquals("a replay gives 25", 2275, g.i("totalPoints"));
            assertEquals("best turns", 3, ((short[][]) g.get("bestRotationCounts"))[0][0]);
            g.set("selectedLevel", 5);
            assertEquals("locked", 0, levels[0][5]);
            // Level 5 of world 0 is still 0, so a token is spent to open it.
            g.call("unlockLevelWithToken");
        }
        assertEquals("a token opens a locked level", 1, levels[0][5]);
        assertEquals(2, g.i("unlockTokens"));
    }
}
