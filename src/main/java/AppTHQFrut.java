import java.io.DataInputStream;
import java.util.Timer;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable
{
    public static int a = 60;
    public static e a_2;
    public static Display a_3;
    public static AppTHQFrut a_4;
    public static final Object a_5 = new Object();
    public static byte[] a_6;
    public static int b_2;
    public static Graphics a_7;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    private static int[] C = new int[72];
    private static int aF;
    private static final int[] D = new int[16];
    private static int aG;
    public static final Object[] a_8 = new Object[22];
    public static final d[] a_9 = new d[22];
    public static final c[] a_10 = new c[1];
    private static boolean[] c_2 = {false, true, false};
    private static boolean E;
    private static boolean F;
    private static int[] E_2 = {0, 1, 0};
    private static int[] F_2 = {0, 1, 0};
    private static boolean[] d_2 = new boolean[3];
    private static int[] G = {-1, -1, -1};
    public static final String[] a_11 = new String[164];
    private static final int[] H = new int[164];
    public static String a_12;
    public static final int[] a_13 = new int[129];
    public static int[] b_3;
    public static final byte[] b_4;
    public static DataInputStream a_14;
    public static int g_2;
    public static int h_2;
    public static int i;
    public static int[] c_3;
    private static boolean G_2;
    private static boolean H_2;
    private static boolean I;
    private static boolean J;
    private static long c_4;
    private static boolean K;
    private static boolean L;
    private static byte[][] d_3;
    private static byte[][] e_2;
    private static byte[][] f_2;
    private static Image[] a_15;
    private static byte[] A;
    private static int aH;
    private static boolean M;
    private static byte[] B;
    private static int aI;
    private static int aJ;
    private static boolean N;
    private static byte[][] g_3;
    private static short[][] b_5;
    private static byte[][] h_3;
    private static short[][] c_5;
    private static byte[][] i_2;
    private static byte[][] j;
    private static short[][] d_4;
    private static Font[] a_16;
    public static String b_6;
    public static int j_2;
    public static int k;
    private static int aK;
    private static long d_5;
    private static long e_3;
    private static long f_3;
    private static byte[] C_2;
    private static byte[] D_2;
    private static byte[] E_3;
    private static int aL;
    private static int aM;
    public static int l;
    public static int m;
    public static byte[][] a_17;
    public static byte[][] b_7;
    public static short[] a_18;
    public static int[] d_6;
    public static int[] e_4;
    private Timer a_19;
    private a a_20;
    private static int aN;
    private static String g_4;
    private static int aO;
    private static String h_4;
    private static int aP;
    private static int aQ;
    private static int aR;
    private static int aS;
    private static final h[] a_21;
    private static short[] b_8;
    private static char a_22;
    private static int aT;
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    public static int r;
    public static int s;
    private static Thread[] a_23;
    public static final String[] b_9;
    public static int t;
    private static int aU;
    private static int aV;
    private static boolean O;
    private static int aW;
    private static long g_5;
    public static int u;
    public static volatile int v;
    private static boolean P;
    private static boolean Q;
    public static volatile boolean a_24;
    private static byte[][] k_2;
    private static int[] I_2;
    private static final g c_6;
    private static int aX;
    private static int aY;
    private static int[] J_2;
    private static int[] K_2;
    private static int aZ;
    private static int ba;
    private static int bb;
    private static int bc;
    private static boolean R;
    private static boolean S;
    private static boolean T;
    private static h a_25;
    private static int bd;
    private static int be;
    private static boolean U;
    private static boolean V;
    private static boolean W;
    private static boolean X;
    private static int bf;
    private static int[] L_2;
    private static volatile String i_3;
    public static final long a_26;
    public static final long b_10;
    public static StringBuffer a_27;
    public static boolean b_11;
    public static String c_7;
    public static boolean c_8;
    public static byte[] c_9;
    public static byte[][] c_10;
    public static short[][] a_28;
    public static byte[] d_7;
    public static int w;
    public static int x;
    public static int y;
    public static int z;
    public static byte a_29;
    public static byte[] e_5;
    public static int A_2;
    public static int B_2;
    public static int C_3;
    public static boolean d_8;
    public static int[][] a_30;
    public static int[] f_4;
    public static int[] g_6;
    public static int[] h_5;
    public static int[] i_4;
    public static int[] j_3;
    public static int D_3;
    public static int E_4;
    public static int F_3;
    public static int G_3;
    public static int H_3;
    public static boolean e_6;
    public static int I_3;
    public static int J_3;
    public static boolean f_5;
    public static boolean g_7;
    public static int K_3;
    public static int L_3;
    public static boolean h_6;
    public static final byte[] f_6;
    public static byte[] g_8;
    public static byte[] h_7;
    public static long[] a_31;
    public static byte[] i_5;
    public static byte[] j_4;
    public static long[] b_12;
    public static byte[] k_3;
    public static byte[] l_2;
    public static long[] c_11;
    public static byte[] m_2;
    public static boolean[] a_32;
    public static long[] d_9;
    public static int M_2;
    public static byte[] n_2;
    public static byte[] o_2;
    public static byte[] p_2;
    public static byte[] q_2;
    public static byte[] r_2;
    public static byte[] s_2;
    public static int N_2;
    public static int O_2;
    public static int P_2;
    public static int Q_2;
    public static int R_2;
    public static int S_2;
    public static int T_2;
    public static int U_2;
    public static int V_2;
    public static int W_2;
    public static int X_2;
    public static boolean i_6;
    public static boolean j_5;
    public static byte[] t_2;
    public static int[] k_4;
    public static int[] l_3;
    public static byte[] u_2;
    public static int[] m_3;
    public static int[] n_3;
    public static int[] o_3;
    public static int[] p_3;
    public static int Y;
    public static int Z;
    public static int aa;
    public static byte[] v_2;
    public static byte[] w_2;
    public static byte[] x_2;
    public static boolean k_5;
    public static boolean l_4;
    public static int ab;
    public static int ac;
    public static int ad;
    public static int ae;
    public static int af;
    public static int ag;
    public static int ah;
    public static boolean m_4;
    public static boolean n_4;
    public static boolean o_4;
    public static boolean p_4;
    public static boolean q_3;
    public static boolean r_3;
    public static int ai;
    public static byte[] y_2;
    public static int[] q_4;
    public static int[] r_4;
    public static int[] s_3;
    public static int[] t_3;
    public static int[] u_3;
    public static byte[] z_2;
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
    public static boolean u_4;
    public static boolean v_3;
    public static boolean w_3;
    public static boolean x_3;
    public static int aw;
    public static int ax;
    public static boolean y_3;
    public static boolean z_3;
    public static int ay;
    public static int az;
    public static int aA;
    public static boolean[] b_14;
    public static int[] v_4;
    public static int[] w_4;
    public static int[] x_4;
    public static int[] y_4;
    public static int[] z_4;
    public static int[] A_3;
    public static int[] B_3;
    public static int aB;
    public static int aC;
    public static int aD;
    public static boolean A_4;
    public static boolean B_4;
    public static String d_10;
    public static boolean C_4;
    public static boolean D_4;
    public static String e_7;
    public static String f_7;
    public static Image a_34;
    private static int bg;
    public static int aE;

    static
    {
        // Quarter-wave sine table scaled by 65536, built by stepping a rotation of pi/256
        long sine = 0L;
        long cosine = 16777216L;
        long cosStep = 1263L;
        long sinStep = 205882L;
        // 128 steps of pi/256 cover 0 to pi/2. Entry 0 keeps its default 0, so the table has 129
        // entries, for sin(0) through sin(pi/2).
        for (int index = 0; index < 128; index++)
        {
            // The sine update must use the cosine from before this step, so it is saved before the
            // cosine is overwritten.
            long previousCosine = cosine;
            cosine -= (cosStep * cosine >> 24) + (sinStep * sine >> 24);
            sine += (sinStep * previousCosine >> 24) - (cosStep * sine >> 24);
            // Shifting right by 8 turns 8.24 into 16.16, so sin(pi/2) is stored as about 65536.
            a_13[index + 1] = (int) (sine >> 8);
        }
        b_3 = new int[2];
        b_4 = new byte[18252];
        K = false;
        d_3 = new byte[91][];
        i_2 = new byte[9][];
        a_16 = new Font[9];
        j_2 = -1;
        k = 0;
        aK = -1;

        C_2 = new byte[32];
        D_2 = new byte[32];
        E_3 = new byte[32];
        char[] keyChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#'};
        int[] keyCodes = {49, 50, 51, 52, 53, 54, 55, 56, 57, 42, 48, 35};
        e_4 = new int[18252];

        a_21 = new h[5];
        b_8 = new short[22];
        a_23 = new Thread[4];
        b_9 = new String[13];
        v = 0;
        k_2 = new byte[79][8];
        I_2 = new int[79];
        c_6 = new g(null);
        aX = 0;
        aY = -1;
        J_2 = new int[6];
        K_2 = new int[16];
        bb = Integer.MAX_VALUE;
        X = false;
        bf = -128;
        L_2 = new int[79];
        a_26 = a_17(x_3(64), x_3(87));
        b_10 = a_17(x_3(64), x_3(87));
        a_27 = new StringBuffer(1000);
        c_9 = new byte[5];
        c_10 = new byte[5][10];
        a_28 = new short[5][10];
        d_7 = new byte[5];
        e_5 = new byte[4];
        K_3 = -1;
        f_6 = new byte[100];
        v_2 = new byte[15];
        w_2 = new byte[15];
        x_2 = new byte[5];
        ak = 0;
        b_13 = new g(a_35());
        s_4 = false;
        t_4 = false;
        aA = -1;
    }

    /**
     * Only "la" and "gd" do anything. Any other string is ignored.
     */
    public static void a(String string)
    {
        if (string.equals("la"))
        {
            I();
        }
        else if (string.equals("gd"))
        {
            aF();
        }
    }

    /**
     * Returns 0 for any string other than "la" or "gd".
     */
    public static int a(String string, byte[] data, int i)
    {
        int offset = 0;
        if (string.equals("la"))
        {
            offset = c(data, i);
        }
        else if (string.equals("gd"))
        {
            offset = f(data, i);
        }
        return offset;
    }

    /**
     * Returns 0 for any string other than "la" or "gd".
     */
    public static int b(String string, byte[] data, int i)
    {
        int count = 0;
        if (string.equals("la"))
        {
            count = d(data, i);
        }
        else if (string.equals("gd"))
        {
            count = e(data, i);
        }
        return count;
    }

    public static void a()
    {
        aW();
        ay();
        cr();
        cC();
        b();
        aX();
        bR();
    }

    /**
     * Reads 53 big-endian-sized 4-byte ints (ten arrays of 5, then one of 3), 212 bytes in all, in
     * this fixed order. The order of these blocks must match the layout of the resource.
     */
    public static void b()
    {
        a_18("/staticarrays");
        int offset = 0;
        b.a = new int[5];
        for (int index = 0; index < b.a.length; index++)
        {
            b.a[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.b = new int[5];
        for (int index = 0; index < b.b.length; index++)
        {
            b.b[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.c = new int[5];
        for (int index = 0; index < b.c.length; index++)
        {
            b.c[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.d = new int[5];
        for (int index = 0; index < b.d.length; index++)
        {
            b.d[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.e = new int[5];
        for (int index = 0; index < b.e.length; index++)
        {
            b.e[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.f = new int[5];
        for (int index = 0; index < b.f.length; index++)
        {
            b.f[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.g = new int[5];
        for (int index = 0; index < b.g.length; index++)
        {
            b.g[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.h = new int[5];
        for (int index = 0; index < b.h.length; index++)
        {
            b.h[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.i = new int[5];
        for (int index = 0; index < b.i.length; index++)
        {
            b.i[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.j = new int[5];
        for (int index = 0; index < b.j.length; index++)
        {
            b.j[index] = a_25(b_4, offset);
            offset += 4;
        }
        b.k = new int[3];
        for (int index = 0; index < b.k.length; index++)
        {
            b.k[index] = a_25(b_4, offset);
            offset += 4;
        }
    }

    public final MIDlet a_2()
    {
        return this;
    }

    /**
     * destroyApp runs first so cleanup happens before the platform is told the MIDlet has ended.
     */
    public static final void c()
    {
        a_4.destroyApp(true);
        ((MIDlet) a_4).notifyDestroyed();
    }

    public static final void a(AppTHQFrut app)
    {
        a_4 = app;
        a_3 = Display.getDisplay(app.a_2());
        a_2 = new e();
    }

    /**
     * Each call toggles the 2048-byte buffer between allocated and released. It also starts the
     * 2500 ms overlay drawn by f().
     */
    public static final void d()
    {
        if (a_6 == null)
        {
            a_6 = new byte[2048];
        }
        else
        {
            a_6 = null;
        }
        b_2 = n_3();
        e(true);
    }

    /**
     * The clip stack holds six ints per frame on top of a two-int root. Fewer than 6 entries means
     * only the root exists, so the full 128x160 screen is returned.
     */
    public static final long a_3()
    {
        int top;
        if ((top = aF) < 6)
        {
            return a_4(0, 0, 128, 160);
        }
        // For the top frame, this reads translateX and translateY (top-6, top-5) and width and
        // height (top-2, top-1).
        return a_4(C[top - 6], C[top - 5], C[top - 2], C[top - 1]);
    }

    public static final void a(long clip)
    {
        a(clip, 0, 0);
    }

    /**
     * The packed x and y are absolute. Subtracting the running offsets e and f makes them relative
     * to the current frame before pushing.
     */
    public static final void a(long clip, int offsetX, int offsetY)
    {
        int height = (int) clip & 0xFFFF;
        int width = (int) (clip >> 16) & 0xFFFF;
        int y = ((int) (clip >> 32) & 0xFFFF) - f;
        int x = ((int) (clip >> 48) & 0xFFFF) - e;
        b(x + offsetX, y + offsetY, width, height, x, y);
    }

    public static final void a(int x, int y, int width, int height)
    {
        b(x, y, width, height, x, y);
    }

    /**
     * Pops one six-int frame pushed by b(...). Calling it more often than frames were pushed reads
     * below the root and corrupts the stack.
     */
    public static final void e()
    {
        // Skips width and height, which are not needed to undo the frame.
        aF -= 2;
        int y = C[--aF];
        int x = C[--aF];
        int translateY = C[--aF];
        int translateX = C[--aF];
        // After the pop, the previous frame's width and height sit just below the top and become
        // the current size again.
        int height = d = C[aF - 1];
        int width = c = C[aF - 2];
        a_7.translate(-translateX, -translateY);
        b(a_7, 0, 0, width, height);
        e -= x;
        f -= y;
    }

    public static final void a(int rgb)
    {
        a(a_7, rgb);
        f(a_7, 0, 0, c, d);
    }

    /**
     * The align bits are the MIDP Graphics anchors: RIGHT 8, HCENTER 1, BOTTOM 32, VCENTER 2,
     * BASELINE 64. A null string draws nothing and returns 0.
     */
    public static final int a(int font, String string, int textAlign)
    {
        if (string == null)
        {
            return 0;
        }
        int x = 0;
        int y = 0;
        if ((textAlign & 8) != 0)
        {
            x += c;
        }
        else if ((textAlign & 1) != 0)
        {
            x += (c >> 1);
        }
        if ((textAlign & 32) != 0)
        {
            y += d;
        }
        else if ((textAlign & 2) != 0)
        {
            y += (d >> 1);
        }
        else if ((textAlign & 64) != 0)
        {
            y += l(font);
        }
        return a(font, string, x, y, textAlign);
    }

    /**
     * Layout: x in bits 48-63, y in 32-47, width in 16-31, height in 0-15. For example, (0, 0,
     * 128, 160) packs to 0x00800000A0. width << 16 is an int shift and height is not masked, so
     * width must stay below 32768 and height must be 0..65535, or the higher fields are
     * overwritten.
     */
    public static final long a_4(int x, int y, int width, int height)
    {
        return (long) x << 48 | (long) y << 32 | width << 16 | height;
    }

    public static final int a_5(long clip)
    {
        int value = (int) (clip >> 48);
        return value & 0xFFFF;
    }

    public static final int b(long clip)
    {
        int value = (int) (clip >> 32);
        return value & 0xFFFF;
    }

    public static final int c(long clip)
    {
        int value = (int) (clip >> 16);
        return value & 0xFFFF;
    }

    public static final int d(long clip)
    {
        int value = (int) clip;
        return value & 0xFFFF;
    }

    /**
     * Resets the clip stack to the root frame at the start of each paint, then clips to the full
     * 128x160 screen.
     */
    public static void a(Graphics graphics)
    {
        a_7 = graphics;
        ea();
        b(a_7, 0, 0, 128, 160);
    }

    /**
     * Shows the overlay for 2500 ms after b_2 was set. Then b_2 is cleared so it stops.
     */
    public static void f()
    {
        if (b_2 > 0)
        {
            if (b_2 < n_3() - 2500)
            {
                b_2 = 0;
            }
            else
            {
                a_7.setColor(15658734);
                int frameW = 128;
                int frameH = 160;
                a_7.fillRect(0, 0, frameW, frameH);
                a_7.setColor(1118481);
                a_7.drawString(new StringBuffer().append("TST ").append(a_6 != null).toString(), frameW >> 1, frameH >> 1, 17);
                e(true);
            }
        }
        // The Graphics is dropped after every frame, so drawing helpers may only run between
        // a(Graphics) and f().
        a_7 = null;
    }

    /**
     * Pushes six ints in the order translateX, translateY, offsetX, offsetY, width, height. e()
     * pops them in reverse. With the 2-int root, the 72-int array fits 11 nested frames.
     */
    private static final void b(int translateX, int translateY, int width, int height, int offsetX, int offsetY)
    {
        C[aF++] = translateX;
        C[aF++] = translateY;
        C[aF++] = offsetX;
        C[aF++] = offsetY;
        C[aF++] = width;
        c = width;
        C[aF++] = height;
        d = height;
        a_7.translate(translateX, translateY);
        c(a_7, 0, 0, width, height);
        // e and f accumulate the offsets of all open frames. e() subtracts them again.
        e += offsetX;
        f += offsetY;
    }

    private static final void ea()
    {
        aF = 0;
        e = 0;
        f = 0;
        int frameW = 128;
        C[aF++] = frameW;
        c = frameW;
        int frameH = 160;
        C[aF++] = frameH;
        d = frameH;
    }

    public static final int a_6()
    {
        return G[1];
    }

    public static final void a(int object, int over, int max)
    {
        if (b(1, object))
        {
            j(2, object, over, max);
        }
    }

    public static final void b(int object)
    {
        j(5, 63, 0, object);
    }

    public static final void g()
    {
        ed();
        h();
    }

    public static final void h()
    {
        j(7, 63, 0, 0);
    }

    public static final int b_3()
    {
        return E_2[1];
    }

    public static final void c(int object)
    {
        j(object, 1);
    }

    public static final boolean a_7(int object)
    {
        if (a_9[object].c == 1)
        {
            return true;
        }
        return false;
    }

    public static final boolean b_4(int object)
    {
        if (a_9[object].c == 2)
        {
            return true;
        }
        return false;
    }

    public static final boolean c_2(int object)
    {
        if (a_9[object].c == 0)
        {
            return true;
        }
        return false;
    }

    public static final void a(boolean include)
    {
        a(include, 1);
    }

    public static final void b(boolean exclude)
    {
        a(exclude, 1);
    }

    public static final boolean a_8()
    {
        if (!b_5() && !c_3() && !d_2())
        {
            return false;
        }
        return true;
    }

    public static final boolean b_5()
    {
        return v(1);
    }

    public static final boolean c_3()
    {
        return v(2);
    }

    public static final boolean d_2()
    {
        return v(0);
    }

    /**
     * The queue holds at most 16 commands. Further commands are silently dropped.
     */
    private static final void S(int info)
    {
        if (aG < 16)
        {
            D[aG++] = info;
        }
    }

    private static final void j(int id, int slot, int anim, int dir)
    {
        S(b(id, slot, anim, dir));
    }

    // Packs a command: type in bits 28-31, slot in bits 22-27, parameter in bits 15-21, value in bits 0-14
    private static final int b(int id, int slot, int anim, int dir)
    {
        // The slot field is 6 bits, and 63 means every slot. The parameter is 7 bits (0-127) and
        // the value is 15 bits. Larger inputs spill into the neighbouring fields. Because the mask
        // reads back with a signed shift, a type of 8 or more would decode as negative, so types
        // must stay at 7 or below.
        return id << 28 | slot << 22 | anim << 15 | dir << 0;
    }

    // Clears queued commands before the given index that match the type and slot (-1 matches any)
    private static final void f(int count, int id, int slot)
    {
        for (int index = 0; index < count; index++)
        {
            if ((id == -1 || (D[index] & 0xF0000000) >> 28 == id) && (slot == -1 || (D[index] & 0xFC00000) >> 22 == slot))
            {
                D[index] = 0;
            }
        }
    }

    /**
     * Walks from newest to oldest so a later command can cancel earlier ones. A type 2 command
     * cancels earlier type 2 commands for its slot. A type 5 command cancels all earlier type 2
     * commands and earlier type 5 commands for its slot. A type 7 command cancels everything
     * queued before it.
     */
    private static final void eb()
    {
        for (int index = aG - 1; index >= 0; index--)
        {
            int slot;
            if ((slot = (D[index] & 0xFC00000) >> 22) == 63)
            {
                // Slot 63 is turned into the -1 wildcard for matching.
                slot = -1;
            }
            switch ((D[index] & 0xF0000000) >> 28)
            {
                case 2:
                    f(index, 2, slot);
                    break;
                case 5:
                    f(index, 2, -1);
                    f(index, 5, slot);
                    break;
                case 7:
                    f(index, -1, -1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A zero entry was cancelled or has already run. A type 2 command stays queued when w returns
     * false, so it is retried on the next call.
     */
    private static final void ec()
    {
        int count = aG;
        for (int index = 0; index < count; index++)
        {
            switch ((D[index] & 0xF0000000) >> 28)
            {
                case 2:
                    if (w(D[index]))
                    {
                        D[index] = 0;
                    }
                    break;
                case 5:
                    T(D[index]);
                    D[index] = 0;
                    break;
                case 7:
                    ed();
                    D[index] = 0;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Order matters: cancellation, then execution, then compaction. Compaction keeps the remaining
     * commands in their original order and leaves aG equal to the number still pending.
     */
    public static final void i()
    {
        if (aG != 0)
        {
            eb();
            ec();
            int order = aG;
            aG = 0;
            for (int index = 0; index < order; index++)
            {
                if (D[index] == 0)
                {
                    for (int next = index + 1; next < order; next++)
                    {
                        D[next - 1] = D[next];
                    }
                    D[order - 1] = 0;
                    order--;
                    // The loop steps back so the entry shifted into this index is checked too.
                    index--;
                }
                else
                {
                    aG++;
                }
            }
        }

        for (int index = 0; index < a_10.length; index++)
        {
            c controller = a_10[index];
            if (controller != null && controller.a != null && controller.a_6() && controller.a.a_2)
            {
                int type = controller.a.c;
                int slot = controller.a.a;
                int param = controller.a_2;
                // The controller's type field selects command types: 4 + type stops and 1 + type
                // starts, with the controller's own parameter.
                T(b(4 + type, slot, 0, 0));
                w(b(1 + type, slot, param, 0));
            }
            if (controller != null)
            {
                controller.a_3(true);
            }
        }
        // These flags only last for one call of i(), so they are cleared at its end.
        for (int index = 0; index < d_2.length; index++)
        {
            d_2[index] = false;
        }
    }

    private static final boolean v(int cmd)
    {
        return c_2[cmd];
    }

    /**
     * Stops every active controller and forgets the object tracked in G[1].
     */
    private static final void ed()
    {
        for (int index = 0; index < a_10.length; index++)
        {
            if (a_10[index] != null && a_10[index].a_3(true))
            {
                a_10[index].c();
            }
        }
        G[1] = -1;
    }

    /**
     * Returning true means the command is finished and can be removed. Returning false keeps it
     * queued. Command 1 uses channel 0, and other commands use channel command - 1 as an index
     * into G.
     */
    private static final boolean w(int info)
    {
        int objectType = (info & 0xFC00000) >> 22;
        int object = (info & 0x3F8000) >> 15;
        int over = (info & 0x7FFF) >> 0;
        int command = (info & 0xF0000000) >> 28;
        int channel = command - 1;
        // A command for an empty object slot is dropped instead of retried.
        if (a_9[objectType] == null)
        {
            return true;
        }
        if (command == 1)
        {
            if (F)
            {
                return true;
            }
        }
        else
        {
            // The object already owns this channel, so only its parameter is updated on the
            // existing controller.
            if (objectType == G[1] || objectType == G[2])
            {
                if (F)
                {
                    return false;
                }
                c controller;
                if ((controller = b_6(objectType)) != null)
                {
                    controller.a(object);
                    return true;
                }
                return false;
            }
            // An active controller is already running this object, so it is reused, and the
            // channel records it.
            for (int index = 0; index < a_10.length; index++)
            {
                if (a_10[index] != null)
                {
                    if (!a_10[index].a_3(true))
                    {
                        continue;
                    }
                    c controller = a_10[index];
                    if (controller.a.a == objectType)
                    {
                        b_6(objectType).a(object);
                        G[channel] = objectType;
                        return true;
                    }
                }
            }
        }
        if (!F && z(channel))
        {
            // On channels other than 0, a running object whose value is above the new object's d
            // keeps the channel. The new command is then dropped.
            if (channel != 0)
            {
                int current = G[channel];
                if (current != -1)
                {
                    if (b_6(G[channel]).a_4() > a_9[objectType].d)
                    {
                        return true;
                    }
                }
            }
            // An idle controller already bound to this object is preferred. Otherwise the last
            // idle one found is used, and only after that is a new one requested through a_9.
            c freeController = null;
            for (int index = 0; index < a_10.length; index++)
            {
                c controller = a_10[index];
                if (controller != null && !controller.a_3(true))
                {
                    if (controller.a == a_9[objectType])
                    {
                        if (controller.a(over, object))
                        {
                            if (channel != 0)
                            {
                                G[channel] = objectType;
                            }
                            return true;
                        }
                        return false;
                    }
                    freeController = controller;
                }
            }
            if (freeController == null)
            {
                freeController = a_9(objectType);
            }
            if (freeController != null)
            {
                freeController.a(a_9[objectType]);
                if (freeController.a(over, object))
                {
                    if (channel != 0)
                    {
                        G[channel] = objectType;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        // When no controller can take the command, it is dropped unless the object's a_2 flag is
        // set, in which case it stays queued.
        if (!a_9[objectType].a_2)
        {
            return true;
        }
        return false;
    }

}
