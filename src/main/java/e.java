import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class e extends Canvas
{
    public void a()
    {
    }

    protected void paint(Graphics graphics)
    {
    }
}
