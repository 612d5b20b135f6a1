import java.util.TimerTask;

/**
 * The 60 ms tick, scheduled by AppTHQFrut.C(). All game logic runs inside paint, so every tick
 * also asks for a new frame.
 */
public class a extends TimerTask
{
    public void run()
    {
        AppTHQFrut.ab();
        AppTHQFrut.a_2.repaint();
    }
}
