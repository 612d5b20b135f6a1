/**
 * Sound descriptor: one record of db table 5, made by AppTHQFrut.k().
 */
public class d
{
    // sound id, the index into AppTHQFrut.a_8 / a_9
    public int a;
    // looping: restarted at the end of media, and kept queued while no controller is free
    public boolean a_2;
    // channel 0, 1 or 2
    public int c;
    // priority: a playing sound with a higher one keeps its channel
    public int d;
}
