import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable
{

    public static int a = 60;
    public static byte[] a_6;
    public static Graphics a_7;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    private static int[] E_2 = {0, 1, 0};
    private static int[] F_2 = {0, 1, 0};
    public static final int[] a_13 = new int[129];
    public static int i;
    private static boolean G_2;
    private static short[][] b_5;
    private static short[][] c_5;
    private static byte[] D_2;
    public static int m;
    private static short[] b_8;
    private static char a_22;
    public static int o;
    public static int q;
    public static int r;
    public static final String[] b_9;
    public static int u;
    private static final g c_6;
    private static int aY;
    private static int aZ;
    private static int ba;
    private static int bb;
    private static int bc;
    private static int bd;
    private static int be;
    private static int bf;
    public static StringBuffer a_27;
    public static boolean b_11;
    public static byte[] e_5;
    public static int A_2;
    public static int B_2;
    public static int C_3;
    public static int D_3;
    public static int F_3;
    public static int G_3;
    public static boolean e_6;
    public static boolean f_5;
    public static boolean g_7;
    public static int K_3;
    public static int L_3;
    public static boolean h_6;
    public static byte[] g_8;
    public static byte[] p_2;
    public static int V_2;
    public static boolean j_5;
    public static byte[] u_2;
    public static int ac;
    public static int ag;
    public static int ah;
    public static boolean m_4;
    public static boolean n_4;
    public static boolean o_4;
    public static boolean r_3;
    // --- Effect slots (50 each): type, start time, x, y, parameter, extra, flag ---
    public static byte[] y_2;
    public static int[] q_4;
    public static int[] r_4;
    public static int[] s_3;
    public static int[] t_3;
    public static int[] u_3;
    public static byte[] z_2;
    // pseudo-random seed
    public static int aj;
    public static int ak;
    public static g a_33;
    public static int al;
    public static g b_13;
    public static int am;
    public static int an;
    public static int ao;
    public static int ap;
    public static int aq;
    public static boolean s_4;
    public static int ar;
    public static int as;
    public static int at;
    public static boolean t_4;
    public static int au;
    public static int av;
    public static boolean x_3;
    public static int aw;
    public static int ax;
    public static int ay;
    public static int[] x_4;
    public static int[] y_4;
    public static int[] z_4;
    public static boolean A_4;
    public static boolean B_4;
    public static boolean C_4;
    public static boolean D_4;
    public static String e_7;
    public static String f_7;
    private static int bg;

    public static final void f_7(int textId, int subId)
    {
        a((byte)101, 0, x_3(80), textId, subId, (byte)0);
    }

    public static final void x_4(int textId)
    {
        a((byte)102, 128, 80, textId, 0, (byte)0);
    }

    public static final void y_4(int textId)
    {
        a((byte)104, 128, 80, textId, 0, (byte)0);
    }

    public static final void b_20(int x, int y, int count)
    {
        a((byte)5, x_3(x), x_3(y), count, c_6(9999), (byte)0);
    }

    public static final void a(int x, int y, int delay, int level, byte flag, boolean sparkle)
    {
        byte type;
        if(sparkle)
        {
            type = 67;
        } else
        {
            type = 65;
        }
        a(type, x, y, delay, level, flag);
    }

    public static final void d(int x, int y, int extra, int colorIndex)
    {
        a((byte)66, x, y, colorIndex, extra, (byte)0);
    }

    public static final void z_4(int seed)
    {
        aj = seed;
    }

    public static final int D_2(int bound)
    {
        // The bound must be positive. Zero throws an ArithmeticException, and a result for a
        // negative bound is never negative.
        return x_5() % bound;
    }

    // Advances the seed and returns a scrambled non-negative value.
    public static final int x_5()
    {
        // Advancing the seed here must match aY() exactly, so that a draw skipped with aY() leaves
        // the sequence in the same place as one taken with x_5().
        aj = aj + 138805 ^ 0x36728ae2;
        // Masking with 0x7fffffff clears the sign bit, so the result is never negative even when
        // the multiply overflows. That keeps D_2 within 0..bound-1.
        return aj * 612124363 + 11 & 0x7fffffff;
    }

    // Advances the seed without producing a value.
    public static final void aY()
    {
        aj = aj + 138805 ^ 0x36728ae2;
    }

    // Puts an effect into the first free slot; returns the slot or -1 when all are taken.
    public static final int a(byte type, int x, int y, int param, int extra, byte flag)
    {
        int slot = -1;
        // A free slot holds -1. The scan runs from slot 0, so the lowest free slot is always
        // reused first.
        for(int n = 0; n < 50; n++)
            if(y_2[n] == -1)
            {
                slot = n;
                break;
            }

        if(slot == -1)
            return slot;
        y_2[slot] = type;
        r_4[slot] = x;
        s_3[slot] = y;
        t_3[slot] = param;
        u_3[slot] = extra;
        z_2[slot] = flag;
        // The start time is the tick counter times 60. u is read when al is 0 and aq otherwise,
        // which is the same clock b() later measures against.
        q_4[slot] = (al == 0 ? u : aq) * 60;
        return slot;
    }

    public static final void aZ()
    {
        if(y_2 != null)
        {
            // Clearing the slots does nothing before y_2 has been allocated.
            for(int n = 0; n < 50; n++)
                y_2[n] = -1;

        }
    }

    // Layer an effect is drawn in.
    public static final int E_2(int slot)
    {
        switch(y_2[slot])
        {
        case 5:
            return 2;

        case 31:
        case 32:
        case 6:
        case 8:
            return 1;
        }
        return 0;
    }

    // Lifetime of an effect.
    public static final int F_2(int slot)
    {
        switch(y_2[slot])
        {
        case 5:
            return 5000;

        case 6:
        case 31:
            return av != 0 ? 5000 : 4500;

        case 8:
        case 32:
            return 1600;

        case 65:
        case 67:
            return 2000;

        case 66:
            return 2000;

        case 101:
            return 2000;

        case 102:
            return 4500;

        case 104:
            return av != 0 ? 5000 : 4500;

        case 110:
            return 1024;

        case 111:
            return 2000;
        }
        return 1000;
    }

    public static final void A_4(int slot)
    {
        // Removing a type-101 effect calls bF(), but only when its textId is not 66, h_6 is set
        // and e_6 is not set.
        if(y_2[slot] == 101 && t_3[slot] != 66 && h_6 && !e_6)
            bF();
        y_2[slot] = -1;
    }

    public static final boolean C_3()
    {
        // This is true while any text effect of type 101, 102 or 104 is still live.
        for(int n = 49; n >= 0; n--)
            if(y_2[n] == 101 || y_2[n] == 102 || y_2[n] == 104)
                return true;

        return false;
    }

    public static final void b(Graphics graphics, int layer)
    {
        // This must use the same clock as a(), or progress would be measured from the wrong start.
        int now = (al == 0 ? u : aq) * 60;
        int drawn = 0;
        for(int slot = 0; slot < 50; slot++)
            if(y_2[slot] > 0 && E_2(slot) == layer)
            {
                int progress;
                // Elapsed time is scaled to 0..1023 over the effect's lifetime. For example, 1000
                // into a 2000 lifetime gives 512. At 1024 or more the slot is freed rather than
                // drawn.
                if((progress = (now - q_4[slot] << 10) / F_2(slot)) < 1024)
                {
                    e(graphics, progress, slot);
                    drawn++;
                } else
                {
                    A_4(slot);
                }
            }

        // ak keeps the highest number of effects drawn in one call for any layer.
        if(drawn > ak)
            ak = drawn;
    }

    public static final void e(Graphics graphics, int progress, int slot)
    {
        int x = y_3(r_4[slot]);
        int y = y_3(s_3[slot]);
        switch(y_2[slot])
        {
        case 5:
            c(graphics, x, y, progress, t_3[slot], u_3[slot], y_5() - q_4[slot]);
            break;

        case 31:
            f(t_3[slot], u_3[slot], slot, progress);
            break;

        case 32:
            a(graphics, x, y, progress, q_4[slot], t_3[slot], u_3[slot], (byte)0);
            break;

        case 6:
            e(t_3[slot], u_3[slot], slot, progress);
            break;

        case 8:
            a(graphics, x, y, progress, q_4[slot], t_3[slot], u_3[slot], z_2[slot]);
            break;

        case 65:
            a(graphics, x, y, progress, t_3[slot], u_3[slot], q_4[slot], slot, false);
            break;

        case 67:
            a(graphics, x, y, progress, t_3[slot], u_3[slot], q_4[slot], slot, true);
            break;

        case 66:
            i(graphics, progress, x, y, t_3[slot]);
            break;

        case 101:
            g(y, progress, t_3[slot], u_3[slot]);
            break;

        case 102:
            g_8(progress, t_3[slot]);
            break;

        case 104:
            c_15(progress, t_3[slot], q_4[slot]);
            break;

        case 110:
            a(graphics, x, y, progress, t_3[slot], u_3[slot]);
            break;

        case 111:
            if(al == 0)
                f(graphics, x, y, progress, t_3[slot], u_3[slot]);
            break;
        }
    }

    public static final void e(int total, int done, int slot, int progress)
    {
        if(total > done)
        {
            // The next item is spawned once progress passes done/(total+1) of 800. For example,
            // with total 4 the second item comes at progress 160. Saving done back into the slot
            // keeps earlier items from spawning again.
            for(; progress >= 800 * done / (total + 1); done++)
            {
                // Reseeding from the clock and the item index makes each spawn position depend on
                // both.
                z_4(y_5() + done + 12);
                int px = 12 + D_2(104);
                int py = 24 + D_2(112);
                a_40(x_3(px), x_3(py), false);
            }

            u_3[slot] = done;
        }
    }

    public static final void f(int total, int done, int slot, int progress)
    {
        if(total > done)
        {
            // This works like e(), but spawning is spread over the full 1000 range of progress.
            for(; progress >= 1000 * done / (total + 1); done++)
            {
                z_4(y_5() + done + 10);
                int px = 12 + D_2(104);
                int py = 24 + D_2(112);
                e_7(x_3(px), x_3(py));
            }

            u_3[slot] = done;
        }
    }

    public static final void a(Graphics graphics, int x, int y, int progress, int start, int kind, int spread, byte flag)
    {
        // Reseeding from the start time and position makes every frame draw the same particles, so
        // they move smoothly instead of flickering.
        z_4(start + x + y);
        int color = 0xeeeeee;
        boolean small = flag == 1;
        int frameOffset = D_2(13);
        if(progress < 256)
        {
            int size = 1 + (256 - progress) * 24 / 256;
            a(graphics, color);
            h(graphics, x - (size >> 1), y - (size >> 1), size, size);
        }
        for(int n = (small ? 5 : 20) - 1; n >= 0;)
        {
            int t;
            if((t = progress + D_2(128)) > 0 && t < 768)
            {
                int angle = x_5() >> 4;
                int radius = e(c_5(t * 128 / 768, 128), spread);
                int px = e(angle, radius) + x;
                int py = d(angle, radius) + y + progress * 12 / 768;
                if(small)
                    a(graphics, 73 + frameOffset, px, py, kind);
                else
                    a(graphics, 64, px, py, kind);
            } else
            {
                // A draw is consumed even when the particle is skipped, so later particles keep
                // the same random values from frame to frame.
                x_5();
            }
            n--;
        }

    }

    public static final void a(Graphics graphics, int x, int y, int progress, int delay, int level, int start, int slot, 
            boolean sparkle)
    {
        z_4(start + (x << 1) + (y << 1) + (slot << 1));
        int elapsed = progress - delay;
        a(graphics, 0xffffc2);
        int stage;
        if((stage = elapsed / 32) < 4)
        {
            if(stage < 3)
                a(graphics, 73 + level - 3, x, y, 0);
            switch(stage)
            {
            case 0:
            case 1:
                // The size grows in stages: 3 in stage 0 and 6 in stage 1.
                int size = 12 * (stage + 1) / 4;
                h(graphics, x - (size >> 1), y - (size >> 1), size, size);
                break;

            case 2:
            case 3:
                a(graphics, 63, x, y, stage - 2);
                break;
            }
        }
        for(int n = 4; n > 0;)
        {
            int t;
            if((t = elapsed - D_2(64)) > 0 && t < 256)
            {
                int radius = t * 12 / 128;
                int size = e((t << 1) - 128, 4) + 4;
                int angle = x_5();
                h(graphics, x + e(angle, radius) - (size >> 1), y + d(angle, radius) - (size >> 1), size, size);
            } else
            {
                // aY() keeps the seed in step when the particle is skipped.
                aY();
            }
            n--;
        }

        if(sparkle)
        {
            a(graphics, 0xffffff);
            for(int n = 3; n > 0;)
            {
                int t;
                if((t = elapsed - D_2(64)) > 0 && t < 350)
                {
                    int radius = t * 12 / 128;
                    int angle = x_5();
                    a(graphics, 10, x + e(angle, radius) - 3, y + d(angle, radius) - 3);
                } else
                {
                    aY();
                }
                n--;
            }

        }
    }

    public static void i(Graphics graphics, int progress, int x, int y, int colorIndex)
    {
        int rangeX = G_5();
        int spanX = K_3(rangeX >> 16);
        int minX = rangeX & 0xffff;
        int rangeY = e_8(false);
        int spanY = rangeY >> 16;
        int minY = rangeY & 0xffff;
        int travel = e(progress >> 3, 1024);
        z_4(x * y + x);
        for(int n = 0; n < 3; n++)
        {
            int angle = D_2(512) + ((D_2(20) - 10) * progress >> 4);
            int targetX = D_2(256) * spanX / 256 + minX;
            int targetY = D_2(256) * spanY / 256 + minY;
            // Progress is folded around 512, so the radius term is largest at the start and end of
            // the life and smallest in the middle.
            int mirrored = progress > 512 ? progress : 1024 - progress;
            int radius = e(1024 - ((mirrored * mirrored >> 10) * mirrored >> 10) >> 2, D_2(24));
            if(progress < 1024)
            {
                int size = b_9(2, e(progress >> 2, 6));
                int px = x + ((targetX - x) * travel >> 10) + d(angle, radius);
                int py = y + ((targetY - y) * travel >> 10) + e(angle, radius);
                a(graphics, G_2(colorIndex));
                h(graphics, px - (size >> 1), py - (size >> 1), size, size);
                a(graphics, 0xeeeeee);
                g(graphics, px - (size >> 1), py - (size >> 1), size, size);
                f(graphics, px - (size >> 2), py - (size >> 2), size >> 2, size >> 2);
            }
        }

    }

    public static final void g(int y, int progress, int textId, int subId)
    {
        String s;
        if((s = a_13(textId)) == null)
            return;
        int width = a_22(0, s);
        int textX;
        if(progress < 256)
            textX = 128 + (width >> 1) - e((progress << 7) / 256, 64 + (width >> 1));
        else
        if(progress >= 256 && progress < 768)
            textX = 64;
        else
            textX = 64 - (width >> 1) - e((progress - 768 << 7) / 256, 64 + (width >> 1));
        a(0, s, textX, y, 3);
        if(subId >= 0)
        {
            // subId is offset by 76-3 to find the line of text shown under the main one.
            String sub = a_13(76 + subId - 3);
            int subY = y + m(0);
            int subWidth = a_22(0, sub);
            int subX;
            if(progress < 256)
                subX = 128 + (subWidth >> 1) - e((progress << 7) / 256, 64 + (subWidth >> 1));
            else
            if(progress >= 256 && progress < 768)
                subX = 64;
            else
                subX = 64 - (subWidth >> 1) - e((progress - 768 << 7) / 256, 64 + (subWidth >> 1));
            a(0, sub, subX, subY, 3);
        }
    }

    public static final void g_8(int progress, int textId)
    {
        String s;
        if((s = a_13(textId)) == null)
            return;
        a(-256, 0, 640, 160);
        // The letter spread shrinks from 128 to 0 over the first 200 of progress, then stays at 0.
        int spread = progress > 200 ? 0 : 128 * b_9(0, 200 - progress) / 200;
        int px = 256 + (128 - a_22(0, s) - spread) / 2;
        int half = s.length() / 2 - 1;
        for(int n = 0; n < half; n++)
            px -= spread / (half - n + 1);

        int length = s.length();
        for(int n = 0; n < length; n++)
        {
            char ch;
            if((ch = s.charAt(n)) != ' ')
                px += a(0, a_7, s, n, 1, px, 80, 6);
            px += spread / (b_8(half - n) + 1) + b(0, ch) - f(0, 14);
        }

        e();
    }

    public static final void c_15(int progress, int textId, int seed)
    {
        // Seeding with the start time gives each letter the same drop delay and bounce on every
        // frame.
        z_4(seed);
        String s;
        if((s = a_13(textId)) == null)
            return;
        int length = s.length();
        int px = c / 2 - a_22(0, s) / 2;
        int centerY = d / 2;
        for(int n = 0; n < length; n++)
        {
            int t = progress - D_2(15);
            int dropTime = 160 + D_2(30);
            int py;
            if(t < dropTime)
            {
                // This extra draw keeps the sequence aligned with the bounce branch, which uses
                // one more draw.
                x_5();
                // A letter falls from above the centre during its drop time, bounces for 120, then
                // rests at centreY.
                py = centerY - e(t * 128 / dropTime + 128, centerY + 12);
            } else
            if(t < dropTime + 120)
            {
                py = centerY - e((t - dropTime) * 256 / 120, 6 + (D_2(256) * 6 >> 7));
            } else
            {
                x_5();
                py = centerY;
            }
            char ch;
            if((ch = s.charAt(n)) != ' ')
                px += a(0, a_7, s, n, 1, px, py, 6);
            px += b(0, ch) - f(0, 14);
        }

    }

    public static final void c(Graphics graphics, int x, int y, int progress, int count, int seed, int elapsed)
    {
        z_4(seed);
        a(graphics, 0xb6ac);
        // Bubbles rise a total of y+80 over the full lifetime.
        int rise = (y + 80) * progress >> 10;
        int phase = elapsed << 7;
        for(int n = count - 1; n >= 0; n--)
        {
            int size = 3 + D_2(2);
            int py = y - rise + D_2(size << 3) + 24 * (n & 1);
            int px = x + e(phase / (512 + D_2(1024)) + D_2(512), D_2(6));
            int half = size >> 1;
            a(graphics, px - half, py - half, size, size, 0, 360);
        }
    }

    public static final void a(Graphics graphics, int x, int y, int progress, int targetY, int value)
    {
        d("+");
        a_27.append(value);
        b(graphics, 0, 0, 128, 160);
        a(3, a_27.toString(), x, y + e(progress >> 3, targetY - y), 3);
        b(graphics, 0, 0, 128, 160);
    }

    public static final int G_2(int index)
    {
        return b.l[b_9(index - 3, 0)];
    }

    public static final int y_5()
    {
        return b_13.a;
    }

    public static final void B_4(int now)
    {
        if(av != 0)
        {
            // On a timer tick, when au is 0, a bubble burst is spawned and the next burst interval
            // is chosen as 20..49.
            if(au == 0 && aq % G_3 == 0)
            {
                b_20(c_6(128), 160, 10 + c_6(20));
                G_3 = 20 + c_6(30);
            }
            int remaining = am - (now - an);
            // While ar is negative, ao is the remaining time clamped at 0. Once ar is set, it is
            // frozen at ap.
            ao = ar < 0 ? remaining < 0 ? 0 : remaining : ap;
            if(a_6() != 7 && ao < 20000 && ar < 0 && ao > 0)
            {
                b(0);
                aw();
            }
            if(g_7 && ao == 0 && !r_3)
            {
                // When ar is negative, the end sequence starts and the rest of this tick is
                // skipped.
                if(ar < 0)
                {
                    D_4(61);
                    return;
                }
                if(now - ar > (b_5() ? 5000 : 4500))
                {
                    o_4(64);
                    return;
                }
            } else
            if(B_2 >> 12 >= E_5())
            {
                if(ar < 0)
                {
                    D_4(60);
                    return;
                }
                if(now - ar > 3000)
                {
                    // at counts completions and is incremented only when o_4(65) is reached.
                    at++;
                    o_4(65);
                }
            }
            return;
        }
        if(ar >= 0)
            if(f_5)
            {
                if(now - ar > (b_5() ? 5000 : 4500))
                    o_4(64);
            } else
            if(now - ar > 4500)
                o_4(65);
    }

    public static void ba()
    {
        b_13.e();
        aq++;
        if(b_11)
            a_33.e();
        int now;
        // The clock is read once after b_13 advances, so every step in this tick uses the same
        // now.
        F_3(now = b_13.a);
        B_4(now);
        if(av != 0)
        {
            C_4(now);
            if(as >= 0 && !j_5)
            {
                // With j_5 unset, the entry after index as is marked -1 before the state changes
                // to 66.
                e_5[as + 1] = -1;
                o_4(66);
            }
        }
    }

    public static final void C_4(int now)
    {
        int elapsed;
        if((elapsed = now - ay) < 1500)
        {
            // Over 1500 of time, B_2 eases from A_2 towards A_2+r(ac) and is clamped by E_5().
            B_2 = A_2 + e((elapsed << 7) / 1500, r(ac));
            B_2 = c_5(B_2, r(E_5()));
            t_4 = true;
        } else
        if(ay > 0)
        {
            // Setting ay to -10000 makes later calls skip both branches until ay is set again.
            ay = -10000;
            B_2 = A_2 + r(ac);
            B_2 = c_5(B_2, r(E_5()));
            A_2 = B_2;
            ac = 0;
            t_4 = false;
        }
    }

    public static void bb()
    {
        b_13.b();
        if(b_11)
            a_33.b();
        al = 1;
        // aq is reset to -1, which restarts the counter read while al is not 0.
        aq = -1;
        if(p_2() != 68)
            if(av != 0 && q == 4 && ao < 20000)
            {
                b(0);
                aw();
            } else
            {
                av();
            }
        aZ();
    }

    public static void bc()
    {
        b_13.c();
        if(b_11)
            a_33.c();
        al = 2;
        int state;
        if((state = p_2()) != 63 && state != 64)
            ax();
    }

    public static void bd()
    {
        b_13.b();
        if(b_11)
            a_33.b();
        al = 1;
        if(a_6() < 0)
            if(ar < 0)
            {
                if(av != 0 && ao < 20000 && ao > 0)
                    aw();
                else
                    av();
            } else
            if(L_3 >= 0)
                a(L_3, 100, 1000);
    }

    public static void be()
    {
        b_13.d();
        if(b_11)
            a_33.d();
        al = 0;
    }

    public static void bf()
    {
        be();
        aZ();
    }

    public static void bg()
    {
        aZ();
    }

    public static void bh()
    {
        au();
        s_4 = true;
        aZ();
    }

    public static void bi()
    {
        o = 0;
    }

    public static boolean D_3()
    {
        return false;
    }

    public static final void D_4(int textId)
    {
        e_6 = true;
        ap();
        if(textId == 61 || textId == 65)
        {
            if(av != 0)
                ap = 0;
            y_4(textId);
        } else
        {
            x_4(textId);
            v_5(5);
            w_5(5);
            if(av != 0)
                ap = ao;
        }
        // ar records when the end sequence began. B_4 measures its 3000, 4500 and 5000 delays from
        // this value.
        ar = y_5();
    }

    public static final void f(boolean quiet)
    {
        if(!m_4)
            return;
        m_4 = false;
        ah = ag;
        // The loop repeats until the pick lands on an index whose entry is non-negative and not
        // 16. If no such entry exists, it never ends.
        do
        {
            int pick = c_6(V_2);
            for(int n = V_2 - 1; n >= 0; n--)
                if(u_2[n] >= 0 && u_2[n] != 16 && pick == n)
                {
                    ag = u_2[n];
                    if(!quiet)
                        n_4 = true;
                    return;
                }

        } while(true);
    }

    public static final void bj()
    {
        byte rare = 0;
        int rareCount = 0;
        int hasTriple = 0;
        for(int n = V_2 - 1; n >= 0; n--)
        {
            int same = 0;
            for(int k = V_2 - 1; k >= 0; k--)
                if(u_2[k] >= 0 && u_2[n] >= 0 && u_2[n] == u_2[k])
                    same++;

            // rare is taken from the first entry, scanning from the end, that occurs fewer than 3
            // times. The test on rare == 0 means an entry whose value is 0 is never kept as rare.
            if(rare == 0 && same < 3)
            {
                rare = u_2[n];
                rareCount = same;
            }
            if(same > 2)
                hasTriple = 1;
        }

        if(hasTriple == 0)
        {
            int changed = 0;
            for(int n = V_2 - 1; n >= 0; n--)
                if(u_2[n] >= 0 && changed < 3 - rareCount && u_2[n] != rare && u_2[n] != 16)
                {
                    changed++;
                    u_2[n] = rare;
                }

        }
    }

}
