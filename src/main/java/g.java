public class g
{
    public int a;

    public g(g parent)
    {
    }

    public static void a()
    {
    }

    public static long a_2()
    {
        return System.currentTimeMillis();
    }

    public void b()
    {
    }

    public void c()
    {
    }

    public void d()
    {
    }

    public void e()
    {
    }
}
