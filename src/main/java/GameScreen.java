import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen. Paint, keys and show/hide go to AppTHQFrut.
 */
public class GameScreen extends Canvas
{
    public GameScreen()
    {
        // Full screen makes getWidth and getHeight the whole display, which the wider-than-tall
        // check in paint relies on.
        setFullScreenMode(true);
    }

    // asks for a frame now (pause and resume). No serviceRepaints(): the callers hold
    // AppTHQFrut.globalLock, which paint needs, so waiting for the paint from the monitor or AMS thread
    // would deadlock.
    public void repaintNow()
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
            synchronized (AppTHQFrut.globalLock)
            {
                graphics.setColor(0xEEEEEE);
                graphics.fillRect(0, 0, width, height);
                AppTHQFrut.drawWrappedText(graphics, 0, 0, width, height, AppTHQFrut.getBuiltInText(12), 4, 4, 3);
            }
            return;
        }
        AppTHQFrut.paintCanvas(graphics, width, height);
    }

    // a new size (rotation): the next frame redraws everything
    protected void sizeChanged(int width, int height)
    {
        synchronized (AppTHQFrut.globalLock)
        {
            // Held under globalLock, like the other game calls made from this canvas's callbacks.
            AppTHQFrut.requestRedraw(true);
        }
    }

    protected void keyPressed(int keyCode)
    {
        AppTHQFrut.handleKeyPressed(keyCode);
    }

    protected void keyReleased(int keyCode)
    {
        AppTHQFrut.handleKeyReleased(keyCode);
    }

    protected void hideNotify()
    {
        AppTHQFrut.onCanvasHidden();
    }

    protected void showNotify()
    {
        AppTHQFrut.onCanvasShown();
    }
}
