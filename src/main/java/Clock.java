/**
 * A clock. new Clock(null) is the root clock, driven by the system time sampled once a tick; a child
 * clock runs on its parent's time, so it stands still while its parent is paused.
 */
public class Clock
{
    // system time sampled by sampleSystemTime(), once a tick
    private static long now = System.currentTimeMillis();

    // time of this clock in ms
    public int time;

    private final Clock parent;
    private boolean running;
    // parent time (system time for the root) at which a was 0
    private long base;

    public Clock(Clock parent)
    {
        this.parent = parent;
    }

    public static void sampleSystemTime()
    {
        now = System.currentTimeMillis();
    }

    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    // the time this clock runs on
    private long parentTime()
    {
        if (parent == null)
        {
            return now;
        }
        // The parent is brought up to date first, so a child never runs on a stale parent time.
        parent.update();
        return parent.time;
    }

    // start or resume
    public void start()
    {
        if (!running)
        {
            // the root takes a fresh sample: no ticks come while the game is paused
            if (parent == null)
            {
                sampleSystemTime();
            }
            // Resumes where the clock stopped. For example, with time 5000 and parent time 12000,
            // base becomes 7000, so update() gives 5000 again.
            base = parentTime() - time;
            running = true;
        }
    }

    // pause
    public void pause()
    {
        if (running)
        {
            if (parent == null)
            {
                // A fresh sample makes the paused time the moment of the pause, not the last tick.
                sampleSystemTime();
            }
            update();
            running = false;
        }
    }

    // stop and reset
    public void reset()
    {
        running = false;
        time = 0;
    }

    // bring a up to date
    public void update()
    {
        if (running)
        {
            // The int holds up to about 24.8 days of running time in ms.
            time = (int) (parentTime() - base);
        }
    }
}
