import java.util.TimerTask;

public class a extends TimerTask
{
    public void run()
    {
    }
}
