import javax.microedition.lcdui.Graphics;

public class h
{
    public boolean b;

    public h(int style)
    {
    }

    public void a(long area, int gapX, int gapY, int lineGap)
    {
    }

    public void a(String text)
    {
    }

    public void a(Graphics graphics, int dx, int dy)
    {
    }

    public void a()
    {
    }

    public void b()
    {
    }

    public int a_3()
    {
        return -128;
    }

    public void d_2()
    {
    }

    public static boolean a_2()
    {
        return false;
    }

    public static boolean b_3()
    {
        return false;
    }

    public static String a_4()
    {
        return "";
    }

    public static void c_2()
    {
    }
}
