/**
 * Sound descriptor: one record of db table 5, made by AppTHQFrut.createSoundDescriptors().
 */
public class Sound
{
    // sound id, the index into AppTHQFrut.soundData / soundDescriptors
    public int id;
    // looping: restarted at the end of media, and kept queued while no controller is free
    public boolean looping;
    // channel 0, 1 or 2
    public int channel;
    // priority: a playing sound with a higher one keeps its channel
    public int priority;
}
