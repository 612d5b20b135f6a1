import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen. Paint, keys and show/hide go to AppTHQFrut.
 */
public class e extends Canvas
{
    public e()
    {
        setFullScreenMode(true);
    }

    // asks for a frame now (pause and resume). No serviceRepaints(): the callers hold
    // AppTHQFrut.a_5, which paint needs, so waiting for the paint from the monitor or AMS thread
    // would deadlock.
    public void a()
    {
        repaint();
    }

    protected void paint(Graphics graphics)
    {
        int width = getWidth();
        int height = getHeight();
        if (width > height)
        {
            // the game is not playable wider than tall: show the built-in rotate message
            synchronized (AppTHQFrut.a_5)
            {
                graphics.setColor(0xEEEEEE);
                graphics.fillRect(0, 0, width, height);
                AppTHQFrut.a(graphics, 0, 0, width, height, AppTHQFrut.c_8(12), 4, 4, 3);
            }
            return;
        }
        AppTHQFrut.d(graphics, width, height);
    }

    // a new size (rotation): the next frame redraws everything
    protected void sizeChanged(int width, int height)
    {
        synchronized (AppTHQFrut.a_5)
        {
            AppTHQFrut.e(true);
        }
    }

    protected void keyPressed(int keyCode)
    {
        AppTHQFrut.e_5(keyCode);
    }

    protected void keyReleased(int keyCode)
    {
        AppTHQFrut.f_5(keyCode);
    }

    protected void hideNotify()
    {
        AppTHQFrut.ad();
    }

    protected void showNotify()
    {
        AppTHQFrut.ac();
    }
}
