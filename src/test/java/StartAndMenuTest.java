/*
 * Follows the game from a fresh start through the language and sound prompts to the main menu and
 * its screens, checking states, soft keys, texts and the saved record stores. The start test
 * samples the state every 5 ms, records each change and each new splash centre colour, and matches
 * the colours against the build's PNG files through centre. Later tests reach the menu with toMenu
 * and move by item ids with choose; the last one restarts the emulator so that saved progress and
 * language are loaded again.
 */
import static org.junit.Assert.*;

import java.util.*;

import javax.microedition.lcdui.Image;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** Start, language, sound prompt, main menu, options, help, about, statistics, saving. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAndMenuTest extends GameCase
{
    @Test
    public void j01_startLoadsThenShowsBothSplashesThenTheMenu() throws Exception
    {
        g = Emu.start();
        List<Integer> seen = new ArrayList<Integer>();
        List<Integer> splash = new ArrayList<Integer>();
        long end = System.currentTimeMillis() + Emu.T;
        while (g.state() != 5 && System.currentTimeMillis() < end)
        {
            int s = g.state();
            // Only changes are recorded, so a state seen over many polls counts once.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != s)
                seen.add(s);
            Object img = g.get("splashImage");
            // The pixel at 64, 80 is the same one centre reads from the PNG, so the two can be
            // compared.
            if (s == 53 && img != null)
            {
                int[] px = new int[1];
                ((Image) img).getRGB(px, 0, 1, 64, 80, 1, 1);
                if (splash.isEmpty() || splash.get(splash.size() - 1) != (px[0] & 0xFFFFFF))
                    splash.add(px[0] & 0xFFFFFF);
            }
            // FIRE answers the language and sound prompts so the start goes on without a user.
            if (s == 19 || s == 51)
                g.press(Emu.FIRE);
            Thread.sleep(5);
        }
        assertEquals(5, g.state());
        // Only the first four recorded states are compared; the splash phase is checked through
        // the colour list.
        assertEquals("boot screen, language, loader, then loading the save", Arrays.asList(11, 19, 54, 3),
                seen.subList(0, 4));
        assertTrue("loader done", (Boolean) g.get("resourcesLoaded"));
        assertEquals("splash images in order", Arrays.asList(centre("splash-thq.png"), centre("splash-game.png")),
                splash);
        assertNull("splash image released", g.get("splashImage"));
        // The emulator must have logged no error during the whole start.
        assertEquals(Arrays.asList(), Emu.errors);
    }

    @Test
    public void j02_languageIsChosenAtFirstStart() throws Exception
    {
        g = Emu.start();
        // DOWN moves to the second language, which sets languageCode to de before it is confirmed.
        g.waitState(19).press(Emu.DOWN);
        assertEquals("de", g.get("languageCode"));
        g.press(Emu.FIRE).waitState(51);
        // The language record "la" stores index 1, the second language.
        assertArrayEquals(new byte[] {1}, g.record("la"));
        assertEquals("Optionen", g.text(28));
    }

    @Test
    public void j03_soundPromptNoKeepsTheGameSilent() throws Exception
    {
        g = Emu.start();
        g.waitState(19).press(Emu.FIRE).waitState(51);
        assertArrayEquals(new String[] {"Yes", "No"}, g.softKeys());
        g.press(Emu.SOFT_R).toMenu();
        Thread.sleep(500);
        assertFalse("sound off", (Boolean) g.call("isMusicEnabled"));
        assertEquals("no title music", -1, g.call("getCurrentMusicId"));
    }

    @Test
    public void j04_mainMenuListsItsItemsAndMovesWithArrowsAndDigits() throws Exception
    {
        g = Emu.start().toMenu();
        assertEquals(Arrays.asList(23, 24, 25, 26, 27, 28, 37, 38), g.items());
        assertEquals("Story", g.call("getMenuItemLabel", 1));
        assertArrayEquals(new String[] {"Select", "Exit"}, g.softKeys());
        int[] sel = (int[]) g.get("listSelections");
        g.press(Emu.UP);
        // listSelections[5] holds this menu's selection; UP from the first item wraps to index 7,
        // the last of the 8 items.
        assertEquals("wraps to the last item", 7, sel[5]);
        // '8' and '2' move down and up: 7 wraps to 0, then 1, 2, and back to 1.
        g.press('8', Emu.DOWN, Emu.DOWN, '2');
        assertEquals(1, sel[5]);
        g.choose(27).waitState(20);
        g.press(Emu.SOFT_R).waitState(5);
        g.choose(26).waitState(1);
    }

    @Test
    public void j13_optionsToggleSoundChangeLanguageAndResetProgress() throws Exception
    {
        g = Emu.start("Enable-Cheats", "TRUE").toMenu();
        g.type("*7979#");
        assertEquals("a token from the cheat", 1, g.i("unlockTokens"));
        g.choose(26).waitState(1);
        assertEquals(Arrays.asList(18, 31, 42, 43), g.items());
        // Title music must be playing first, so that turning sound off can be seen stopping it.
        g.until("title music", () -> g.call("getCurrentMusicId").equals(0));
        g.choose(31);
        assertFalse("sound off", (Boolean) g.call("isMusicEnabled"));
        assertEquals("music stopped", -1, g.call("getCurrentMusicId"));
        // Choosing the second language switches the texts to German, as at the first start.
        g.choose(42).waitState(2).press(Emu.DOWN, Emu.FIRE).waitState(1);
        assertEquals("Optionen", g.text(28));
        assertArrayEquals(new byte[] {1}, g.record("la"));
        g.choose(43).waitState(15).press(Emu.FIRE).waitState(1);
        assertEquals("tokens reset", 0, g.i("unlockTokens"));
        g.press(Emu.SOFT_R).waitState(5);
        byte[] gd = g.record("gd");
        // The gd record holds the sound flag in its last byte and the token count in byte 7.
        assertEquals("saved: sound off", 0, gd[gd.length - 1]);
        assertEquals("saved: no token", 0, gd[7]);
    }

    @Test
    public void j14_helpShowsTheChosenTopic() throws Exception
    {
        g = Emu.start().toMenu().choose(37);
        // Two DOWN picks the third help topic, whose text is string 98.
        g.waitState(42).press(Emu.DOWN, Emu.DOWN).press(Emu.FIRE).waitState(44);
        assertEquals(g.text(98), g.call("getScreenGeneratedText"));
        g.press(Emu.SOFT_R).waitState(42).press(Emu.SOFT_R).waitState(5);
    }

    @Test
    public void j15_aboutAndInstructionPagesTurnWithArrows() throws Exception
    {
        g = Emu.start().toMenu().choose(28);
        g.waitState(18);
        String first = (String) g.call("getScreenGeneratedText");
        assertTrue(first, first.contains("Version 1.0.0") && first.contains("AppTHQFrut"));
        g.press(Emu.RIGHT);
        assertEquals(1, g.i("infoPageIndex"));
        assertEquals(g.text(4), g.call("getScreenGeneratedText"));
        // From page 1, two LEFT wrap past page 0 to page 2, the last of three.
        g.press(Emu.LEFT, Emu.LEFT);
        assertEquals("wraps to the last page", 2, g.i("infoPageIndex"));
        // The instruction pages reached through options use the same infoPageIndex and start again
        // at page 0.
        g.press(Emu.SOFT_R).waitState(5).choose(26).waitState(1).choose(18).waitState(17);
        g.press(Emu.DOWN, Emu.DOWN);
        assertEquals(2, g.i("infoPageIndex"));
        // UP, RIGHT, RIGHT goes 1, 2, then wraps to 0; '0' leaves for state 1.
        g.press(Emu.UP, Emu.RIGHT, Emu.RIGHT);
        assertEquals(0, g.i("infoPageIndex"));
        g.press('0').waitState(1);
    }

    @Test
    public void j16_statisticsShowPointsRankAndTokens() throws Exception
    {
        g = Emu.start("Enable-Cheats", "TRUE").toMenu();
        g.type("*7979#*7979#");
        g.choose(27).waitState(20);
        // Format tags such as {c} are stripped before the text is searched.
        String stats = ((String) g.call("getScreenGeneratedText")).replaceAll("\\{[a-z]\\}", "");
        assertTrue(stats, stats.contains("Rank:2|Tokens:2"));
    }

    @Test
    public void j17_progressAndSettingsAreRestoredOnTheNextStart() throws Exception
    {
        g = Emu.start("Enable-Cheats", "TRUE");
        g.waitState(19).press(Emu.DOWN, Emu.FIRE).toMenu().type("*1919#*7979#");
        g.choose(26).waitState(1).choose(31).press(Emu.SOFT_R).waitState(5);
        // restart keeps the record stores, so the language is not asked again and the sound prompt
        // comes first.
        g = g.restart();
        g.waitState(51);
        assertEquals("language kept", "Optionen", g.text(28));
        assertEquals("world 1 open", 1, g.worldOpen(1));
        assertEquals("token", 1, g.i("unlockTokens"));
        assertEquals("rank", 1, g.i("scoreThresholdsPassed"));
        assertTrue("cheat flag", (Boolean) g.get("cheatsUsed"));
    }
}
