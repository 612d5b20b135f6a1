/*
 * Drives an emulated game through key presses, state waits and reflective reads of fields and
 * named methods to check story mode: the world and level lists, board turning, scoring and
 * unlocking, continue, and the tutorial that plays before the first chosen level. Each test starts
 * a fresh emulator into the shared g, and tests run in name order. Emu.level(n + 1) holds story
 * level n, because Emu.level(0) is the tutorial.
 */
import static org.junit.Assert.*;

import java.util.*;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** Story game: lists, play, level end, continue, tutorial. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoryTest extends GameCase
{
    @Test
    public void j05_storyGameGoesFromWorldAndLevelListsToTheChosenLevel() throws Exception
    {
        g = Emu.start().toMenu().choose(24).waitState(22);
        assertEquals("worlds", 5, g.call("getListItemCount"));
        // The second world is locked, so FIRE leaves the world list (state 22) on screen.
        g.press(Emu.DOWN, Emu.FIRE);
        assertEquals("world 1 locked", 22, g.state());
        g.press(Emu.UP, Emu.FIRE).waitState(23);
        assertEquals("levels", 10, g.call("getListItemCount"));
        // Two DOWN presses select level 2, but the tutorial runs first and only winning it loads
        // Emu.level(3).
        g.press(Emu.DOWN, Emu.DOWN, Emu.FIRE).play();
        assertArrayEquals("the tutorial first", Emu.level(0), (byte[]) g.get("levelGrid"));
        g.win().play();
        assertArrayEquals("then the chosen level 2", Emu.level(3), (byte[]) g.get("levelGrid"));
        assertEquals(0, g.i("rotationCount"));
    }

    @Test
    public void j06_keysTurnTheBoardAndPiecesFallAndMatch() throws Exception
    {
        g = Emu.start().toMenu().toPlay();
        Map<Integer, Integer> expected = g.predict('6');
        g.turn('6');
        assertEquals("the tutorial after a quarter turn", expected, g.pieces());
        g.until("tutorial won", () -> g.state() != 65).play();
        // a piece caged by beams never falls, so the level goes on while every key turns the board
        g.board(
                "##########",
                "#........#",
                "#........#",
                "#...=....#",
                "#..=3=...#",
                "#...=....#",
                "#........#",
                "#........#",
                "#........#",
                "##########");
        int[] keys = {'6', '2', '4', '8', Emu.RIGHT, Emu.UP, Emu.LEFT, Emu.DOWN, '4'};
        // A quarter turn is 128, so a full turn is 512. '6' and RIGHT add 128, '4' and LEFT
        // subtract 128, and the other four keys add a half turn: 0+128=128, then +256=384,
        // -128=256, +256 wraps to 0, and the final '4' gives 0-128, which wraps to 384.
        int[] angle = {128, 384, 256, 0, 128, 384, 256, 0, 384};
        for (int n = 0; n < keys.length; n++)
        {
            g.turn(keys[n]);
            assertEquals("angle after key " + n, angle[n], g.i("boardAngle"));
        }
        // Every key press counts as a turn, even though the caged piece never moves.
        assertEquals("turns counted", keys.length, g.i("rotationCount"));
    }

    @Test
    public void j07_wonLevelScoresUnlocksAndATokenOpensALockedLevel() throws Exception
    {
        g = Emu.start().toMenu();
        story(0).play().win().play();
        int turns = g.solve().size();
        g.win().waitState(70);
        // Strips single-letter markup such as {b} so the plain text can be matched.
        String result = ((String) g.call("getScreenGeneratedText")).replaceAll("\\{[a-z]\\}", "");
        assertTrue(result, result.contains("Points won:250|Total:250") && result.contains("Tokens won:1"));
        // A level state of 2 marks the level as done.
        assertEquals("level done", 2, ((byte[][]) g.get("levelStates"))[0][0]);
        assertEquals("best turns", turns, ((short[][]) g.get("bestRotationCounts"))[0][0]);
        assertEquals("saved", 2, g.record("gd")[17]);
        g.press(Emu.SOFT_R).waitState(23);
        // Pressing DOWN until index 5 avoids depending on where the cursor starts.
        while (g.i("selectedLevel") != 5)
            g.press(Emu.DOWN);
        g.press(Emu.FIRE).waitState(24).press(Emu.FIRE).play();
        assertArrayEquals("locked level 5 opened by the token", Emu.level(6), (byte[]) g.get("levelGrid"));
        // Opening the locked level spends the one token won above.
        assertEquals(0, g.i("unlockTokens"));
    }

    @Test
    public void j08_continueLoadsTheFirstOpenLevelNotDone() throws Exception
    {
        g = Emu.start().toMenu().choose(23).play().win().play();
        assertArrayEquals("level 0 after the tutorial", Emu.level(1), (byte[]) g.get("levelGrid"));
        g.win().waitState(70).press(Emu.SOFT_R).waitState(23).press(Emu.SOFT_R).waitState(5);
        // Level 0 is now done, so continue skips it and loads level 1.
        g.choose(23).play();
        assertArrayEquals("level 1", Emu.level(2), (byte[]) g.get("levelGrid"));
    }

    @Test
    public void j09_firstStoryGameIsTheTutorialWithItsBoxes() throws Exception
    {
        g = Emu.start().toMenu();
        story(4).waitState(63);
        assertEquals(g.text(157), g.call("getScreenGeneratedText"));
        g.press(Emu.FIRE).waitState(69);
        assertEquals(g.text(158), g.call("getScreenGeneratedText"));
        g.press(Emu.FIRE).waitState(65);
        assertArrayEquals(Emu.level(0), (byte[]) g.get("levelGrid"));
        g.until("settled", g::settled).win();
        assertTrue("tutorial played", g.i("tutorialState") != 0);
        g.waitState(65);
        // The two text boxes belong only to the tutorial, so the chosen level starts straight in
        // play state 65.
        assertArrayEquals("then the chosen level, without boxes", Emu.level(5), (byte[]) g.get("levelGrid"));
    }
}
