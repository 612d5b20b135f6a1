/*
 * Checks the menu links set by JAD properties, demo mode, cheat and test key codes, and exit, each
 * in a fresh emulator started with its own property name/value pairs. Tests walk screens with
 * choose, press and waitState, then read fields or call methods of the running MIDlet by name.
 * Link tests end by polling the URLs the emulator recorded as opened.
 */
import static org.junit.Assert.*;

import java.util.*;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** Links, demo mode, cheats, test codes and exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LinksAndCodesTest extends GameCase
{
    @Test
    public void j18_moreGamesLinkIsOfferedConfirmedAndOpened() throws Exception
    {
        g = Emu.start("GameLinkEnabled", "TRUE", "GameUrl-en", "http://localhost/games-en", "GameLinkName-en",
                "Our games").toMenu();
        // The label is looked up at the item's position in the current menu, so the check holds
        // wherever item 35 is placed.
        assertEquals("Our games", g.call("getMenuItemLabel", g.items().indexOf(35)));
        g.choose(35).waitState(58);
        assertTrue(((String) g.call("getScreenGeneratedText")).contains("http://localhost/games-en"));
        // FIRE on the confirmation returns to state 5; the URL is then polled rather than checked
        // at once.
        g.press(Emu.FIRE).waitState(5);
        g.until("link opened", () -> g.urls.contains("http://localhost/games-en"));
    }

    @Test
    public void j19_freeContentLinkIsOfferedConfirmedAndOpened() throws Exception
    {
        g = Emu.start("FreeContentLink-Enabled", "TRUE", "FreeContentLink-MenuItem-en", "Free stuff",
                "FreeContentLink-Url-en", "http://localhost/free-en").toMenu();
        assertTrue(g.items().contains(36));
        assertEquals("drawn label", "Free stuff", g.call("getFreeContentMenuItemName"));
        g.choose(36).waitState(10);
        assertTrue(((String) g.call("getScreenGeneratedText")).contains("http://localhost/free-en"));
        g.press(Emu.FIRE).waitState(5);
        g.until("link opened", () -> g.urls.contains("http://localhost/free-en"));
    }

    @Test
    public void j20_demoShowsItsNoticeThreeLevelsAndTheBuyLink() throws Exception
    {
        g = Emu.start("Demo-Mode", "TRUE", "Demo-Mode-Game-Url", "http://localhost/buy-full", "Enable-Cheats", "TRUE");
        // Each waitState must pass before the next FIRE, or the key would go to the screen before.
        g.waitState(19).press(Emu.FIRE).waitState(51).press(Emu.FIRE);
        g.waitState(53).press(Emu.FIRE).waitState(53).press(Emu.FIRE).waitState(45);
        g.press(Emu.FIRE).waitState(5);
        assertTrue("buy item", g.items().contains(39));
        g.choose(24).waitState(22).press(Emu.FIRE).waitState(23);
        assertEquals("levels in the demo", 3, g.call("getListItemCount"));
        g.press(Emu.SOFT_R).waitState(22).press(Emu.SOFT_R).waitState(5);
        // After *1717#, choosing Story leads to state 78 instead of the level list, and from there
        // through state 47 to the buy link.
        g.type("*1717#").choose(24).waitState(78);
        g.press(Emu.FIRE).waitState(47).press(Emu.FIRE);
        g.until("buy link opened", () -> g.urls.contains("http://localhost/buy-full"));
    }

    @Test
    public void j21_cheatsWorkOnlyWhenTheJadEnablesThem() throws Exception
    {
        g = Emu.start().toMenu().type("*1919#*7979#");
        // Without Enable-Cheats the two codes change nothing, so the sum of the world flag and
        // tokens stays 0.
        assertEquals("cheats off", 0, g.worldOpen(1) + g.i("unlockTokens"));
        g.stop();
        g = Emu.start("Enable-Cheats", "TRUE").toMenu().type("*1919#*7979#");
        assertEquals("next world open", 1, g.worldOpen(1));
        assertEquals("token", 1, g.i("unlockTokens"));
        assertTrue("cheat flag", (Boolean) g.get("cheatsUsed"));
    }

    @Test
    public void j22_testCodesToggleTheOverlayTheTextViewAndTheFontView() throws Exception
    {
        g = Emu.start().toMenu().type("*878#");
        assertNotNull("TST buffer", g.get("testMemoryBlock"));
        assertTrue("overlay shown", g.i("testOverlayStartTime") > 0);
        g.type("*878#");
        assertNull(g.get("testMemoryBlock"));
        g.type("*787#");
        assertEquals("text view on", 1, g.i("textViewActive"));
        // Two *3682# and one *3688# leave the debug view scrolled by 1.
        g.type("*3682#*3682#*3688#");
        assertEquals("scrolled", 1, g.i("debugViewScroll"));
        // *787# turns the text view off again before *368# opens the font view at bitmap font 7.
        g.type("*787#*368#");
        assertEquals("font view of the bitmap font 7", 7, g.i("fontPreviewIndex"));
        assertTrue("its characters", ((String) g.get("fontPreviewChars")).indexOf('A') >= 0);
        // A second *368#, with no bitmap font after 7, clears fontPreviewChars and ends the view.
        g.type("*368#");
        assertNull("no further bitmap font: view off", g.get("fontPreviewChars"));
    }

    @Test
    public void j24_exitFromTheMainMenuEndsTheMidlet() throws Exception
    {
        g = Emu.start().toMenu().choose(38);
        // The MIDlet ends on its own thread, so the test polls until the emulator's current MIDlet
        // differs from this one.
        g.until("MIDlet ended", () -> org.microemu.MIDletBridge.getCurrentMIDlet() != g.midlet);
        assertEquals(0, g.state());
    }
}
