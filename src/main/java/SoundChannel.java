import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Playback controller: plays the sound data AppTHQFrut.soundData[sound.id] through a media Player.
 * When no player can be made or started (no audio line), the sound still counts as playing.
 */
public class SoundChannel implements PlayerListener
{
    // bound descriptor (null = none)
    public Sound sound;
    // volume 0..100
    public int volume;
    // the player; made again for each start after a stop or the end of media
    private Player mediaPlayer;
    // started and not stopped since
    private boolean started;
    // end of media reached (set by the player's event thread)
    private volatile boolean endOfMedia;
    // fade-in: start time and length in ms (0 = none)
    private long fadeStart;
    private int fadeLength;

    public void bind(Sound descriptor)
    {
        if (sound != descriptor)
        {
            // Only a different descriptor drops the player, so binding the same one again keeps
            // its prefetched player.
            closePlayer();
        }
        sound = descriptor;
        started = false;
        endOfMedia = false;
        if (mediaPlayer == null)
        {
            // With no descriptor or no sound data, the failure is caught in createPlayer and the
            // player stays null.
            mediaPlayer = createPlayer();
        }
    }

    /**
     * Starts the bound sound with volume param, fading in over value ms.
     */
    public boolean start(int value, int param)
    {
        if (endOfMedia)
        {
            // A player that reached its end is closed and made again, rather than restarted.
            closePlayer();
        }
        started = true;
        endOfMedia = false;
        volume = param;
        fadeStart = System.currentTimeMillis();
        fadeLength = value;
        if (mediaPlayer == null)
        {
            mediaPlayer = createPlayer();
        }
        // With a fade, playback starts silent and isPlaying raises the volume.
        applyVolume(value > 0 ? 0 : param);
        if (mediaPlayer != null)
        {
            try
            {
                mediaPlayer.start();
            }
            catch (Exception ex)
            {
            }
        }
        // The result is true even with no player, so the sound counts as playing.
        return true;
    }

    public void setVolume(int param)
    {
        volume = param;
        // During a fade only the target is stored, and the fade steps in isPlaying use it.
        if (fadeLength == 0)
        {
            applyVolume(param);
        }
    }

    /**
     * Playing; also steps the fade-in.
     */
    public boolean isPlaying(boolean poll)
    {
        // The fade advances only when polled with poll true, so volume steps come at the polling
        // rate.
        if (poll && started && fadeLength > 0)
        {
            int time = (int) (System.currentTimeMillis() - fadeStart);
            if (time >= fadeLength)
            {
                fadeLength = 0;
                applyVolume(volume);
            }
            else
            {
                // The fade is linear. For example, volume 80, length 500 and 250 ms elapsed give
                // 40.
                applyVolume(volume * time / fadeLength);
            }
        }
        return started && !endOfMedia;
    }

    public boolean hasEnded()
    {
        return endOfMedia;
    }

    public int getPriority()
    {
        // Needs a bound sound.
        return sound.priority;
    }

    public void stop()
    {
        started = false;
        endOfMedia = false;
        fadeLength = 0;
        closePlayer();
    }

    public void playerUpdate(Player player, String event, Object data)
    {
        if (player == mediaPlayer && PlayerListener.END_OF_MEDIA.equals(event))
        {
            // This runs on the player's event thread, which is why the field is volatile.
            endOfMedia = true;
        }
    }

    // a prefetched player for the bound sound, or null
    private Player createPlayer()
    {
        Player player = null;
        try
        {
            // The entry in soundData must be WAV bytes.
            player = Manager.createPlayer(new ByteArrayInputStream((byte[]) AppTHQFrut.soundData[sound.id]), "audio/x-wav");
            player.addPlayerListener(this);
            player.realize();
            player.prefetch();
        }
        catch (Exception ex)
        {
        }
        // If realize or prefetch throws, the player made so far is still returned.
        return player;
    }

    // closes (and so stops) the player; it is cleared first so that its last events are ignored
    private void closePlayer()
    {
        Player player = mediaPlayer;
        mediaPlayer = null;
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
    private void applyVolume(int level)
    {
        if (mediaPlayer != null)
        {
            try
            {
                VolumeControl control = (VolumeControl) mediaPlayer.getControl("VolumeControl");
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
