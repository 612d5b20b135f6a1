/*
 * Drives the real game through the emulator harness to check the arcade rounds, the in-game menu,
 * pausing when the canvas is hidden, and which music plays on each screen. Each test starts a
 * fresh game with Emu, presses keys, waits for screen numbers and reads the game's static fields
 * by reflection. The tests run in name order.
 */
import static org.junit.Assert.*;

import java.util.*;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** Arcade, in-game menu, pause and music. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArcadeAndPauseTest extends GameCase
{
    @Test
    public void j10_arcadeRoundsScoreAgainstTheClock() throws Exception
    {
        g = Emu.start("Enable-Cheats", "TRUE").toMenu().choose(25).waitState(26);
        assertEquals("modes", 5, g.call("getListItemCount"));
        // The cursor starts on the first mode, so three downs reach mode 3, which is locked and
        // leaves screen 26 showing.
        g.press(Emu.DOWN, Emu.DOWN, Emu.DOWN, Emu.FIRE);
        assertEquals("mode 3 locked", 26, g.state());
        // One step up from mode 3 selects mode 2, the index checked next.
        g.press(Emu.UP, Emu.FIRE).waitState(63);
        assertEquals("mode 2", 2, g.i("arcadeModeIndex"));
        assertEquals(g.text(160), g.call("getScreenGeneratedText"));
        g.press(Emu.FIRE).waitState(64).press(Emu.FIRE).waitState(65);
        assertTrue("clock and points drawn before any story game", g.i("tutorialState") != 0);
        int time = g.i("remainingTime");
        // The clock is read again once the round is under way, so the later comparison uses the
        // time left at that point.
        if (arcadeReady())
        {
            time = g.i("remainingTime");
            Thread.sleep(400);
            assertTrue("the clock runs", g.i("remainingTime") < time);
            cheat("*3333#", 68);
        }
        g.waitState(64);
        assertEquals("round 2", 1, g.i("arcadeRoundsCompleted"));
        assertTrue("round points", g.i("totalPoints") >= 750);
        // The bound is the 20 s in the message minus a 5 s margin for the time the round took.
        assertTrue("time kept plus 20 s", g.i("remainingTime") > time + 15000);
        arcadeRound();
        cheat("*7777#", 70);
        g.press(Emu.FIRE).waitState(75).press(Emu.SOFT_R).waitState(26);
        g.press(Emu.SOFT_R).waitState(5).choose(23).play();
        assertArrayEquals("Continue plays the story's tutorial", Emu.level(0), (byte[]) g.get("levelGrid"));
    }

    @Test
    public void j11_inGameMenuPausesAndResumesOrQuits() throws Exception
    {
        g = Emu.start().toMenu().toPlay();
        g.press(Emu.SOFT_R).waitState(13);
        assertEquals(Arrays.asList(18, 29, 30, 31, 37, 44, 45), g.items());
        Object clock = g.get("gameClock");
        // The game clock's time in ms before the menu, compared after play resumes.
        long before = g.clockOf(clock);
        g.choose(37).waitState(42).press(Emu.SOFT_R).waitState(13);
        g.choose(31);
        assertFalse("sound off", (Boolean) g.call("isMusicEnabled"));
        // This second is spent in the menu, so it must not reach the game clock.
        Thread.sleep(1000);
        g.press(Emu.SOFT_R).waitState(65);
        Thread.sleep(300);
        long ran = g.clockOf(clock) - before;
        // The 300 ms of play after resuming must count, and the second in the menu must not, so
        // the run lies strictly between 0 and 1000.
        assertTrue("the game clock stood still in the menu: " + ran, ran > 0 && ran < 1000);
        // Item 30 leads to box 77, and Fire there returns to the main menu (screen 5).
        g.press(Emu.SOFT_R).waitState(13).choose(30).waitState(77).press(Emu.FIRE).waitState(5);
    }

    @Test
    public void j12_hiddenGamePausesAndOnlyTheLeftSoftKeyResumes() throws Exception
    {
        g = Emu.start().toMenu().toPlay();
        Object clock = g.get("gameClock");
        g.hide();
        assertEquals("paused", 2, g.i("runState"));
        long paused = g.clockOf(clock);
        Thread.sleep(1000);
        g.show();
        // Fire, the right soft key and '6' are all pressed while paused, and none of them may
        // resume play or turn the board.
        g.press(Emu.FIRE, Emu.SOFT_R, '6');
        assertEquals("still paused", 2, g.i("runState"));
        assertEquals("no turn", 0, g.i("rotationCount"));
        g.press(Emu.SOFT_L);
        assertEquals("running", 1, g.i("runState"));
        assertEquals(65, g.state());
        Thread.sleep(300);
        long ran = g.clockOf(clock) - paused;
        assertTrue("the game clock stood still while paused: " + ran, ran > 0 && ran < 1000);
    }

    @Test
    public void j23_musicFollowsTheScreenAndThePlay() throws Exception
    {
        g = Emu.start().toMenu();
        g.until("title music", () -> g.call("getCurrentMusicId").equals(0));
        g.toPlay().until("world 1 music", () -> g.call("getCurrentMusicId").equals(1));
        g.press(Emu.SOFT_R).waitState(13).until("paused music", () -> g.call("getCurrentMusicId").equals(-1));
        g.press(Emu.SOFT_R).waitState(65).until("music again", () -> g.call("getCurrentMusicId").equals(1));
        g.press(Emu.SOFT_R).waitState(13).choose(30).waitState(77).press(Emu.FIRE).waitState(5);
        g.until("title music", () -> g.call("getCurrentMusicId").equals(0));
        // Two downs from the first entry select mode 2, the mode j10 enters.
        g.choose(25).waitState(26).press(Emu.DOWN, Emu.DOWN, Emu.FIRE).waitState(63).press(Emu.FIRE);
        arcadeRound();
        g.until("arcade music", () -> g.call("getCurrentMusicId").equals(6));
        // The game lock is held so the game does not read the limit while it is being changed.
        synchronized (g.get("globalLock"))
        {
            // shortens the wait: 21 s left on the clock
            g.set("roundTimeLimit", (int) g.clockOf(g.get("gameClock")) - g.i("roundTimeBase") + 21000);
        }
        g.until("hurry music", () -> g.call("getCurrentMusicId").equals(7));
    }
}
