import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.rules.Timeout;

/**
 * Base of the game tests: each test starts the real MIDlet in the emulator and
 * drives it by keys; the test classes run in parallel JVMs (surefire forkCount).
 */
public abstract class GameCase
{
    /**
     * Each test gets at most 120 seconds, so a wait that never ends fails the test instead of
     * hanging the fork.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);
    protected Emu g;

    @After
    public void stop()
    {
        if (g != null)
            g.stop();
    }

    /** Centre pixel of a splash PNG of the build, to tell which image the game shows. */
    protected static int centre(String png) throws Exception
    {
        BufferedImage i = ImageIO.read(new File(Emu.classes(), png));
        // The alpha byte is masked off so this value can be compared with pixels read from the
        // emulator's Image, which are masked the same way at the same point (64, 80).
        return i.getRGB(64, 80) & 0xFFFFFF;
    }

    /** From the main menu: Story, world 0, down to the level, select. */
    protected Emu story(int level) throws Exception
    {
        g.choose(24).waitState(22).press(Emu.FIRE).waitState(23);
        for (int n = 0; n < level; n++)
            g.press(Emu.DOWN);
        return g.press(Emu.FIRE);
    }

    /** Arcade: waits until the round can be played (hint boxes closed); false when it ended by itself. */
    protected boolean arcadeReady() throws Exception
    {
        // Ends on a hint box (67), on 68, or on play (65) only once settled(). A state 65 that has
        // not settled yet does not end the wait.
        g.until("round ready", () -> g.state() == 67 || g.state() == 68 || g.state() == 65 && g.settled());
        while (g.state() == 67)
        {
            // An open hint box must show one of the texts 161 to 163.
            assertTrue("hint text", Arrays.asList(g.text(161), g.text(162), g.text(163)).contains(g.call("getScreenGeneratedText")));
            Thread.sleep(300);
            g.press(Emu.FIRE).until("hint closed", () -> g.state() != 67);
            g.until("round ready", () -> g.state() == 67 || g.state() == 68 || g.state() == 65 && g.settled());
        }
        // False when the round has left play or roundOver is already set.
        return g.state() == 65 && !(Boolean) g.get("roundOver");
    }

    /** Arcade: types a cheat code in play until the game reaches next; a hint box that opens meanwhile takes the keys, so it is closed and the code typed again. */
    protected void cheat(String code, int next) throws Exception
    {
        // The wait also ends on a hint box, since the keys typed while it is open do not reach the
        // game.
        g.type(code).until("state " + next, () -> g.state() == next || g.state() == 67);
        while (g.state() == 67)
        {
            g.press(Emu.FIRE).until("hint closed", () -> g.state() != 67);
            Thread.sleep(300);
            // The code is typed again only when the game is back in play. Otherwise the next wait
            // ends on another hint box or on next.
            if (g.state() == 65)
                g.type(code);
            g.until("state " + next, () -> g.state() == next || g.state() == 67);
        }
    }

    /** Arcade: from the round intro (64) to a round that can be played, skipping rounds that end by themselves. */
    protected void arcadeRound() throws Exception
    {
        // At most five rounds are tried before the test fails.
        for (int round = 0; round < 5; round++)
        {
            g.waitState(64).press(Emu.FIRE).waitState(65);
            if (arcadeReady())
                return;
        }
        fail("every round ended by itself");
    }
}
