import java.util.TimerTask;

/**
 * The 60 ms tick, scheduled by AppTHQFrut.startTickTask(). All game logic runs inside paint, so every tick
 * also asks for a new frame.
 */
public class TickTask extends TimerTask
{
    public void run()
    {
        AppTHQFrut.onTimerTick();
        // The tick's logic step comes before the frame is asked for.
        AppTHQFrut.canvas.repaint();
    }
}
