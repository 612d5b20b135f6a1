import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Playback controller: plays the sound data AppTHQFrut.a_8[a.a] through a media Player.
 * When no player can be made or started (no audio line), the sound still counts as playing.
 */
public class c implements PlayerListener
{
    // bound descriptor (null = none)
    public d a;
    // volume 0..100
    public int a_2;
    // the player; made again for each start after a stop or the end of media
    private Player b;
    // started and not stopped since
    private boolean c_2;
    // end of media reached (set by the player's event thread)
    private volatile boolean d_2;
    // fade-in: start time and length in ms (0 = none)
    private long e;
    private int f;

    public void a(d descriptor)
    {
        if (a != descriptor)
        {
            b();
        }
        a = descriptor;
        c_2 = false;
        d_2 = false;
        if (b == null)
        {
            b = b_2();
        }
    }

    /**
     * Starts the bound sound with volume param, fading in over value ms.
     */
    public boolean a(int value, int param)
    {
        if (d_2)
        {
            b();
        }
        c_2 = true;
        d_2 = false;
        a_2 = param;
        e = System.currentTimeMillis();
        f = value;
        if (b == null)
        {
            b = b_2();
        }
        c(value > 0 ? 0 : param);
        if (b != null)
        {
            try
            {
                b.start();
            }
            catch (Exception ex)
            {
            }
        }
        return true;
    }

    public void a(int param)
    {
        a_2 = param;
        if (f == 0)
        {
            c(param);
        }
    }

    /**
     * Playing; also steps the fade-in.
     */
    public boolean a_3(boolean poll)
    {
        if (poll && c_2 && f > 0)
        {
            int time = (int) (System.currentTimeMillis() - e);
            if (time >= f)
            {
                f = 0;
                c(a_2);
            }
            else
            {
                c(a_2 * time / f);
            }
        }
        return c_2 && !d_2;
    }

    public boolean a_6()
    {
        return d_2;
    }

    public int a_4()
    {
        return a.d;
    }

    public void c()
    {
        c_2 = false;
        d_2 = false;
        f = 0;
        b();
    }

    public void playerUpdate(Player player, String event, Object data)
    {
        if (player == b && PlayerListener.END_OF_MEDIA.equals(event))
        {
            d_2 = true;
        }
    }

    // a prefetched player for the bound sound, or null
    private Player b_2()
    {
        Player player = null;
        try
        {
            player = Manager.createPlayer(new ByteArrayInputStream((byte[]) AppTHQFrut.a_8[a.a]), "audio/x-wav");
            player.addPlayerListener(this);
            player.realize();
            player.prefetch();
        }
        catch (Exception ex)
        {
        }
        return player;
    }

    // closes (and so stops) the player; it is cleared first so that its last events are ignored
    private void b()
    {
        Player player = b;
        b = null;
        if (player != null)
        {
            try
            {
                player.close();
            }
            catch (Exception ex)
            {
            }
        }
    }

    // sets the player's volume (no player or no control: nothing)
    private void c(int level)
    {
        if (b != null)
        {
            try
            {
                VolumeControl control = (VolumeControl) b.getControl("VolumeControl");
                if (control != null)
                {
                    control.setLevel(level);
                }
            }
            catch (Exception ex)
            {
            }
        }
    }
}
