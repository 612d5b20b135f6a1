/**
 * A clock. new g(null) is the root clock, driven by the system time sampled once a tick; a child
 * clock runs on its parent's time, so it stands still while its parent is paused.
 */
public class g
{
    // system time sampled by a(), once a tick
    private static long now = System.currentTimeMillis();

    // time of this clock in ms
    public int a;

    private final g parent;
    private boolean running;
    // parent time (system time for the root) at which a was 0
    private long base;

    public g(g parent)
    {
        this.parent = parent;
    }

    public static void a()
    {
        now = System.currentTimeMillis();
    }

    public static long a_2()
    {
        return System.currentTimeMillis();
    }

    // the time this clock runs on
    private long f()
    {
        if (parent == null)
        {
            return now;
        }
        parent.e();
        return parent.a;
    }

    // start or resume
    public void b()
    {
        if (!running)
        {
            // the root takes a fresh sample: no ticks come while the game is paused
            if (parent == null)
            {
                a();
            }
            base = f() - a;
            running = true;
        }
    }

    // pause
    public void c()
    {
        if (running)
        {
            if (parent == null)
            {
                a();
            }
            e();
            running = false;
        }
    }

    // stop and reset
    public void d()
    {
        running = false;
        a = 0;
    }

    // bring a up to date
    public void e()
    {
        if (running)
        {
            a = (int) (f() - base);
        }
    }
}
