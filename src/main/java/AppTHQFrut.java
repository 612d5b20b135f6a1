import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
  * Main class of the MIDlet with the AppTHQFrut application
  * 
  */
public class AppTHQFrut extends MIDlet implements Runnable {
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
    private static String f_11;
    private static final Random g_11 = new Random();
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
        if (!F && v(channel))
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

    // Cursor of the sound load stage l(): the next sound id to look at.
    private static int aU_2;

    // A sound may be queued when its channel is on and it plays on that channel.
    private static boolean b(int channel, int object)
    {
        return v(channel) && a_9[object] != null && a_9[object].c == channel;
    }

    // Sets a channel's stored level (from the savegame); level 0 is off.
    private static void j(int value, int channel)
    {
        E_2[channel] = value;
        c_2[channel] = value != 0;
    }

    // Switches a channel on or off; its sounds stop at once when it goes off.
    private static void a(boolean on, int channel)
    {
        c_2[channel] = on;
        E_2[channel] = on ? 1 : 0;
        if (!on)
        {
            T(b(4 + channel, 63, 0, 0));
        }
    }

    /**
     * Runs a stop command (type 4 + channel): stops the active controllers on that channel that
     * play the slot (63 = any) and clears the channel's current sound. The value is not used:
     * stops are immediate.
     */
    private static void T(int info)
    {
        int channel = ((info & 0xF0000000) >> 28) - 4;
        int slot = (info & 0xFC00000) >> 22;
        for (int index = 0; index < a_10.length; index++)
        {
            c controller = a_10[index];
            if (controller != null && controller.a_3(true) && controller.a.c == channel && (slot == 63 || controller.a.a == slot))
            {
                controller.c();
            }
        }
        if (slot == 63 || G[channel] == slot)
        {
            G[channel] = -1;
        }
    }

    // The controller bound to the sound, playing or not; null if none.
    private static c b_6(int object)
    {
        for (int index = 0; index < a_10.length; index++)
        {
            c controller = a_10[index];
            if (controller != null && controller.a != null && controller.a.a == object)
            {
                return controller;
            }
        }
        return null;
    }

    // A new controller in a free slot of a_10, or null when all are taken.
    private static c a_9(int object)
    {
        for (int index = 0; index < a_10.length; index++)
        {
            if (a_10[index] == null)
            {
                a_10[index] = new c();
                return a_10[index];
            }
        }
        return null;
    }

    /**
     * Pause: F holds new sounds back, and the playing ones stop. Looping ones are queued again
     * (without a fade) and start in i() once n() has cleared F.
     */
    private static void m()
    {
        F = true;
        for (int index = 0; index < a_10.length; index++)
        {
            c controller = a_10[index];
            if (controller != null && controller.a_3(true))
            {
                d sound = controller.a;
                controller.c();
                G[sound.c] = -1;
                if (sound.a_2)
                {
                    j(1 + sound.c, sound.a, controller.a_2, 0);
                }
            }
        }
    }

    // Resume: lets the queue start sounds again.
    private static void n()
    {
        F = false;
    }

    // Makes the sound descriptors a_9 from db table 5: channel, loops, priority.
    private static void k()
    {
        for (int id = p(5) - 1; id >= 0; id--)
        {
            d sound = new d();
            sound.a = id;
            sound.c = b(5, id, 0);
            sound.a_2 = b(5, id, 1) != 0;
            sound.d = b(5, id, 2);
            a_9[id] = sound;
        }
    }

    /**
     * Text of the current language, cut from a_12 at H[id] on first use and kept in a_11 until the
     * language changes; null for an id outside the table.
     */
    public static String a_13(int id)
    {
        if (id < 0 || id >= a_11.length || a_12 == null)
        {
            return null;
        }
        if (a_11[id] == null)
        {
            int end = a_12.indexOf('\n', H[id]);
            a_11[id] = a_12.substring(H[id], end < 0 ? a_12.length() : end);
        }
        return a_11[id];
    }

    /**
     * Reads the block of the current language from /texts, one text a line, and records where each
     * text starts. Before any language is chosen, it uses the first (English) block.
     */
    private static void p()
    {
        int size = a("/texts", g_4 == null ? 0 : a("en,de,es,fr,it", g_4), true);
        try
        {
            a_12 = new String(b_4, 0, size, "UTF-8");
        }
        catch (Exception ex)
        {
            return;
        }
        int start = 0;
        for (int id = 0; id < H.length; id++)
        {
            H[id] = start;
            start = a_12.indexOf('\n', start) + 1;
        }
    }

    /**
     * Label of an item from field 1 of db 1: a text id, or -k for the built-in word b_9[k], or -128
     * for none. Item 35 shows the game link name of the JAD when there is one.
     */
    public static String b_7(int item)
    {
        if (item == 35 && f_11 != null)
        {
            return f_11;
        }
        int label = b(1, item, 1);
        if (label == -128)
        {
            return null;
        }
        if (label < 0)
        {
            return c_8(-label);
        }
        return a_13(label);
    }

    /**
     * Puts value in place of the placeholder {index}; a text without it gets value appended.
     */
    public static void a(StringBuffer text, int index, String value)
    {
        int at = text.toString().indexOf("{" + index + "}");
        if (at < 0)
        {
            text.append(value);
            return;
        }
        text.delete(at, at + 3);
        text.insert(at, value);
    }

    /**
     * The entry at index of a list, for example ("en,de", 1, ',') gives "de".
     */
    public static String a(String list, int index, char separator)
    {
        int start = 0;
        for (int n = 0; n < index; n++)
        {
            start = list.indexOf(separator, start) + 1;
        }
        int end = list.indexOf(separator, start);
        return list.substring(start, end < 0 ? list.length() : end);
    }

    private static void a_14(String name)
    {
        f_11 = name;
    }

    /**
     * A staged load asked for by any other thread waits until the boot loader thread in slot 1 has
     * finished its own, so the two never restart each other.
     */
    private static boolean f_2()
    {
        return !a_24 && a_23[1] != Thread.currentThread();
    }

    /**
     * Sound stage: frees the sound data the state g_2 does not need (db table 7 masks), counts
     * the needed sounds not loaded yet and resets the cursor of l().
     */
    private static int c_4()
    {
        int missing = 0;
        for (int id = p(7) - 1; id >= 0; id--)
        {
            if ((b(7, id, 0) & g_2) == 0)
            {
                a_8[id] = null;
            }
            else if (a_8[id] == null)
            {
                missing++;
            }
        }
        aU_2 = 0;
        return missing;
    }

    // Loads at most one needed sound from /snd per call (entry id = sound id).
    private static void l()
    {
        while (aU_2 < p(7))
        {
            int id = aU_2++;
            if ((b(7, id, 0) & g_2) != 0 && a_8[id] == null)
            {
                int size = a(c("/snd"), id, false);
                byte[] data = new byte[size];
                System.arraycopy(b_4, 0, data, 0, size);
                a_8[id] = data;
                ++b_3[1];
                return;
            }
        }
    }

    private static boolean e_2()
    {
        return aU_2 >= p(7);
    }

    /**
     * Stage 3: the texts of the current language not yet cut out into a_11.
     */
    private static int d_3()
    {
        int count = 0;
        for (int id = 0; a_12 != null && id < a_11.length; id++)
        {
            if (a_11[id] == null)
            {
                count++;
            }
        }
        return count;
    }

    private static void q()
    {
        for (int id = 0; a_12 != null && id < a_11.length; id++)
        {
            if (a_11[id] == null)
            {
                a_13(id);
                b_3[1]++;
                return;
            }
        }
    }

    private static boolean g_3()
    {
        return d_3() == 0;
    }

    /**
     * r times the sine of angle, with 512 units to a full turn, from the quarter-wave table a_13.
     * The product is taken in long, because r may be a 20.12 fixed-point value.
     */
    public static int e(int angle, int r)
    {
        angle &= 511;
        int sine = angle < 128 ? a_13[angle] : angle < 256 ? a_13[256 - angle] : angle < 384 ? -a_13[angle - 256] : -a_13[512 - angle];
        return (int) ((long) r * sine >> 16);
    }

    public static int d(int angle, int r)
    {
        return e(angle + 128, r);
    }

    // The signed difference of two angles, wrapped into -256..255.
    public static int a(int to, int from)
    {
        return (to - from + 256 & 511) - 256;
    }

    public static int c_5(int a, int b)
    {
        return a < b ? a : b;
    }

    public static int b_9(int a, int b)
    {
        return a > b ? a : b;
    }

    public static int b_8(int value)
    {
        return value < 0 ? -value : value;
    }

    public static int a_16(int value, int low, int high)
    {
        return value < low ? low : value > high ? high : value;
    }

    // The number of set bits, one for each pending loader flag.
    public static int d_4(int flags)
    {
        int count = 0;
        for (; flags != 0; flags &= flags - 1)
        {
            count++;
        }
        return count;
    }

    // A random number from 0 to n - 1 for the game, apart from the replayable effect sequence of D_2.
    public static int c_6(int n)
    {
        return g_11.nextInt(n);
    }

    // The sign of value: -1, 0 or 1.
    public static int a_15(int value)
    {
        return value > 0 ? 1 : value < 0 ? -1 : 0;
    }

    /**
     * *787# switches the text view on and off: the texts of the current language with their ids,
     * scrolled like the font view.
     */
    private static void r()
    {
        i = i == 0 ? 1 : 0;
        k = 0;
        e(true);
    }

    private static void a(Graphics graphics, int width, int height)
    {
        if (i != 0)
        {
            StringBuffer texts = new StringBuffer();
            for (int id = k * 10; id < a_11.length; id++)
            {
                texts.append(id).append(' ').append(a_13(id)).append('|');
            }
            a(graphics, 0x333333);
            f(graphics, 0, 0, width, height);
            a(graphics, 0, 0, width, height, texts.toString(), 4, 4, 6);
        }
    }




   public static final int f(int value) {
      // Yields -1, 0 or 1 from bits 2 and 0; for example 4 gives 1, 1 gives -1 and 5 gives 0.
      return ((value & 4) >> 2) - (value & 1);
   }

   // packs two ints into one long: high word first, low word second
   public static long a_17(int high, int low) {
      // The low word is masked so a negative value does not fill the high word with sign bits; for
      // example high 1 and low -1 give 0x1FFFFFFFF.
      return (long)high << 32 | low & 4294967295L;
   }

   public static final int e(int value) {
      // Yields -1, 0 or 1 from bits 3 and 1 (left and right); for example 2 gives 1 and 8 gives -1.
      return ((value & 2) >> 1) - ((value & 8) >> 3);
   }

   public static int e(long packed) {
      return (int)(packed >> 32);
   }

   public static int f(long packed) {
      return (int)packed;
   }

   public static final long a(long packed, int angle) {
      int high = e(packed);
      int low = f(packed);
      // Rotates the packed pair by the given angle with the usual 2D rotation, x·cos − y·sin and
      // x·sin + y·cos, using d and e.
      return a_17(d(angle, high) - e(angle, low), d(angle, low) + e(angle, high));
   }

   public static final boolean d_5(int state) {
      return a(state, null, true, true);
   }

   public static final boolean a(int state, int[] extras) {
      return a(state, extras, true, true);
   }

   public static final int e_3() {
      return g_2;
   }

   public static final void s() {
      L = true;
   }

   public static final int a_18(String path) {
      int size = 0;

      try {
         DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(path));
         size = stream.read(b_4);
         stream.close();
      } catch (Exception ex) {
         ;
      }

      return size;
   }

   public static final int a(String path, int index, boolean skipHeader) {
      int size = 0;

      try {
         DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(path));
         if(skipHeader) {
            stream.skipBytes(3);
         }

         int length;
         size = length = stream.readUnsignedShort();
         int entry = 0;

         // Entries are length-prefixed; a zero length ends the table, so a missing index returns 0
         // and leaves b_4 unchanged.
         while(length > 0) {
            if(entry == index) {
               stream.readFully(b_4, 0, length);
               break;
            }

            stream.skipBytes(length);
            size = length = stream.readUnsignedShort();
            ++entry;
         }

         stream.close();
         return size;
      } catch (Exception ex) {
         ;
      }

      return size;
   }

   public static final int a(DataInputStream stream, byte[] buffer, int offset, int length) throws Exception {
      stream.readFully(buffer, offset, length);
      return length;
   }

   /**
    * Returns true when the arrays differ: one null and one not, different lengths, or any
    * differing element; two nulls count as equal.
    */
   private static final boolean a(int[] first, int[] second) {
      if(first != null && second != null) {
         if(first.length == second.length) {
            for(int index = first.length - 1; index >= 0; --index) {
               if(first[index] != second[index]) {
                  return true;
               }
            }

            return false;
         }

         return true;
      }

      if(first == null && second == null) {
         return false;
      }

      return true;
   }

   private static final boolean a(int state, int[] extras, boolean wait, boolean collect) {
      if(f_2()) {
         b_3[0] = 1;
         b_3[1] = 0;
         return false;
      }

      long now = g.a_2();
      if(!K) {
         c_4 = now;
         g_5(state);
         int status = L_4();
         J = status == 0;
         if(!J) {
            b_3[0] = status;
            b_3[1] = 0;
         }

         K = true;
         return false;
      }

      // A repeat request for the same state and extras only continues loading; any change in
      // either, or a forced reload, falls through and restarts the whole plan.
      if(!L && state == g_2 && !a(extras, c_3)) {
         if(G_2 && H_2 && I && J) {
            // Even when everything is loaded, completion is held back until at least 1000 ms have
            // passed since the request began.
            if(now - c_4 < 1000L) {
               return false;
            }

            // Clearing K makes the next call start a fresh request.
            K = false;
            return true;
         }

         int limit = a;
         // run loading steps until done or the time slice is used up
         while(ah() && wait && g.a_2() - now < limit) {
         }

         return false;
      }

      L = false;
      g_2 = state;
      if(extras != null) {
         if(c_3 == null || c_3.length != extras.length) {
            c_3 = new int[extras.length];
         }

         System.arraycopy(extras, 0, c_3, 0, extras.length);
      } else {
         c_3 = null;
      }

      if(J) {
         b_3[0] = 0;
         b_3[1] = 0;
      }

      int missing = f_3();
      H_2 = missing == 0;
      int pending = c_4();
      I = pending == 0;
      int dirty = d_3();
      G_2 = dirty == 0;
      // Adds up all outstanding work so progress can be measured against the count of loaded
      // images in b_3[1].
      b_3[0] += missing + pending + dirty;
      if(collect) {
         System.gc();
      }

      return false;
   }

   /**
    * Runs one step of the first unfinished stage, in the order images, then the two other stages,
    * then the final check; returns false only when all four are done.
    */
   private static boolean ah() {
      if(!H_2) {
         H_2 = h_3();
         return true;
      }

      if(!I) {
         l();
         I = e_2();
         return true;
      }

      if(!G_2) {
         q();
         G_2 = g_3();
         return true;
      }

      if(!J) {
         J = a_4.ag_2();
         return true;
      }

      return false;
   }

   public static String c(String path) {
      return path;
   }

   public static final void a(Graphics graphics, int sprite, int x, int y) {
      a(graphics, sprite, x, y, 0);
   }

   public static final void a(Graphics graphics, int sprite, int x, int y, int frame) {
      a(graphics, sprite, d_3[sprite], x, y, frame);
   }

   private static final boolean A(int sprite) {
      return d_3[sprite] != null;
   }

   public static final int g(int sprite) {
      return d_3[sprite][9] & 255;
   }

   public static final int h(int sprite) {
      return d_3[sprite][6] & 255;
   }

   public static final int i(int sprite) {
      return d_3[sprite][7] & 255;
   }

   public static final int j(int sprite) {
      return d_3[sprite][4];
   }

   public static final int k(int sprite) {
      return d_3[sprite][5];
   }

   public static final Image a_19(int sprite, int slot) {
      int frame = m(sprite, slot);
      return a_15[frame];
   }

   public static final void t() {
      try {
         DataInputStream stream = new DataInputStream(a_4.getClass().getResourceAsStream(c("/outfits")));
         stream.skipBytes(3);
         aH = stream.readUnsignedShort();
         e_2 = new byte[aH][];
         A = new byte[aH];
         a_15 = new Image[aH];

         for(int index = 0; index < aH; ++index) {
            byte[] info = new byte[6];
            // Only bytes 2 to 4 of each six-byte record come from the stream; bytes 0, 1 and 5 are
            // filled in below from the headers of the sprites that use the frame.
            a(stream, info, 2, 3);
            e_2[index] = info;
         }

         int spriteCount = stream.readUnsignedShort();
         stream.readByte();

         for(int sprite = 0; sprite < spriteCount; ++sprite) {
            byte[] header = new byte[9];
            a(stream, header, 0, 9);
            int layers = stream.readByte() & 255;
            byte[] layerData = new byte[4 * layers];
            a(stream, layerData, 0, 4 * layers);
            int slots = stream.readUnsignedShort();
            byte[] slotData = new byte[slots << 1];
            a(stream, slotData, 0, slots << 1);
            // layout: 9 header bytes, layer count, layers, slot count, slots
            byte[] packed = new byte[10 + 4 * layers + 2 + (slots << 1)];
            d_3[sprite] = packed;
            System.arraycopy(header, 0, packed, 0, 9);
            packed[9] = (byte)layers;
            System.arraycopy(layerData, 0, packed, 10, 4 * layers);
            packed[10 + 4 * layers] = (byte)(slots >> 8);
            packed[10 + 4 * layers + 1] = (byte)slots;
            System.arraycopy(slotData, 0, packed, 10 + 4 * layers + 2, slots << 1);
            int slotCount = P(sprite);

            // Every frame a sprite refers to takes that sprite's palette bytes and its byte 8, so
            // when frames are shared the last sprite read wins.
            for(int slot = 0; slot < slotCount; ++slot) {
               int frame = m(sprite, slot);
               e_2[frame][0] = header[0];
               e_2[frame][1] = header[1];
               e_2[frame][5] = header[8];
            }
         }

         int paletteCount = stream.readUnsignedShort();
         f_2 = new byte[paletteCount][];

         for(int index = 0; index < paletteCount; ++index) {
            int size = stream.readUnsignedShort() * 3;
            byte[] palette = new byte[size];
            a(stream, palette, 0, size);
            f_2[index] = palette;
         }

         stream.close();
      } catch (Exception ex) {
         ;
      }
   }

   public static final int f_3() {
      int missing = 0;

      for(int index = 0; index < aH; ++index) {
         A[index] = 0;
      }

      // Marks every frame needed by a sprite in use, then frees images no longer needed and counts
      // needed ones not yet loaded.
      for(int sprite = 0; sprite < 91; ++sprite) {
         if(C(sprite)) {
            int slots = P(sprite);

            for(int slot = 0; slot < slots; ++slot) {
               int frame = m(sprite, slot);
               A[frame] = 1;
            }
         }
      }

      for(int index = 0; index < aH; ++index) {
         if(A[index] == 0) {
            a_15[index] = null;
         } else if(a_15[index] == null) {
            ++missing;
         }
      }

      // Resets the load cursor so h_3 walks all frames again from the first.
      h_2 = 0;
      M = true;
      return missing;
   }

   public static final boolean h_3() {
      // Loads at most one image per call, skipping unneeded frames, so the work can be spread over
      // several time slices.
      for(boolean loaded = false; h_2 < aH && !loaded; loaded = ai()) {
      }

      // Once every frame has been visited the image stream is closed and dropped, so the next pass
      // reopens it from the start.
      if(h_2 == aH) {
         try {
            a_14.close();
         } catch (Exception ex) {
            ;
         }

         a_14 = null;
         return true;
      }

      return false;
   }

   // bit 0..1 rotate by quarter turns, bit 3 flips vertically, bit 2 flips horizontally
   public static byte[] a(byte[] source, int width, int height, int targetWidth, int targetHeight, int transform) {
      if(transform == 0) {
         return source;
      }

      byte[] target = new byte[width * height];

      switch(transform & 3) {
      case 1:
         for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
               target[(targetHeight - col - 1) * targetWidth + row] = source[row * width + col];
            }
         }
         break;
      case 2:
         for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
               target[(height - row - 1) * width + (width - col - 1)] = source[row * width + col];
            }
         }
         break;
      case 3:
         for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
               target[col * targetWidth + (targetWidth - row - 1)] = source[row * width + col];
            }
         }
         break;
      default:
         System.arraycopy(source, 0, target, 0, width * height);
      }

      if((transform & 8) != 0) {
         // Vertical flip swaps row pairs; with an odd height the middle row stays in place.
         int half = targetHeight >> 1;

         for(int col = 0; col < targetWidth; ++col) {
            for(int row = 0; row < half; ++row) {
               int top = row * targetWidth + col;
               int bottom = (targetHeight - row - 1) * targetWidth + col;
               byte swap = target[top];
               target[top] = target[bottom];
               target[bottom] = swap;
            }
         }
      }

      if((transform & 4) != 0) {
         int half = targetWidth >> 1;

         for(int row = 0; row < targetHeight; ++row) {
            for(int col = 0; col < half; ++col) {
               int left = row * targetWidth + col;
               int right = row * targetWidth + targetWidth - col - 1;
               byte swap = target[left];
               target[left] = target[right];
               target[right] = swap;
            }
         }
      }

      return target;
   }

   private static boolean ai() {
      boolean loaded = false;

      try {
         if(a_14 == null) {
            a_14 = new DataInputStream(a_4.getClass().getResourceAsStream(c("/images")));
            a_14.skipBytes(5);
         }

         int key = O(h_2);
         // When the frame's pixel key changes and the previous block was never read, its width
         // times height bytes are skipped so the stream stays aligned with the next block.
         if(h_2 != 0 && key != O(h_2 - 1)) {
            N = false;
            if(M) {
               int size = M();
               a_14.skipBytes(size);
            }

            M = true;
         }

         boolean reuse = d_6(key, h_2);
         if(A[h_2] == 1 && a_15[h_2] == null) {
            M = false;
            a_15[h_2] = a_20(reuse);
            loaded = true;
         }
      } catch (Exception ex) {
         ;
      }

      ++h_2;
      return loaded;
   }

   private static boolean B(int sprite) {
      if(c_3 != null) {
         for(int index = c_3.length - 1; index >= 0; --index) {
            if(c_3[index] == sprite) {
               return true;
            }
         }
      }

      return false;
   }

   private static boolean C(int sprite) {
      return A(sprite) && ((b(6, sprite, 0) & g_2) != 0 || B(sprite));
   }

   // true when an earlier frame sharing the same pixel data is already loaded
   private static boolean d_6(int key, int frame) {
      // Walks back over earlier frames with the same key; it only answers true while the shared
      // pixel buffer still holds that key's data.
      if(N && frame > 0 && key == O(frame - 1)) {
         if(a_15[frame - 1] != null) {
            return true;
         }

         return d_6(key, frame - 1);
      }

      return false;
   }

   private static int O(int frame) {
      byte[] info = e_2[frame];
      return (info[3] & 255) << 8 | info[4] & 255;
   }

   private static int P(int sprite) {
      byte[] data = d_3[sprite];
      int offset = 10 + g(sprite) * 4;
      return (data[offset] & 255) << 8 | data[offset + 1] & 255;
   }

   private static int m(int sprite, int slot) {
      byte[] data = d_3[sprite];
      int offset = 10 + g(sprite) * 4;
      // The slot index is taken modulo the stored slot count, so any slot number wraps into range;
      // a sprite with zero slots would divide by zero here.
      int position = offset + 2 + (slot % ((data[offset] & 255) << 8 | data[offset + 1] & 255) << 1);
      return (data[position] & 255) << 8 | data[position + 1] & 255;
   }

   private static int M() throws Exception {
      aI = a_14.readUnsignedShort();
      aJ = a_14.readUnsignedShort();
      return aI * aJ;
   }

   private static Image a_20(boolean reuse) throws Exception {
      Image image = b_10(reuse);
      ++b_3[1];
      return image;
   }

   private static final Image b_10(boolean reuse) throws Exception {
      byte[] info = e_2[h_2];
      int palette = (info[0] & 255) << 8 | info[1] & 255;
      int transform = info[2] & 255;
      if(!reuse) {
         aI = a_14.readUnsignedShort();
         aJ = a_14.readUnsignedShort();
         N = true;
         // Pixels are read into the shared buffer b_4, so any frame built from it must be created
         // before another read overwrites it.
         B = b_4;
         a(a_14, B, 0, aI * aJ);
      }

      byte[] colors = f_2[palette];
      Image image = null;
      // A frame whose byte 5 is nonzero gets no image and stays null.
      if((info[5] & 255) <= 0) {
         image = a(B, aI, aJ, colors, null, transform);
      }

      return image;
   }

   private static final void a(Graphics graphics, int sprite, byte[] data, int x, int y, int frame) {
      int drawX = x + j(sprite);
      int drawY = y + k(sprite);
      int width = h(sprite);
      int height = i(sprite);
      byte anchor = data[2];
      int layers = g(sprite);
      int special = data[8] & 255;
      if(special > 0) {
         a(special, graphics, drawX, drawY, width, height, frame);
         return;
      }

      byte speed = data[3];
      int delay;
      // With the top bit set the delay is in tens, so 0x85 means 50 and 0x05 means 5; a delay of 0
      // would divide by zero below.
      if((speed & 128) != 0) {
         delay = (speed & 127) * 10;
      } else {
         delay = speed & 127;
      }

      int slot = frame;
      byte transform = 0;
      if(layers > 0) {
         int offset = 10 + frame / delay % layers * 4;
         transform = data[1 + offset];
         drawX += data[2 + offset];
         drawY += data[3 + offset];
         slot = data[0 + offset] & 255;
      }

      boolean stretched = true;
      Image image = null;
      // Only sprites with at most three slots are checked for stretching, and then only when the
      // first image does not fit the box either way round.
      if(data.length <= 10 + layers * 4 + 2 + 3) {
         image = a_19(sprite, 0);
         int imageWidth = image.getWidth();
         int imageHeight = image.getHeight();
         if(width == 0 || height == 0 || imageWidth <= width && imageHeight <= height || imageHeight <= width && imageWidth <= height) {
            stretched = false;
         }
      } else {
         stretched = false;
      }

      if(stretched) {
         // Anchor bits are applied by hand here, since the stretched draw takes a top-left corner.
         if((anchor & 8) > 0) {
            drawX -= width;
         } else if((anchor & 1) > 0) {
            drawX -= width >> 1;
         }

         if((anchor & 32) > 0) {
            drawY -= height;
         } else if((anchor & 2) > 0) {
            drawY -= height >> 1;
         }

         a(graphics, drawX, drawY, width, height, image, slot, transform);
         return;
      }

      Image frameImage = a_19(sprite, slot);
      if(transform == 0) {
         graphics.drawImage(frameImage, drawX, drawY, anchor);
         return;
      }

      a(graphics, frameImage, drawX, drawY, anchor, transform);
   }

   public static final void a_21(int font, int style) {
      byte[] settings = new byte[]{(byte)0, (byte)0, (byte)s(style), (byte)t(style), (byte)u(style), (byte)0, (byte)0};
      i_2[font] = settings;
      a_16[font] = Font.getFont(0, 0, 0);
   }

   public static final int f(int font, int key) {
      if(key == 7) {
         return b(i_2[font]);
      }

      if(key == 10) {
         return a(i_2[font]);
      }

      return i_2[font][key];
   }

   public static final int a(int font, String text, int x, int y, int anchor) {
      return a(font, a_7, text, x, y, anchor);
   }

   public static final int a(int font, Graphics graphics, Object text, int offset, int length, int x, int y, int anchor) {
      byte type = i_2[font][0];
      if(type == 0) {
         return b(font, graphics, text, offset, length, x, y, anchor);
      }

      if(type == 1) {
         return c(font, graphics, text, offset, length, x, y, anchor);
      }

      return 0;
   }

   public static final int a(int font, Graphics graphics, String text, int x, int y, int anchor) {
      return a(font, graphics, text, 0, text.length(), x, y, anchor);
   }

   public static final int a(int font, char ch) {
      byte type = i_2[font][0];
      if(type == 0) {
         return c(font, ch);
      }

      if(type == 1) {
         return f(font, ch);
      }

      return 0;
   }

   public static final int b(int font, char ch) {
      byte type = i_2[font][0];
      if(type == 0) {
         return 0;
      }

      if(type == 1) {
         return g(font, ch);
      }

      return 0;
   }

   public static final int a_22(int font, Object text) {
      if(text instanceof String) {
         return a(font, text, 0, ((String)text).length());
      }

      return a(font, text, 0, ((char[])text).length);
   }

   public static final int a(int font, Object text, int offset, int length) {
      byte type = i_2[font][0];
      if(type == 0) {
         if(length == 0) {
            return 0;
         }

         boolean isString = text instanceof String;
         int end = offset + length;
         // skip leading {...} markup blocks
         boolean inMarkup = (isString ? ((String)text).charAt(offset) : ((char[])text)[offset]) == '{';

         while(offset < end && inMarkup) {
            ++offset;
            inMarkup = (isString ? ((String)text).charAt(offset) : ((char[])text)[offset]) != '}';
            if(!inMarkup && ++offset < end) {
               inMarkup = (isString ? ((String)text).charAt(offset) : ((char[])text)[offset]) == '{';
            }
         }

         int count = end - offset;
         // A single trailing space is left out of the measured width.
         if((isString ? ((String)text).charAt(offset + count - 1) : ((char[])text)[offset + count - 1]) == ' ') {
            --count;
         }

         byte spacing = i_2[font][5];
         int width;
         if(text instanceof String) {
            width = a_16[font].substringWidth((String)text, offset, count);
         } else {
            width = a_16[font].charsWidth((char[])text, offset, count);
         }

         // Adds the per-font spacing between characters, for example 5 characters at spacing 2 add
         // 8 pixels.
         return width + spacing * (count - 1);
      }

      if(type == 1) {
         return b(font, text, offset, length);
      }

      return 0;
   }

   public static final int l(int font) {
      byte type = i_2[font][0];
      if(type == 0) {
         return a_16[font].getBaselinePosition() + i_2[font][6];
      }

      if(type == 1) {
         return R(font);
      }

      return 0;
   }

   public static final int m(int font) {
      byte type = i_2[font][0];
      if(type == 0) {
         return a_16[font].getHeight();
      }

      if(type == 1) {
         return Q(font);
      }

      return 0;
   }

   // true if the text holds a character the font cannot show
   public static final boolean a(String text, int start, int font) {
      int length = text.length();

      for(int index = start; index < length; ++index) {
         char ch = text.charAt(index);
         if(ch != '{' && ch != '}' && ch != '|' && ch != '\u00ad' && ch != '\u200b' && d(font, ch) == -2) {
            return true;
         }
      }

      return false;
   }

   public static final int n(int font) {
      return i_2[font][0];
   }

   /**
    * Builds a glyph table of up to 8 ranges, each stored as first, last and offset; entries 24 to
    * 26 hold the range count and the lowest and highest codes.
    */
   private static final int a(int index, byte[][] glyphs, short[][] ranges, int position) {
      short size = a_26(b_4, position);
      position += 2;
      if(size > 0) {
         short[] rangeTable = new short[27];
         ranges[index] = rangeTable;
         glyphs[index] = new byte[size];
         int written = 0;
         byte count = b_4[position++];

         for(int range = 0; range < count; ++range) {
            short first = a_26(b_4, position);
            position += 2;
            short last = a_26(b_4, position);
            position += 2;
            int span = last - first + 1;
            System.arraycopy(b_4, position, glyphs[index], written, span);
            position += span;
            rangeTable[3 * range + 0] = first;
            rangeTable[3 * range + 1] = last;
            rangeTable[3 * range + 2] = (short)written;
            written += span;
         }

         rangeTable[24] = count;
         rangeTable[25] = rangeTable[0];
         rangeTable[26] = rangeTable[3 * (count - 1) + 1];
      }

      return position;
   }

	// range triples [first, last, offset] per glyph group
	// per font header (9 fonts)

	/**
	* Loads the font resource.
	*/
	public static final void u() {
		a_18(c("/fnt"));
		int pos = 3;
		int numGroups;
		
		pos++;
		b_5 = new short[numGroups = b_4[pos - 1]][];
		g_3 = new byte[numGroups][];
		c_5 = new short[numGroups][];
		h_3 = new byte[numGroups][];
		Object buf = null;
		for (int ii = 0; ii < numGroups; ii++) {
			pos += 2;
			pos = a(ii, g_3, b_5, pos);
			pos = a(ii, h_3, c_5, pos);
			int numSets;
			
			numSets = k_2();
			for (int set = 0; set < numSets; set++) {
				byte numChars = a_23(b_4, pos);
				pos++;
				for (int n = 0; n < numChars; n++) {
					if (set == j_2()) {
						char chr;
						byte value;
						byte value2;
						int arrIndex;
						
						chr = a_24(b_4, pos);
						pos += 2;
						value = a_23(b_4, pos);
						pos++;
						value2 = a_23(b_4, pos);
						pos++;
						arrIndex = a(b_5[ii], chr);
						// Both lookups assume the character lies inside a range of the group; a
						// miss returns -1 and the index arithmetic then reads the wrong triple.
						g_3[ii][b_5[ii][arrIndex * 3 + 2] + chr - b_5[ii][arrIndex * 3 + 0]] = value;
						arrIndex = a(c_5[ii], chr);
						h_3[ii][c_5[ii][arrIndex * 3 + 2] + chr - c_5[ii][arrIndex * 3 + 0]] = value2;
					} else
						pos += 4;
				}
			}
		}
		int numFonts;
		short len;
		
		numFonts = b_4[pos++];
		d_4 = new short[numFonts][];
		j = new byte[numFonts][];
		for (int i2 = 0; i2 < numFonts; i2++) {
			pos += 2;
			len = a_26(b_4, pos);
			pos += 2;
			// Writes into the per-font header table without allocating it, so i_2 must already
			// hold at least numFonts slots.
			i_2[i2] = new byte[len];
			System.arraycopy(b_4, pos, i_2[i2], 0x00, len);
			pos += len;
			// Kerning ranges are read only for bitmap fonts (type 1) with flag byte 12 set;
			// otherwise d_4 and j stay null for that font.
			if (i_2[i2][0] == 0x01 && i_2[i2][12] == 0x01)
				pos = a(i2, j, d_4, pos);
		}
		// Always walks 9 fonts regardless of numFonts, so the resource must define all nine
		// headers.
		for (int i2 = 0; i2 < 9; i2++) {
			int attrMask;
			
			if (i_2[i2][0] != 0x00)
				continue;
			attrMask = i_2[i2][0 + 1];
			// Header byte 1 packs face (0x20, 0x40), style (0x01, 0x02, 0x04) and size (0x08,
			// 0x10) bits, split back into the three Font.getFont arguments.
			a_16[i2] = Font.getFont(attrMask & 0x20 | attrMask & 0x40, attrMask & 0x01 | attrMask & 0x02 | attrMask & 0x04, attrMask & 0x08 | attrMask & 0x10);
		}
	}

	private static final int b(int fontIdx, Graphics graphics, Object text, int offset, int count, int x, int y, int anchor) {
		if (count == 0)
			return 0x00;
		byte[] fontInfo;
		fontInfo = i_2[fontIdx];
		// Header bytes 2..4 form a 24-bit RGB colour, e.g. 0x12, 0x34, 0x56 gives 0x123456.
		a(graphics, (fontInfo[2] & 0xFF) << 0x10 | (fontInfo[3] & 0xFF) << 0x08 | fontInfo[4] & 0xFF);
		Font font;
		font = a_16[fontIdx];
		graphics.setFont(font);
		if ((anchor & 2) != 0x00) {
			// A vertical-centre anchor is rewritten as a top anchor shifted up by half the font
			// height, since system fonts do not accept it.
			anchor = anchor ^ 2 | 16;
			y -= m(fontIdx) / 2;
		}
		int baseline;
		baseline = y + fontInfo[6];
		
		boolean isString = text instanceof String;
		// A nonzero spacing forces per-character drawing so the extra gap can be inserted; the
		// returned width drops the gap after the last character.
		if ((fontInfo[5]) != 0x00) {
			int start = x;
			while (count > 0x00) {
				char c = isString ? ((String)text).charAt(offset) : ((char[])text)[offset];
				graphics.drawChar(c, x, baseline, anchor);
				x += font.charWidth(c) + fontInfo[5];
				offset++;
				count--;
			}
			return x - start - fontInfo[5];
		} else {
			if (isString) {
				String str = (String) text;
				graphics.drawSubstring(str, offset, count, x, baseline, anchor);
				return font.substringWidth(str, offset, count);
			} else {
				char[] chars = (char[])text;
				graphics.drawChars(chars, offset, count, x, baseline, anchor);
				return font.charsWidth(chars, offset, count);
			}
		}
	}

	private static final int c(int fontIdx, char c) {
		Font font;
		
		font = a_16[fontIdx];
		return font.charWidth(c);
	}

	private static final int a(byte[] dest) {
		// Little-endian 16-bit sprite index from header bytes 10 and 11, e.g. 0x34, 0x12 gives
		// 0x1234.
		return 0xFF & dest[10] | 0xFF00 & dest[11] << 8;
	}

	private static final int b(byte[] dest) {
		// Little-endian 16-bit sprite index from header bytes 7 and 8.
		return 0xFF & dest[7] | 0xFF00 & dest[8] << 8;
	}

	// draws text with a bitmap font, returns the drawn width
	private static final int c(int fontIdx, Graphics graphics, Object text, int offset, int count, int x, int y, int anchor) {
		if (count == 0)
			return 0x00;
		byte[] fontInfo = i_2[fontIdx];
		boolean isString = text instanceof String;
		int drawY = y + fontInfo[3];
		int baseSprite = b(fontInfo);
		int overlaySprite = a(fontInfo);
		int hasOverlay = fontInfo[9] != 0 ? 1 : 0;
		int height = Q(fontIdx);
		int glyphW = h(baseSprite);
		byte overlayDy = fontInfo[6];
		// Right (8) and horizontal-centre (1) anchors need the full measured width before drawing,
		// which costs a second pass over the text.
		if ((anchor & 8) > 0) {
			x -= b(fontIdx, text, offset, count);
		} else if ((anchor & 1) > 0) {
			x -= b(fontIdx, text, offset, count) >> 1;
		}
		if ((anchor & 0x20) > 0) {
			drawY -= height;
		} else if ((anchor & 2) > 0) {
			drawY -= height >> 1;
		} else if ((anchor & 0x40) > 0) {
			drawY -= height - fontInfo[4];
		}
		int startX = x;
		int trailing = 0;
		for (int n = offset; n < offset + count; n++) {
			int charX = x + trailing;
			char ch = isString ? ((String)text).charAt(n) : ((char[])text)[n];
			int glyph = d(fontIdx, ch);
			trailing = g(fontIdx, ch);
			// Glyph -2 is drawn as a solid red box of glyph size; -1 draws nothing but still
			// advances.
			if (glyph == -2) {
				a(graphics, 0xFF0000);
				f(graphics, charX, drawY, glyphW, height);
			} else if (glyph != -1) {
				a(graphics, baseSprite, charX, drawY, glyph);
				int overlayGlyph;
				if (hasOverlay != 0 && (overlayGlyph = e(fontIdx, ch)) != -1) {
					a(graphics, overlaySprite, charX, drawY + overlayDy, overlayGlyph);
				}
			}
			x = charX + f(fontIdx, ch);
			if (n < offset + count - 1) {
				// Header byte 14 is subtracted between characters, so it tightens every gap except
				// after the last character.
				x -= i_2[fontIdx][14];
			}
			// A trailing undrawable character adds back its trailing space so the width still
			// counts it.
			if (glyph == -1 && n == offset + count - 1) {
				x += trailing;
			}
		}
		// count was already checked as zero on entry, so this test never takes effect here.
		if (count == 0)
			return 0x00;
		return x - startX;
	}

	// ranges hold triples [first, last, offset]; the triple count is at index 24
	private static int a(short[] ranges, char ch) {
		// Index 24 holds the triple count, which caps a group at 8 ranges because triples occupy
		// indices 0..23.
		for (int n = 0; n < ranges[24]; n++) {
			int base = n * 3;
			if (ch >= ranges[base + 0] && ch <= ranges[base + 1])
				return n;
		}
		return -1;
	}

	private static final int d(int fontIdx, char ch) {
		byte group = i_2[fontIdx][13];
		short[] ranges;
		int arrIndex;
		
		if ((arrIndex = a(ranges = b_5[group], ch)) >= 0)
			return g_3[group][ranges[arrIndex * 3 + 2] + ch - ranges[arrIndex * 3 + 0]];
		return -1;
	}

	private static final int e(int fontIdx, char ch) {
		byte group = i_2[fontIdx][13];
		short[] ranges;
		int arrIndex;
		
		if ((arrIndex = a(ranges = c_5[group], ch)) >= 0)
			return h_3[group][ranges[arrIndex * 3 + 2] + ch - ranges[arrIndex * 3 + 0]];
		return -1;
	}

	private static final int f(int fontIdx, char ch) {
		byte[] fontInfo = i_2[fontIdx];
		short[] ranges = b_5[fontInfo[13]];
		short[] kernRanges = d_4[fontIdx];
		// Indices 25 and 26 bound the characters that use the fixed glyph width; anything outside
		// advances by 0.
		if (ch >= ranges[25] && ch <= ranges[26]) {
			int arrIndex;
			if (fontInfo[12] != 0 && (arrIndex = a(kernRanges, ch)) >= 0)
				return j[fontIdx][kernRanges[arrIndex * 3 + 2] + ch - kernRanges[arrIndex * 3 + 0]] - fontInfo[1] + h(b(fontInfo));
			return h(b(fontInfo));
		}
		return 0;
	}

	private static final int g(int fontIdx, char ch) {
		byte[] fontInfo = i_2[fontIdx];
		short[] ranges = b_5[fontInfo[13]];
		if (ch >= ranges[25] && ch <= ranges[26])
			return fontInfo[1] - h(b(fontInfo));
		// A negative header byte 2 means the trailing gap falls back to the sprite glyph width.
		if (fontInfo[2] < 0)
			return h(b(fontInfo));
		return fontInfo[2];
	}

	// text width; '|' is skipped, "{...}" blocks are skipped
	private static final int b(int fontIdx, Object text, int offset, int count) {
		if (count == 0)
			return 0;
		int width = 0;
		String str = null;
		char[] chars = null;
		if (text instanceof String)
			str = (String) text;
		else
			chars = (char[]) text;
		int unused = 0;
		byte spacing = i_2[fontIdx][14];
		int last = -1;
		// The walk runs backwards so that a '}' can skip back to its matching '{'; an unmatched
		// '}' consumes everything before it.
		for (int n = count - 1; n >= 0; n--) {
			char ch;
			if ((ch = str != null ? str.charAt(offset + n) : chars[offset + n]) != '|') {
				if (ch == '}') {
					do {
						n--;
					} while (n >= 0 && (str != null ? str.charAt(offset + n) : chars[offset + n]) != '{');
					continue;
				}
				if (ch != '\u00ad' && ch != '\u200b') {
					if (last == -1)
						last = n;
				} else {
					// A soft hyphen or zero-width space also skips the character before it, so
					// neither contributes to the width.
					n--;
				}
				width += f(fontIdx, ch);
				// Trailing gaps and the inter-character reduction apply only up to the last
				// visible character found.
				if (n <= last)
					width = width + g(fontIdx, ch) - spacing;
			}
		}
		// Adding the spacing back cancels the one subtraction too many made for the final
		// character.
		return width + spacing;
	}

	private static final int Q(int fontIdx) {
		byte[] fontInfo = i_2[fontIdx];
		return i(b(fontInfo)) + fontInfo[3] + fontInfo[4];
	}

	private static final int R(int fontIdx) {
		byte[] fontInfo = i_2[fontIdx];
		return i(b(fontInfo)) + fontInfo[3] + i_2[fontIdx][5];
	}

	// steps to the next bitmap font and collects its drawable characters
	public static final void v() {
		j_2++;
		k = 0;
		// After the ninth font the preview is switched off by clearing b_6 and resetting j_2 to
		// -1.
		if (j_2 >= 9) {
			j_2 = -1;
			b_6 = null;
			e(true);
			return;
		}
		// Only bitmap fonts whose base and overlay images both load are shown; any other font is
		// skipped by recursing to the next index.
		if (i_2[j_2][0] == 1 && a_19(b(i_2[j_2]), 0) != null && a_19(a(i_2[j_2]), 0) != null) {
			short[] ranges = b_5[i_2[j_2][13]];
			StringBuffer buffer = new StringBuffer();
			for (int n = 0; n < ranges[24]; n++) {
				for (int code = ranges[n * 3 + 0]; code <= ranges[n * 3 + 1]; code++) {
					int glyph;
					if ((glyph = d(j_2, (char) code)) != -1 && glyph != -2)
						buffer.append((char) code);
				}
			}
			b_6 = buffer.toString();
			return;
		}
		v();
	}

	public static final void b(Graphics graphics, int screenW, int screenH) {
		if (b_6 != null) {
			a(graphics, 0x333333);
			f(graphics, 0, 0, screenW, screenH);
			
			// The preview area is 22 lines of the font's height; k scrolls it 80 pixels per step.
			int py = (m(j_2) + 0) * 22;
			a(graphics, 0, -k * 160 / 2, screenW, py, b_6, j_2, j_2, 6);
		}
	}

	public static final int g_4() {
		return s_2();
	}
	
	public static final boolean e_4(int keyCode) {
		// Only codes from -127 to 127 are tracked; each byte of C_2 holds 8 key bits, indexed by
		// the low byte's top five bits.
		if ((keyCode < -127 || keyCode > 127) || ((C_2[((byte)keyCode & 255) >> 3]) & (1 << (keyCode & 7))) == 0x00)
			return false;
		return true;
	}
	
	public static final boolean f_4(int action) {
		if ((d_5 & (1L << action)) > 0x00)
			return true;
		return false;
	}
	
	public static final void w() {
		d_5 = 0x00;
	}
	
	public static final void x() {
		int ii = 32;
		while (--ii >= 0)
			C_2[ii] = 0x00;
	}
	
	public static final int h_4() {
		return aL;
	}
	
	public static final int i_2() {
		return aM;
	}

	public static final void y() {
		aL = 0;
		aM = 0;
	}

	public static final int g(int time, int delay) {
		int now = n_3();
		int pressTime = h_4();
		int releaseTime = i_2();
		// A negative result marks a press at the given time that was released or is still within
		// the delay.
		if (time == pressTime && (pressTime < releaseTime || now - pressTime < delay))
			return -pressTime;
		return pressTime;
	}

	public static final void z() {
		// Actions released since the last call are cleared from the held set, and released keys
		// from C_2, before pending masks reset.
		d_5 &= ~f_3;
		f_3 = 0L;
		e_3 = 0L;
		int ii = 32;
		while (--ii >= 0) {
			C_2[ii] &= ~E_3[ii];
			E_3[ii] = 0;
			D_2[ii] = 0;
		}
	}

	// key pressed
	public static final void e_5(int keyCode) {
		synchronized (a_5) {
			if (keyCode == 0)
				return;
			aL = n_3();
			if (keyCode >= -127 && keyCode <= 127) {
				int index = (keyCode & 0xFF) >> 3;
				int bit = keyCode & 7;
				D_2[index] |= 1 << bit;
				C_2[index] |= 1 << bit;
				E_3[index] &= ~(1 << bit);
			}
			if (g_6(keyCode))
				return;
			int action;
			// Game action 8, mapped from key code 0, is turned off here and set only when l_5
			// matches the key.
			if ((action = o(keyCode)) == 8)
				action = 0;
			if (l_5(keyCode))
				action = 8;
			if (action != 0) {
				e_3 |= 1L << action;
				d_5 |= 1L << action;
				f_3 &= ~(1L << action);
			}
			U(keyCode);
			if (p_3())
				return;
			if (q_4())
				return;
			if (action != 0 && j_5(action))
				return;
			k_5(58);
		}
	}

	// key released
	public static final void f_5(int keyCode) {
		synchronized (a_5) {
			if (keyCode == 0)
				return;
			aM = n_3();
			int ii = 32;
			while (--ii >= 0)
				E_3[ii] = -1;
			// Marks every action as released; z() then drops them all from the held mask.
			f_3 |= 0xFFFFFFFFFFFFFFFFL;
		}
	}

	public static final int a(int index, int count, boolean wrap, int delta) {
		if (delta != 0) {
			index += delta;
			count--;
			// count becomes the last valid index, so wrapping moves from one end straight to the
			// other.
			if (index < 0)
				index = wrap ? count : 0;
			if (index > count)
				index = wrap ? 0 : count;
			// Any movement clears pressed state so a single key press steps only once.
			w();
			x();
		}
		return index;
	}

	public static final int a(int index, int count, boolean wrap) {
		return a(index, count, wrap, f(g_4()));
	}

	public static final int o(int keyCode) {
		if (keyCode == 0)
			return 8;
		else if (keyCode == -6)
			return 0;
		else if (keyCode == -7)
			return 0;
		return ((Canvas)a_2).getGameAction(keyCode);
	}

	// digits are collected as hex nibbles, '#' runs the entered code
	private static final void U(int keyCode) {
		// star clear
		if (keyCode == 42) {
			aK = 0;
			return;
		}
		// hash end
		else if (keyCode == 35) {
			// A '#' with nothing entered sets -1, and the next digits are shifted onto that value.
			if (aK == 0) {
				aK = -1;
				return;
			}
			u_4(aK);
			if (aK == 2168) {
				d();
			} else if (aK == 1927) {
				if (a_28() != null) {
					r();
				}
			} else if (aK == 872) {
				v();
			} else if (aK == 13954) {
				k += 1;
			} else if (aK == 13960) {
				k -= 1;
			}
			aK = -1;
			return;
		}
		if (keyCode >= 48 && keyCode <= 57) {
			// Each digit shifts in 4 bits, so typed digits read as hexadecimal; e.g. 8, 7, 2 gives
			// 0x872 = 2168.
			aK <<= 4;
			aK |= keyCode - 48;
		}
	}

	public static final void b_11(String name) {
		String storeName = new StringBuffer().append("frut").append(name).toString();
		RecordStore store = null;
		try {
			if ((store = RecordStore.openRecordStore(storeName, false)) == null) {
				a(name);
				return;
			}
			int records;
			
			if ((records = store.getNumRecords()) == 0) {
				store.closeRecordStore();
				a(name);
				return;
			} else {
				// Only record 1 is read; a missing store, an empty store or any error falls back
				// to a(name).
				store.getRecord(1, b_4, 0);
				a(name, b_4, 0);
				store.closeRecordStore();
			}
		} catch (Exception ex) {
			a(name);
			try {
				store.closeRecordStore();
			} catch (Exception closeEx) {
				// no store was opened, or it is closed already
			}
		}
	}
	
	public static final void c_7(String name) {
		String storeName = new StringBuffer().append("frut").append(name).toString();
		RecordStore store = null;
		try {
			int i = 0;
			int len;
			
			len = b(name, b_4, 0);
			
			// The first save adds the record, which gets id 1; later saves overwrite record 1.
			if ((store = RecordStore.openRecordStore(storeName, true)).getNumRecords() == 0) {
				store.addRecord(b_4, 0, len);
			} else {
				store.setRecord(1, b_4, 0, len);
			}
			store.closeRecordStore();
		} catch (Exception ex) {
			// save failures are ignored; the store is still closed
			try {
				store.closeRecordStore();
			} catch (Exception closeEx) {
				// no store was opened, or it is closed already
			}
		}
	}

	public static final boolean a(byte[] arr, int pos) {
		if (arr[pos] != 0x00)
			return true;
		return false;
	}
	
	public static final byte a_23(byte[] arr, int pos) {
		return arr[pos];
	}

	public static final char a_24(byte[] arr, int pos) {
		// Big-endian 16-bit char; the high byte's sign bits fall outside the char cast.
		return (char)((arr[pos++] << 8) | (arr[pos] & 0xFF));
	}

	public static final int a_25(final byte[] arr, final int offset) {
		// Big-endian 32-bit int; only the first byte is left unmasked, since its sign lands in the
		// top bits.
		return (arr[offset] << 24) | ((arr[offset + 1] & 0xFF) << 16) | ((arr[offset + 2] & 0xFF) << 8) | (arr[offset + 3] & 0xFF);
	}
	
	public static final short a_26(byte[] arr, int pos) {
		return (short)((arr[pos] << 8) | (arr[pos + 1] & 0xFF));
	}

	public static final int b(byte[] arr, int pos) {
		return ((arr[pos] & 0xFF) << 8) | (arr[pos + 1] & 0xFF);
	}

	// writers return the position after the written value
	public static final int a(byte[] arr, int pos, boolean val) {
		if (val)
			arr[pos++] = 0x01;
		else
			arr[pos++] = 0x00;
		return pos;
	}

	public static final int a(byte[] arr, int pos, int value) {
		arr[pos++] = (byte) value;
		return pos;
	}

	public static final int b(byte[] arr, int pos, int var) {
		arr[pos++] = (byte)(var >> 24);
		arr[pos++] = (byte)(var >> 16);
		arr[pos++] = (byte)(var >> 8);
		arr[pos++] = (byte)var;
		return pos;
	}

	public static final int c(byte[] arr, int pos, int var) {
		arr[pos++] = (byte)(var >> 8);
		arr[pos++] = (byte)var;
		return pos;
	}

	// reads a big-endian field value, the first byte signed
	public static final int b(int dbIndex, int recordIndex, int fieldIndex) {
		byte[] data;
		int recordCount;
		byte size;
		int offset;
		int value;
		
		data = a_17[dbIndex];
		recordCount = a_18[dbIndex] & 0xFFFF;
		size = b_7[dbIndex][fieldIndex];
		offset = d(dbIndex, recordCount, fieldIndex) + recordIndex * size;
		value = 0;
		// Fields of 1 to 4 bytes are big-endian and sign-extended from the first byte; e.g. 0xFF
		// 0x10 gives -240.
		for (int n = 0; n < size; n++) {
			int shifted = value << 8;
			int part = data[offset + n];
			if (n > 0)
				part &= 0xFF;
			value = shifted | part;
		}
		return value;
	}

	public static final int p(int dbIndex) {
		return a_18[dbIndex] & 0xFFFF;
	}

	public static final void A() {
		a_18(c("/dbmeta"));
		int pos = 3;
		byte dbCount;
		
		dbCount = b_4[pos++];
		l = dbCount & 0xFF;
		byte dbGameCount;
		
		dbGameCount = b_4[pos++];
		m = dbGameCount & 0xFF;
		int total;
		
		total = l + m;
		b_7 = new byte[total][];
		a_18 = new short[total];
		for (int i = 0; i < total; ++i) {
			int n1;
			byte[] bytes = new byte[n1 = b_4[pos++] & 0xFF];
			for (int j = 0; j < n1; ++j) {
				bytes[j] = b_4[pos++];
			}
			b_7[i] = bytes;
			// Record counts are unsigned 16-bit; p() masks them back to 0..65535.
			short n2 = (short)((short)((b_4[pos++] & 0xFF) << 8) | (b_4[pos++] & 0xFF));
			a_18[i] = n2;
		}
		d_6 = new int[total];
		for (int i = 0; i < total; ++i) {
			d_6[i] = a_25(b_4, pos);
			pos += 4;
		}
		a_17 = new byte[total][];
		g_5(0);
	}

	public static final void g_5(int phase) {
		int count;
		int offset;
		String path;
		int opened;
		int pos;
		
		count = (phase == 0) ? l : m;
		offset = (phase == 0) ? 0 : l;
		path = (phase == 0) ? "/db" : "/dbgame";
		opened = 0;
		pos = 4;
		for (int i = 0; i < count; ++i) {
			// A db with flag 0 is always loaded; otherwise only phases whose bits match load it,
			// and mismatched entries are released.
			boolean load = (d_6[offset + i] == 0) || ((d_6[offset + i] & phase) != 0);
			if (a_17[offset + i] == null && load) {
				if (opened == 0) {
					a_18(c(path));
					opened = 1;
					// On first open, the 2-byte length-prefixed blocks before i are skipped to
					// find block i.
					for (int j = 0; j < i; ++j) {
						pos += (1 * 2) + b(b_4, pos);
					}
				}
				byte[] arr = new byte[b(b_4, pos)];
				System.arraycopy(b_4, pos + 2, arr, 0, arr.length);
				a_17[offset + i] = arr;
			} else if (!load) {
				a_17[offset + i] = null;
			}
			if (opened != 0) {
				pos += (1 * 2) + b(b_4, pos);
			}
		}
	}

	private static final int d(int dbIndex, int recordCount, int fieldIndex) {
		int total = 0;
		for (int i = 0; i < fieldIndex; ++i) {
			// Columns are stored one after another, so a field starts after every earlier column's
			// count times size.
			total += recordCount * b_7[dbIndex][i];
		}
		return total;
	}

	// 20.12 fixed point helpers
	public static final int q(int f) {
		return f >> 12;
	}

	public static final int r(int i) {
		return i << 12;
	}

	public static final int h(int value, int factor) {
		// Multiply in 20.12 fixed point, widened to long so the product cannot overflow; e.g.
		// 0x2000 times 0x1800 gives 0x3000, that is 2.0 times 1.5 equals 3.0.
		return (int)(((long)value * (long)factor) >> 12);
	}

	public static final int i(int value, int divisor) {
		// The dividend is shifted in a long before dividing so the result keeps 12 fraction bits;
		// a zero divisor throws.
		return (int)(((long)value << 12) / (long)divisor);
	}

	public static final Image a_27(String resource) {
		try {
			return Image.createImage(resource);
		} catch (Exception ex) {
			return null;
		}
	}

	public static final void a(Graphics g, Image img, int x, int y, int anchor, int transform) {
		int w, h;
		
		w = img.getWidth();
		h = img.getHeight();
		a(g, img, 0, 0, w, h, transform, x, y, anchor);
	}

	public static final void a(Graphics g, int x, int y, int tileW, int tileH, Image img, int tileIndex, int transform) {
		int tiles;
		int w, h;
		int tileX, tileY;
		
		w = img.getWidth();
		h = img.getHeight();
		
		tiles = b_9(tileW, w);
		
		tileX = (tileIndex % (tiles / tileW)) * tileW;
		// The row wraps modulo the image height so indices past the last row start over at the
		// top.
		tileY = ((tileIndex / (tiles / tileW))) * tileH % h;
		
		a(g, img, tileX, tileY, tileW, tileH, transform, x, y, 20);
	}


  public static final void a(Graphics g, Image img, int srcX, int srcY, int srcW, int srcH, int transform, int x, int y, int anchor) {
    g.drawRegion(img, srcX, srcY, srcW, srcH, transform, x, y, anchor);
  }

  public static final Image a(byte[] pixelData, int w, int h, byte[] colorTable, byte[] alphaTable, int flags) {
    // Fills the shared e_4 buffer, so e_4 must hold at least w*h ints. A second call overwrites
    // the pixels of the first.
    boolean swap = a(e_4, pixelData, w, h, colorTable, alphaTable, flags);
    return Image.createRGBImage(e_4, swap ? h : w, swap ? w : h, true);
  }

  /**
   * Fills pixels with ARGB values from palette indexes and returns whether width and height were
   * swapped. The first four bytes of alphaTable hold a big-endian count of palette entries with
   * their own alpha, and the alpha bytes start at offset 8.
   */
  private static final boolean a(int[] pixels, byte[] pixelData, int w, int h, byte[] colorTable, byte[] alphaTable, int flags) {
    int alphaCount = 0;
    if (alphaTable != null) {
      alphaCount = (alphaTable[0] & 0xFF) << 24 | (alphaTable[1] & 0xFF) << 16 | (alphaTable[2] & 0xFF) << 8 | (alphaTable[3] & 0xFF);
    }

    // a quarter turn swaps width and height
    boolean swap = (flags & 3) == 1 || (flags & 3) == 3;
    int width = swap ? h : w;
    int height = swap ? w : h;
    // The orientation transform happens before colouring, so the loop walks the output grid of
    // width by height and not the source grid.
    byte[] transformed = a(pixelData, w, h, width, height, flags);

    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        int row = y * width;
        int p = transformed[row + x] & 255;
        int alphaIndex = p + 8;
        int rgbIndex = p * 3;
        // Entries below alphaCount take their alpha from alphaTable. Other entries are opaque,
        // except index 0, which becomes fully transparent.
        pixels[row + x] = (p < alphaCount ? (alphaTable[alphaIndex] & 255) << 24 : (p == 0 ? 0 : 0xFF000000)) | (colorTable[rgbIndex] & 255) << 16 | (colorTable[rgbIndex + 1] & 255) << 8 | colorTable[rgbIndex + 2] & 255;
      }
    }

    return swap;
  }

  public final void B()
  {
    this.a_19=new Timer();
  }
  public final void C()
  {
    this.a_20=new a();
    this.a_19.schedule(this.a_20,AppTHQFrut.a,AppTHQFrut.a);
  }
  public final void D()
  {
    if(this.a_20!=null)
    {
      this.a_20.cancel();
      this.a_20=null;
    }
  }
  public final void E()
  {
    if(this.a_20!=null)
    {
      this.a_20.cancel();
      this.a_20=null;
    }
  }
  public static void c(Graphics g, int width, int height)
  {
    if(!n_2())
    {
      an();
      ao();
      z();
    }
    b(g,0,0,width,height);
    d(g);
    p_3();
  }
  /**
   * Returns whether the key was used. While n_2() holds, only key -6 does anything, yet every key
   * counts as used. Otherwise each soft key tries one handler and then falls back to a second.
   */
  public static boolean g_6(int key)
  {
    if(n_2())
    {
      if(key==-6)
      {
        ae();
      }
      return true;
    }
    else if(key==-6)
    {
      if(i_5(0))
      {
        return true;
      }
      return i_5(5);
    }
    else if(key==-7)
    {
      if(i_5(1))
      {
        return true;
      }
      return i_5(3);
    }
    else if(key==0)
    {
      return i_5(3);
    }
    return false;
  }
  public static String a_28()
  {
    return AppTHQFrut.g_4;
  }
  public static int j_2()
  {
    return AppTHQFrut.aO;
  }
  public static int k_2()
  {
    return AppTHQFrut.aN;
  }
  public static boolean i_3()
  {
    if(p_2()==19)
    {
      return true;
    }
    return false;
  }
  public static void F()
  {
    if(o_3() || k_4())
    {
      a(0x8000A0L);
      a(0xEEEEEE);
      e();
      c(false);
      V();
    }
  }
  public final void G()
  {
    AppTHQFrut.h_5(AppTHQFrut.aO);
  }
  public static void h_5(int langIndex)
  {

    // The language is stored under "la" every time. Cached texts are released only when a language
    // was already active, because on the first selection nothing has been loaded yet.
    boolean firstSelection = AppTHQFrut.g_4 == null;
    AppTHQFrut.i_4(langIndex);
    AppTHQFrut.c_7("la");
    if(firstSelection == false)
    {
      u();
      p();
      for(int i = 0;i<AppTHQFrut.a_11.length;i++)
      {
        a_11[i] = null;
      }
      System.gc();
    }
  }

  /**
   * Picks the entry of b_9[i] at the position of the current language. Before any language is
   * chosen, it uses the first (English) entry.
   */
  public static String c_8(int i) {
    int j = AppTHQFrut.g_4 == null ? 0 : a("en,de,es,fr,it", AppTHQFrut.g_4);
    return a(b_9[i], j, (','));
  }
  /**
   * Maps the i-th offered code to its display name through its position in the built-in code list.
   * The two built-in lists must therefore stay in the same order.
   */
  private static String m_2(int i) {
    return a("English,Deutsch,Español,Français,Italiano", a("en,de,es,fr,it", a(AppTHQFrut.h_4, i, (','))), (','));
  }
  public static String[] a_29() {
    String out[] = new String[aN];
    for (int i = 0; i < aN; i++) {
      out[i] = m_2(i);
    }
    return out;
  }
  public static void H() {
    int delta = f(g_4());
    if(delta != 0)
    {
      AppTHQFrut.i_4(AppTHQFrut.aO + delta);
      x();
      w();
      e(true);
    }
  }
  /**
   * Keeps only those codes from the Multi-Language-Options property that appear in the built-in
   * list, in the order the property gives them. If the property is missing, all five built-in
   * codes are offered. If no code matches, h_4 becomes empty.
   */
  private static void ef() {
    String options = ((MIDlet)AppTHQFrut.a_4).getAppProperty("Multi-Language-Options");
    if (options == null) {
      AppTHQFrut.h_4 = "en,de,es,fr,it";
    return;
    }
    options = options.trim();
    int n = c_9(options);
    StringBuffer codes = new StringBuffer();
    for (int i = 0; i < n; i++) {
      String code = a(options, i, ',');
      if (a("en,de,es,fr,it", code) != -1) {
        if (codes.length() != 0) {
          codes.append(",");
        }
        codes.append(code);
      }
    }
    AppTHQFrut.h_4 = codes.toString();
  }
  private static int a(String list, String code) {
    int n = c_9(list);
    for (int i = 0; i < n; i++) {
      if (a(list, i, ',').equals(code)) {
        return i;
      }
    }
    return -1;
  }
  /**
   * Counts the comma separated entries, so "en,de" gives 2. Even a string with no comma gives 1,
   * because the indexOf result of -1 is counted once before the loop stops. A comma at index 0 is
   * not counted.
   */
  private static int c_9(String str) {
    int n = 0;
    int comma = -1;
    do {
      if ((comma = str.indexOf(",", comma + 1)) != 0) {
        n++;
      }
    } while (comma != -1);
    return n;
  }
  public static boolean j_3() {
    return aj();
  }
  /**
   * Returns true only when a language still has to be chosen. A single offered language is
   * selected at once. Otherwise a saved index read under "la" is used if it lies in range, and
   * failing that, index 0 is preselected.
   */
  private static boolean aj() {
    ef();
    AppTHQFrut.aN = c_9(AppTHQFrut.h_4);
    AppTHQFrut.aO = -1;
    if (AppTHQFrut.aN == 1) {
      AppTHQFrut.i_4(0);
      return false;
    }
    AppTHQFrut.b_11("la");
    if (AppTHQFrut.aO >= 0 && AppTHQFrut.aO < AppTHQFrut.aN) {
      AppTHQFrut.i_4(AppTHQFrut.aO);
      return false;
    }
    eg();
    if (AppTHQFrut.aO == -1) {
      AppTHQFrut.i_4(0);
    }
    return true;
  }
  private static void eg() {
    AppTHQFrut.aO = -1;
  }
  /**
   * Indexes wrap around at both ends: -1 selects the last language and aN selects the first. This
   * lets a left or right step in H cycle through the list.
   */
  public static void i_4(int requestedIdx) {
    if (requestedIdx < 0) {
      requestedIdx = AppTHQFrut.aN - 1;
    }
    if (requestedIdx >= AppTHQFrut.aN) {
      requestedIdx = 0;
    }
    AppTHQFrut.aO = requestedIdx;
    AppTHQFrut.g_4 = a(AppTHQFrut.h_4, AppTHQFrut.aO, ',');
  }
  public static void I() {
    AppTHQFrut.aO = -1;
  }
  /**
   * The saved language index takes one byte, so any index above 127 would come back negative.
   */
  public static int c(byte bs[], int offset) {
    AppTHQFrut.aO = bs[offset++];
    return offset;
  }
  public static int d(byte bs[], int offset) {
    bs[offset++] = (byte)AppTHQFrut.aO;
    return offset;
  }
  public static final void b(Graphics g) {
    AppTHQFrut.aP = g.getClipX();
    AppTHQFrut.aQ = g.getClipY();
    AppTHQFrut.aR = g.getClipWidth();
    AppTHQFrut.aS = g.getClipHeight();
  }
  public static final void c(Graphics g) {
    b(g, AppTHQFrut.aP, AppTHQFrut.aQ, AppTHQFrut.aR, AppTHQFrut.aS);
  }
  public static final void b(Graphics g, int x, int y, int w, int h) {
    g.setClip(x, y, w, h);
  }
  public static final void c(Graphics g, int x, int y, int w, int h) {
    g.clipRect(x, y, w, h);
  }
  public static final void d(Graphics g, int x1, int y1, int x2, int y2) {
    g.drawLine(x1, y1, x2, y2);
  }
  public static final void a(Graphics g, int color) {
    g.setColor(color);
  }
  public static final void e(Graphics g, int x, int y, int w, int h) {
    g.drawRect(x, y, w, h);
  }
  public static final void f(Graphics g, int x, int y, int w, int h) {
    // Empty or negative sizes are skipped before reaching fillRect.
    if (w <= 0 || h <= 0) {
      return;
    }
    g.fillRect(x, y, w, h);
  }
  public static final void g(Graphics g, int x, int y, int w, int h) {
    g.drawArc(x, y, w, h, 0, 360);
  }
  public static final void h(Graphics g, int x, int y, int w, int h) {
    g.fillArc(x, y, w, h, 0, 360);
  }
  public static final void a(Graphics g, int x, int y, int w, int h, int startAngle, int arcAngle) {
    g.fillArc(x, y, w, h, startAngle, arcAngle);
  }
  public static final void b(Graphics g, int x, int y, int w, int h, int aw, int ah) {
    g.fillRoundRect(x, y, w, h, aw, ah);
  }
  public static final void b(Graphics g, int x1, int y, int x2) {
    g.drawLine(x1, y, x2, y);
  }
  public static final int s(int color) {
    return color >> 16 & 0xFF;
  }
  public static final int t(int color) {
    return color >> 8 & 0xFF;
  }
  public static final int u(int color) {
    return color & 0xFF;
  }
  // mixes two colours in the ratio of their weights
  public static final int a_30(int colorA, int weightA, int colorB, int weightB) {
    // The weight of B is scaled to 0..256. With weights 1 and 3, t = 768/4 = 192, so the result
    // lies three quarters of the way toward colorB. If both weights are zero, this divides by
    // zero.
    return c(colorA, colorB, (weightB << 8) / (weightA + weightB));
  }
  // linear RGB interpolation, t in 0..256
  public static final int c(int c1, int c2, int t) {
    // Red and blue are mixed together inside one int under the 0xFF00FF mask, and green is mixed
    // separately under 0xFF00. Shifting the product right by 8 turns t into a fraction of 256. For
    // example, c(0x000000, 0xFF0000, 128) gives 0x7F0000. The result never carries an alpha byte.
    return (c1 & 0xFF00FF) + (((c2 & 0xFF00FF) - (c1 & 0xFF00FF)) * t >> 8) & 0xFF00FF | (c1 & 0xFF00) + (((c2 & 0xFF00) - (c1 & 0xFF00)) * t >> 8) & 0xFF00;
  }
  public static final h a_31() {
    // The low byte must be 1 for a font to be returned. The next byte selects the slot in a_21,
    // and J reads the size from the third byte.
    int packed = b(0, p_2(), 2);
    if ((packed & 0xFF) != 1) {
      return null;
    }
    return a_21[packed >> 8 & 0xFF];
  }
  public static final h a_32(int i) {
    return a_21[i];
  }
  public static final void J() {
    h font = a_31();
    a(font);
    int sizeIdx = b(0, p_2(), 2) >> 16 & 0xFF;
    font.a(sizeIdx == 0 ? b_13() : a_13(0x89 + sizeIdx));
  }
  public static final void a(h font, int slot, long pixelSeed, int charGap, int lineGap, int spaceGap) {
    font.a(pixelSeed, charGap, lineGap, spaceGap);
    a_21[slot] = font;
  }
  public static final void a(Graphics g, int x, int y, int w, int h, String text, int headFont, int bodyFont, int anchor) {
    a(g, x, y, w, h, text, headFont, bodyFont, anchor, true);
  }
  public static final void a(Graphics g, int x, int y, int w, int h, String text, int headFont, int bodyFont, int anchor, boolean condenseHyphen) {
    boolean softHyphenPresent = false;
    if (condenseHyphen) {
      softHyphenPresent = a_33(text);
    }
    int height = a(w, h, text, headFont, bodyFont);
    int pos = 0;
    int font = -1;

    // Line lengths come from the last layout in b_8, so it must be computed with the same text,
    // fonts and width. The first line moves the whole block for vertical centre (2) or bottom
    // (0x20) anchors and then switches to top placement.
    for (int i = 0; i < 22; i++) {
      short lineLen;
      if ((lineLen = b_8[i]) < 0) {
        return;
      }
      int lineHeight = m(font = b(font, text, pos, headFont, bodyFont)) + 0;
      if (i == 0) {
        if ((anchor & 2) != 0) {
          y += h - height >> 1;
          anchor = anchor & ~2 | 0x10;
        } else if ((anchor & 0x20) != 0) {
          y = y + h - height;
          anchor = anchor & ~0x20 | 0x10;
        }
      }
      g(text, pos + lineLen - 2);
      a(g, font, text, pos, lineLen, -1, x, y, anchor, softHyphenPresent, w);
      y += lineHeight;
      pos += lineLen;
    }
  }

  // splits text into lines stored in b_8 and returns their total height (maxH + 1 when there are too many lines)
  public static final int a(int maxW, int maxH, String text, int headFont, int bodyFont) {
    int totalH = 0;
    int pos = 0;
    int line = 0;
    int font = -1;
    int textLen = text.length();

    while (line < 22 && pos < textLen && totalH < maxH) {
      int lineHeight = m(font = b(font, text, pos, headFont, bodyFont)) + 0;
      b_8[line] = (short) a(font, maxW, text, pos);
      totalH += lineHeight;
      pos += b_8[line];
      line++;
    }
    if (line >= 22) {
      return maxH + 1;
    }
    for (; line < 22; line++) {
      b_8[line] = -1;
    }
    return totalH;
  }

  // returns the number of characters from offset that fit on one line
  public static final int a(int font, int maxW, String text, int offset) {
    int len;
    if ((len = text.length()) >= 1 && offset < len) {
      int breakAt = -1;
      int newline = 0;
      int last = offset;
      int spaceGap = 0;
      // Reads the alignment tag in force before this line, because the indent of an 'i' line
      // changes how much text fits on it.
      g(text, offset - 2);
      int line = 'i' == a_22 ? 12 : 0;

      l1: while (true) {
        int n = line;
        while (newline == 0 && n < maxW && last < len) {
          char charAt;
          if ((charAt = text.charAt(last)) == '{') {
            last++;
            for (; charAt != '}' && last < len; last++) {
              if ((charAt = text.charAt(last)) == 't') {
                n = (n / 12 + 1) * 12;
              }
            }
            continue;
          }
          int before = n + spaceGap;
          spaceGap = b(font, charAt);
          n = before + a(font, charAt);

          if (charAt != ' ' && charAt != '\t') {
            if (last > 0 && charAt == '-' && n < maxW) {
              char b;
              if ((b = text.charAt(last - 1)) != ' ' && b != '}') {
                breakAt = last;
                if (n > aT) {
                  aT = n;
                }
              }
              last++;
              continue;
            }
            if (charAt != '\u00ad' && charAt != '\u200b' || n >= maxW) {
              if (charAt == '|') {
                newline = 1;
                last++;
                continue;
              }
              if (0 < n && n < maxW) {
                last++;
              }
              continue;
            }
            breakAt = last;
            if (n > aT) {
              aT = n;
            }
            last++;
            // A soft hyphen or zero-width space takes no width unless the line breaks at it. Its
            // width is removed, and the scan restarts from line with the remembered position.
            line = n - (a(font, charAt) + spaceGap);
            continue l1;
          }

          if (last < len - 1) {
            char a;
            if ((a = text.charAt(last + 1)) >= '0' && a <= '9') {
              char b;
              if (last > 0 && ((b = text.charAt(last - 1)) < '0' || b > '9')) {
                breakAt = last;
                if (n > aT) {
                  aT = n;
                }
              }
            } else if (a != ':' && a != '?' && a != '!') {
              breakAt = last;
              if (n > aT) {
                aT = n;
              }
            }
          } else {
            breakAt = last;
            if (n > aT) {
              aT = n;
            }
          }
          last++;
        }

        skipSpaces: {
          if (newline == 0 && last < len) {
            char charAt;
            if ((charAt = text.charAt(last)) == ' ' || charAt == '\t') {
              while (true) {
                if (charAt != ' ' && charAt != '\t' || last >= len) {
                  break skipSpaces;
                }
                if (++last < len) {
                  charAt = text.charAt(last);
                }
              }
            }
            // Spaces that overflow the line are kept with it. If some other character overflows
            // instead, the line is cut back to just after the last break point.
            if (breakAt > -1) {
              last = breakAt + 1;
            }
          }
        }

        if (n < maxW && n > aT) {
          aT = n;
        }
        return last - offset;
      }
    }
    return 0;
  }

  /**
   * Draws lineCount lines, starting at startLine in lineLengths. Each line starts where the
   * previous one ended. A cutAt value of 0 or more truncates every line to that many characters.
   */
  public static final void a(Graphics g, int x, int y, String text, int offset, short[] lineLengths, int cutAt, int startLine, int lineCount, int headFont, int bodyFont, int anchor, boolean condenseHyphen) {
    int lineStart = offset;
    int cachedCode = -1;

    for (int line = 0; line < lineCount; line++) {
      short lineLen = lineLengths[startLine + line];
      g(text, lineStart + lineLen - 2);
      cachedCode = b(cachedCode, text, lineStart, headFont, bodyFont);
      a(g, cachedCode, text, lineStart, lineLen, cutAt, x, y, anchor, condenseHyphen, c(a_3()));
      y = y + m(cachedCode) + 0;
      lineStart += lineLen;
    }
  }

  // font of the line at offset: headFont after a "{h}" line start, bodyFont otherwise
  public static final int b(int lastCode, String text, int offset, int headFont, int bodyFont) {
    int textLen = text.length();

    if (lastCode < 0) {
      if (textLen - offset > 2) {
        char charAt = text.charAt(offset + 1);
        char b = text.charAt(offset + 2);
        for (int i = offset; i >= 0; i--) {
          char c;
          if ((c = text.charAt(i)) == '{' && charAt == 'h' && b == '}' && (i == 0 || text.charAt(i - 1) == '|')) {
            return headFont;
          }
          if (c == '|') {
            return bodyFont;
          }
          b = charAt;
          charAt = c;
        }
      }
      return bodyFont;
    }
    if (offset > 0 && text.charAt(offset - 1) != '|') {
      return lastCode;
    }
    if (textLen - offset > 2 &&
        text.charAt(offset) == '{' &&
        text.charAt(offset + 1) == 'h' &&
        text.charAt(offset + 2) == '}') {
      return headFont;
    }
    return bodyFont;
  }

  /**
   * Returns the index of the first "{div}" tag that starts at or after from and ends before to, or
   * -1. The value 123 is '{'.
   */
  public static final int a(String text, char div, int from, int to) {
    int last = to - 2;
    int start = text.indexOf(123, from);

    while (start >= from && start < last) {
      if (text.charAt(start + 1) == div && text.charAt(start + 2) == '}') {
        return start;
      }
      start = text.indexOf(123, start + 3);
    }

    return -1;
  }

  public static final boolean a_33(String text) {
    return text.indexOf('\u00ad') >= 0 || text.indexOf('\u200b') >= 0;
  }

  /**
   * First, i records the line length without trailing spaces, tabs and '|', and that is the length
   * used for centring. When condenseHyphen is set, soft hyphens and zero-width spaces are dropped,
   * except as the last character, where they appear as '-' or a space.
   */
  private static final void a(Graphics g, int fontCode, String text, int startIndex, int length, int cutAt, int x, int y, int anchor, boolean condenseHyphen, int maxWidth) {
    int i;
    char c;
    for (i = length; i > 0 && ((c = text.charAt(startIndex + i - 1)) == ' ' || c == '\t' || c == '|'); i--) {}

    if (cutAt >= 0) {
      length = cutAt;
    }

    char c1;
    for (; length > 0 && ((c1 = text.charAt(startIndex + length - 1)) == ' ' || c1 == '\t' || c1 == '|'); length--) {}

    if (condenseHyphen) {
      StringBuffer sb = new StringBuffer();

      for (int p = 0; p < length; p++) {
        char ch;

        if ((ch = text.charAt(startIndex + p)) != '\u00ad' && ch != '\u200b') {
          sb.append(ch);
        } else if (p == length - 1) {
          if (ch == '\u00ad') {
            sb.append('-');
          } else {
            sb.append(' ');
          }
        }
      }

      text = sb.toString();
      startIndex = 0;
      i = length = text.length();
    }

    int runEnd = startIndex + length;
    int reset;

    // a "{r}" tag ends the part drawn at the current position
    if ((reset = a(text, 'r', startIndex, runEnd)) >= startIndex) runEnd = reset + 3;

    if (a_22 != '\0') {
      if (a_22 == 'c') {
        // A "{c}" tag forces horizontal centring. Any other tag forces left alignment. An 'i' line
        // is indented by 12 unless its own "{i}" tag sits further along the line and does not
        // follow another tag.
        anchor = (anchor | 1) & ~0xc;
      } else {
        anchor = (anchor | 4) & ~9;
        if (a_22 == 'i') {
          int indexOf = text.indexOf("{i}", startIndex);
          boolean multicase = startIndex < indexOf && indexOf < startIndex + length && text.charAt(indexOf - 1) != '}';
          if (!multicase) {
            x += 12;
          }
        }
      }
    }

    if ((anchor & 1) != 0) {
      x += maxWidth - a(fontCode, text, startIndex, i) >> 1;
      anchor = anchor & ~1 | 4;
    } else if ((anchor & 8) != 0) {
      x += maxWidth;
    }

    int runStart = startIndex;

    // Draws the text between tags piece by piece, so the tags themselves are never drawn. The
    // values 123 and 125 are '{' and '}'. A "{t}" tag advances x to the next 12 pixel stop.
    for (int indexOf = text.indexOf(123, runStart); indexOf >= 0 && indexOf < runEnd; indexOf = text.indexOf(123, runStart)) {
      x += a(fontCode, g, text, runStart, indexOf - runStart, x, y, anchor);

      if ((runStart = text.indexOf(125, runStart)) < 0 || runStart >= runEnd) {
        runStart = runEnd;
        break;
      }

      if (text.charAt(runStart - 1) == 't') {
        x = (x / 12 + 1) * 12;
      }

      runStart++;
    }

    a(fontCode, g, text, runStart, runEnd - runStart, x, y, anchor);

    // Text after a "{r}" tag is drawn by a recursive call at x = 0 with anchor 24. The alignment
    // tag is cleared during that call and restored afterwards, so the rest of the line is not
    // aligned a second time.
    if (runEnd < startIndex + length) {
      char savedTag = a_22;
      a_22 = '\0';
      a(g, fontCode, text, runEnd, length + startIndex - runEnd, -1, 0, y, 24, condenseHyphen, maxWidth);
      a_22 = savedTag;
    }
  }

  // sets a_22 from the last "{l}", "{c}" or "{i}" tag of the current line
  private static final void g(String text, int last) {
    for (int i = last; i >= 0; i--) {
      char c;
      if ((c = text.charAt(i)) == '|') {
        a_22 = '\0';
        return;
      }
      char d;
      if (c == '}' && i > 1 && text.charAt(i - 2) == '{'
          && ((d = text.charAt(i - 1)) == 'l' || d == 'c' || d == 'i')) {
        a_22 = d;
        return;
      }
    }
    a_22 = '\0';
  }

  public static h b_12() {
    return (new h(0));
  }

  public static h c_10() {
    h f = new h(0);
    f.b = true;
    return f;
  }

  /**
   * Slot 0 gets wider gaps (8, 8) than slots 1 to 4, which all use 2, 2.
   */
  public static void K() {
    a(b_12(), 0, 5066708500611167L, 8, 8, 12);
    a(c_10(), 1, 5066708500611167L, 2, 2, 12);
    a(c_10(), 2, 3940950328213566L, 2, 2, 12);
    a(c_10(), 3, 5066687025774613L, 2, 2, 12);
    a(c_10(), 4, 5066768630153289L, 2, 2, 12);
  }

    /** 按当前状态返回对应的文本 */
    public static String b_13() {
        switch (p_2()) {
            case 10:
                return B_6();
            case 18:
                return j_8();
            case 20:
                return w_6();
            case 24:
                return k_6();
            case 25:
                return l_6();
            case 44:
                return e_9();
            case 47:
                return x_6();
            case 49:
                return y_6();
            case 58:
                return z_6();
            case 63:
                return o_6();
            case 64:
                return r_6();
            case 67:
                return q_6();
            case 69:
                return p_6();
            case 70:
                return v_6();
            case 71:
                return u_5();
            case 72:
                return t_5();
            case 73:
                return s_5();
            case 75:
                return n_6();
            case 76:
                return m_7();
            default:
                return null;
        }
    }

    /** 当前菜单的选中项 */
    public static final int l_2() {
        switch (p_2()) {
            case 2:
                return n;
            case 17:
                return o;
            case 22:
                return p;
            case 23:
                return r;
            case 26:
                return q;
            case 42:
                return s;
            default:
                return r_2();
        }
    }

    /** 设置当前菜单的选中项，变化时触发刷新 */
    public static final void j_4(int value) {
        int previous = l_2();
        switch (p_2()) {
            case 2:
                AppTHQFrut.n = value;
                break;
            case 17:
                o = value;
                break;
            case 22:
                p = value;
                break;
            case 23:
                r = value;
                break;
            case 26:
                q = value;
                break;
            case 42:
                s = value;
                break;
            default:
                n_4(value);
                break;
        }
        if (value != previous) {
            ap();
        }
    }

    /** 当前菜单的项数 */
    public static final int m_3() {
        switch (p_2()) {
            case 2:
                return t_3();
            case 17:
                return I_4();
            case 22:
                return A_5();
            case 23:
                return B_5();
            case 26:
                return C_5();
            case 42:
                return J_4();
            default:
                return q_2();
        }
    }

    public static final int v_2(int index) {
        switch (p_2()) {
            case 22:
                return H_2(index);
            case 23:
                return J(index);
            case 26:
                return I(index);
            default:
                return N(index);
        }
    }

    /** 当前菜单第 index 项的标签 */
    public static final String d_7(int index) {
        switch (p_2()) {
            case 2:
                return g_7(index);
            case 17:
                return k_7(index);
            case 22:
                return h_7(index);
            case 23:
                return i_6(index);
            case 26:
                return j_7(index);
            case 42:
                return l_7(index);
            default:
                return e_6(index);
        }
    }

    public final void k_3(int task) {
        switch (task) {
            case 0:
                ar();
                return;
            case 1:
                L();
                return;
            case 2:
                Z();
                break;
            default:
                break;
        }
    }

    /** 工作线程入口：执行所属槽位的任务，结束后若槽位未被替换则释放 */
    public final void run() {
        int slot;
        // The slot lookup is synchronized on a_23 with b_14's assignment; a thread that finds no
        // slot exits without running a task.
        synchronized (a_23) {
            if ((slot = N()) == -1) {
                return;
            }
        }
        try {
            k_3(slot);
        } catch (Exception ignored) {}
        // The slot is freed only if it still holds this thread, so a newer thread started in the
        // same slot is not cleared.
        synchronized (a_23) {
            if (!h_6(slot)) {
                l_3(slot);
            }
        }
    }

    /** 槽位中的线程是否已不是当前线程 */
    public static final boolean h_6(int slot) {
        boolean replaced;
        synchronized (a_23) {
            replaced = a_23[slot] != Thread.currentThread();
        }
        return replaced;
    }

    public static final void l_3(int slot) {
        synchronized (a_23) {
            a_23[slot] = null;
        }
    }

    public static final void m_4(int slot) {
        b_14(slot, 1);
    }

    /**
     * The thread is stored in its slot before start(), so run() in the new thread finds its own
     * slot.
     */
    public static final void b_14(int slot, int priority) {
        Thread thread;
        (thread = new Thread(a_4)).setPriority(priority);
        synchronized (a_23) {
            a_23[slot] = thread;
        }
        thread.start();
    }

    /** 查找当前线程所在的槽位，找不到返回 -1 */
    private static final int N() {
        Thread thread = Thread.currentThread();
        // Only four slots are searched, so a_23 must hold at least four entries.
        for (int i = 0; i < 4; i++) {
            if (a_23[i] == thread) {
                return i;
            }
        }
        return -1;
    }

    public void destroyApp(boolean unconditional) {
        ai_2();
    }

    public void startApp() {
        aj_2();
    }

    /** 加载线程：初始化资源并等待监视线程启动 */
    public static void L() {
        try {
            Thread.sleep(500L);
        } catch (Exception ignored) {}
        // Slot 2 runs Z(), the monitor loop; the wait below keeps a_24 false until the monitor
        // thread is no longer in slot 2.
        m_4(2);
        u();
        t();
        K();
        k();
        p();
        // d_5(2) is polled every 50 ms; a_24 stays false until it is true.
        while (!d_5(2)) {
            try {
                Thread.sleep(50L);
            } catch (Exception ignored) {}
        }
        a_24 = true;
        ap();
    }

    /** 初始化多语言基础文本与颜色 */
    public static final void M_2() {
        b_9[0] = "Paused,Pausiert,En pausa,Pause,In pausa";
        b_9[1] = "Enable Sounds?,Ton an?,\u00bfCon sonido?,Activer le son ?,Abilitare il suono?";
        b_9[2] = "Loading,Laden,Cargando,Chargement,Caricamento";
        b_9[3] = "Select,W\u00e4hlen,Selec.,S\u00e9lect.,Selez.";
        b_9[4] = "Exit,Been.,Salir,Quit.,Esci";
        b_9[5] = "Resume,Weiter,Seguir,Retour,Riprendi";
        b_9[6] = "Yes,Ja,S\u00ed,Oui,S\u00ec";
        b_9[7] = "No,Nein,No,Non,No";
        b_9[8] = "More,Mehr,M\u00e1s,Plus,Altro";
        b_9[9] = "Back,Zur\u00fcck,Atr\u00e1s,Retour,Ind.";
        b_9[10] = "Accept,Akzept,Aceptar,Accepter,Accetta";
        b_9[11] = "Start,Start,Com.,Lancer,Avvia";
        b_9[12] = "The game is not playable in this mode. Please rotate your display.,In diesem Format ist das Spiel nicht spielbar. Bitte das Bildschirmformat wechseln.,No es posible jugar en este modo. Por favor cambia a vista normal.,Le jeu ne fonctionne pas dans ce mode. Basculer l'affichage S.V.P.,Non \u00e8 possibile usare il gioco in questa modalit\u00e0. Ruota lo schermo per continuare.";
        a_21(4, 36306);
        a_21(5, 15658734);
    }

    public static final void N_2() {
        aq();
    }

    public static void O() {
        eh();
    }

    public static void P() {
        eh();
    }

    public static void Q() {
        m_4(1);
    }

    public static void R() {
        if (a_24 && o_2() >= 200) {
            o_4(62);
        }
    }

    private static final void eh() {
        if (o_3()) {
            a(8388768L);
            a(15658734);
            e();
        }
    }

    public static void S() {
        Graphics graphics = AppTHQFrut.a_7;
        if (!o_3()) {
            return;
        }
        a(8388768L);
        a(15658734);
        a(3940963213115438L);
        int font = a_34(true);
        a(graphics, 0, 0, c, d, c_8(1), font, font, 17);
        e();
        V();
        e();
    }

    public static void T() {
        b(true);
    }

    public static void U() {
        b(false);
    }

    public static final void V() {
        a(false, null, null, false);
    }

    public static final boolean a(boolean custom, String left, String right, boolean flag) {
        return a(custom, left, right, flag, false);
    }

    /** 绘制左右软键标签；custom 为 false 时使用当前状态的默认标签 */
    public static final boolean a(boolean custom, String left, String right, boolean flag, boolean padded) {
        boolean hit = false;
        int font = a_34(true);
        String leftText;
        String rightText;
        if (custom) {
            leftText = left;
            rightText = right;
        } else {
            leftText = c_11();
            rightText = d_8();
        }
        int minHeight = 0;
        if (padded) {
            int offset = 0;
            minHeight = m(font) + 2;
        }
        if (leftText != null) {
            int width = a_22(font, leftText) + 12;
            int height = b_9(minHeight, 14);
            // Each button is at least 14 pixels high and is bottom-aligned at y 145, or taller
            // when padded; its width is the text width plus 12.
            hit = false | a(a_4(2, 145 + c_5(0, 14 - height), width, height), leftText);
        }
        if (rightText != null) {
            int width = a_22(font, rightText) + 12;
            int height = b_9(minHeight, 14);
            hit |= a(a_4(126 - width, 145 + c_5(0, 14 - height), width, height), rightText);
        }
        return hit;
    }

    public static boolean a(long area, String text) {
        a(area);
        k(false);
        a(a_34(true), text, 3);
        e();
        return false;
    }

    /** 绘制滚动箭头（三角形），up 决定方向 */
    private static final void a(long area, boolean active, boolean up) {
        Graphics graphics = AppTHQFrut.a_7;
        a(area);
        int centerX = c / 2;
        // The triangle grows one pixel per side on each row, drawn from the top edge downward for
        // up or from the bottom edge upward for down; rows after the first also get an inner fill
        // one pixel narrower on each side.
        int baseY = up ? 0 : d - 1;
        int rows = d(area);
        for (int row = 0; row < rows; row++) {
            int width = row * 2;
            int x = centerX - row;
            int dy = up ? row : -row;
            a(graphics, active ? 2202329 : 8179711);
            b(graphics, x, baseY + dy, x + width);
            if (row > 0) {
                a(graphics, active ? 29106 : 15658734);
                b(graphics, x + 1, baseY + dy, x + width - 1);
            }
        }
        e();
    }

    private static final boolean a(long area, long arrowArea, int offset, boolean up) {
        a(area, 0, offset);
        a(arrowArea, true, up);
        e();
        return false;
    }

    /** 绘制按钮背景，选中时加边角 */
    private static final void k(boolean selected) {
        Graphics graphics;
        a(graphics = AppTHQFrut.a_7, selected ? 29106 : 10479103);
        b(graphics, 1, 0, c - 2);
        f(graphics, 0, 1, c, d - 2);
        b(graphics, 1, d - 1, c - 2);
        if (selected) {
            a(graphics, 6405867);
            b(graphics, 0, 0, 0);
            b(graphics, 0, d - 1, 0);
            b(graphics, c - 1, 0, c - 1);
            b(graphics, c - 1, d - 1, c - 1);
        }
    }

    public static final boolean k_4() {
        // In the alternate list mode from i_3, the selection comes from j_2 and not from the menu.
        if ((i_3() ? j_2() : l_2()) != aU) {
            return true;
        }
        return false;
    }

    /** 绘制菜单列表（最多显示 4 项），必要时滚动并绘制上下箭头 */
    public static final void c(boolean lowered) {
        int count = m_3();
        int selected = l_2();
        if (i_3()) {
            count = k_2();
            selected = j_2();
        }
        // The scroll offset t is only recalculated when the selection changes, keeping the
        // selected row within the 4 visible rows.
        if (aU != selected) {
            if (selected < t) {
                t = selected;
            }
            if (selected >= t + 4) {
                // For example, selecting item 5 with t at 0 gives t = 5 - 4 + 1 = 2, showing rows
                // 2 to 5.
                t = selected - 4 + 1;
            }
        }
        // If the window would run past the end of the list, t is clamped to the last window.
        if (t + 4 > count) {
            t = b_9(0, count - 4);
        }
        int visible = c_5(4, count);
        // The up arrow is shown only when rows are hidden above, and the down arrow only when rows
        // are hidden below.
        if (t > 0) {
            a(16044236881985545L, 16888670401658883L, 0, true);
        }
        if (t + 4 < count) {
            a(16044554709565449L, 16888988229238787L, -12, false);
        }
        for (int i = 0; i < visible; i++) {
            long area = a_4(11, (lowered ? 108 : 48) + i * 13, 106, 12);
            String label;
            if (i_3()) {
                label = a_29()[i + t];
            } else {
                label = d_7(i + t);
            }
            a(area, i + t, label, selected);
        }
        // aU keeps the last drawn selection; k_4 compares against it to detect a change.
        aU = selected;
    }

    public static final void a(long area, int index, String label, int selected) {
        a(area);
        int highlighted;
        if ((highlighted = index == selected ? 1 : 0) != 0) {
            k(true);
        }
        a(a_34(highlighted == 0), label, c / 2, d / 2, 3);
        e();
    }

    public static final int a_34(boolean normal) {
        if (normal) {
            return 4;
        }
        return 5;
    }

    public static boolean l_4() {
        return true;
    }

    private final void ei() {
        // Negative phases advance one step per completion; once a phase reaches 0 or above, O is
        // set once and a refresh is requested.
        if (aV < 0) {
            Y();
            aV++;
            e(true);
            X();
            return;
        }
        if (!O) {
            O = true;
            ap();
        }
    }

    public static boolean m_5() {
        if (a_24 && O) {
            return true;
        }
        return false;
    }

    public final void W() {
        boolean done = false;
        switch (aV) {
            case 0:
                // Phase 0 ends when t_6 accepts the time elapsed since X() recorded aW.
                done = t_6(n_3() - aW);
                break;
            default:
                break;
        }
        if (done) {
            ei();
        }
    }

    public static void X() {
        switch (aV) {
            case 0:
                dL();
                break;
            default:
                break;
        }
        aW = n_3();
    }

    public static void Y() {
        switch (aV) {
            case 0:
                dM();
                break;
            default:
                break;
        }
    }

    public void pauseApp() {
        synchronized (a_5) {
            ag();
        }
    }

    private static boolean ak() {
        return true;
    }

    /** 监视线程：定期检查是否出现长时间停顿 */
    public static void Z() {
        // The monitor loop exits once slot 2 holds a different thread or has been cleared.
        while (!h_6(2)) {
            aa();
            try {
                Thread.sleep(200L);
            } catch (Exception ignored) {}
        }
    }

    /** 两次检查间隔超过 3 秒时自动暂停 */
    public static void aa() {
        long currentTimeMillis = System.currentTimeMillis();
        // A gap above 3000 ms between 200 ms checks means the application was stalled, so it is
        // paused; for example, checks at 1000 and 4500 differ by 3500.
        if (g_5 != 0L && currentTimeMillis - g_5 > 3000L && ak()) {
            ah_2();
            // g_5 is reset to 0 so the first check after a pause does not count as a stall,
            // although the next line sets it to the current time anyway.
            g_5 = 0L;
        }
        g_5 = currentTimeMillis;
    }

    public static final void ab() {
        synchronized (a_5) {
            u++;
            g.a();
            i();
        }
    }

    public static final void ac() {
        synchronized (a_5) {
            if (Q) {
                ae();
            }
        }
    }

    public static final void ad() {
        synchronized (a_5) {
            ag();
        }
    }

    public static final void ae() {
        af();
    }

    public static final void d(Graphics graphics, int x, int y) {
        synchronized (a_5) {
            // While paused and Q is not set, the pause screen is drawn in place of the normal
            // frame.
            if (n_2() && !Q) {
                a(graphics);
                e(graphics);
                f();
            } else {
                c(graphics, x, y);
            }
            b(graphics, x, y);
            a(graphics, x, y);
        }
    }

    /** 绘制暂停画面 */
    private static final void e(Graphics graphics) {
        // a_7 is swapped for the duration of the drawing and restored afterwards, so nested
        // drawing calls target the given graphics.
        Graphics previous = AppTHQFrut.a_7;
        AppTHQFrut.a_7 = graphics;
        a(0, 0, 128, 160);
        a(15658734);
        int font = a_34(true);
        String label = c_8(5);
        a(AppTHQFrut.a_7, 0, 0, c, d, c_8(0), font, font, 3);
        a(true, label, null, true, true);
        e();
        AppTHQFrut.a_7 = previous;
    }

    public static final boolean n_2() {
        // v states: 0 means not started, 1 means running, 2 means paused.
        if (v == 2) {
            return true;
        }
        return false;
    }

    /** 从暂停状态恢复运行 */
    public static final void af() {
        w();
        x();
        // Resuming only applies when paused; aj_2 sets v to 2 first, so this call starts the game
        // for the first time.
        if (v == 2) {
            v = 1;
            ak_2();
            a_4.C();
            n();
            e(true);
            a_2.a();
        }
    }

    public static final void d(boolean locked) {
        P = locked;
    }

    /** 进入暂停状态 */
    public static final void ag() {
        // While P is set through d(true), pausing is suppressed.
        if (P) {
            return;
        }
        // Pausing only applies when running, so repeated pause calls have no effect.
        if (v == 1) {
            v = 2;
            w();
            x();
            m();
            e(true);
            al_2();
            a_4.D();
            a_2.a();
        }
    }

    public static final void ah_2() {
        synchronized (a_5) {
            ag();
        }
    }

    public final void ai_2() {
        synchronized (a_5) {
            am();
            E();
            if (!a_24) {
                return;
            }
            g();
            return;
        }
    }

    /** 首次启动时完成初始化并显示画布 */
    public final void aj_2() {
        synchronized (a_5) {
            // The first-start path runs once because v leaves 0 here; later startApp calls after a
            // pause do nothing in this method.
            if (v == 0) {
                v = 2;
                a(this);
                M_2();
                B();
                A();
                af();
                a_3.setCurrent(a_2);
                N_2();
            }
        }
    }

    public static final int n_3() {
        return c_6.a;
    }

    public static final int o_2() {
        return c_5(n_3() - ba, bb - ba);
    }

    public static final int p_2() {
        return aX;
    }

    public static final g a_35() {
        return c_6;
    }

    /** 左软键标签，-128 表示无 */
    public static final String c_11() {
        // Slot 0 is used if set, otherwise slot 5 is the fallback; -128 in both slots means there
        // is no label.
        int id;
        if ((id = J_2[0]) == -128) {
            id = J_2[5];
        }
        if (id == -128) {
            return null;
        }
        return b_7(id);
    }

    /** 右软键标签，-128 表示无 */
    public static final String d_8() {
        // Slot 1 is used if set, otherwise slot 3 is the fallback.
        int id;
        if ((id = J_2[1]) == -128) {
            id = J_2[3];
        }
        if (id == -128) {
            return null;
        }
        return b_7(id);
    }

    public static final boolean i_5(int slot) {
        int key;
        if ((key = J_2[slot]) == -128) {
            return false;
        }
        k_5(key);
        return true;
    }

    public static final int q_2() {
        return aZ;
    }

    public static final int r_2() {
        return I_2[aX];
    }

    public static final void n_4(int value) {
        I_2[aX] = value;
        e(false);
    }

    public static final String e_6(int index) {
        return b_7(K_2[index]);
    }

    public static final int w_2(int index) {
        // Indexes at or beyond the item count aO return -128, the same "none" marker used for soft
        // keys.
        if (aZ <= index) {
            return -128;
        }
        return K_2[index];
    }

    /** 标记需要重绘，full 表示整屏重绘 */
    public static final void e(boolean full) {
        // Redraw requests accumulate: S stays true once a full redraw is requested, until
        // something clears it.
        R = true;
        S = S || full;
    }

    private static final boolean al() {
        int pending = (b(0, aX, 1) & 0xff) != 0 ? 1 : 0;
        if (!R && pending == 0 && !n_2()) {
            return false;
        }
        return true;
    }

    public static final boolean o_3() {
        if (!T && !n_2()) {
            return false;
        }
        return true;
    }

    public static final void ak_2() {
        c_6.b();
    }

    public static final void al_2() {
        c_6.c();
    }

    public static final void am() {
        c_6.d();
    }

    public static final void a(h handler) {
        AppTHQFrut.a_25 = handler;
    }

    /** 切换到目标状态并维护返回链 */
    private static final void b(int target, boolean z) {
        // L_2 is a return chain in which each state points to the state it was entered from, and 0
        // ends the chain.
        int current = AppTHQFrut.aX;
        // If z is false and the target is already on the chain, the links are cleared back to it,
        // like popping a stack; otherwise the current state is pushed as the target's parent.
        if (!z) {
            if (L_2[target] != 0) {
                int next;
                // The walk stops at the target or at 0, so a chain without a cycle always ends.
                for (int node = current; node != target && node != 0; node = next) {
                    next = L_2[node];
                    L_2[node] = 0;
                }
            } else {
                L_2[target] = current;
            }
        } else {
            L_2[current] = 0;
        }
        // X stays true while en() and em() run, around the point where aX changes.
        X = true;
        en();
        AppTHQFrut.aX = target;
        em();
        X = false;
        // A full redraw is requested only when the state actually changes.
        e(current != target);
    }

    private static final boolean D(int slot) {
        if (J_2[slot] != -128) {
            i_5(slot);
            x();
            return true;
        }
        return false;
    }

    public static final boolean j_5(int key) {
        if (key == 8 && D(5)) {
            return true;
        }
        if (key == -8 && D(4)) {
            return true;
        }
        if (k_5(-key)) {
            return true;
        }
        return false;
    }

    public static final void o_4(int key) {
        AppTHQFrut.aY = key;
    }

    public static final boolean p_3() {
        if (aY != -1) {
            return k_5(aY);
        }
        return false;
    }

    /** 处理按键：先更新菜单选中项，再交给处理器或状态动作表 */
    public static final boolean k_5(int key) {
        // Any pending replay key from o_4 is cleared before handling, so p_3 fires a stored key at
        // most once.
        aY = -1;
        // Selection is only moved for the six menu states; in other states be is still passed
        // through a(...) only when bd is positive.
        if (bd > 0) {
            int previous = AppTHQFrut.be;
            switch (AppTHQFrut.aX) {
                case 2:
                case 17:
                case 22:
                case 23:
                case 26:
                case 42:
                    AppTHQFrut.be = a(AppTHQFrut.be, bd, true);
                    break;
                default:
                    break;
            }
            // j_4 is called only on a real change, and it triggers its own refresh when the value
            // differs from the previous selection.
            if (AppTHQFrut.be != previous) {
                e(false);
                j_4(AppTHQFrut.be);
            }
        }
        // The installed handler takes priority over the state action table when its key matches;
        // it is then run and el() is called.
        if (a_25 != null && a_25.a_3() == key) {
            a_25.a();
            el();
            return true;
        }
        int state = AppTHQFrut.aX;
        int action;
        // The low byte of the action selects a check; when F rejects it the key is reported as
        // unhandled.
        if (!F((action = T_2(key)) & 0xff)) {
            return false;
        }
        // The next byte is passed to V, which may switch state; bits 16 and up are passed to E
        // only if the state did not change.
        V(action >> 8 & 0xff);
        // If V switched states, the rest of the action belonged to the old state and is dropped.
        if (state == AppTHQFrut.aX) {
            return E(action >> 16);
        }
        return false;
    }

    // Runs the action with the given id; 0 and unknown ids do nothing.
    private static final void V(int action) {
        switch (action) {
            case 1:
                dY();
                return;
            case 2:
                dZ();
                return;
            case 3:
                aG();
                return;
            case 4:
                aI();
                return;
            case 5:
                return;
            case 6:
                aH();
                return;
            case 7:
                cE();
                return;
            case 8:
                cD();
                return;
            case 9:
                cB();
                return;
            case 10:
                a_4.aD();
                return;
            case 11:
                aE();
                return;
            case 12:
                az();
                return;
            case 13:
                dS();
                return;
            case 14:
                aA();
                return;
            case 15:
                cc();
                return;
            case 16:
                a_4.G();
                return;
            case 17:
                H();
                return;
            case 18:
                bh();
                return;
            case 19:
                bi();
                return;
            case 20:
                bS();
                return;
            case 21:
                return;
            case 22:
                bo();
                return;
            case 23:
                bp();
                return;
            case 24:
                bq();
                return;
            case 25:
                br();
                return;
            case 26:
                bs();
                return;
            case 27:
                bt();
                return;
            case 28:
                bz();
                return;
            case 29:
                bw();
                return;
            case 30:
                bD();
                return;
            case 31:
                bZ();
                return;
            case 32:
                bY();
                return;
            case 33:
                bX();
                return;
            case 34:
                bW();
                return;
            case 35:
                dO();
                return;
            case 36:
                a();
                return;
            case 37:
                dQ();
                return;
            case 38:
                dR();
                return;
            case 39:
                dU();
                return;
            case 40:
                ci();
                return;
            case 41:
                cj();
                return;
            case 42:
                T();
                return;
            case 43:
                U();
                return;
            case 44:
                Q();
                return;
            case 45:
                R();
                return;
            case 46:
                X();
                return;
            case 47:
                Y();
                return;
            case 48:
                cs();
                return;
            case 49:
                ct();
                return;
            case 50:
                cx();
                return;
            case 51:
                cw();
                return;
            case 52:
                dP();
                return;
            case 53:
                dT();
                return;
            case 54:
                dV();
                return;
            case 55:
                dW();
                return;
            case 56:
                dX();
                return;
            case 57:
                bb();
                return;
            case 58:
                bc();
                return;
            case 59:
                bd();
                return;
            case 60:
                be();
                return;
            case 61:
                bf();
                return;
            case 62:
                by();
                return;
            case 63:
                bv();
                return;
            case 64:
                ba();
                return;
            case 65:
                bA();
                return;
            case 66:
                bB();
                return;
            case 67:
                bC();
                return;
            case 68:
                return;
            case 69:
                return;
            case 70:
                bE();
                return;
            case 71:
                bu();
                return;
            case 72:
                at();
                return;
            case 73:
                as();
                return;
            case 74:
                bg();
                return;
            case 75:
                cg();
                return;
            case 76:
                ch();
                break;
            default:
                break;
        }
    }

    private static final void W(int value) {
        if (value == 255) {
            return;
        }
        m_4(value);
    }

    private static final void ej() {
        int selected = I_2[aX];
        k_5(K_2[selected]);
    }

    // Handles a transition target; negative values are special targets, values from 79 up are scripted.
    private static final boolean E(int target) {
        if (target == 0) {
            return false;
        }
        if (target == -3) {
            return true;
        }
        if (target == -2) {
            ej();
        } else if (target == -1) {
            ek();
        } else if (target == -4) {
            b(L_2[aX], true);
        } else if (target >= 79) {
            X(target);
        } else {
            // Targets from 1 to 78 are screen ids and are switched to directly. Only -4 passes
            // true as the second argument.
            b(target, false);
        }
        return true;
    }

    private static final void ek() {
        aX = 0;
        eq();
        c();
    }

    // Walks the script entries until one whose condition holds, then runs its action and target.
    private static final void X(int target) {
        // Table 2 maps a scripted target (79 and up) to its first entry in table 3. Target 79
        // reads the start index at position 0.
        int index = b(2, target - 79, 0);
        // This loop has no bound. Each script's entries must end with one whose condition holds,
        // such as condition 0, which F treats as true.
        while (true) {
            int entry;
            // An entry packs three fields: the condition in bits 0-7, the action id in bits 8-15
            // and the follow-up target in bits 16 and up. For example, 0x01230405 tests condition
            // 5, runs action 4 and then goes to target 0x123.
            if (F((entry = b(3, index, 0)) & 0xff)) {
                V(entry >> 8 & 0xff);
                // The target may itself be 79 or more, so scripts can chain through E back into X.
                E(entry >>> 16);
                return;
            }
            index++;
        }
    }

    // Evaluates a condition id; bit 7 negates the result.
    private static final boolean F(int condition) {
        boolean result = true;
        // Only the low 7 bits choose the test. Id 0 and ids above 37 keep the default true, so the
        // negated form of id 0 (128) is always false.
        switch (condition & 0x7f) {
            case 1:
                result = z_2();
                break;
            case 2:
                result = A_2();
                break;
            case 3:
                result = ae_2();
                break;
            case 4:
                result = v_3();
                break;
            case 5:
                result = u_2();
                break;
            case 6:
                result = t_2();
                break;
            case 7:
                result = w_3();
                break;
            case 8:
                result = j_3();
                break;
            case 9:
                result = E_4();
                break;
            case 10:
                result = F_4();
                break;
            case 11:
                result = G_4();
                break;
            case 12:
                result = I_2();
                break;
            case 13:
                result = P_2();
                break;
            case 14:
                result = T_3();
                break;
            case 15:
                result = S_3();
                break;
            case 16:
                result = W_2();
                break;
            case 17:
                result = af_2();
                break;
            case 18:
                result = s_3();
                break;
            case 19:
                result = l_4();
                break;
            case 20:
                result = m_5();
                break;
            case 21:
                result = ad_2();
                break;
            case 22:
                result = Y_2();
                break;
            case 23:
                result = K_2();
                break;
            case 24:
                result = J_2();
                break;
            case 25:
                result = L_2();
                break;
            case 26:
                result = M_3();
                break;
            case 27:
                result = N_3();
                break;
            case 28:
                result = Q_2();
                break;
            case 29:
                result = R_2();
                break;
            case 30:
                result = O_2();
                break;
            case 31:
                result = V_2();
                break;
            case 32:
                result = U_2();
                break;
            case 33:
                result = D_3();
                break;
            case 34:
                result = X_2();
                break;
            case 35:
                result = ab_2();
                break;
            case 36:
                result = ac_2();
                break;
            case 37:
                result = r_3();
                break;
            default:
                break;
        }
        // A value above 127 sets bit 7, so the result is inverted. For example, 0x85 runs test 5
        // and returns its negation.
        if (condition > 127) {
            if (!result) {
                return true;
            }
            return false;
        }
        return result;
    }

    public static final void d(Graphics graphics) {
        bc = n_3();
        // When al() is false the frame is skipped and W stays unset, so ao holds back the entry
        // action.
        if (!al()) {
            return;
        }
        R = false;
        // T holds whether S was set before this frame, for use during drawing. S is cleared so it
        // can be set again. T is cleared again once drawing ends.
        T = S;
        S = false;
        a(graphics);
        switch (aX) {
            case 1:
                dd();
                break;
            case 2:
                de();
                break;
            case 3:
                dJ();
                break;
            case 4:
                db();
                break;
            case 5:
                dc();
                break;
            case 6:
                cF();
                break;
            case 7:
                cG();
                break;
            case 8:
                cI();
                break;
            case 9:
                cJ();
                break;
            case 10:
                cH();
                break;
            case 11:
                O();
                break;
            case 12:
                dl();
                break;
            case 13:
                cO();
                break;
            case 15:
                dm();
                break;
            case 16:
                dn();
                break;
            case 17:
                a_4.dh();
                break;
            case 18:
                a_4.di();
                break;
            case 19:
                F();
                break;
            case 20:
                dA();
                break;
            case 21:
                dg();
                break;
            case 22:
                dp();
                break;
            case 23:
                dq();
                break;
            case 24:
                dt();
                break;
            case 25:
                ds();
                break;
            case 26:
                dr();
                break;
            case 27:
                cM();
                break;
            case 29:
                cL();
                break;
            case 30:
                cK();
                break;
            case 31:
                cV();
                break;
            case 32:
                cP();
                break;
            case 33:
                cQ();
                break;
            case 34:
                cR();
                break;
            case 35:
                cX();
                break;
            case 36:
                cY();
                break;
            case 37:
                cS();
                break;
            case 38:
                cT();
                break;
            case 39:
                cU();
                break;
            case 40:
                cW();
                break;
            case 41:
                cN();
                break;
            case 42:
                df();
                break;
            case 43:
                dj();
                break;
            case 44:
                dk();
                break;
            case 45:
                cp();
                break;
            case 46:
                cl();
                break;
            case 47:
                cq();
                break;
            case 48:
                cm();
                break;
            case 49:
                cn();
                break;
            case 50:
                co();
                break;
            case 51:
                S();
                break;
            case 52:
                P();
                break;
            case 53:
                a_4.W();
                break;
            case 54:
                dN();
                break;
            case 55:
                cu();
                break;
            case 56:
                cz();
                break;
            case 57:
                cA();
                break;
            case 58:
                cy();
                break;
            case 59:
                cv();
                break;
            case 60:
                cZ();
                break;
            case 62:
                da();
                break;
            case 63:
                du();
                break;
            case 64:
                dC();
                break;
            case 65:
                do_();
                break;
            case 66:
                dI();
                break;
            case 67:
                dw();
                break;
            case 68:
                dH();
                break;
            case 69:
                dv();
                break;
            case 70:
                dB();
                break;
            case 71:
                dG();
                break;
            case 72:
                dF();
                break;
            case 73:
                dD();
                break;
            case 74:
                dE();
                break;
            case 75:
                dx();
                break;
            case 76:
                dy();
                break;
            case 77:
                dz();
                break;
            case 78:
                ck();
                break;
            default:
                break;
        }
        f();
        T = false;
        // Setting W allows ao to run the actions that wait for the first completed draw.
        W = true;
    }

    public static final void an() {
        c_6.e();
    }

    public static final void ao() {
        // Once the time read in d reaches the deadline, item 57 is triggered. This repeats every
        // call while bc stays at or past bb.
        if (bc >= bb) {
            k_5(57);
        }
        int entry;
        // Word 0 of the screen's entry holds the per-tick action in bits 0-7. The entry action in
        // bits 24-31 runs once, and only after the first draw, which sets W.
        V((entry = b(0, aX, 0)) & 0xff);
        if (W) {
            if (!U) {
                U = true;
                V(entry >>> 24);
            }
            if (!V) {
                V = true;
                // The value 255 in bits 8-15 of word 1 means nothing is run. W skips it.
                W(b(0, aX, 1) >> 8 & 0xff);
            }
        }
        if (a_25 != null) {
            a_25.d_2();
            el();
        }
    }

    private static void el() {
        if (a_25 != null) {
            int state = a_25.a_3();
            // Only a changed state redraws. Slots 0 and 5 are cleared first, so the old state's
            // items do not stay shown.
            if (bf != state) {
                q_3(J_2[0]);
                q_3(J_2[5]);
                // -128 means there is no state. In that case the whole item set is rebuilt through
                // ap.
                if (state != -128) {
                    bf = state;
                    p_4(state);
                } else {
                    bf = -128;
                    ap();
                }
                e(true);
            }
        }
    }

    public static final void ap() {
        // While X is set, the item set is not rebuilt. It is also skipped when no item's
        // visibility would change.
        if (!X) {
            if (!am_2()) {
                return;
            }
            eq();
            eo();
            e(true);
        }
    }

    private static final void em() {
        // These flags are reset so that the new screen's entry action and its bits 8-15 action run
        // again after its first draw.
        U = false;
        W = false;
        V = false;
        // Bits 16-23 of word 0 are the action run when entering the screen.
        V(b(0, aX, 0) >> 16 & 0xff);
        int mode;
        if ((mode = b(0, aX, 2) & 0xff) == 1) {
            J();
        } else if (mode == 2) {
            bd = m_3();
            be = l_2();
            // In mode 2 the stored position must be below the count. For example, with a count of
            // 4 a stored position of 6 becomes 3. A count of 0 gives -1.
            if (be >= bd) {
                be = bd - 1;
                j_4(be);
            }
        }
        // Items are built before the timer starts, because ep tests item 57's condition.
        eo();
        ep();
    }

    private static final void en() {
        int entry = b(0, aX, 0);
        // The entry action runs here as well if the screen is left before its first draw ran it. U
        // makes sure it runs only once.
        if (!U) {
            V(entry >>> 24);
            U = true;
        }
        V(entry >> 8 & 0xff);
        if (a_25 != null) {
            h.c_2();
        }
        // a_25 is released before it is dropped, and the counters are cleared, so the next screen
        // starts with no state object.
        a_25 = null;
        bd = 0;
        be = 0;
        eq();
        y();
    }

    private static final int S_2(int item) {
        // The key packs the screen id in the low 16 bits and the item in the bits above. For
        // example, screen 5 with item 3 gives 0x30005. Screen ids must stay below 65536 for keys
        // to stay distinct.
        int key = aX | item << 16;
        int count = p(4);
        for (int index = 0; index < count; index++) {
            if (b(4, index, 0) == key) {
                return index;
            }
        }
        return -1;
    }

    private static final int T_2(int item) {
        int index;
        if ((index = S_2(item)) == -1) {
            // Items with no entry in table 4 get condition 0, which F treats as true, so they are
            // always visible.
            return 0;
        }
        return b(4, index, 1);
    }

    public static void aq() {
        // Items are cleared before the masks are written. Each assignment sets the mask byte of
        // one screen row as listed, and the rows must already be allocated with at least 8 bytes.
        eq();
        byte[] row1;
        (row1 = k_2[1])[0] = -64;
        row1[2] = 4;
        row1[3] = -128;
        row1[5] = 12;
        k_2[2][0] = -64;
        byte[] row5;
        (row5 = k_2[5])[0] = 64;
        row5[1] = 2;
        row5[2] = -128;
        row5[3] = 31;
        row5[4] = -8;
        k_2[7][0] = 1;
        k_2[8][0] = 24;
        k_2[10][0] = 1;
        byte[] row13;
        (row13 = k_2[13])[0] = 64;
        row13[2] = 6;
        row13[3] = -32;
        row13[4] = 32;
        row13[5] = 48;
        k_2[15][0] = 24;
        k_2[18][0] = -128;
        k_2[19][5] = -64;
        k_2[20][0] = -128;
        k_2[21][0] = 24;
        k_2[22][0] = -64;
        byte[] row23;
        (row23 = k_2[23])[0] = -64;
        row23[2] = 1;
        k_2[24][0] = 24;
        k_2[25][0] = 24;
        k_2[26][0] = -64;
        byte[] row42;
        (row42 = k_2[42])[0] = -128;
        row42[2] = 8;
        k_2[44][0] = -128;
        k_2[45][0] = 1;
        k_2[46][0] = 24;
        k_2[47][0] = 1;
        k_2[48][2] = 17;
        k_2[49][0] = 1;
        k_2[50][0] = 24;
        k_2[51][6] = 6;
        k_2[53][6] = 64;
        k_2[56][0] = 1;
        k_2[57][0] = 24;
        k_2[58][0] = 1;
        k_2[63][1] = -128;
        k_2[64][2] = 64;
        k_2[65][1] = 32;
        k_2[67][1] = -128;
        k_2[68][1] = 8;
        k_2[69][1] = -128;
        byte[] row70;
        (row70 = k_2[70])[0] = 1;
        row70[1] = 64;
        row70[2] = 1;
        k_2[71][0] = 1;
        k_2[72][0] = 1;
        k_2[73][0] = 1;
        k_2[74][0] = 1;
        k_2[75][0] = 24;
        k_2[76][0] = 24;
        k_2[77][0] = 24;
        k_2[78][2] = 33;
        b(11, false);
    }

    // Adds the enabled items of the current screen: list items on the first pass, the others on the second.
    private static final void eo() {
        // The first pass adds the slot-2 (list) items so that aZ holds the final list length
        // before the selection is clamped. The second pass adds the fixed-slot items.
        int firstPass = 1;
        while (true) {
            // Each screen's row in k_2 has 8 mask bytes covering up to 64 items. Bit b of byte n
            // stands for item n*8+b; for example, byte 1 bit 3 is item 11.
            byte[] mask = k_2[aX];
            for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
                byte bits = mask[byteIndex];
                int item = byteIndex << 3;
                for (int bit = 0; bit < 8; bit++) {
                    if ((bits & 1 << bit) != 0) {
                        int isList = b(1, item, 0) == 2 ? 1 : 0;
                        // An item is added only when it is in the mask, belongs to this pass, and
                        // its visibility condition holds.
                        if ((firstPass != 0 && isList != 0 || firstPass == 0 && isList == 0) && F(T_2(item) & 0xff)) {
                            p_4(item);
                        }
                    }
                    item++;
                }
            }
            // The second pass ends by resetting bf to -128 and calling el, so a current state from
            // a_25 is added again even if it was added before.
            if (firstPass == 0) {
                bf = -128;
                el();
                return;
            }
            int selected;
            // The stored selection is pulled back to the last list entry when the list has become
            // shorter. A selection of 0 is left alone even when the list is empty.
            if ((selected = I_2[aX]) > 0 && selected > aZ - 1) {
                I_2[aX] = aZ - 1;
            }
            firstPass = 0;
        }
    }

    public static final void p_4(int item) {
        int slot;
        // Slot 2 means the item is appended to the list K_2, so adding it twice gives a duplicate
        // entry. Any other slot value indexes J_2 and replaces whatever item was there.
        if ((slot = b(1, item, 0)) == 2) {
            K_2[aZ++] = item;
            return;
        }
        J_2[slot] = item;
    }

    public static final void q_3(int item) {
        // -128 is the marker for an empty slot, so it is never looked up.
        if (item == -128) {
            return;
        }
        int slot;
        if ((slot = b(1, item, 0)) == 2) {
            for (int index = 0; index < aZ; index++) {
                if (K_2[index] == item) {
                    // Later entries are shifted down one place, which keeps the list order. Only
                    // the first match is removed.
                    System.arraycopy(K_2, index + 1, K_2, index, K_2.length - (index + 1));
                    aZ--;
                    return;
                }
            }
            return;
        }
        // A fixed slot is cleared even when it holds a different item.
        J_2[slot] = -128;
    }

    // Tells whether any item's visibility condition differs from what is currently shown.
    private static final boolean am_2() {
        // This walks the same mask as eo. It returns true as soon as any item's condition
        // disagrees with whether that item is currently shown.
        byte[] mask = k_2[aX];
        for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
            byte bits = mask[byteIndex];
            int item = byteIndex << 3;
            for (int bit = 0; bit < 8; bit++) {
                if ((bits & 1 << bit) != 0) {
                    if (F(T_2(item) & 0xff)) {
                        if (!G(item)) {
                            return true;
                        }
                    } else if (G(item)) {
                        return true;
                    }
                }
                item++;
            }
        }
        return false;
    }

    private static final boolean G(int item) {
        int slot;
        // List items are found by a linear search of the first aZ entries. Fixed items are found
        // only when their slot holds exactly this item.
        if ((slot = b(1, item, 0)) == 2) {
            for (int index = 0; index < aZ; index++) {
                if (K_2[index] == item) {
                    return true;
                }
            }
        } else if (J_2[slot] == item) {
            return true;
        }
        return false;
    }

    private static final void ep() {
        c_6.e();
        ba = n_3();
        // The timer is set only when item 57's condition holds. When it does not hold, bb keeps
        // its previous value.
        if (F(T_2(57) & 0xff)) {
            int timeout;
            // The timeout is the upper 16 bits of word 1 of the screen's table-0 entry. A timeout
            // of 0 means no timeout, so bb is set to Integer.MAX_VALUE. Otherwise, for example, ba
            // 1000 with timeout 250 gives a bb of 1250.
            if ((timeout = b(0, aX, 1) >>> 16) > 0) {
                bb = ba + timeout;
                return;
            }
            bb = Integer.MAX_VALUE;
        }
    }

    private static final void eq() {
        // Emptying the list and marking every fixed slot as -128 is the starting point that eo and
        // aq build on.
        aZ = 0;
        for (int index = 0; index < J_2.length; index++) {
            J_2[index] = -128;
        }
    }

    public static final boolean q_4() {
        if (q_2() == 0) {
            return false;
        }
        int current;
        // The current value is kept so that n_4 is called only when the move actually changes it.
        // Only screens 1, 5 and 13 move at all.
        int next = current = r_2();
        switch (aX) {
            case 1:
            case 5:
            case 13:
                next = a(r_2(), q_2(), true);
                break;
            default:
                break;
        }
        if (next != current) {
            n_4(next);
            return true;
        }
        return false;
    }

    public static int b_15(String string) {
        try {
            // The URL is stored for ar to open later. 0 means the request was queued and 3 means
            // queuing it threw.
            i_3 = string;
            m_4(0);
            return 0;
        } catch (Exception exception) {
            return 3;
        }
    }

    public static void ar() {
        try {
            ((MIDlet) a_4).platformRequest(i_3);
        } catch (Exception exception) {
            /* empty */
        }
    }

    public static final void a(int type, Graphics graphics, int x, int y, int width, int height, int value) {
        switch (type) {
            case 1:
                return;
            case 2:
                b(graphics, x, y, width, height, value);
                return;
            case 3:
                c(graphics, x, y, width, height, value);
                return;
            case 4:
                d(graphics, x, y, width, height, value);
                return;
            case 5:
                e(graphics, x, y, width, height, value);
                return;
            default:
                return;
        }
    }

    public static final void d(String s) {
        // The shared buffer is reused, so callers must read it before the next call. A null string
        // leaves it empty.
        a_27.setLength(0);
        if (s != null) {
            a_27.append(s);
        }
    }

    public static final String f_6(int value) {
        a_27.setLength(0);
        a_27.append(value);
        // toString copies the characters, so the returned String stays valid after the buffer is
        // reused.
        return a_27.toString();
    }

    /**
     * Only one flag is returned, in the fixed priority 1, 4, 8, 2. For example, when both 1 and 8
     * hold, this returns 1, while c_12 returns 9.
     */
    public static int b_16(boolean z) {
        if (b_17(z)) {
            return 1;
        }
        if (a_36(z)) {
            return 4;
        }
        if (c_13(z)) {
            return 8;
        }
        if (d_9(z)) {
            return 2;
        }
        return 0;
    }

    /**
     * This is the combined form of b_16: every condition that holds sets its bit.
     */
    public static int c_12(boolean z) {
        int flags = 0;
        if (b_17(z)) {
            flags = 1;
        }
        if (a_36(z)) {
            flags |= 4;
        }
        if (c_13(z)) {
            flags |= 8;
        }
        if (d_9(z)) {
            flags |= 2;
        }
        return flags;
    }

    public static boolean a_36(boolean z) {
        // Each check is true if either the first or the second call matches.
        if (!f_4(6) && !e_4(56)) {
            return false;
        }
        return true;
    }

    public static boolean b_17(boolean z) {
        if (!f_4(1) && !e_4(50)) {
            return false;
        }
        return true;
    }

    public static boolean c_13(boolean z) {
        if (!f_4(2) && !e_4(52)) {
            return false;
        }
        return true;
    }

    public static boolean d_9(boolean z) {
        if (!f_4(5) && !e_4(54)) {
            return false;
        }
        return true;
    }

    public static int s_2() {
        return b_16(false);
    }

    public static boolean l_5(int key) {
        // True for input mapped to 8 or for the raw value 53.
        if (o(key) != 8 && key != 53) {
            return false;
        }
        return true;
    }

    public static void as() {
        b(1000);
    }

    public static void at() {
        av();
    }

    public static void au() {
        a(0, 100, 1000);
    }

    public static final void av() {
        h();
        // When av is 0, the first argument is 1 plus p. Otherwise it is 6.
        a(av == 0 ? 1 + p : 6, 100, 1000);
    }

    public static final void aw() {
        h();
        a(7, 100, 1000);
    }

    public static void ax() {
        b(1000);
    }

    // Reads the demo settings from the application descriptor.
    public static final void ay() {
        String appProperty;
        // The descriptor value must be TRUE in upper case. Surrounding spaces are ignored, and a
        // missing property means false.
        b_11 = (appProperty = ((MIDlet) a_4).getAppProperty("Demo-Mode")) != null && "TRUE".equals(appProperty.trim());
        c_7 = ((MIDlet) a_4).getAppProperty("Demo-Mode-Game-Url");
        a_33 = new g(a_35());
    }

    public static boolean r_3() {
        return b_11;
    }

    public static boolean s_3() {
        return false;
    }

    public static boolean t_2() {
        return c_8;
    }

    public static boolean u_2() {
        return true;
    }

    public static boolean v_3() {
        int current = r_2();
        if (p_2() != 1 && !w_3()) {
            return false;
        }
        // The expected value is 0 when al is 0 and 2 otherwise. Since w_3 always returns true, the
        // first test never fails.
        if (current == (al == 0 ? 0 : 2)) {
            return true;
        }
        return false;
    }

    public static void az() {
        int kind;
        // Only kinds 31, 32 and 33 do anything. Other kinds are ignored.
        if ((kind = w_2(r_2())) == 32) {
            aB();
            return;
        }
        if (kind == 31) {
            aA();
            return;
        }
        if (kind == 33) {
            aC();
        }
    }

    public static boolean w_3() {
        return true;
    }

    public static void aA() {
        c_8 = true;
        b(!a_8());
        e(false);
    }

    public static void aB() {
        c_8 = true;
        a(!b_5());
        e(false);
    }

	public static void aC()
	{
		c_8 = true;
		e( false );
	}
	public static boolean x_2()
	{
		return false;
	}
	public static boolean y_2()
	{
		return false;
	}
	public final void aD()
	{
		aE();
		bS();
	}
	public static void aE() 
	{
		if( Z_2() )
			ap();
	}

	// writes the state into bs starting at i
	public static final int e( byte[] bs, int i )
	{
		// Record layout, which f must read back in the same order: four 4-byte ints x, y, z, w;
		// then for each of 5 groups one byte of c_9 followed by 10 pairs of one byte of c_10 and
		// two bytes of a_28; then 5 bytes of d_7, a_29, 4 bytes of e_5, q_3 and one byte from
		// b_3(). That is 16 + 5*31 + 5 + 1 + 4 + 2 = 183 bytes.
		int pos = b( bs, b( bs, b( bs, b( bs, i, x ), y ), z ), w );
		for( int j=0; j<5; j++ )
		{
			pos = a( bs, pos, c_9[j] );
			for( int k=0; k<10; k++ )
				pos = c( bs, a( bs, pos, c_10[j][k] ), a_28[j][k] );
		}
		for( int j=0; j<5; j++ )
			pos = a( bs, pos, d_7[j] );

		int next = a( bs, pos, a_29 );
		for( int j=0; j<4; j++ )
			next = a( bs, next, e_5[j] );

		int result = a( bs, a( bs, next, q_3 ), (byte) b_3() );
		// Clearing c_8 after a write pairs with aC, which sets it before calling e(false).
		c_8 = false;
		return result;
	}

	// reads the state from bs starting at i and returns the offset after it
	public static final int f( byte[] bs, int i )
	{
		// Fields are read in exactly the order e writes them; changing one side without the other
		// shifts every later offset.
		x = a_25( bs, i );
		i += 4;
		y = a_25( bs, i );
		i += 4;
		z = a_25( bs, i );
		i += 4;
		w = a_25( bs, i );
		i += 4;

		for( int j=0; j<5; j++ )
		{
			c_9[j] = a_23( bs, i );
			i++;
			for( int k=0; k<10; k++ )
			{
				c_10[j][k] = a_23( bs, i );
				i++;
				a_28[j][k] = a_26( bs, i );
				i += 2;
			}
		}

		for( int j=0; j<5; j++ )
		{
			d_7[j] = a_23( bs, i );
			i++;
		}

		a_29 = a_23( bs, i );
		i++;
		for( int j=0; j<4; j++ )
		{
			e_5[j] = a_23( bs, i );
			i++;
		}

		q_3 = a( bs, i );
		i++;

		// The current a_8() value is captured before c(value) runs and is restored with b(flag)
		// afterwards, so loading leaves that setting unchanged.
		boolean flag = a_8();
		byte value = a_23( bs, i );
		i++;
		c( value );
		b( flag );
		return i;
	}

	public static final void aF()
	{
		p = 0;
		w=0;
		x=0;
		y=0;
		// Resets the saved state to its initial values. The first three d_7 entries and the first
		// group in c_9 and c_10 start enabled; a_28 uses -1 for empty slots.
		z=1;
		q_3 = false;

		for( int i=0; i<5; i++ )
		{
			c_9[i] = 0;
			for( int j=0; j<10; j++ )
			{
				c_10[i][j] = 0;
				a_28[i][j] = -1;
			}
		}

		a_29 = 0;
		for( int i=0; i<4; i++ )
			e_5[i] = 0;

		for( int i=0; i<3; i++ )
			d_7[i] = 1;
		for( int i=3; i<5; i++ )
			d_7[i] = 0;

		c_9[0] = 1;
		for( int i=0; i<5; i++ )
			c_10[0][i] = 1;
	}

	public static boolean z_2()
	{
		if( k_2() > 1 )
			return true;
		return false;
	}

	public static int t_3()
	{
		return k_2();
	}

	public static String g_7( int i )
	{
		return a_29()[i];
	}

	public static void aG()
	{
		for( int i=0; i<3; i++ )
			L( i );
		h();
		s();
	}

	public static void aH()
	{
		au();
	}

	public static void aI()
	{
		j_4( j_2() );
	}

	public static boolean A_2()
	{
		if( l_2() != j_2() )
			return true;
		return false;
	}

	// conversion to and from 12 bit fixed point
	public static final int x_3( int x )
	{
		return ( x << 12 );
	}
	public static final int y_3( int x )
	{
		return ( x >> 12 );
	}

	public static final void aJ()
	{
		if( av != 0 )
		{
			if( au == 0 )
			{
				aM();
			}
			else if( au == 1 )
			{
				D_3 = 3;
				f_4 = new int[D_3];
				g_6 = new int[D_3];
				h_5 = new int[D_3];

				for( int i=0; i<D_3; i++ )
				{
					f_4[i] = 64+c_6( 32 )+i*32;
					g_6[i] = x_3( 160-c_6( 160 ) );
					h_5[i] =x_3( 1 )+c_6( x_3( 2 ) );
				}
			}
			else if( au == 2 )
			{
				aN();
			}
			else if( au == 3 )
			{
				aM();

				E_4 = 4;

				i_4 = new int[E_4];
				j_3 = new int[E_4];

				a( E_4, i_4, j_3 );
			}
		}
		else
		{
			if( p == 0 )
			{
				r_4( 38 );
			}
			else if( p == 2 )
			{
				r_4( 37 );
				F_3 = 135;
			}
			else if( p == 3 )
			{
				aN();
			}
			else if( p == 4 )
			{
				r_4( 43 );
			}
		}
	}

	public static void aK()
	{
		aJ();
		ay = -10000;
		ad = 0;
		ac = 0;
		H_3 = -1;

		e_6 = false;
		L_3 = -1;
		g_7 = true;
		h_6 = false;

		if( av == 1 )
		{
			an = y_5();
			// On a resumed run (x_3 set) the stored ap is reused; otherwise the value is derived
			// from level data and the counters are reset.
			am = (x_3)?ap:(b( 8, q, 0 )-1000);
			B_2 = 0;
			A_2 = 0;
			G_3 = 1;
			if( !x_3 )
			{
				ap=0;
				I_3 = w;
				J_3 = y;
			}
			ao = b_9( 0, am-( y_5()-an ) );
		}

		x_3 = false;
		C_3 = 0;
		f_5 = false;

		if( av == 0 )
		{
			I_3 = w;
			J_3 = y;
		}

		aL();
		aP();

		ar = -10000;
		as = -1;
	}

	public static final int u_3()
	{
		int r;
		int i;
		int j, m;

		r=at/b( 8, q, 11 );
		i=b( 8, q, 10 );
		j=b( 8, q, 8 );
		m=b( 8, q, 9 );

		// The upper bound uses c_5 with m+r, and the result is low plus c_6 over the width. If c_6
		// returns values in 0..n-1, the result lies in low..upper-1.
		int low = c_5( i-( m-j ), j+r );

		return low + c_6( c_5( i, m+r )-low );
	}

	public static void aL()
	{
		if( av != 0 )
		{
			int next;
			// pick a value different from the previous one
			while( ( next = u_3() ) == K_3 ) {}
			K_3 = next;
		}

		a( "/leveldata", ( av == 0 )?( ( a_29 == 0 )?0:( r+p*10+1 ) ):( 51+K_3 ), false );

		int i = 0;
		// Copies the first 100 bytes of b_4, which a(...) is expected to fill, into the 10x10 grid
		// f_6. Cell index is row*10 + column.
		for( int cell=0; cell<100; cell++)
		{
			f_6[cell] = a_23( b_4, i );
			i++;
		}
	}

	public static final void aM()
	{
		F_3 = 0;
		f_4 = new int[4];
		D_3 = 7;
		g_6 = new int[D_3];
		h_5 = new int[D_3];

		for( int i =0; i<D_3; i++ )
			g_6[i] = x_3( -74 );
	}

	public static final void aN()
	{
		D_3 = 5;
		f_4 = new int[D_3];
		g_6 = new int[D_3];

		a( D_3, f_4, g_6 );
	}

	public static final void a( int j, int[] aa, int[] bb )
	{
		// Spreads j values evenly over 160 units. j must be at least 2: j=1 divides by zero. For
		// example, j=5 gives the positions 0, 40, 80, 120, 160.
		int m = 160/( j-1 );
		for( int i =0; i<j; i++ )
		{
			aa[i] = m*i;
			bb[i] = c_6( 9999 );
		}
	}

	public static final void r_4( int o )
	{
		int u, v;

		u = h( o );
		v = i( o );

		// One extra column covers the 256 width after starting at -u. For example, u=32 gives 9
		// columns, at -32, 0, …, 224.
		D_3 = 256/u + 1;
		E_4  = ( ( 160 - ( ( 17+p != -1 )?i( 17+p ):0 ))+2 )/( v<<1 );

		a_30 = new int[D_3][E_4];
		g_6 = new int[E_4];

		for( int j=0; j<E_4; j++)
		{
			int i=-u;
			g_6[j] = 4*j + 1;
			for( int m=0; m<D_3; m++)
			{
				a_30[m][j] = i;
				i = i + u;
			}
		}
	}

	// finds the edges of the cells of the given type, first by columns then by rows;
	// with countOnly set only the number of edges is returned
	public static final int a( long[] starts, long[] ends, int max, boolean countOnly, int type )
	{
		int count = 0;
		int open = 0;
		int mode = 0;
		for( int cell=0; cell<100; cell++ )
		{
			byte cur = f_6[cell];
			int below;
			// Cells in the bottom row get -9999, which never equals a cell type, so a run there
			// closes at the grid edge.
			if( cell+10 < 100 )
				below = f_6[cell+10];
			else
				below = -9999;

			if( open == 0 )
			{
				if( cur != type && below == type )
				{
					open = 1;
					mode = 0;
					if( !countOnly )
					{
						starts[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 36;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 36;
						}
					}
				}
				if( cur == type && below != type )
				{
					open = 1;
					mode = 1;
					if( !countOnly )
					{
						starts[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 36;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 36;
						}
					}
				}
			}
			else
			{
				if( mode == 0 && ( cur == type || below != type ) )
				{
					open = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 36;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 36;
						}
					}
					count++;
					// Stepping back re-examines this same cell in the closed state, so a cell that
					// ends one run can also start the next.
					cell--;
				}
				if( mode == 1 && ( cur != type || below == type ) )
				{
					open = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 36;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 36;
						}
					}
					count++;
					cell--;
				}
			}
		}

		int openRow = 0;
		for( int n=0; n<100; n++ )
		{
			// Transposes n so the second pass walks the grid column by column: n=13 gives cell
			// 1+30=31, and n=14 gives cell 41.
			int cell = n/10 + 10*( n%10 );
			byte cur = f_6[cell];
			int right;
			// A cell in the last column gets -9999 as its right-hand neighbour, so runs never wrap
			// onto the next row.
			if( cell/10 == ( cell+1 )/10 )
				right = f_6[cell+1];
			else
				right = -9999;

			if( openRow == 0 )
			{
				if( cur != type && right == type )
				{
					openRow = 1;
					mode = 2;
					// Only starts are bounded by max here; ends are written whenever countOnly is
					// false, so max must cover the full count from the counting pass.
					if( !countOnly && count < max )
					{
						starts[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 24;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 24;
						}
					}
				}
				if( cur == type && right != type )
				{
					openRow = 1;
					mode = 3;
					if( !countOnly && count < max )
					{
						starts[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 24;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 24;
						}
					}
				}
			}
			else
			{
				if( mode == 2 && ( cur == type || right != type ) )
				{
					openRow = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 24;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 24;
						}
					}
					count++;
					// Same re-examination as in the first pass, applied to the transposed walk.
					n--;
				}
				if( mode == 3 && ( cur != type || right == type ) )
				{
					openRow = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 24;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 24;
						}
					}
					count++;
					n--;
				}
			}
		}
		return count;
	}

	// chains the edges into one path, each next point adjacent to the previous one
	public static final void a( long[] path, long[] starts, long[] ends, int count )
	{
		path[0] = starts[0];
		n_2[0] = p_2[0];
		o_2[0] = q_2[0];
		path[1] = ends[0];
		n_2[1] = r_2[0];
		o_2[1] = s_2[0];

		int filled = 2;
		do
		{
			for( int k=0; k<count; k++ )
			{
				// Appends the far end of an edge whose near end lies within one whole unit, after
				// y_3, of the last path point on both axes. Ends already in the path are skipped,
				// and zero entries never count as already present.
				if( b_8( y_3( e( starts[k] ) ) - y_3( e( path[filled-1] ) ) ) < 2 && b_8( y_3( f( starts[k] ) ) - y_3( f( path[filled-1] ) ) ) < 2
						&& !a( path, ends[k], count ) && filled < count )
				{
					path[filled] = ends[k];
					n_2[filled] = r_2[k];
					o_2[filled] = s_2[k];
					filled++;
				}
				else if( b_8( y_3( e( ends[k] ) ) - y_3( e( path[filled-1] ) ) ) < 2
						&& b_8( y_3( f( ends[k] ) ) - y_3( f( path[filled-1] ) ) ) < 2 && !a( path, starts[k], count ) && filled < count )
				{
					path[filled] = starts[k];
					n_2[filled] = p_2[k];
					o_2[filled] = q_2[k];
					filled++;
				}
			}
		}
		while( filled < count );
	}

	public static final boolean a( long[] values, long l, int count )
	{
		for( int k=0; k<count; k++ )
		{
			// A zero value is never treated as a match, so unfilled slots in a fresh path array do
			// not block points.
			if( values[k] == l && l != 0L )
				return true;
		}
		return false;
	}

	public static final void aO()
	{
		// The counting pass sizes every array, and the second pass fills them. Both passes must
		// see the same f_6.
		T_2 = a( null, null, 0, true, 1 );
		a_31 = new long[T_2];
		long[] starts = new long[T_2];
		long[] ends = new long[T_2];
		p_2 = new byte[T_2];
		q_2 = new byte[T_2];
		r_2 = new byte[T_2];
		s_2 = new byte[T_2];
		n_2 = new byte[T_2];
		o_2 = new byte[T_2];
		a( starts, ends, T_2, false, 1 );
		a( a_31, starts, ends, T_2 );

		U_2 = a( null, null, 0, true, 2 );
		if( U_2 > 0 )
		{
			M_2 = 0;
			d_9 = new long[5];
			b_12 = new long[U_2];
			c_11 = new long[U_2];
			j_4 = new byte[U_2];
			l_2 = new byte[U_2];
			i_5 = new byte[U_2];
			k_3 = new byte[U_2];
			a( b_12, c_11, U_2, false, 2 );
		}
		// These temporary index arrays are only needed while building the edges and are released
		// once the path is built.
		p_2 = null;
		r_2 = null;
		q_2 = null;
		s_2 = null;

		// Each type-2 edge has two ends: index 2n is the start in b_12 and index 2n+1 is the end
		// in c_11.
		int ends2 = U_2 << 1;
		int minDelta = x_3( 6 );
		m_2 = new byte[ends2];
		a_32 = new boolean[ends2];

		for( int n=0; n<U_2; n++ )
		{
			int x1 = e( b_12[n] );
			int y1 = f( b_12[n] );
			int x2 = e( c_11[n] );
			int y2 = f( c_11[n] );
			// Snaps the edge to horizontal or vertical: if the x-distance is under 6 units in
			// fixed point, x2 takes x1; otherwise y2 takes y1.
			if( b_8( x2-x1 ) < minDelta )
				x2 = x1;
			else
				y2 = y1;

			int free = 1;
			int lastX = 0;
			int lastY = 0;
			for( int k=0; k<T_2; k++ )
			{
				// A non-zero lastX or lastY carries the snapped corner from the previous segment
				// forward, so consecutive outline segments stay connected.
				int px = lastX == 0 ? e( a_31[k] ) : lastX;
				int py = lastY == 0 ? f( a_31[k] ) : lastY;
				int next = k+1 < T_2 ? k+1 : 0;
				int nx = e( a_31[next] );
				int ny = f( a_31[next] );
				if( b_8( nx-px ) < minDelta )
				{
					nx = px;
					lastY = 0;
					lastX = nx;
				}
				else
				{
					ny = py;
					lastX = 0;
					lastY = ny;
				}

				// the edge touches the outline
				if( x1 == px && y1 <= b_9( py, ny ) && y1 >= c_5( py, ny )
						|| y1 == py && x1 <= b_9( px, nx ) && x1 >= c_5( px, nx )
						|| x2 == px && y2 <= b_9( py, ny ) && y2 >= c_5( py, ny )
						|| y2 == ny && x2 <= b_9( px, nx ) && x2 >= c_5( px, nx ) )
				{
					free = 0;
					break;
				}
			}

			if( free != 0 )
			{
				int startShared = 0;
				int endShared = 0;
				for( int k=0; k<ends2; k++ )
				{
					int ex = e( k%2 == 0 ? b_12[k >> 1] : c_11[k >> 1] );
					int ey = f( k%2 == 0 ? b_12[k >> 1] : c_11[k >> 1] );
					if( ex == x1 && ey == y1 && n != k >> 1 && a_32[k] )
					{
						startShared = 1;
						m_2[k]++;
					}
					if( ex == x2 && ey == y2 && n != k >> 1 && a_32[k] )
					{
						endShared = 1;
						m_2[k]++;
					}
				}
				if( startShared == 0 )
					a_32[n << 1] = true;
				if( endShared == 0 )
					a_32[( n << 1 )+1] = true;
			}
		}

		for( int n=0; n<ends2; n++ )
		{
			// An end that other free edges matched more than once is unmarked again.
			if( m_2[n] > 1 )
				a_32[n] = false;
		}

		for( int n=0; n<U_2; n++ )
		{
			for( int k=0; k<5; k++ )
			{
				// Ends that coincide with entries of d_9 are marked regardless. d_9 is freshly
				// zeroed here, so this only applies to ends whose packed value is 0.
				if( !a_32[n << 1] && b_12[n] == d_9[k] )
					a_32[n << 1] = true;
				if( !a_32[( n << 1 )+1] && c_11[n] == d_9[k] )
					a_32[( n << 1 )+1] = true;
			}
		}
		m_2 = null;
		d_9 = null;
	}

	public static final void aP()
	{
		k_5 = false;
		N_2 = 0;
		P_2 = 0;
		O_2 = 0;
		Q_2 = 0;
		i_6 = false;
		X_2 = -10000;
		W_2 = 0;
		j_5 = false;
		l_4 = false;
		o_4 = false;
		ab = 0;
		S_2 = 0;
		V_2 = 0;
		R_2 = 0;
		ag = -1;
		m_4 = true;
		n_4 = false;
		aO();

		for( int i=0; i<100; i++ )
		{
			if( f_6[i] == 1 )
				S_2++;
			else if( f_6[i] == 2 )
				R_2++;
			else if( f_6[i] > 2 )
				V_2++;
		}
		// In this mode the count comes from level data rather than from the grid. The fill loop
		// below must not produce more type >2 cells than that count.
		if( av == 1 )
			V_2 = b( 8, q, 3 );

		h_7 = new byte[S_2];
		g_8 = new byte[R_2];
		k_4 = new int[V_2];
		l_3 = new int[V_2];
		u_2 = new byte[V_2];
		t_2 = new byte[V_2];
		p_3 = new int[V_2];
		m_3 = new int[V_2];
		n_3 = new int[V_2];
		o_3 = new int[V_2];

		for( int i=0; i<V_2; i++ )
		{
			m_3[i] = -10000;
			n_3[i] = -10000;
			o_3[i] = -10000;
		}
		for( int i=0; i<V_2; i++ )
		{
			u_2[i] = -1;
			t_2[i] = -1;
			k_4[i] = 0;
			l_3[i] = 0;
		}

		int twoIdx = 0;
		int otherIdx = 0;
		int oneIdx = 0;
		for( int cell=0; cell<100; cell++ )
		{
			if( f_6[cell] == 1 )
			{
				h_7[oneIdx++] = (byte) cell;
			}
			else if( f_6[cell] == 2 )
			{
				g_8[twoIdx++] = (byte) cell;
			}
			else if( f_6[cell] > 2 )
			{
				t_2[otherIdx] = (byte) cell;
				k_4[otherIdx] = e( b_18( cell ) );
				l_3[otherIdx] = f( b_18( cell ) );
				u_2[otherIdx++] = f_6[cell];
			}
		}
		aR();
	}

    public static final void aQ() {
        if (av != 0) {
            o_4 = false;
            for (int piece = 0; piece < V_2; piece++) {
                u_2[piece] = -1;
            }
            aR();
        }
    }

    public static final void aR() {
        if (av != 0) {
            for (int piece = 0; piece < V_2; piece++) {
                l(1, (byte) (3 + c_6(F_5())));
            }
            bj();
            f(true);
            t_4(y_5());
            if (B_3()) {
                i_6 = true;
            }
        }
    }

    public static final long b_18(int cell) {
        // Cells are numbered row-major on a 10x10 grid, so cell 37 maps to column 7 and row 3,
        // which gives an unrotated center of 10+12*7=94 and 33+12*3=69 before x_3 scales each
        // axis.
        return a_17(x_3(10 + 12 * (cell % 10)), x_3(33 + 12 * (cell / 10)));
    }

    public static final long a_37(int cell, int corner, boolean checkBonus) {
        int matchRun = 0;
        int bonusCorner = 0;
        // Look around the cell for three neighbouring cells of kind 2 in a row
        if (checkBonus && f_6[cell] == 1) {
            int colStep = d_10(true);
            int rowStep = d_10(false);
            for (int pass = 0; pass < 2; pass++) {
                int cornerA = cell - colStep - rowStep;
                bonusCorner = 20;
                int edgeA;
                // Every neighbour index is range-checked against 0..99 only, so a step off the
                // left or right edge of a row lands on the adjacent row rather than being
                // rejected.
                if ((matchRun = cornerA >= 0 && cornerA < 100 && f_6[cornerA] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeA = cell - rowStep) >= 0 && edgeA < 100 && f_6[edgeA] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
                int cornerB = cell + colStep - rowStep;
                bonusCorner = 24;
                int edgeB;
                if ((matchRun = cornerB >= 0 && cornerB < 100 && f_6[cornerB] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeB = cell + colStep) >= 0 && edgeB < 100 && f_6[edgeB] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
                int cornerC = cell + colStep + rowStep;
                bonusCorner = 40;
                int edgeC;
                if ((matchRun = cornerC >= 0 && cornerC < 100 && f_6[cornerC] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeC = cell + rowStep) >= 0 && edgeC < 100 && f_6[edgeC] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
                int cornerD = cell - colStep + rowStep;
                bonusCorner = 36;
                int edgeD;
                if ((matchRun = cornerD >= 0 && cornerD < 100 && f_6[cornerD] == 2 ? matchRun + 1 : 0) > 2
                        || (matchRun = (edgeD = cell - colStep) >= 0 && edgeD < 100 && f_6[edgeD] == 2 ? matchRun + 1 : 0) > 2) {
                    break;
                }
            }
        }
        int column;
        int row;
        // Map the cell and corner into screen space for the current board rotation
        switch (N_2) {
            case 0:
                column = cell % 10;
                row = cell / 10;
                break;
            case 128:
                // For rotation 128, cell 37 (row 3, column 7) is drawn at column 10-3-1=6 and row
                // 7.
                column = 10 - cell / 10 - 1;
                row = cell % 10;
                switch (corner) {
                    case 20:
                        corner = 24;
                        break;
                    case 24:
                        corner = 40;
                        break;
                    case 36:
                        corner = 20;
                        break;
                    default:
                        corner = 36;
                        break;
                }
                break;
            case 256:
                column = 10 - cell % 10 - 1;
                row = 10 - cell / 10 - 1;
                switch (corner) {
                    case 20:
                        corner = 40;
                        break;
                    case 24:
                        corner = 36;
                        break;
                    case 36:
                        corner = 24;
                        break;
                    default:
                        corner = 20;
                        break;
                }
                break;
            default:
                column = cell / 10;
                row = 10 - cell % 10 - 1;
                switch (corner) {
                    case 20:
                        corner = 36;
                        break;
                    case 24:
                        corner = 20;
                        break;
                    case 36:
                        corner = 40;
                        break;
                    default:
                        corner = 24;
                        break;
                }
                break;
        }
        // When a run of three is found, the bonus corner is the corner being tested at the moment
        // of the break, converted with the rotated column and row but without remapping the corner
        // code itself; M_2 must stay below the length of d_9.
        if (checkBonus && f_6[cell] == 1 && matchRun > 2) {
            d_9[M_2++] = a_38(bonusCorner, column, row);
        }
        return a_38(corner, column, row);
    }

    public static final long a_38(int corner, int column, int row) {
        long l = 0L;
        long position;
        // Corner codes 20, 24, 36 and anything else stand for top-left, top-right, bottom-left and
        // bottom-right, each 6 units from the cell center.
        switch (corner) {
            case 20:
                position = a_17(x_3(10 + 12 * column - 6), x_3(33 + 12 * row - 6));
                break;
            case 24:
                position = a_17(x_3(10 + 12 * column + 6), x_3(33 + 12 * row - 6));
                break;
            case 36:
                position = a_17(x_3(10 + 12 * column - 6), x_3(33 + 12 * row + 6));
                break;
            default:
                position = a_17(x_3(10 + 12 * column + 6), x_3(33 + 12 * row + 6));
                break;
        }
        return position;
    }

    public static final int j_6(int angle, int base) {
        int delta;
        // Angles are taken modulo 512, so a difference beyond half a turn is wrapped the short
        // way; for example, angle 500 against base 10 gives 490, which becomes -22. The upward
        // wrap is applied only while W_2 is negative.
        if ((delta = angle - base) > 256 && W_2 < 0) {
            delta -= 512;
        } else if (delta < -256) {
            delta = 512 + delta;
        }
        return delta;
    }

    /**
     * Returns 1 while any live piece is younger than 230 time units and none is moving, 0 if some
     * live piece still has a non-negative o_3, and -1 once everything has settled.
     */
    public static final int z_3(int time) {
        int moving = 0;
        for (int piece = V_2 - 1; piece >= 0; piece--) {
            if (u_2[piece] >= 0 && o_3[piece] >= 0) {
                moving = 1;
                break;
            }
        }
        if (moving == 0) {
            for (int piece = V_2 - 1; piece >= 0; piece--) {
                int age = time - n_3[piece];
                if (u_2[piece] >= 0 && age < 230) {
                    return 1;
                }
            }
        }
        if (moving != 0) {
            return 0;
        }
        return -1;
    }

    public static final void s_4(int target) {
        P_2 = N_2;
        // Keeps O_2 inside a single 0..511 turn before the new rotation target is stored.
        O_2 &= 0x1ff;
        X_2 = target;
        x();
        w();
        C_3++;
    }

    /**
     * Returns the cell that is the bottom-left of the board as currently seen on screen, which is
     * the cell the fall and delay scans start from.
     */
    public static final int v_4() {
        switch (N_2) {
            case 0:
                return 80;
            case 128:
                return 98;
            case 256:
                return 19;
            default:
                return 1;
        }
    }

    /**
     * Returns the cell-index step for one screen column (horizontal) or one screen row (vertical)
     * under the current rotation; under rotation 0, right is +1 and down is +10.
     */
    public static final int d_10(boolean horizontal) {
        switch (N_2) {
            case 0:
                if (horizontal) {
                    return 1;
                }
                return 10;
            case 128:
                if (horizontal) {
                    return -10;
                }
                return 1;
            case 256:
                if (horizontal) {
                    return -1;
                }
                return -10;
            default:
                if (horizontal) {
                    return 10;
                }
                return -1;
        }
    }

    /**
     * The first free slot, searched from the top, is a piece whose kind in u_2 is negative; -1
     * means every slot is in use.
     */
    public static int w_4() {
        for (int piece = V_2 - 1; piece >= 0; piece--) {
            if (u_2[piece] < 0) {
                return piece;
            }
        }
        return -1;
    }

    public static int A_3(int cell) {
        for (int piece = V_2 - 1; piece >= 0; piece--) {
            if (u_2[piece] >= 0 && t_2[piece] == cell) {
                return piece;
            }
        }
        return -1;
    }

    public static int B_2(int cell) {
        for (int index = R_2 - 1; index >= 0; index--) {
            if (g_8[index] == cell) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the index if the cell is one of the h_7 cells. Otherwise it walks up to six steps
     * further down the column: -1 if a non-h_7 cell appears, 1000 if all six are h_7.
     */
    public static int C_2(int cell) {
        int rowStep = d_10(false);
        for (int index = 0; index < S_2; index++) {
            if (h_7[index] == cell) {
                return index;
            }
        }
        int steps = 0;
        do {
            int free = 1;
            cell += rowStep;
            for (int index = 0; index < S_2; index++) {
                if (h_7[index] == cell) {
                    free = 0;
                    break;
                }
            }
            if (free != 0) {
                return -1;
            }
        } while (++steps < 6);
        return 1000;
    }

    /**
     * Ends the round with state 59 when no live pieces remain, or with state 65 when some kind is
     * left with only one or two pieces, unless ar is non-negative or r_3 is set.
     */
    public static final void aS() {
        int empty = 1;
        for (int piece = V_2 - 1; piece >= 0; piece--) {
            if (u_2[piece] >= 0) {
                empty = 0;
            }
        }
        if (ar < 0 && empty != 0 && !r_3) {
            D_4(59);
        }
        for (int piece = V_2 - 1; piece >= 0; piece--) {
            int sameKind = 0;
            if (u_2[piece] >= 0) {
                for (int other = V_2 - 1; other >= 0; other--) {
                    if (u_2[other] >= 0 && u_2[other] == u_2[piece]) {
                        sameKind++;
                    }
                }
                // Fewer than three of a kind left means no more matches are possible
                if (sameKind > 0 && sameKind < 3 && ar < 0 && !r_3) {
                    f_5 = true;
                    D_4(65);
                }
            }
        }
    }

    /**
     * Returns the first neighbour, tested in the order left, up, right, down, that matches this
     * piece's kind or is a joker. It returns -10000 if such neighbours exist but all are already
     * marked (while filtering by kind), and -1 if there are none.
     */
    public static final int k(int piece, int kind) {
        int blocked = 0;
        if (!a_39(false, piece) && (kind < 0 || u_2[piece] == kind)) {
            int colStep = d_10(true);
            int rowStep = d_10(false);
            int isJoker = u_2[piece] == 16 ? 1 : 0;
            int left;
            if ((left = A_3(t_2[piece] - colStep)) >= 0 && (u_2[left] == u_2[piece] || u_2[left] == 16 || isJoker != 0)) {
                c_14(left, piece);
                boolean marked = m_6(left);
                // When no kind is given, a marked neighbour is still accepted; when a kind is
                // given, only unmarked ones are.
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!m_6(piece) && accept != 0) {
                    H(piece);
                }
                if (!marked && accept != 0) {
                    return left;
                }
                blocked = 1;
            }
            int up;
            if ((up = A_3(t_2[piece] - rowStep)) >= 0 && (u_2[up] == u_2[piece] || u_2[up] == 16 || isJoker != 0)) {
                c_14(up, piece);
                boolean marked = m_6(up);
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!m_6(piece) && accept != 0) {
                    H(piece);
                }
                if (!marked && accept != 0) {
                    return up;
                }
                blocked = 1;
            }
            int right;
            if ((right = A_3(t_2[piece] + colStep)) >= 0 && (u_2[right] == u_2[piece] || u_2[right] == 16 || isJoker != 0)) {
                c_14(right, piece);
                boolean marked = m_6(right);
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!m_6(piece) && accept != 0) {
                    H(piece);
                }
                if (!marked && accept != 0) {
                    return right;
                }
                blocked = 1;
            }
            int down;
            if ((down = A_3(t_2[piece] + rowStep)) >= 0 && (u_2[down] == u_2[piece] || u_2[down] == 16 || isJoker != 0)) {
                c_14(down, piece);
                boolean marked = m_6(down);
                int accept = kind >= 0 && !marked ? 0 : 1;
                if (!m_6(piece) && accept != 0) {
                    H(piece);
                }
                if (!marked && accept != 0) {
                    return down;
                }
                blocked = 1;
            }
        }
        if (blocked != 0) {
            return -10000;
        }
        return -1;
    }

    // A joker (kind 16) takes on the kind of the piece it is matched with
    public static final void c_14(int joker, int source) {
        if (u_2[joker] == 16) {
            // A joker that sits only in the first marked list is moved into the second before it
            // takes on the source kind, and its slot is recorded in x_2 so the change can be
            // tracked; aa must stay within the length of x_2.
            if (a_39(false, joker) && !a_39(true, joker)) {
                H(joker);
            }
            u_2[joker] = u_2[source];
            x_2[aa++] = (byte) joker;
        }
    }

    public static final boolean a_39(boolean second, int piece) {
        // Both marked lists hold 15 entries, indexes 0..14.
        for (int index = 14; index >= 0; index--) {
            if (second ? w_2[index] == piece : v_2[index] == piece) {
                return true;
            }
        }
        return false;
    }

    public static final boolean m_6(int piece) {
        for (int index = 14; index >= 0; index--) {
            if (w_2[index] == piece || v_2[index] == piece) {
                return true;
            }
        }
        return false;
    }

    // Lets pieces fall until they hit a wall, a block or another piece
    public static final boolean B_3() {
        boolean moved = false;
        int colStep = d_10(true);
        int rowStep = d_10(false);
        int start = v_4();
        // Rows are scanned from the bottom up so that lower pieces settle first and pieces above
        // them stop on top of the settled ones.
        for (int row = 0; row < 9; row++) {
            int cell = start - row * rowStep;
            for (int column = 0; column < 10; column++) {
                int piece;
                if ((piece = A_3(cell)) >= 0) {
                    byte origin = t_2[piece];
                    while (true) {
                        int below = t_2[piece] + rowStep;
                        int occupied = 0;
                        // A piece stops at an h_7 cell, a g_8 cell or a live piece. The board edge
                        // is not tested here, so those lists have to enclose the grid.
                        for (int index = 0; index < S_2 && (occupied = h_7[index] == below ? 1 : 0) == 0; index++) {}
                        if (occupied != 0) {
                            break;
                        }
                        for (int index = 0; index < R_2 && (occupied = g_8[index] == below ? 1 : 0) == 0; index++) {}
                        if (occupied != 0) {
                            break;
                        }
                        for (int index = 0; index < V_2 && (u_2[index] < 0 || (occupied = t_2[index] == below ? 1 : 0) == 0); index++) {}
                        if (occupied != 0) {
                            break;
                        }
                        t_2[piece] = (byte) below;
                    }
                    if (origin != t_2[piece]) {
                        moved = true;
                        // Fall time grows with distance: the row count (origin minus final cell,
                        // divided by rowStep) is scaled by 4096 and passed through b_8 before a_16
                        // applies the 24576..49152 range.
                        p_3[piece] = a_16(4096 * b_8((origin - t_2[piece]) / rowStep), 24576, 49152);
                        k_4[piece] = a(t_2[piece]);
                        o_3[piece] = 0;
                    } else {
                        // Pieces that did not move get -10000 timers, which t_4 skips because it
                        // only schedules pieces with m_3 >= 0.
                        m_3[piece] = -10000;
                        n_3[piece] = -10000;
                    }
                }
                cell += colStep;
            }
        }
        return moved;
    }

    public static final void aT() {
        for (int index = U_2 - 1; index >= 0; index--) {
            b_12[index] = a_37(j_4[index], i_5[index], false);
            c_11[index] = a_37(l_2[index], k_3[index], false);
        }
    }

    public static final void aU() {
        for (int index = T_2 - 1; index >= 0; index--) {
            a_31[index] = a_37(n_2[index], o_2[index], false);
        }
    }

    public static final void aV() {
        for (int piece = V_2 - 1; piece >= 0; piece--) {
            if (u_2[piece] >= 0) {
                k_4[piece] = a(t_2[piece]);
                l_3[piece] = b(t_2[piece]);
            }
        }
    }

    public static final int a(byte cell) {
        switch (N_2) {
            case 0:
                return x_3(10 + 12 * (cell % 10));
            case 128:
                return x_3(10 + 12 * (9 - cell / 10));
            case 256:
                return x_3(10 + 12 * (9 - cell % 10));
            default:
                return x_3(10 + 12 * (cell / 10));
        }
    }

    public static final int b(byte cell) {
        switch (N_2) {
            case 0:
                return x_3(33 + 12 * (cell / 10));
            case 128:
                return x_3(33 + 12 * (cell % 10));
            case 256:
                return x_3(33 + 12 * (9 - cell / 10));
            default:
                return x_3(33 + 12 * (9 - cell % 10));
        }
    }

    public static final void t_4(int time) {
        int colStep = d_10(true);
        int rowStep = d_10(false);
        // Only the inner 8x8 columns and rows, counted from one column right of the bottom-left
        // cell, are staggered. Each further piece in an unbroken stack starts 200 later, and a gap
        // pulls the delay back down.
        for (int column = 0; column < 8; column++) {
            int delay = -200;
            int extra = 0;
            for (int row = 0; row < 8; row++) {
                int piece;
                if ((piece = A_3(v_4() - rowStep * row + colStep * (column + 1))) >= 0 && m_3[piece] >= 0) {
                    delay += 200;
                    m_3[piece] = time + delay;
                    if (delay == 0) {
                        m_3[piece] += extra;
                    } else {
                        extra += 100;
                    }
                } else if (delay > 400) {
                    delay -= 200;
                } else {
                    delay = -200;
                }
            }
        }
    }

    public static final void d_11(int count, int kind) {
        int scoreBefore = AppTHQFrut.af;
        // Matching the same kind as the previous match (ag) gives a combo bonus of count*50 per
        // b(8,q,4) instead of the size bonus, and it leaves H_3 unchanged.
        int sameKind = ag == kind ? 1 : 0;
        switch (count) {
            case 3:
                ae += 3000;
                // as is set to 0 on a 3-match only if e_5[1] is 0, and to 1 on larger matches only
                // if e_5[2] is 0.
                if (e_5[1] == 0) {
                    as = 0;
                    if (av != 0 && sameKind == 0) {
                        AppTHQFrut.af += 30 * b(8, q, 4);
                    }
                    break;
                }
                if (av != 0 && sameKind == 0) {
                    AppTHQFrut.af += 30 * b(8, q, 4);
                }
                break;
            case 4:
                ae += 6000;
                if (av != 0 && sameKind == 0) {
                    AppTHQFrut.af += 40 * b(8, q, 4);
                }
                l_4 = true;
                if (sameKind == 0) {
                    H_3 = 0;
                }
                if (e_5[2] == 0) {
                    as = 1;
                }
                break;
            case 5:
                ae += 9000;
                if (av != 0 && sameKind == 0) {
                    AppTHQFrut.af += 50 * b(8, q, 4);
                }
                l_4 = true;
                if (sameKind == 0) {
                    H_3 = 0;
                }
                if (e_5[2] == 0) {
                    as = 1;
                }
                break;
            default:
                ae += 12000;
                if (av != 0 && sameKind == 0) {
                    AppTHQFrut.af += count * 10 * b(8, q, 4);
                }
                l_4 = true;
                if (sameKind == 0) {
                    H_3 = 0;
                }
                o_4 = true;
                if (e_5[2] == 0) {
                    as = 1;
                }
                break;
        }
        if (av != 0) {
            if (sameKind != 0) {
                m_4 = true;
                f(false);
                ad += 1 * count;
                AppTHQFrut.af += count * 50 * b(8, q, 4);
            }
            // The score popup is placed at the first piece in the second marked list, so w_2[0]
            // must be a valid piece when av is set.
            int textY = l_3[w_2[0]];
            if (AppTHQFrut.af - scoreBefore > 0) {
                c(k_4[w_2[0]], textY, y_3(textY) - 48, AppTHQFrut.af - scoreBefore);
            }
        }
    }

    public static final void aW() {
        String appProperty;
        // The flag is on only when the application property is exactly TRUE after trimming; a
        // missing property leaves it off.
        p_4 = (appProperty = a_4.getAppProperty("Enable-Cheats")) != null
                && "TRUE".equals(appProperty.trim());
    }

    public static void u_4(int code) {
        if (p_4) {
            boolean known = true;
            int state = p_2();
            switch (code) {
                case 5911:
                    for (int index = 0; index < 5; index++) {
                        I_3(index);
                    }
                    // Level 4 has 9 entries in c_10 and every other level has 10.
                    for (int index = 0; index < (p == 4 ? 9 : 10); index++) {
                        c_10[p][index] = 2;
                    }
                    break;
                case 6425:
                    {
                        int index = 0;
                        while (true) {
                            if (index >= 5) {
                                break;
                            }
                            if (c_9[index] == 0) {
                                I_3(index);
                                break;
                            }
                            index++;
                        }
                        break;
                    }
                case 8738:
                    for (int index = 0; index < 5; index++) {
                        d_7[index] = 1;
                    }
                    a_29 = 1;
                    break;
                case 13107:
                    if (state == 65) {
                        if (av == 1) {
                            B_2 = r(E_5());
                            A_2 = B_2;
                        }
                        D_4(av == 0 ? 59 : 60);
                    }
                    break;
                case 17476:
                    for (int index = 0; index < 5; index++) {
                        I_3(index);
                    }
                    a_29 = 1;
                    break;
                case 29041:
                    for (int index = 0; index < 10; index++) {
                        if (c_10[p][index] == 0) {
                            c_10[p][index] = 1;
                        }
                    }
                    break;
                case 29555:
                    if (state == 65) {
                        a(w + 5000, false);
                    }
                    break;
                case 30005:
                    l_4 = true;
                    break;
                case 30583:
                    if (state == 65) {
                        if (av == 1) {
                            am = y_5() - an;
                            break;
                        }
                        f_5 = true;
                        D_4(65);
                    }
                    break;
                case 30995:
                    r_3 = !r_3;
                    break;
                case 31097:
                    if (x < 25) {
                        y++;
                        x++;
                    }
                    break;
                case 33153:
                    break;
                case 38165:
                    aQ();
                    break;
                default:
                    known = false;
                    break;
            }
            // Any recognised code sets q_3 for good; unknown codes leave it unchanged.
            q_3 |= known;
        }
    }

    public static final void aX() {
        // All of these tables hold 50 entries and must be allocated before aZ runs.
        y_2 = new byte[50];
        q_4 = new int[50];
        r_4 = new int[50];
        s_3 = new int[50];
        t_3 = new int[50];
        u_3 = new int[50];
        z_2 = new byte[50];
        aZ();
    }

    public static final void v_5(int value) {
        a((byte) 6, 0, 0, value, 0, (byte) 0);
    }

    public static final void w_5(int value) {
        a((byte) 31, 0, 0, value, 0, (byte) 0);
    }

    public static final void b_19(int x, int y, int value, int extra) {
        a((byte) 111, x, y, value, extra, (byte) 0);
    }

    public static final void c(int x, int y, int value, int extra) {
        a((byte) 110, x, y, value, extra, (byte) 0);
    }

    public static final void a_40(int x, int y, boolean flag) {
        z_4(aq);
        int variant = D_2(5);
        // The lifetime ranges from 36 upward, drawn from D_2(24).
        int life = 36 + D_2(24);
        int flagValue = 0;
        if (flag) {
            flagValue = 1;
        }
        a((byte) 8, x, y, variant, life, (byte) flagValue);
    }

    public static final void e_7(int x, int y) {
        z_4(y_5());
        a((byte) 32, x, y, D_2(5), 36 + D_2(24), (byte) 0);
    }

    // --- Effect slots (50 each): type, start time, x, y, parameter, extra, flag ---
    // pseudo-random seed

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

            // rare is taken from the first non-empty entry, scanning from the end, that occurs fewer
            // than 3 times. The test on rare == 0 means an entry whose value is 0 is never kept as rare.
            if(rare == 0 && u_2[n] >= 0 && same < 3)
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


   public static final int l(int i, int type) {
      int columnStep = d_10(true);
      int rowStep = d_10(false);
      byte b = (byte)type;
      int origin = v_4();

      do {
         for(int row = 0; row < 8; ++row) {
            for(int column = 0; column < 8; ++column) {
               int cell;
               if(A_3(cell = origin - rowStep * (7 - row) + columnStep * (1 + c_6(8))) < 0 && B_2(cell) < 0 && C_2(cell) < 0) {
                  int slot;
                  if((slot = w_4()) >= 0) {
                     u_2[slot] = (byte)(l_4 && i == 1?16:b);
                     if(l_4) {
                        l_4 = false;
                     }

                     t_2[slot] = (byte)cell;
                     k_4[slot] = a(t_2[slot]);
                     l_3[slot] = b(t_2[slot]);
                  }

                  --i;
                  if(i == 0) {
                     return b;
                  }
               }
            }
         }
      } while(i > 0);

      return b;
   }

   // Rotates all pieces and packed (x << 32 | y) points around the current pivot.
   public static final void E_3(int angle) {
      long pivot = av == 0?a_26:b_10;

      for(int index = V_2 - 1; index >= 0; --index) {
         if(u_2[index] >= 0) {
            int pivotX = (int)(pivot >> 32);
            int pivotY = (int)pivot;
            int dx = pivotX - k_4[index];
            int dy = pivotY - l_3[index];
            int dxCos = d(angle, dx);
            int dySin = e(angle, dy);
            int dyCos = d(angle, dy);
            int dxSin = e(angle, dx);
            int rotatedX = dxCos - dySin;
            int rotatedY = dyCos + dxSin;
            k_4[index] = pivotX - rotatedX;
            l_3[index] = pivotY - rotatedY;
         }
      }

      for(int index = T_2 - 1; index >= 0; --index) {
         long point = a_31[index];
         long rotated = a((long)((int)(pivot >> 32) - (int)(point >> 32)) << 32 | (int)pivot - (int)point & 0xffffffffL, angle);
         a_31[index] = (long)((int)(pivot >> 32) - (int)(rotated >> 32)) << 32 | (int)pivot - (int)rotated & 0xffffffffL;
      }

      for(int index = U_2 - 1; index >= 0; --index) {
         long point = b_12[index];
         long rotated = a((long)((int)(pivot >> 32) - (int)(point >> 32)) << 32 | (int)pivot - (int)point & 0xffffffffL, angle);
         b_12[index] = (long)((int)(pivot >> 32) - (int)(rotated >> 32)) << 32 | (int)pivot - (int)rotated & 0xffffffffL;
         long otherPoint = c_11[index];
         long otherRotated = a((long)((int)(pivot >> 32) - (int)(otherPoint >> 32)) << 32 | (int)pivot - (int)otherPoint & 0xffffffffL, angle);
         c_11[index] = (long)((int)(pivot >> 32) - (int)(otherRotated >> 32)) << 32 | (int)pivot - (int)otherRotated & 0xffffffffL;
      }

   }

   public static final void F_3(int time) {
      if(i_6) {
         G_3(time);
         j_5 = true;
         int state = z_3(time);
         i_6 = state >= 0;
         if(state > 0) {
            int keys = c_12(false);
            int horizontal = ((keys & 2) != 0?1:0) + ((keys & 8) != 0?-1:0);
            int vertical = ((keys & 4) != 0?1:0) + ((keys & 1) != 0?-1:0);
            if(horizontal != 0 || vertical < 0) {
               i_6 = false;
            }
         }
      }

      if(!i_6) {
         if(j_5) {
            bk();
            if(k_5) {
               k_5 = false;
               W_2 = -1;
               j_5 = true;
            } else {
               W_2 = 0;
               j_5 = false;
               if(av != 0) {
                  if(ab == 2) {
                     ad <<= 1;
                     af <<= 1;
                     if(e_5[3] == 0) {
                        as = 2;
                     }
                  } else if(ab >= 3) {
                     ad <<= 2;
                     af <<= 2;
                  }

                  a(w + af, false);
                  af = 0;
                  if(ao < 10000) {
                     ae *= 3;
                  }

                  if(ad > 0) {
                     ac = ad;
                     ay = time;
                     ad = 0;
                  }

                  an += ae;
                  if(ae > 0) {
                     ao = b_9(0, am - (time - an));
                     if(a_6() == 7 && ao > 20000 && ar < 0) {
                        b(0);
                        av();
                     }
                  }

                  g_7 = true;
                  ae = 0;
               }

               if(av == 0) {
                  aS();
               }

               if(!e_6 && (av == 0 || q(A_2) + ac < E_5())) {
                  boolean busy = C_3();
                  if(o_4) {
                     aQ();
                     f_7(63, -1);
                  } else if(n_4 && !busy) {
                     n_4 = false;
                     f_7(62, ag);
                  } else if(ab > 2 && av != 0) {
                     f_7(64, -1);
                  } else if(H_3 == 0 && !busy) {
                     f_7(54 + c_6(4), -1);
                  } else if(h_6 && !busy) {
                     bF();
                  }
               } else {
                  e_6 = true;
                  ap();
               }

               ab = 0;
               H_3 = -1;
            }
         }

         if(W_2 == 0) {
            int keys;
            if(!e_6 && (ao != 0 || av == 0)) {
               keys = c_12(false);
            } else {
               keys = -1;
            }

            int horizontal = ((keys & 2) != 0?1:0) + ((keys & 8) != 0?-1:0);
            int vertical = ((keys & 4) != 0?1:0) + ((keys & 1) != 0?-1:0);
            if(horizontal != 0) {
               O_2 = N_2 + (horizontal << 7);
               s_4(time);
               int delta;
               Q_2 = (delta = a(O_2, P_2)) < 0?-delta:delta;
               W_2 = horizontal;
               g_7 = false;
            } else if(vertical != 0) {
               O_2 = N_2 + (vertical << 8);
               s_4(time);
               int delta;
               Q_2 = (delta = a(O_2, P_2)) < 0?-delta:delta;
               g_7 = false;
               W_2 = vertical;
            }
         } else {
            if(time - X_2 < (Q_2 > 128?400:200)) {
               int previous = N_2;
               N_2 = P_2 + W_2 * e((time - X_2 << 7) / (Q_2 > 128?400:200), Q_2);
               N_2 &= 511;
               E_3(j_6(N_2, previous));
            } else {
               E_3(a(O_2, N_2));
               N_2 = O_2;
               W_2 = 0;
               aV();
               aU();
               aT();

               for(int index = V_2 - 1; index >= 0; --index) {
                  m_3[index] = 0;
               }

               if(B_3()) {
                  t_4(time);
                  i_6 = true;
               } else {
                  g_7 = true;
               }
            }

         }
      }
   }

   public static final void G_3(int i) {
      for(int index = V_2 - 1; index >= 0; --index) {
         if(u_2[index] >= 0 && i - m_3[index] > 0) {
            int restY = b(t_2[index]);
            if(o_3[index] >= 0) {
               o_3[index] += (2 + c_6(4)) * 4096;
               l_3[index] += o_3[index];
               int current = l_3[index];
               l_3[index] = restY < current?restY:current;
               if(l_3[index] == restY) {
                  o_3[index] = -10000;
                  n_3[index] = i;
               }
            } else if(i - n_3[index] >= 0 && i - n_3[index] < 80) {
               l_3[index] = restY - e((i - n_3[index] << 7) / 80, p_3[index]);
            } else if(i - n_3[index] >= 150 && i - n_3[index] < 230) {
               l_3[index] = restY - p_3[index] + e((i - n_3[index] - 80 - 70 << 7) / 80, p_3[index]);
            } else if(i - n_3[index] >= 230) {
               l_3[index] = restY;
               k_4[index] = a(t_2[index]);
            }
         }
      }

   }

   public static final void bk() {
      Z = 0;
      bl();
      bm();

      for(int index = V_2 - 1; index >= 0; --index) {
         if(u_2[index] >= 0) {
            int next = index;
            byte kind = 0;

            do {
               if((next = k(next, -1)) >= 0) {
                  kind = u_2[next];
               }

               if(next == -10000) {
                  int back = Y - 2;
                  if((next = k(w_2[back < 0?0:back], -1)) == -10000) {
                     for(int other = V_2 - 1; other >= 0; --other) {
                        if(u_2[other] >= 0) {
                           int link = other;
                           while((link = k(link, kind)) >= 0) {
                           }
                        }
                     }
                  }
               }
            } while(next >= 0);

            int chainLength;
            if((chainLength = z_5()) >= 3) {
               System.arraycopy(w_2, 0, v_2, Z, chainLength);
               Z += chainLength;
               ++ab;
               d_11(chainLength, kind);
            }

            for(int marked = 4; marked >= 0; --marked) {
               if(x_2[marked] >= 0) {
                  u_2[x_2[marked]] = 16;
               }
            }

            bm();
         }
      }

      if(Z > 2) {
         bn();
         k_5 = true;
      } else {
         k_5 = false;
      }

      bl();
      if(av != 0 && Z > 2) {
         int kinds = F_5();

         for(int count = Z - 1; count >= 0; --count) {
            l(1, (byte)(3 + c_6(kinds)));
         }

         bj();
      }

   }

   public static final void H(int value) {
      w_2[Y++] = (byte)value;
   }

   public static final void bl() {
      for(int i = 14; i >= 0; --i) {
         v_2[i] = -1;
      }

   }

   public static final void bm() {
      for(int i = 14; i >= 0; --i) {
         w_2[i] = -1;
      }

      Y = 0;

      for(int i = 4; i >= 0; --i) {
         x_2[i] = -1;
      }

      aa = 0;
   }

   public static final void bn() {
      for(int i = 14; i >= 0; --i) {
         if(v_2[i] >= 0) {
            byte kind = u_2[v_2[i]];
            a(k_4[v_2[i]], l_3[v_2[i]], i << 3, kind, v_2[i], Z > 3);
            if(av != 0 && kind == ah) {
               d(k_4[v_2[i]], l_3[v_2[i]], 0, kind);
            }

            u_2[v_2[i]] = -1;
         }
      }

   }

   public static final int z_5() {
      for(int i = 0; i < 15; ++i) {
         if(w_2[i] < 0) {
            return i;
         }
      }

      return 15;
   }

   public static int A_5() {
      return 5;
   }

   public static int B_5() {
      return b_11?3:10;
   }

   public static int C_5() {
      return 5;
   }

   public static String h_7(int index) {
      return a_13(118 + index);
   }

   public static String i_6(int index) {
      String name = f_6(index + 1);
      d(a_13(111));
      a(a_27, 0, name);
      return a_27.toString();
   }

   public static String j_7(int index) {
      return a_13(123 + index);
   }

   public static int H_2(int index) {
      return r_5(index)?3:(n_5(index)?1:2);
   }

   public static int I(int index) {
      return d_7[index] == 0?1:2;
   }

   public static int J(int index) {
      return q_5(index)?3:(p_5(index)?1:2);
   }

   public static boolean n_5(int index) {
      return c_9[index] == 0;
   }

   public static boolean o_5(int index) {
      return d_7[index] == 0;
   }

   public static boolean E_4() {
      return n_5(p);
   }

   public static boolean F_4() {
      return o_5(q);
   }

   public static boolean p_5(int index) {
      return c_10[p][index] == 0;
   }

   public static boolean q_5(int index) {
      return c_10[p][index] == 2;
   }

   public static boolean G_4() {
      return !p_5(r);
   }

   public static boolean H_3() {
      boolean allDone = true;
      if(b_11) {
         for(int level = 0; level < 3; ++level) {
            if(c_10[0][level] != 2) {
               return false;
            }
         }
      } else {
         for(int world = 0; world < 5; ++world) {
            if(!r_5(world)) {
               allDone = false;
               break;
            }
         }
      }

      return allDone;
   }

   public static boolean r_5(int world) {
      for(int level = 0; level < 10; ++level) {
         if(c_10[world][level] != 2) {
            return false;
         }
      }

      return true;
   }

   public static final int D_5() {
      int threshold = 250;

      for(int step = 1; step < z + 1; ++step) {
         threshold += (step == 2?250:500) * (step - 1);
      }

      return threshold;
   }

   public static boolean I_2() {
      return y > 0;
   }

   public static void bo() {
      av = 0;
      // a story game: the tutorial is still pending after arcade games (see bp())
      if(a_29 == 2) {
         a_29 = 0;
      }
   }

   public static void bp() {
      av = 1;
      // the in-game data is drawn only while a_29 != 0; 2 keeps the story's tutorial pending
      if(a_29 == 0) {
         a_29 = 2;
      }
      au = ai == 0?c_6(5):ai - 1;
      at = 0;
   }

   public static void bq() {
      av = 1;
      at = 0;
   }

   public static void br() {
      at = 0;
   }

   public static void bs() {
      y_3 = true;
   }

   public static void bt() {
      y_3 = false;
   }

   public static void bu() {
      as = -1;
   }

   public static void bv() {
      au = ai == 0?c_6(5):ai - 1;
      a(ax + 250 * (q + 1), false);
      x_3 = true;
      ap += b(8, q, 5);
      be();
   }

   public static boolean J_2() {
      return av != 0;
   }

   public static boolean K_2() {
      return av != 0 || f_5;
   }

   public static void bw() {
      z_3 = true;
      bx();
   }

   public static void bx() {
      int i;
      for(i = 0; i < 10; ++i) {
         if(c_10[p][i] == 1) {
            r = i;
            return;
         }
      }

      for(i = 0; i < 10; ++i) {
         if(c_10[p][i] == 0) {
            r = i;
            return;
         }
      }

   }

   public static void by() {
      if(av == 0) {
         boolean wasComplete = H_3();
         a(w + (c_10[p][r] == 2?25:250) * (p + 1), false);
         c_10[p][r] = 2;
         if(!wasComplete) {
            v_3 = H_3();
            if(d_7[4] == 0 && v_3) {
               d_7[4] = 1;
            }
         }

         int completed = 0;

         for(int level = 0; level < 10; ++level) {
            if(c_10[p][level] == 2) {
               ++completed;
            }
         }

         if(completed > 4 && c_9[c_5(p + 1, 4)] == 0) {
            I_3(c_5(p + 1, 4));
            u_4 = true;
            a(w + 1000 * (p + 1), false);
         }

         if(a_28[p][r] < 0 || a_28[p][r] > C_3) {
            if(a_28[p][r] > 0) {
               w_3 = true;
            }

            a_28[p][r] = (short)C_3;
         }

      }
   }

   public static boolean L_2() {
      boolean flag = u_4;
      u_4 = false;
      return flag;
   }

   public static boolean M_3() {
      boolean flag = v_3;
      v_3 = false;
      return flag;
   }

   public static boolean N_3() {
      boolean flag = w_3;
      w_3 = false;
      return flag;
   }

   public static final void I_3(int world) {
      if(c_9[world] == 0) {
         c_9[world] = 1;
      }

      if(d_7[3] == 0) {
         boolean allUnlocked = true;

         for(int index = 0; index < 5; ++index) {
            if(n_5(index)) {
               allUnlocked = false;
            }
         }

         if(allUnlocked) {
            d_7[3] = 1;
         }
      }

      for(int level = 0; level < 5; ++level) {
         if(c_10[world][level] == 0) {
            c_10[world][level] = 1;
         }
      }

   }

   public static void bz() {
      c_10[p][r] = 1;
      --y;
      bo();
   }

   public static void bA() {
      ax = w;
      aw = 250 * (q + 1) / 58;
      B_2 = r(E_5());
      h_6 = h_6?true:a(ax + 250 * (q + 1), true);
      bb();
   }

   public static void bB() {
      int elapsed = o_2();
      if(elapsed < 3500) {
         int target = r(E_5());
         B_2 = target - e((elapsed << 7) / 3500, target);
         w += aw;
      } else {
         w = ax + 250 * (q + 1);
      }

      if(h_6) {
         bF();
      }

      b_13.e();
      ++aq;
   }

   public static void bC() {
      if(h_6) {
         bF();
      }

      b_13.e();
      ++aq;
   }

   public static boolean O_2() {
      return h_6;
   }

   public static boolean P_2() {
      return a_29 == 0;
   }

   public static boolean Q_2() {
      return !P_2() && !J_2();
   }

   public static boolean R_2() {
      return true;
   }

   public static boolean S_3() {
      return z_3;
   }

   public static void bD() {
      z_3 = false;
   }

   public static boolean T_3() {
      boolean flag = y_3;
      y_3 = false;
      return flag;
   }

   public static boolean U_2() {
      if(a_29 == 0) {
         a_29 = -1;
         return true;
      } else {
         return false;
      }
   }

   public static boolean V_2() {
      if(av == 0) {
         return a_29 == 0;
      } else if(e_5[0] == 0) {
         e_5[0] = -1;
         return true;
      } else {
         return false;
      }
   }

   public static boolean W_2() {
      return true;
   }

   public static boolean X_2() {
      return !e_6;
   }

   public static void bE() {
      ae = 0;
   }

   public static boolean Y_2() {
      return b_11 && H_3();
   }

   public static final boolean a(int w, boolean checkOnly) {
      if(x > 24) {
         if(!checkOnly) {
            AppTHQFrut.w = w;
         }

         return false;
      } else {
         if(!checkOnly) {
            AppTHQFrut.w = w;
         }

         boolean raised;
         do {
            raised = false;
            if((checkOnly?w:AppTHQFrut.w) >= D_5()) {
               if(checkOnly) {
                  return true;
               }

               h_6 = true;
               ++AppTHQFrut.z;
               ++y;
               ++x;
               raised = true;
            }
         } while(raised);

         return false;
      }
   }

   public static final void bF() {
      h_6 = false;
      f_7(66, -1);
   }

   public static final int E_5() {
      return b(8, q, 1) + b(8, q, 6) * at;
   }

   public static final int F_5() {
      return c_5(b(8, q, 2) + at / b(8, q, 7), 13);
   }

   // Draws a vertical gradient as horizontal bands blending between two colours.
   public static final void a(Graphics graphics, int i, int colorTo, int x, int y, int width, int height, int step) {
      int bands = b_9(1, height / step);
      int bandHeight = height / bands + 1;

      for(int band = 0; band <= bands; ++band) {
         int bandY = y + height * band / (bands + 1);
         a(graphics, a_30(i, bands - band, colorTo, band));
         f(graphics, x, bandY, width, bandHeight);
      }

   }

   public static final void J_3(int i) {
      boolean primary = i < 0?av == 0:i == 0;
      if(!primary) {
         i = 22 + au;
      } else {
         i = 17 + p;
      }

      a(a_7, i, 0, 160, 0);
      int imageHeight = h(i);
      if(128 > imageHeight) {
         a(a_7, i, imageHeight, 160, 0);
      }

   }



	


	





	
	
	
	
	


	public static final void a_41( int state, boolean waving)
	{
		// With a negative state, the mode comes from av; otherwise state 0 selects the p-indexed
		// palette.
		final int m = state < 0 ? ( av == 0 ? 1 : 0 ) : ( state == 0 ? 1 : 0 );
		a( a_7, m != 0 ? b.g[ p ] : b.a[ au ],  m != 0 ? b.f[ p ] :  b.b[ au ], 0, 0, 128, ( m == 0 && au == 2 ? 80 : 160 ), 2);
		if( m == 0 && au == 2 ) a( a_7, b.b[ au ], 0xEEE7B8, 0 , 80, 128, 80, 2 );
	}
	public static final void bG()
	{
		if( av != 0 )
		{
			// draw backgrounds

			if( au == 0 )
			{
				if( al > 0 )
				{
					b( a_7, 2 );
					h_8( 48, 2 * 40 );
				}
			}

			else if( au == 1 )
			{
				z_4( 0x270F );
				for( int i = 0; i < D_3; i++ )
				{
					final int column_speed = h_5[ i ];
					if( al == 1 && ( aq % 2 == 0 ) )
					{
						f_4[ i ]--;
						g_6[ i ] += column_speed;
					}
					// respawn once below the screen
					if( y_3(g_6[ i ]) > 237 )
					{
						f_4[ i ] = 128 + c_6( 32 );
						g_6[ i ] = x_3( -c_6( 5 * 16 ) );
						h_5[ i ] = x_3( 1 ) + c_6( x_3( 2 ) );
					}
					
					int tempX = f_4[ i ];
					int tempY = g_6[ i ];
					
					for( int j = 0; j < 3; j++ )
					{
						int oldX = tempX;
						int oldY = tempY;
						
						if( j == 0 )
						{
							int oldX_1 = f_4[ i ];
							int oldY_1 = y_3(g_6[ i ]);
							a( a_7, 44,  oldX_1, oldY_1, 0 ); 
						}						
						
						tempX += 11;
						tempY -= column_speed * 11;
						
						// dark outline of the trail segment
						a( a_7, 0x4F6E7E );
						
						final int _currentY = y_3(oldY) ;
						final int _targetY = y_3(tempY);
						d( a_7, oldX + 1, _currentY, tempX + 1, _targetY );
						d( a_7, oldX - 1, _currentY, tempX - 1, _targetY );
						d( a_7, oldX, _currentY - 1, tempX, _targetY - 1 );
						d( a_7, oldX, _currentY + 1, tempX, _targetY + 1 );										
						
						a( a_7, b.k[ j ] );
						d( a_7, oldX, _currentY, tempX, _targetY );
					}
				}
			} 
			
			else if( au == 2 )
			{
				a( 0x89C1EF, f_4, g_6, D_3, 1);
			}
			
			else if( au == 3 )
			{
				h_8( 47, 3 * 20 );
				a(0, i_4, j_3, E_4, 9);
			}
		
			bI();
			return;
		} 
		else 
			if( p == 0 )
			{
				h( 0x15, 0x26, 0x3F, 0x15 );
				
			} else if( p == 2 )
			{

				h( 12, 0x25, 76, 25 );
				
				if( u % 4 == 0 && al == 1 )
				{
					F_3--;
				}
				if( F_3 < -7 )
				{
					F_3 = 128 + 7;
				}
				a(a_7, 39, F_3, 0x99, 0);

			} else if( p == 3 )
			{
				a( -1, f_4, g_6, D_3, 1);

			} else if( p == 4 )
			{
				h( 16, 0x2B, 107, 16 );
			}
	}

	public static final void bH()
	{
		a_41( -1, false );

		if( av != 0 )
			return;
		bI();
	}
	public static final void bI()
	{
		if( av == 0 && p == 3 )
		{
			a( a_7, 40,  0xA, 0x9A, 0 );
		}
		J_3( -1 );

		if( av != 0 )
		{
			if( au == 0 )
			{
				a( a_7, 46, 10, 160 );
			}
		} else if( p == 3 )
		{
			a( a_7, 41, 25, 160, 0 );
		}
	}
	
	public static final void bJ()
	{
		if(  av == 0 && p != 4 || av != 0 && au != 0 )
			a( a_7, av != 0 ? 32 + au : 27 + p, 0, 0, 0 );
		else if( av == 0 && p == 4 ) {
			a( a_7, 31, 0, 114, 0 );
			a( a_7, 31, 96, 114, 1 );
		}
	
}
	
	public static final void g( boolean everything )
	{
		final int gameScreen = p_2();

		bH();
		bG();
		bJ();

		if( everything )
		{
			// draw beams
			bL();
		}

		// draw animated icons
		bM();

		if( everything )
		{
			// draw ingame data
			if( a_29 != 0 && s_6( gameScreen ) )
			{
				if( av != 0 )
				{
					bO();
				} else {
					if( a_28[ p ][ r ] > 0 )
						i( true );
				}

				if( av != 0 )
				{
					// blink the clock while under 10 seconds
					if( ao != 0 && ao <= 10000 && !( aq % 9 > 4 ) )
					{

					} else
						bN();
				} else
					i( false );
			}

			if( av != 0 )
			{
				h( false );
			
				a( a_7, 12, 0x1B, 0x0E, 0 );
				a( a_7, 73 + ag - 3, 0x1B, 0x0E, 0 );
			}
		}

		if( al > 0 )
		{
			if( everything || gameScreen == 74 )
			{
				if( e_6 )
					b( a_7, 1 );
				
				b( a_7, 0 );
				
			} else
				b( a_7, 0, 147, 0x80, 13 );
		}

	}

	public static final void a(long[] beams, int beam_max, int which_beam)
	{
		// start point snapped by the previous segment
		int prevBeam_x = 0, prevBeam_y = 0;
		
		if( which_beam >= 0)
		{
			final int laser_color = ( which_beam == 1 ) 
					? (av != 0 ? b.e[ au ] : b.j[ p ]) 
					: ( which_beam == 0 ? (av != 0 ? b.c[ au ] : b.h[ p ]) : (av != 0 ? b.d[ au ] : b.i[ p ] ));
			a( a_7, laser_color );
		}
		
		for( int i = 0; i < beam_max; i++ )
		{

			// evaluate beam coordinates
			int beam1_x = prevBeam_x != 0 ? prevBeam_x : y_3( (int) (beams[ i ] >> 32) );
			int beam1_y = prevBeam_y != 0 ?  prevBeam_y : y_3( (int) beams[ i ] );
			
			
			// The last point wraps to index 0, so the beam list is drawn as a closed loop.
			final int x2_currentBeam = i + 1 >= beam_max ? 0 : i + 1;
			int beam2_x = y_3( (int) (beams[ x2_currentBeam ] >> 32) );
			int beam2_y = y_3( (int) beams[ x2_currentBeam ] );

			// snap to horizontal and vertical lines only
			if( W_2 == 0 )
			{
				final int diff = beam2_x - beam1_x;
				// recalculate end point for vertical line
				if( ( diff < 0 ? -diff : diff ) < 6 )
				{
					beam2_x = beam1_x;
					prevBeam_x = beam2_x;
					prevBeam_y = 0;
				}
				// recalculate end point for horizontal line
				else
				{
					beam2_y = beam1_y;
					prevBeam_y = beam2_y;
					prevBeam_x = 0;
				}
			}
			// A negative layer draws only the corner sprites, and skips any corner that lies on a
			// static beam from b_12/c_11 so the two sprites do not overlap.
			if( which_beam < 0 )
			{

				boolean draw = true;
				for( int j = 0; j < U_2; j++ )
				{
					final int b11_x = y_3( e( b_12[ j ]) );
					final int b11_y = y_3( f( b_12[ j ]) );
					final int b12_x = y_3( e( c_11[ j ]) );
					final int b12_y = y_3( f( c_11[ j ]) );

					if( (  beam1_x == b11_x && beam1_y <=  b_9( b11_y, b12_y ) && beam1_y >=  c_5( b11_y, b12_y )  )
						|| 
							(  beam1_y == b11_y && beam1_x <= b_9( b11_x, b12_x ) && beam1_x >=  c_5( b11_x, b12_x ) )
						)
					{
						draw = false;
						break;
					}
				}
				if( draw )
				{
					// The previous point wraps to the last index for i == 0, matching the closed
					// loop.
					final int prev = ( i - 1 >= 0 ? i - 1 : beam_max - 1 );
					final int prevBeam1_x = y_3( e( beams[ prev ]  ) );	
					final int prevBeam1_y =  y_3( f( beams[  prev ] ) );
					a( prevBeam1_x, prevBeam1_y, beam1_x, beam1_y,  beam2_x, beam2_y);

				}
			} else
			{
				a( beam1_x, beam1_y, beam2_x, beam2_y, which_beam );
			}
		}
	}

	// draws the corner sprite where two beam segments meet
	public static final void a( int prev_x, int prev_y, int x, int y, int next_x, int next_y )
	{
		int frame = 0;
		// Frames 0..3 pick one of four corner orientations from the incoming and outgoing
		// direction. Any other pair of segments keeps frame 0.
		if( prev_x == x && y == next_y )
		{
			if( prev_y > y )
			{
				frame = next_x > x ? 0 : 1;
			} else
			{
				frame = next_x > x ? 2 : 3;
			}
		} else if( prev_y == y && x == next_x )
		{
			if( prev_x > x )
			{
				frame = next_y > y ? 0 : 2;
			} else
			{
				frame = next_y > y ? 1 : 3;
			}
		}
		// The sprite is offset by 2 pixels to centre it on the joint.
		a( a_7, 49 + ( av == 0 ? p : 5 + au ), x - 2, y - 2, frame );
	}

	// draws one beam segment in the style of the given beam layer
	public static final void a( int x1, int y1, int x2, int y2, int which_beam )
	{
		// Segments are assumed axis-aligned: any x difference counts as horizontal.
		final boolean horizontal = x1 != x2;
		if( which_beam == 0 )
		{
			if( W_2 == 0 )
			{
				if( horizontal )
				{
					if( x1 < x2 )
					{
						// The rectangle starts one pixel left and is 2 pixels wider, so it covers
						// both endpoints. For example, x1=10 and x2=20 fill from x 9 with width
						// 12.
						f( a_7, x1 - 1, y1, b_8( x1 - x2 ) + 2, 2 );
						return;
					}
					f( a_7, x2 - 1, y1, b_8( x1 - x2 ) + 2, 2 );
					return;
				}
				if( y1 < y2 )
				{
					f( a_7, x1 - 1, y1, 2, b_8( y1 - y2 ) );
					return;
				}
				f( a_7, x1 - 1, y2, 2, b_8( y1 - y2 ) );
				return;
			}
			d( a_7, x1, y1, x2, y2 );
			if( horizontal )
			{
				d( a_7, x1, y1 + 1, x2, y2 + 1 );
				return;
			}
			d( a_7, x1 - 1, y1 + 1, x2 - 1, y2 + 1 );
			return;
		}
		if( which_beam == 1 )
		{
			if( horizontal )
			{
				d( a_7, x1, y1 - 1, x2, y2 - 1 );
				d( a_7, x1, y1 + 2, x2, y2 + 2 );
				return;
			}
			d( a_7, x1 - 2, y1, x2 - 2, y2 );
			d( a_7, x1 + 1, y1, x2 + 1, y2 );
			return;
		}
		if( horizontal )
		{
			d( a_7, x1, y1 - 2, x2, y2 - 2 );
			return;
		}
		d( a_7, x1 + 2, y1 + 1, x2 + 2, y2 + 1 );
	}

	// draws the static beams of the given layer
	public static final void K( int which_beam )
	{
		final int laser_color = ( which_beam == 1 ) 
				? (av != 0 ? b.e[ au ] : b.j[ p ]) 
				: ( which_beam == 0 ? (av != 0 ? b.c[ au ] : b.h[ p ]) : (av != 0 ? b.d[ au ] : b.i[ p ] ));
		a( a_7, laser_color );

		for( int i = 0; i < U_2; i++ )
		{
			int beam1_x = y_3( (int) (b_12[ i ] >> 32) );
			int beam1_y = y_3( (int) b_12[ i ] );
			int beam2_x = y_3( (int) (c_11[ i ] >> 32) );
			int beam2_y = y_3( (int) c_11[ i ] );

			// snap to horizontal and vertical lines only
			if( W_2 == 0 )
			{
				final int diff = beam2_x - beam1_x;
				// recalculate end point for vertical line
				if( ( diff < 0 ? -diff : diff ) < 6 )
				{
					beam2_x = beam1_x;
				} else
					beam2_y = beam1_y;
			}

			a( beam1_x, beam1_y, beam2_x, beam2_y, which_beam );
		}

	}
	
	public static final void bK()
	{
		
		// There are two flags in a_32 per static beam, one for each end. Bit 0 of i selects the
		// b_12 end or the c_11 end, and i >> 1 selects the beam.
		final int max_cnt1 = U_2 << 1;		
		
		// draw corners at the marked beam ends
		for( int i = 0; i < max_cnt1; i++ )
		{

			if( a_32[ i ] )
			{
				final int j = i >> 1;
				final int j1 = i % 2;
				
				//determine beam direction 
				final int beam1_x = y_3( e( ( j1 == 0 ? b_12[ j ] : c_11[ j ] ) ));
				final int beam1_y = y_3( f( ( j1 == 0 ? b_12[ j ] : c_11[ j ] ))  );
				
				final int beam2_x = y_3( e( ( j1 == 0 ? c_11[ j ] : b_12[ j ] )) );
				final int beam2_y = y_3( f( ( j1 == 0 ? c_11[ j ] : b_12[ j ] ))  );
				
				int orient_x1 = 0;
				int orient_y1 = 0;

				// find the segment that joins this beam end
				for( int k = 0; k < U_2; k++ )
				{
					final int sp_beam1_x = y_3( e( b_12[ k ] ) );
					final int sp_beam1_y = y_3( f( b_12[ k ] ) );
					final int sp_beam2_x = y_3( e( c_11[ k ] ) );
					final int sp_beam2_y = y_3( f( c_11[ k ] ) );

					if( ( sp_beam1_x == beam1_x && sp_beam1_y != beam1_y && sp_beam1_x != beam2_x && sp_beam2_x == beam1_x && sp_beam2_y == beam1_y )
						|| ( sp_beam1_x != beam1_x && sp_beam1_y == beam1_y && sp_beam1_y != beam2_y && sp_beam2_x == beam1_x && sp_beam2_y == beam1_y ) )
					{
						orient_x1 = sp_beam1_x;
						orient_y1 = sp_beam1_y;
						break;
					} else if( ( sp_beam2_x == beam1_x && sp_beam2_y != beam1_y && sp_beam2_x != beam2_x && sp_beam1_x == beam1_x && sp_beam1_y == beam1_y )
							|| ( sp_beam2_x != beam1_x && sp_beam2_y == beam1_y && sp_beam2_y != beam2_y && sp_beam1_x == beam1_x && sp_beam1_y == beam1_y ) )
					{
						orient_x1 = sp_beam2_x;
						orient_y1 = sp_beam2_y;
						break;
					}
				}
				a( orient_x1, orient_y1, beam1_x, beam1_y, beam2_x, beam2_y);
			}
		}
	}
	
	public static final void bL()
	{
		// Layers are drawn 2, then 1, then 0, so layer 0 ends up on top. Corners are drawn last,
		// and only in snapped mode (W_2 == 0).
		a( a_31, T_2, 2);
		K(2);

		a( a_31, T_2, 1);
		K(1);

		a( a_31, T_2, 0);
		K(0);
				
		if( W_2 != 0 ) return;
		
		a( a_31, T_2, -1);
		bK();
	}

	public static final void bM()
	{		
		// Icons are drawn in reverse index order, so lower indices paint over higher ones. A
		// negative u_2 entry means the slot is empty.
		for( int i = V_2 - 1; i >= 0; i-- )
		{
			if( u_2[ i ] >= 0 )
			{
				final int ani_x = y_3( k_4[ i ] );
				final int ani_y = y_3( l_3[ i ]);
				a( a_7, 73 + u_2[ i ] - 3, ani_x, ani_y, 0 );	
				if( u_2[ i ] == ag )
				{
					// two sparkles around the current icon
					final int phase = aq + ani_x + ani_y;
					final int sparkle_cnt = phase >> 3;
					// The generator is reseeded from the position and a slow phase counter (aq >>
					// 3), so sparkle positions stay fixed for 8 ticks and are reproducible each
					// frame.
					z_4( ani_x + ani_y + sparkle_cnt);
					a( a_7, 16,   ani_x - 6 + x_5() % 12, ani_y - 6 + x_5() % 12, e( (phase & 7) * 36 ,  3 ));
					// The second sparkle runs 18 ticks ahead so the two sparkles do not pulse
					// together.
					final int next_phase = phase + 18;
					z_4( ani_x + ani_y + (next_phase >> 3));
					a( a_7, 16, ani_x - 6 + x_5() % 12, ani_y - 6 + x_5() % 12, e( (next_phase & 7) * 36 , 3 ) );

				}
			}
		}
	}


	// bar width in the high half, bar x in the low half
	public static final int G_5()
	{
		// Packs two 16-bit values, for example 90 << 16 | 19. Callers split them with >> 16 and &
		// 0xFFFF.
		return ( 90 << 16 ) | 0x13;
	}
	
	// bar height in the high half, bar y in the low half
	public static final int e_8( boolean next_bonus )
	{
		return ( 4 << 16 ) | ( ( next_bonus ) ? 66 : 25 );
	}

	// fixed-point scaling of the bar length by B_2
	public static final int K_3(int gr_length)
	{
		return q(h(i(B_2, r(E_5())), r(gr_length - 1)));
	}
	

	public static final void h( boolean next_icon )
	{

		final int critical_info = G_5();
		final int bar_w = critical_info >> 16;
		final int x = critical_info & 0xFFFF;

		final int og_info = e_8( next_icon );
		final int bar_h = og_info >> 16;
		final int y = og_info & 0xFFFF;

		int numerator = b_3[ 1 ];
		int divisor = b_3[ 0 ];
		// An empty denominator for the next-icon bar is replaced with 1/1, which avoids division
		// by zero and draws a full bar.
		if( next_icon && divisor == 0 )
		{
			numerator = 1;
			divisor = 1;
		}
		final int length = next_icon ? bar_w * numerator / divisor : K_3( bar_w );
		
		// growing highlight behind the bar
		if( t_4 && !next_icon )
		{
			a( a_7, 0xEEEEEE );
			
			// growth is measured in the units returned by y_5 since ay. It is scaled so that 1500
			// maps to 256 before being passed to e.
			final int growth = y_5() - ay;
			final int ratio = 256 * growth / 1500;
			int og_icon_gok = e( ratio , 6);
			if( og_icon_gok > 1 )
			{
				// The value is rounded down to an even number so the highlight grows equally on
				// both sides of the bar.
				int even_og_icon_gok = og_icon_gok & 0xFFFE;
				b( a_7, x - ( even_og_icon_gok >> 1 ), y - ( even_og_icon_gok >>  1 ), 90 + even_og_icon_gok, 4 + even_og_icon_gok, 8, 8 );
			}
		}
		
		a( a_7, 0xD, x, y, 1 );

		b( a_7, x, y, length, bar_h );
		a( a_7, 0xD, x, y, 0 );
		// This resets the clip to the full 128x160 screen after the bar was clipped to its length.
		b( a_7, 0, 0, 128, 160 );
}
	
	public static final void bN()
	{
		final int min = ao / 60000;
		// The remainder is rounded up so the clock never reads 0 while time is left: 59001 ms
		// gives 0 min 60 s, which is then shown as 01:00; 60000 ms stays 01:00.
		final int sec = ( ao == 0 ) ? 0 : ( ao % 60000 + 999 ) / 1000;

		a_27.setLength( 0 );
		// Minutes, after the carry below, are padded to two digits; values of 10 or more print as
		// they are.
		if( ( sec == 60 ? min + 1 : min ) < 10 )
		{
			a_27.append( 0 );
		}

		// A rounded-up value of 60 seconds carries into the minutes, so 119500 ms shows 02:00
		// rather than 01:60.
		final boolean tmp = sec == 60;

		a_27.append( tmp ? min + 1 : min );

		a_27.append( ":" );

		final int newSec = tmp ? 0 : sec;

		if( newSec < 10 )
		{
			a_27.append( 0 );
		}
		a_27.append( newSec );

		final String tmpStr = a_27.toString();
		a_27.setLength( 0 );
		a_27.append( tmpStr );

		a( a_7, 14, 39, 0x12, 0 );
		a( 10696104953053195L );
		a( 1, a_27.toString(), 3);
		e();
	}

	public static final void bO()
	{
		a( 9851628483641355L );
		a( 6, f_6( w  - I_3), 3);
		e();
	}
	
	public static final void i( boolean isScore )
	{
		final String tmpStr = f_6( isScore  ? (int) a_28[ p ][r] : C_3 );

		a_27.setLength( 0 );
		a_27.append(  tmpStr );

		
		final int constant = 1;
		final int value = isScore ? 6 : constant;
		
		final String string = a_27.toString();
		final int width = a_22(value, string);
		a( isScore ? 9851628483641355L : 10696104953053195L, 0, 0);

		final int icon = isScore ? 10 : 15;
		a( a_7, icon,  ( c >> 1 ) - ( width >> 1 ) - ( ( 3 * h( icon ) ) >> 2 ), ( d >> 1 ), 0);

		a( value, string ,3 );
		e();
	}
	
	
	public static final void h_8( int semantic, int spacing )
	{
		final int add = ( ( semantic == 47 ) ? 32 : 20 ) ;
		// F_3 indexes the member of the flock with the largest speed magnitude. Its y position
		// decides when the whole flock has left the screen.
		final int hashed = g_6[ F_3 ];
		// restart the flock once it has left the screen
		if( y_3( hashed  ) > 160 || y_3( hashed ) < -32)
		{
			f_4[ 0 ] = c_6( 99999 );
			d_8 = c_6( 100 ) > 50;
			// The flock re-enters from the edge matching where it left: above the screen (y -32)
			// with positive speed, or below it (y 160) with negative speed.
			final boolean desc = g_6[ F_3 ] < 0;
			
			F_3 = 0;
			for( int i = 0; i < D_3; i++ )
			{
				g_6[ i ] = x_3( desc ?  -32 : 160 );
				final int value = semantic == 47 ? 6000 : 4000;
				h_5[ i ] = desc ? value + c_6( 5000 ) : -(value + c_6( 5000 ));
				// Keeps F_3 pointing at the fastest member. While F_3 is 0, it simply moves to the
				// current index.
				F_3 = b_8( h_5[ i ] ) >= b_8( h_5[ F_3 ] ) && F_3 != 0 ? F_3 : i;
				f_4[ 2 ] = x_3( 160 - spacing );
				f_4[ 3 ] = c_6( 100 ) > 50 ?  300 + c_6( 300 ) : ( semantic == 47 ) ? -( 300 + c_6( 300 ) ) : -c_6( 100 ) ;
			}
		}
			
		z_4( f_4[ 0 ] );
		// Positions only advance while al == 1; otherwise the frame is redrawn in place.
		if( al == 1 ) f_4[ 2 ] += f_4[ 3 ];
		for( int i = 0; i < D_3; i++ )
		{
			if( al == 1 )
			{
				g_6[ i ] += h_5[ i ];
				final int delta = d_8  ? -c_6( 48 ) : c_6( 48 );
				f_4[ 2 ] += delta;
			}
			
			final int iframe = semantic == 47
					? a_16( 1 + e( ( ( al == 1 ? u : 0 ) + D_2( 9999 ) << 7 ) / ( 2 + D_2( 2 ) ), 2 ), 0, 2 )
					: ( h_5[ i ] < 0 ? 0 : 3 ) + a_16( 1 + e( ( ( al == 1 ? u : 0 ) + D_2( 9999 ) << 7 ) / ( 2 + D_2( 2 ) ), 2 ), 0, 2 );
			final int y = y_3( g_6[ i ] ) - 12 + D_2( 25 ) ;
			final int x = y_3( f_4[ 2 ] ) - ( add >> 1 ) + D_2( add ) + e( y * 768 / 128 + D_2( 64 ) , ( D_2( 6 ) ) );

			a( a_7, semantic, y + e( y * 1024 / 128 + D_2( 256 ) , ( D_2( 3 ) ) ), x, iframe );
		}
	}
	

	
	/**
	 * The coordinate holds four 16-bit fields, highest first. Drift is added to the top two fields
	 * only. Values above 0xFFFF are passed on without masking.
	 */
	public static final long a_42( long coord, int weaponXDrift, int weaponYDrift )
	{
		return a_4
		(
				( (int) ( coord >> 48 ) & 0xFFFF ) + weaponXDrift,
				( (int) ( coord >> 32 ) & 0xFFFF ) + weaponYDrift,
				( (int) ( coord >> 16 ) & 0xFFFF ),
				( (int) coord & 0xFFFF )
		);
	}
	
	public static final void h( int x_margin, int bar_h, int max_score_length, int max_level_length )
	{
		z_4( 0x457 );
		for( int i = 0; i < E_4; i++ )
		{
			final int barY = x_margin + ( max_level_length << 1 ) * i;
			
			for( int j = 0; j < D_3; j++ )
			{
				// g_6[i] acts as a per-row frame divisor here, so it must be nonzero: the row
				// advances every g_6[i] frames.
				if( u % g_6[ i ] == 0 && al == 1 )
				{
					a_30[ j ][ i ]++;
					// wrap behind the next sprite of the row
					if( a_30[ j ][ i ] > 128 )
					{
						final int targetX = ( j == D_3 - 1 ? 0 : j + 1 ); 
						a_30[ j ][ i ] = a_30[  targetX ][ i ] - max_score_length;
					}
				}
				// Odd rows are shifted by half a spacing.
				a( a_7, bar_h, a_30[ j ][ i ] + ( max_score_length >> 1 ) * (i % 2), barY, 0);
			}
		}			
	}

	
	public static final void a(int jColor, int[] star_y, int[] star_phase, int star_count, int star_y_delta)
	{
		if( jColor > 0 ) a( a_7, 0x89C1EF );

		for( int i = 0; i < star_count; i++ )
		{
			z_4( star_phase[ i ] );
			if( al == 1 ) star_y[ i ] += star_y_delta;

			// restart above the screen
			if( star_y[ i ] > 184 )
			{
				star_y[ i ] = -24;
				star_phase[ i ] = c_6( 9999 );
			}

			for( int pfx = 0; pfx < 5; pfx++ )
			{
				// For jColor <= 0 sprites are drawn instead of squares, so no size is needed.
				final int pfx_height = jColor <= 0 ? 0 : 2 + x_5() % 3; 
				final int sparcy_initial_y = star_y[ i ] + x_5() % 24;
				final int sparcy_initial_x = jColor == 0 ? 0
						: jColor < 0 ? e( ( aq + D_2( 100 ) << 7 ) / ( 20 + D_2( 20 ) ), 12 + D_2( 6 ) )
						: e( ( aq << 7 ) / ( 10 + x_5() % 10 ), 1 + x_5() % 3 );
				final int right_sparcy_initial_x = 32 * pfx + x_5() % 24 + sparcy_initial_x;

				if( jColor <= 0 )
				{										
					if( jColor == 0 )
					{
						a( a_7, 45, right_sparcy_initial_x, sparcy_initial_y, 0);		
					}
					else
					{
						a( a_7, 42, right_sparcy_initial_x, sparcy_initial_y, D_2( 4 )); 
					}
				}
				else
				{
					b( a_7, right_sparcy_initial_x - ( pfx_height >> 1 ), sparcy_initial_y - ( pfx_height >> 1 ), pfx_height, pfx_height, pfx_height, pfx_height );
				}
			}

		}
	}

	public static final void e( String text )
	{
		a( 0, text, 3 );
	}
	
	public static final void a( boolean last_screen, int event_status, boolean pressed )
	{		
		a( event_status, last_screen, false, pressed );
	}
	
	// draws the button image for the given key in the screen centre
	public static final void a(int entry_mode, boolean last_screen, boolean is_marker, boolean pressed )
	{		
		int pic;
		// Only the key codes 1, 2, 4 and 8 have images. Any other value draws nothing.
		switch( entry_mode )
		{
			
		case 0x1:
			pic = is_marker ? 2 : 4;
			break;
			
		case 0x2:
			pic = pressed ? 9 : is_marker ? 1 : 7;
			break;
		case 0x4:
			pic = is_marker ? 3 : 5;
			break;
		case 0x8:
			pic = pressed ? 8 : is_marker ? 0 : 6;
			break;
		default:
			return;
		}

		a(a_7, pic, c >> 1, d >> 1, last_screen ? 1 : 0);
	}

	public static void b( Graphics g, int x, int y, int dx, int dy, int style )
	{
		c( 0xFFEE99, g, x, y, dx, dy, style );
	}

	public static void c( Graphics g, int x, int y, int dx, int dy, int style )
	{
		c( 0xEEEEEE, g, x, y, dx, dy, style );
	}

	public static void d( Graphics g, int x, int y, int dx, int dy, int style )
	{
		b( 0xFFEE99, g, x, y, dx, dy, style );
	}

	public static void e( Graphics g, int x, int y, int dx, int dy, int style )
	{
		b( 0xEEEEEE, g, x, y, dx, dy, style );
	}


    // Four bars drawn from right to left; bars up to the given level use the given colour.
    private static void b(int color, Graphics graphics, int left, int top, int width, int height, int level) {
        int barWidth = width / 4;
        int barX = left + 3 * barWidth;
        for (int bar = 4; bar > 0; bar--) {
            a(graphics, bar <= level ? color : 6684774);
            f(graphics, barX, top, barWidth - 1, height - 1);
            if (bar <= level) {
                a(graphics, 1118481);
                d(graphics, barX, top + height - 1, barX + barWidth - 2, top + height - 1);
            }
            barX -= barWidth;
        }
    }

    // Dark shadow first, then the box in the given colour.
    private static void c(int color, Graphics graphics, int left, int top, int width, int height, int filled) {
        a(graphics, 1118481);
        e(graphics, left, top + 1, width - 1, height - 1);
        if (filled != 0) {
            f(graphics, left + 2, top + 3, width - 4, height - 5);
        }
        a(graphics, color);
        e(graphics, left, top, width - 1, height - 2);
        if (filled != 0) {
            f(graphics, left + 2, top + 2, width - 4, height - 5);
        }
    }

    public static final void a_43(String text, int progress, int max) {
        // A zero maximum is treated as a full bar, which also avoids dividing by zero.
        if (max == 0) {
            progress = 1;
            max = 1;
        }
        if (text != null) {
            a(2815016062025738L);
            a(2, text, 3);
            e();
        }
        a(2815067601633289L);
        a(false, false);
        b(a_7);
        // The bar width is (106 + 742 * progress / max) / 8, so progress 0 gives 13 and a full bar
        // gives 106.
        b(a_7, 0, 0, (106 + 742 * progress / max) / 8, 9);
        a(true, false);
        c(a_7);
        e();
    }

    public static final void bP() {
        a(a_7, 15658734);
        b(a_7, 1, 1, c - 2, d - 2, 28, 92);
    }

    public static final void a(boolean highlighted, boolean large) {
        a(1, 1, c - 2, d - 2, highlighted, large, false);
    }

    public static final void a(int left, int top, int width, int height, boolean highlighted, boolean large, boolean plain) {
        if (large) {
            // A large highlighted panel uses the fixed full-screen box in bP; a large panel that
            // is not highlighted draws nothing.
            if (highlighted) {
                bP();
                return;
            }
        } else {
            if (plain) {
                a(a_7, 15658734);
                b(a_7, left, top, width, height, 20, 20);
                a(a_7, 16772525);
                b(a_7, left + 1, top + 1, width - 2, height - 2, 20, 20);
                return;
            }
            int arcWidth = large ? 28 : 20;
            int arcHeight = large ? 92 : 20;
            a(a_7, highlighted ? 16773828 : 16186365);
            b(a_7, left, top, width, height, arcWidth, arcHeight);
            a(a_7, highlighted ? 16179873 : 14938617);
            b(a_7, left + 1, top + 1, width - 2, height - 2, arcWidth, arcHeight);
            a(a_7, highlighted ? 16436587 : 14347767);
            b(a_7, left + 2, top + 2, width - 4, height - 4, arcWidth, arcHeight);
        }
    }

    public static final boolean Z_2() {
        if (l_2() != az) {
            return true;
        }
        return false;
    }

    public static final void bQ() {
        a(false, null, null, false, true, true);
    }

    public static final boolean a(boolean useGiven, String leftText, String rightText, boolean highlighted, boolean showLeft, boolean showRight) {
        boolean result = false;
        // A highlighted label uses the font from a_34(true); otherwise font 2 is used.
        int font = highlighted ? a_34(true) : 2;
        String left;
        String right;
        if (useGiven) {
            left = leftText;
            right = rightText;
        } else {
            left = c_11();
            right = d_8();
        }
        if (left != null && showLeft) {
            result = false | a(highlighted, a_4(2, 147, a_22(font, left) + 12 + 0 + 0, 12), left);
        }
        if (right != null && showRight) {
            // The right label is right-aligned so that it ends at x 126, with 12 pixels of
            // padding.
            int rightWidth = a_22(font, right) + 12 + 0;
            result |= a(highlighted, a_4(126 - rightWidth - 0, 147, rightWidth + 0, 12), right);
        }
        return result;
    }

    public static boolean a(boolean highlighted, long area, String text) {
        int font = highlighted ? 7 : 2;
        a(area);
        a(true, false);
        a(font, text, 3);
        e();
        return false;
    }

    public static final boolean aa_2() {
        return true;
    }

    public static final void bR() {
        b_14 = new boolean[3];
        v_4 = new int[3];
        w_4 = new int[3];
        x_4 = new int[3];
        y_4 = new int[3];
        z_4 = new int[3];
        A_3 = new int[3];
        B_3 = new int[3];
        for (int i = 2; i >= 0; i--) {
            L(i);
        }
    }

    public static final void L(int slot) {
        A_3[slot] = 1 + c_6(20);
        z_4[slot] = u;
        v_4[slot] = 12 + c_6(104);
        w_4[slot] = x_3(-48);
        // Slot 0 accelerates more slowly (50 to 149) than the other slots (800 to 1299).
        y_4[slot] = slot == 0 ? 50 + c_6(100) : 800 + c_6(500);
        x_4[slot] = 4096;
        // For slots other than 0 the value goes through a byte cast, which leaves 73 to 86
        // unchanged.
        B_3[slot] = slot == 0 ? 73 + c_6(14) : (int) (byte) (73 + c_6(14));
        b_14[slot] = false;
    }

    public static void bS() {
        if (al == 0) {
            for (int i = 2; i >= 0; i--) {
                // A slot moves only once more than its random delay A_3 has passed since its start
                // time z_4.
                if (u - z_4[i] > A_3[i]) {
                    w_4[i] += x_4[i];
                    // Speed grows by the slot's acceleration each step and is capped at 143360.
                    x_4[i] += y_4[i];
                    int speed = x_4[i];
                    x_4[i] = speed < 143360 ? speed : 143360;
                    int threshold = 589824;
                    // The crossing effect fires once per fall; b_14 stops it repeating until L
                    // resets the slot.
                    if (!b_14[i] && w_4[i] > threshold) {
                        b_14[i] = true;
                        b_19(x_3(v_4[i]), threshold, 1, 120000);
                    }
                    // Past 1048576 the slot is reset with new random values.
                    if (w_4[i] > 1048576) {
                        L(i);
                    }
                }
            }
        }
    }

    public static final void bT() {
        b(a_7, 0, 0, 128, 144);
        for (int i = 2; i >= 0; i--) {
            a(a_7, B_3[i], v_4[i], y_3(w_4[i]), 0);
        }
        b(a_7, 0);
        b(a_7, 0, 0, 128, 160);
    }

    // Burst of dots scattered around the centre; it widens as age grows.
    public static final void f(Graphics graphics, int centerX, int centerY, int age, int size, int spread) {
        a(graphics, 16761133);
        z_4(9999);
        // Radius grows at twice the age; dot size shrinks as the radius approaches 1024.
        int radius = age << 1;
        for (int ring = 4; ring >= 0; ring--) {
            for (int dot = 9; dot >= 0; dot--) {
                int dotSize = 1 + ((size + D_2(1 + size)) * (1024 - radius) >> 10);
                int angle = 128 + D_2(256);
                int amount = spread + D_2(spread);
                int dx = e(angle, amount) * (radius + 30) >> 10;
                // The radius squared over 4 is added to the vertical offset, so dots sink faster
                // as the burst ages.
                int dy = (d(angle, amount) * (radius + 30) >> 10) + (radius * radius >> 2);
                f(graphics, centerX + y_3(dx), centerY + y_3(dy), dotSize, dotSize);
            }
        }
        // The centre image is drawn only for the first 40 ages; the age 66 branch is never reached
        // because of this limit.
        if (age < 40) {
            a(graphics, size == 1 ? 90 : -1, centerX, centerY - 0, age < 33 ? 0 : age < 66 ? 1 : 2);
        }
    }

    public static final void bU() {
        a(a_7, 16761133);
        f(a_7, 0, 144, 128, 16);
        aB += a_15(-1) * 110;
        // The wave amplitude oscillates up to 4 pixels as aB advances.
        int amplitude = e(aB >> 3, 4);
        int phase = e((aB - 5000) / 40, c);
        for (int i = 127; i >= 0; i--) {
            int top = 144 + e((i + phase << 9) / 160, amplitude);
            d(a_7, i, top + 1, i, 144);
        }
    }

    public static final void bV() {
        a(a_7, 89, 14, 0);
        a(a_7, 88, -17, 29, 0);
        a(a_7, 87, 24, 21, 0);
        a(a_7, 88, 88, 13, 0);
        a(a_7, 87, 98, 31, 0);
    }

    public static void bW() {
        bE();
        q = 0;
        a_32(3).a(a_13(o_5(q) ? 139 : 156));
    }

    public static void bX() {
        if (!b_11 || r < 2) {
            bx();
        }
        a_32(3).a(h_9());
    }

    public static void bY() {
        a_32(3).a(n_5(p) ? a_13(138) : g_9());
    }

    public static void bZ() {
        if (p_2() != 23) {
            bS();
        }
        int input;
        int direction;
        h list;
        // Bit 2 of the input scores +1 and bit 8 scores -1, so both pressed together cancel out
        // and nothing moves.
        if ((direction = (((input = g_4()) & 2) == 0 ? 0 : 1) + ((input & 8) == 0 ? 0 : -1)) != 0 && (list = a_32(3)) != null) {
            // The list moves only when h reports room in that direction.
            if (direction > 0 && h.a_2()) {
                list.a();
            } else if (direction < 0 && h.b_3()) {
                list.b();
            }
            x();
            w();
        }
    }

    public static final void i(int left, int top, int width, int height) {
        a(left, top, width, height, false, false, true);
    }

    public static final void a(long frame, long endArrow, long startArrow) {
        a(a_31(), frame, endArrow, startArrow, 0, 0, false);
    }

    public static final void a(h list, long frame, long endArrow, long startArrow, int dx, int dy, boolean altArrows) {
        // A zero frame value skips drawing the frame.
        if (frame != 0L) {
            i(a_5(frame) + dx, b(frame) + dy, c(frame), d(frame));
        }
        if (list == null) {
            return;
        }
        list.a(a_7, dx, dy);
        if (h.a_2()) {
            a(startArrow + 0L, dx, dy);
            if (altArrows) {
                a(2, false, true, false);
            } else {
                a(4, false, true, false);
            }
            e();
        }
        if (h.b_3()) {
            a(endArrow + 0L, dx, dy);
            if (altArrows) {
                a(8, false, true, false);
            } else {
                a(1, false, true, false);
            }
            e();
        }
    }

    public static final void ca() {
        a(3096349304815727L, 16607152475668486L, 16607594857299974L);
    }

    public static final void cb() {
        a(3096349304815727L, 16607294209589254L, 16607594857299974L);
    }

    public static String e_9() {
        return a_13(96 + s);
    }

    public static final String f_8() {
        String value = f_6(y);
        d(a_13(131));
        a(a_27, 0, a_13(112));
        a(a_27, 1, value);
        return a_27.toString();
    }

    public static final String g_9() {
        int count = 0;
        // Counts the entries of row p that equal 2 among the first 10.
        for (int slot = 0; slot < 10; slot++) {
            if (c_10[p][slot] == 2) {
                count++;
            }
        }
        String value = f_6(count);
        d(a_13(-1));
        a(a_27, 0, value);
        return a_27.toString();
    }

    public static final String h_9() {
        if (p_5(r)) {
            return a_13(140);
        }
        if (q_5(r)) {
            String value = f_6(a_28[p][r]);
            d(a_13(113));
            a(a_27, 0, value);
            return a_27.toString();
        }
        return a_13(141);
    }

    public static String i_7() {
        return k_7(o);
    }

    public static String j_8() {
        switch (o) {
            case 0:
                {
                    String version;
                    // A missing application property shows "Not available" in its place.
                    if ((version = ((MIDlet) a_4).getAppProperty("MIDlet-Version")) == null) {
                        version = "Not available";
                    }
                    String name;
                    if ((name = ((MIDlet) a_4).getAppProperty("MIDlet-Name")) == null) {
                        name = "Not available";
                    }
                    StringBuffer buffer;
                    a(buffer = new StringBuffer(a_13(3)), 0, version);
                    a(buffer, 1, name);
                    return buffer.toString();
                }
            default:
                return a_13(3 + o);
        }
    }

    public static String k_6() {
        String value = f_6(D_5());
        d(a_13(142));
        a(a_27, 0, value);
        return a_27.toString();
    }

    public static String l_6() {
        String value = f_6(D_5());
        d(a_13(143));
        a(a_27, 0, value);
        return a_27.toString();
    }

    public static String m_7() {
        return a_13(av == 0 ? 146 : 147);
    }

    public static String n_6() {
        return a_13(av == 0 ? 144 : 145);
    }

    public static String o_6() {
        if (av == 0) {
            return a_13(157);
        }
        return a_13(160);
    }

    public static String p_6() {
        return a_13(158);
    }

    public static String q_6() {
        return a_13(161 + as);
    }

    public static String r_6() {
        return a_13(155);
    }

    public static String s_5() {
        return a_13(150);
    }

    public static String t_5() {
        return a_13(d_7[3] == 1 ? 149 : 148);
    }

    public static String u_5() {
        return a_13(151);
    }

    public static String v_6() {
        String gained = f_6(w - I_3);
        String totalText = f_6(w);
        String bonusText = f_6(y - J_3);
        d(a_13(153));
        a(a_27, 0, gained);
        a(a_27, 1, totalText);
        // The bonus part is added after a "||" separator only when y rose above J_3.
        if (y - J_3 > 0) {
            String head = a_27.toString();
            d(a_13(154));
            a(a_27, 2, bonusText);
            String tail = a_27.toString();
            d(head);
            a_27.append('|');
            a_27.append('|');
            a_27.append(tail);
        }
        return a_27.toString();
    }

    public static String w_6() {
        String first = f_6(w);
        String second = x < 25 ? f_6(D_5()) : a_13(114);
        String fourth = f_6(y);
        String third = f_6(x);
        String fifth = f_6(H_4());
        d(a_13(152));
        a(a_27, 0, first);
        a(a_27, 1, second);
        a(a_27, 2, third);
        a(a_27, 3, fourth);
        a(a_27, 4, fifth);
        return a_27.toString();
    }

    public static final int H_4() {
        int sum = 0;
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 10; col++) {
                // Negative entries are left out of the total.
                if (a_28[row][col] > 0) {
                    sum += a_28[row][col];
                }
            }
        }
        return sum;
    }

    // Picks the rows shown from aC on (count in aD) and returns the space left over.
    public static int L_3(int layout) {
        // The low 16 bits of the layout's area value are the height available for rows.
        int space = (int) e_10(layout) & 0xffff;
        int current = l_2();
        int count = m_3();
        // While the current row has changed, the window start is pulled back so the current row is
        // not above it.
        if (A_4 && AppTHQFrut.aC > current) {
            AppTHQFrut.aC = current;
        }
        int used = 0;
        aD = 0;
        for (int index = AppTHQFrut.aC; index < count; index++) {
            int itemHeight = a_45(layout, d_7(index));
            // Rows stop once the next one would overflow, except that while A_4 is set rows up to
            // the current one are always taken so it stays visible.
            if (used + itemHeight > space && (!A_4 || index > current)) {
                break;
            }
            used += itemHeight;
            aD++;
        }
        // If forcing the current row in overflowed the space, rows are dropped from the top until
        // it fits, moving aC down and shrinking aD.
        while (used > space) {
            used -= a_45(layout, d_7(AppTHQFrut.aC));
            AppTHQFrut.aC++;
            aD--;
        }
        int changed = 1;
        // Rows are then added above and below while any still fits; the loop ends on the first
        // pass that adds nothing.
        while (used < space && changed != 0) {
            changed = 0;
            if (AppTHQFrut.aC > 0) {
                int itemHeight = a_45(layout, d_7(AppTHQFrut.aC - 1));
                if (used + itemHeight <= space) {
                    used += itemHeight;
                    AppTHQFrut.aC--;
                    aD++;
                    changed = 1;
                }
            }
            if (AppTHQFrut.aC + aD < count) {
                int itemHeight = a_45(layout, d_7(AppTHQFrut.aC + aD));
                if (used + itemHeight <= space) {
                    used += itemHeight;
                    aD++;
                    changed = 1;
                }
            }
        }
        // The leftover height is returned so the caller can centre the rows in it.
        return space - used;
    }

    public static long c_16(int layout) {
        switch (layout) {
            case 0:
                return 4222189081591938L;
            case 1:
                return 4222223441330298L;
            case 2:
                return 844528017342585L;
            case 3:
                return 844674046230615L;
            default:
                return 0L;
        }
    }

    public static long d_12(int layout) {
        switch (layout) {
            case 2:
                return 3096349304815727L;
            case 3:
                return 3096495333703757L;
            default:
                return 0L;
        }
    }

    public static long e_10(int layout) {
        switch (layout) {
            case 0:
                return 4222244916166760L;
            case 1:
                return 4222279275905120L;
            case 2:
                return 3096383664554079L;
            case 3:
                return 3096529693442109L;
            default:
                return 0L;
        }
    }

    public static long a_44(int layout, boolean tall) {
        if (tall) {
            switch (layout) {
                case 0:
                    return 4222244916166687L;
                case 1:
                    return 4222279275905059L;
                case 2:
                    return 3096383664554009L;
                case 3:
                    return 3096529693442073L;
                default:
                    return 0L;
            }
        }
        switch (layout) {
            case 0:
                return 4222244916166673L;
            case 1:
                return 4222279275905043L;
            case 2:
                return 3096383664553997L;
            case 3:
                return 3096529693442061L;
            default:
                return 0L;
        }
    }

    public static long b_21(int layout, boolean tall) {
        if (tall) {
            switch (layout) {
                case 0:
                    return 4785203459260444L;
                case 1:
                    return 4222287865839648L;
                case 2:
                    return 6755562655055895L;
                case 3:
                    return 6755708683943959L;
                default:
                    return 0L;
            }
        }
        switch (layout) {
            case 0:
                return 4785203459260430L;
            case 1:
                return 4222287865839632L;
            case 2:
                return 6755562655055883L;
            case 3:
                return 6755708683943947L;
            default:
                return 0L;
        }
    }

    public static int M(int layout) {
        switch (layout) {
            case 0:
            case 1:
                return 3;
            default:
                return 2;
        }
    }

    public static long f_9(int layout) {
        switch (layout) {
            case 2:
                return 844583844446221L;
            case 3:
                return 844583844446221L;
            default:
                return 0L;
        }
    }

    public static long g_10(int layout) {
        switch (layout) {
            case 2:
                return 32932731189461005L;
            case 3:
                return 32932731189461005L;
            default:
                return 0L;
        }
    }

    public static long h_10(int layout) {
        switch (layout) {
            case 0:
                return 16325613074579468L;
            case 1:
                return 16325647434317836L;
            case 2:
                return 16325651729285132L;
            case 3:
                return 16325797758173196L;
            default:
                return 0L;
        }
    }

    public static long i_8(int layout) {
        switch (layout) {
            case 0:
                return 16326119880720396L;
            case 1:
                return 16326119880720396L;
            case 2:
                return 16326119880720396L;
            case 3:
                return 16326119880720396L;
            default:
                return 0L;
        }
    }

    public static long c(int layout, boolean tall) {
        if (tall) {
            switch (layout) {
                case 1:
                    return 4222322220204048L;
                case 2:
                    return 3096409428262925L;
                case 3:
                    return 3096555457150989L;
                default:
                    return 0L;
            }
        }
        switch (layout) {
            case 1:
                return 4222287860465680L;
            case 2:
                return 3096383658459149L;
            case 3:
                return 3096529687347213L;
            default:
                return 0L;
        }
    }

    public static void cc() {
        bS();
        int step;
        // Selection wraps both ways over the I_4() entries: before 0 goes to the last one, past
        // the last goes back to 0.
        if ((step = e(g_4())) < 0) {
            o--;
            if (o < 0) {
                o = I_4() - 1;
            }
            o_4(60);
            x();
            return;
        }
        if (step > 0) {
            o++;
            if (o >= I_4()) {
                o = 0;
            }
            o_4(60);
            x();
        }
    }

    public static String k_7(int index) {
        return a_13(0 + index);
    }

    public static int I_4() {
        return 3;
    }

    public static int J_4() {
        return 4;
    }

    public static String l_7(int index) {
        return a_13(92 + index);
    }

    public static final boolean a(int layout, String text) {
        long area = b_21(layout, false);
        int limit = m(2);
        // Text wraps to more lines than m(2) allows at the width held in bits 16 to 31 of the area
        // value when this returns true.
        if (a((int) (area >> 16) & 0xffff, 160, text, 2, 2) > limit) {
            return true;
        }
        return false;
    }

    public static final int a_45(int layout, String text) {
        if (a(layout, text)) {
            return a_46(layout, true);
        }
        return a_46(layout, false);
    }

    public static final int a_46(int layout, boolean tall) {
        return (int) a_44(layout, tall) & 0xffff;
    }

    public static int N(int index) {
        if (w_2(index) == 31) {
            return 0x10000000 | b_3();
        }
        return 0;
    }

    public static final void cd() {
        Graphics graphics;
        b(graphics = AppTHQFrut.a_7);
        b(graphics, 0, 147, 128, 13);
        if (al != 0) {
            g(false);
        } else {
            j(false);
            bU();
        }
        c(graphics);
    }

    public static final void M_4(int layout) {
        i_9(layout, 0);
    }

    // Draws the visible rows from aC on, with scroll arrows and markers on the current row.
    public static final void i_9(int layout, int offset) {
        // A change in p_2() resets the scroll window to the first row.
        if (aA != p_2()) {
            AppTHQFrut.aC = 0;
            aA = p_2();
        }
        int current;
        // A_4 records that the current row moved since the last draw, which lets L_3 shift the
        // window to follow it.
        if ((current = l_2()) != az) {
            A_4 = true;
        }
        az = current;
        int spare = L_3(layout);
        int startY;
        if (layout <= 1) {
            // Layouts 0 and 1 centre the rows vertically by shifting the frame down by half the
            // leftover height.
            offset += spare / 2;
            startY = 0;
        } else {
            long box = e_10(layout);
            long unusedArea = 0L;
            int unusedIndex = 0;
            // Other layouts take the remainder of the area height divided by 13 and start rows
            // halfway into it; for a height of 70 that is 70 % 13 = 5, so rows start at y 2.
            startY = (spare = ((int) box & 0xffff) % 13) / 2;
        }
        a(c_16(layout), 0, offset);
        if (layout > 1) {
            a(d_12(layout));
            i(0, 0, c, d);
            e();
        }
        // An upward arrow is drawn only when rows exist above the window.
        if (AppTHQFrut.aC > 0) {
            a(h_10(layout) + 0L);
            a(false, 1, false);
            e();
        }
        // A downward arrow is drawn only when rows remain below the window.
        if (AppTHQFrut.aC + aD < m_3()) {
            long arrow = i_8(layout);
            if (layout <= 1) {
                // For layouts 0 and 1 the arrow is moved up by the leftover height so it sits
                // under the centred rows.
                arrow = a_42(arrow, 0, -spare);
            }
            a(arrow + 0L);
            a(false, 4, false);
            e();
        }
        int last = AppTHQFrut.aC + aD - 1;
        int rowY = startY;
        for (int index = AppTHQFrut.aC; index <= last; index++) {
            d_13(layout, index, rowY);
            if (index == az) {
                if (x_2()) {
                    a(f_9(layout), 0, rowY);
                    a(8, false, false, false);
                    e();
                }
                if (y_2()) {
                    a(g_10(layout), 0, rowY);
                    a(2, false, false, false);
                    e();
                }
            }
            // Each row advances by its own height, which is taller when its text needs more than
            // one line.
            rowY += a_45(layout, d_7(index));
        }
        e();
    }

	// constants
	public static final String GAMELINK_ENABLED_OPTION = "GameLinkEnabled";
	public static final String GAMELINK_URL_OPTION = "GameUrl-";
	public static final String GAMELINK_NAME_OPTION = "GameLinkName-";
	public static final String _FREECONTENTLINK_ENABLED_OPTION = "FreeContentLink-Enabled";
	public static final String _FREECONTENTLINK_MENUITEM_OPTION = "FreeContentLink-MenuItem-";
	public static final String _FREECONTENTLINK_LINK_OPTION = "FreeContentLink-Url-";

	// class variables
	/** Link used by x_6(), y_6() and cj(). */

	public static void d_13(int menuId, int item, int offsetY) {
		boolean itemIsLast = item == l_2();
		String overflow = null;
		if(w_2(item) == 36)
			overflow = A_6();
		else
			overflow = d_7(item);
		int data = v_2(item);
		boolean big = a(menuId, overflow);
		
		long box = a_44(menuId, big);
		
		// Menus 0 and 1 draw a second pass 2 pixels lower first, so it is covered by the main pass
		// drawn next.
		if(menuId <= 1) {
			a(box,0,offsetY+2);
			a(itemIsLast, true);
			e();
		}
		a(box,0,offsetY);
		// Only the last item of menus above 1 gets the background cleared.
		if(menuId > 1 && itemIsLast)		// Clear backgrounds
			a(15658734);
		a(b_21(menuId, big), 0, 0);
		
		int fontId = M(menuId);
		int textLen = a_22(fontId, overflow);		// Total text width
		
		int textX = (c/2)-(textLen/2); 	// Start x alignment
		// The top 4 bits of data pick the layout: 2 shows a count from the low 12 bits, 1 shows
		// one of two titles from bit 0, anything else shows plain text.
		if((data & (15<<28)) == (2<<28)) {
			int rightStamps = data & 0x0FFF;
			String rightTitle = null;
			if(rightStamps == 0)
				rightTitle = a_13(133);
			else
			{
				// Example: rightStamps=3 gives 134 + 4*3/2 = 140; the integer division runs after
				// the multiply, so odd counts still land on even steps.
				rightTitle = a_13(134 + 4*rightStamps/2);
			}
			a_27.setLength(0);
			a_27.append(a_13(131));
			a(a_27,0,overflow);
			a(a_27,1,rightTitle);
			
			if(big == true)	{
				a(a_7,0,0,c,d,a_27.toString(),fontId,fontId, 3, true);
			} else {
				a(fontId,a_27.toString(),c>>1,d>>1,3);
			}
		} else if((data & (15<<28)) == (1<<28)) {
			int produce = data & 0x0001;
			a_27.setLength(0);
			a_27.append(a_13(131));
			String leftTitle = null;
			leftTitle = (produce == 0) ? a_13(133) : a_13(132);
			a(a_27,0,overflow);
			a(a_27,1,leftTitle);
			
			if(big == true)	{
				a(a_7,0,0,c,d,a_27.toString(),fontId,fontId, 3, true);
			} else {
				a(fontId,a_27.toString(),c>>1,d>>1,3);
			}
		} else {
			if(big == true)	{
				a(a_7,0,0,c,d,overflow,fontId,fontId, 3, true);
			} else {
				a(fontId,overflow,textX,d/2,6);
			}
		}
		e();
		
		// Only data values 1 and 3 draw the extra marker, with image 11 for 1 and 10 for 3.
		if(data == (1) || data == (3)) {
			a(c(menuId,big));
			a(a_7, data == (1)? 11:10, (c>>1), (d>>1), itemIsLast?1:0);
			e();
		}
		e();
	}

	public static final void b(String s, int currentOffset, int itemCount) {
		a_27.setLength(0);
		a_27.append(a_13(128));
		a(a_27,0,""+(currentOffset+1));
		a(a_27,1,""+itemCount);

		a(5066678435840010L);
		a(2, a_27.toString(), 3);
		e();

		// Draw the box image and box text
		a(5066725680480277L);
		a(a_7, 0, 0, c, d, s, 2, 2, 3, true);
		e();
		// Draw the arrows next to the box
		if(currentOffset > 0) 
		{
			a(1126093181157388L+0L);
			a(false, 8, true);
			e();
		}
		// The right arrow shows only while another item follows; with itemCount 0 or 1 it never
		// shows.
		if(currentOffset <( itemCount-1)) 
		{
			a(31525390665908236L+0L);
			a(false, 2, true);
			e();
		}
	}

	/**
	 * States 0 to 2 redraw the background and return; 5 falls through the switch with break;
	 * values outside 0 to 5 do nothing.
	 */
	public static final void N_4(int state) {
		switch(state) {
			case 0:
			case 2: j(true); return;
			case 1: g(true); return;
			case 3: a_41(-1, true); J_3(-1); return;
			case 4: a_41(-1, true); return;
			case 5: a_41(0, true); J_3(0); break;
			default: break;
		}
	}

	public static final void j(boolean erase) {
		a(a_7, 6208764, 7337215, 0, 0, 128, 80, 2);
		a(a_7, 7337215, 15267839, 0, 80, 128, 80, 2);
		// The gradient is always drawn; the extra layers appear only when erase is requested and
		// s_4 is set.
		if(!erase || !s_4) return;
		bU();
		bV();
		bT();
	}

	public static final void ce() {
		i_9(2,0);
	}

	public static final void f(String s) {a(s,0);}

	public static final void a(String s, int old) {
		if(s == null) return;
		if(old == 1) {a(12893290519L);
		a(16772525);
		a(a_7, 15658734);
		d(a_7, 0, 0, c, 0);
		d(a_7, 0, d-1, c, d-1);
		e();}
		a(17188257813L);
		e(s);
		e();}

	public static final void O_3(int update) {
		// The page picture is drawn only for update 2 when n_5(p) is false; otherwise the framed
		// box below is drawn.
		if(update == 2 && !n_5(p)) {
			// picture of the current page
			a(3096349304815643L, 0, 84);
			a(a_7, b.f[p]);
			b(a_7, 0, 0, c, d, 20, 20);
			a(a_7, 17 + p, 0, d, 0);
			int imageWidth = h(17 + p);
			// A second copy fills the rest of the 128 pixel row when the image is narrower.
			if(128 > imageWidth)
				a(a_7, 17 + p, imageWidth, d, 0);
			e();
			return;
		}
		a(a_32(3), 3096349304815643L, 844579549478925L, 32932726894493709L, 0, 84, true);
	}
	
	public static final void g(String s) {
		a(2533472366100563L);
		a(3096430909194319L);
		i(0, 0, c, d);
		a(5066768630153289L);
		a(a_7, 0, 0, c, d, s, 2, 2, 3, true);
		e();
		e();
		e();
	}

	public static final void P_3(int update) {
		if(aa_2() || Z_2()){N_4(update);
		i_9(0,0);
		bQ();}
	}

	public static final void b(String string, int update) {
		if(aa_2() || Z_2()) {N_4(update);
		f(string);
		M_4(1);bQ();}
	}

	public static final void c(String overflow, int slot) {
		if(aa_2() || Z_2()){N_4(slot);
		ce();a(overflow,slot);bQ();}
	}

	public static final void d(String overflow, int slot) {
		if(aa_2()){N_4(slot);
		ca();a(overflow,slot);bQ();}
	}

	public static final void a(String stroke, String overflow, int currentOffset, int itemCount, int slot) {
		if(aa_2()){N_4(slot);
		cb();b(overflow,currentOffset,itemCount);
		f(stroke);bQ();}
	}

	public static final void a(String value, final String message, final int update) {
		if(l_2() != az) 
		a_32(3).a(message);
		N_4(update);
		i_9(3, -34);
		a(17188257813L);
		a(0, value, 3);
		e();
		O_3(update);
		a(false, null, null, false, true, true);
	}

	public static final void e(String object, int old) {
		if(aa_2()) {
		N_4(old);
		a(object, old);
		g(h.a_4());
		bQ();}
	}

	public static final void b(String ltype, String message, int slot) {
		if(aa_2()) {N_4(slot);
		a(ltype,slot);
		g(message);bQ();}
	}

	public static final void cf() {
		g(true);bQ();}

	public static final void f(String overflow, int slot) {
		c(null,overflow,slot);
	}

	/**
	 * When s_4 is false the call goes to a_43 and returns without drawing the text or calling
	 * h(true).
	 */
	public static final void c(String ltype, String overflow, int slot) {
		if(aa_2()){N_4(slot);
		if(ltype != null) f(ltype);}
		if(!s_4) {a_43(overflow,b_3[1],b_3[0]);return;}
		if(overflow != null) {
			a(3096422319259666L);
			a(0, overflow, 3);
			e();
		}
		h(true);
	}
	
	public static final boolean s_6(int slot) {
		return !(slot == 69 || slot == 36);
	}

	public static boolean ab_2() {
		return true;
	}

	public static void h(final String si) {
		if(b_15(si) == 1) {
			B_4 = true;
		} else {
			B_4 = false;
		}
	}

	public static void cg() {
		d(true);
	}

	public static void ch() {
		d(false);
	}

	public static boolean ac_2() {
		return B_4;
	}

	public static void ci() {
		h();
	}

	public static void cj() {
		h(c_7);
	}

	public static void ck () {
		e(70, 71, 0);
	}

	public static void cl() {
		e(70, 74, 0);
	}

	public static void cm() {
		e(70, 72, 1);
	}

	public static void cn() {
		d(a_13(70), 1);
	}

	public static void co() {
		e(70, 74, 1);
	}

	public static void cp() {
		e(70, 6, 0);
	}

	public static void cq() {
		d(a_13(70), 0);
	}

	public static String x_6() {
		d(a_13(7));
		a(a_27,0,c_7);
		return a_27.toString();
	}

	public static String y_6() {
		d(a_13(7));
		a(a_27,0,c_7);
		return a_27.toString();
	}

	public static void e(int ltype, int message, int slot) {
		N_4(slot);
		a(a_13(ltype),slot);
		g(a_13(message));bQ();
	}

	/**
	 * Only the exact value "TRUE" turns the link on; the URL and name keys end with the suffix
	 * from a_28.
	 */
	public static final void cr() {
		String enabled = ((MIDlet)a_4).getAppProperty(GAMELINK_ENABLED_OPTION);
		if(enabled != null && "TRUE".equals(enabled)) {
			C_4 = true;
			String suffix = a_28();
			d_10 = (((MIDlet)a_4).getAppProperty(GAMELINK_URL_OPTION + suffix));
			String name = (((MIDlet)a_4).getAppProperty(GAMELINK_NAME_OPTION + suffix));
			if(name != null) {
				a_14(name);
			}
		}
	}

	public static boolean ad_2() {
		return C_4;
	}
	
	public static final int K_4() {
		return 16777216;
	}

	public static void cs () {
		a_47(265, 64);
	}

	public static void ct() {
		a_47(56, 128);
	}

	public static void cu() {
		f(a_13(102), 0);
	}

	public static void cv() {
		f(a_13(102), 0);
	}
	
	public static void Q_3(int slot) {
		b(null, a_13(slot), 0);
	}

	public static void cw() {
		h();
	}

	public static void cx() {
		h(d_10);
	}

	public static void cy() {
		d((String) null, 0);
	}

	public static void cz() {
		Q_3(6);
	}

	public static void cA() {
		Q_3(89);
	}

	public static String z_6() {
		d(a_13(7));
		a(a_27,0,d_10);
		return a_27.toString();
	}

	public static void cB() {
		h();
	}

	/**
	 * D_4 is set only by "TRUE", but the menu item and URL are read whatever the flag says, and
	 * may be null.
	 */
	public static void cC() {
		String enabled = ((MIDlet)a_4).getAppProperty(_FREECONTENTLINK_ENABLED_OPTION);
		if(enabled != null && "TRUE".equals(enabled)) {
			D_4 = true;
		}
		a_27.setLength(0);
		a_27.append(_FREECONTENTLINK_MENUITEM_OPTION);
		a_27.append(a_28());
		e_7 =	((MIDlet)a_4).getAppProperty(a_27.toString());
		f_7 =  ((MIDlet)a_4).getAppProperty(_FREECONTENTLINK_LINK_OPTION + a_28());
	}

	public static String A_6() {
		return e_7;
	}

	public static void cD() {
		a_47(265, 0);
	}

	public static void cE() {
		h(f_7);
	}

	public static boolean ae_2() {
		return D_4;
	}

	public static void cF() {
		f(a_13(102), 0);
	}

	public static void cG() {
		Q_3(6);
	}

	public static void cH() {
		d((String) null, 0);
	}

	public static void cI() {
		Q_3(89);
	}

	public static void cJ() {
		f(a_13(102), 0);
	}

	public static String B_6() {
		d(a_13(7));
		a(a_27,0,f_7);
		return a_27.toString();
	}

	public static void cK() {
		j(false);
	}

	public static void cL() {
		a(8388768L);
		a(15658734);
		e();
	}
	
	public static void cM() {
		a(15658734);
	}

public static void cN() {
	c(null, a_13(103), 0);
}

public static void cO() {
	c(a_13(101), 1);
}

public static void cP() {
	f(a_13(102), 0);
}

	public static void cQ() {
		f(a_13(102), 3);
	}

	public static void cR() {
		f(a_13(102), 4);
	}

	public static void cS() {
		f(a_13(102), 0);
	}

	public static void cT() {
		f(a_13(102), 0);
	}
	
public static void cU() {
		f(a_13(102), 0);
}	

public static void cV() {
	f(a_13(102), 3);
}

public static void cW() {
	f(a_13(102), 3);
}

public static void cX() {
	f(a_13(103),1);
}

public static void cY() {
	f(a_13(103),1);
}

public static void cZ() {
	f(a_13(102), 0);
}

public static void da() {
	f(a_13(102), 0);
}

public static void db() {
	f(a_13(102), 0);
}

public static void dc() {
	if(b_11) {
		b(a_13(70), 0);
	}
	else
		P_3(0);
}

public static void dd() {
	c(a_13(36),0);
}

public static void de() {
	c(a_13(50), 0);
}

public static void df() {
	c(a_13(45), al == 0?0:1);
}

public static void dg() {
	b(null, a_13(129), 0);
}

	public final void dh() {
		a(a_13(108), i_7(), o, I_4(), 0);
	}

	public final void di() {
		a(a_13(108), i_7(), o, I_4(), 0);
	}

	public static void  dj() {
		final int ltype = al == 0? 0:1;
		d(a_13(107), ltype);
	}
	
	public static void dk() {
		final int ltype = al == 0? 0:1;
		d(a_13(107), ltype);
	}
	
	public static void dl() {
		if(o_3()) {
		cd();
		if(al == 2)a(a_13(101),1);
		}
	}
	
	public static void dm() {
 b(a_13(36), a_13(130), 0);
	}
	
	public static void dn() {
c(null, a_13(104), 0);
	}

	public static void do_() {
		g(true);
		a(false, null, null, false, true, true);
	}
	
	public static void dp(){
		a(a_13(33) ,n_5(p)?a_13(138):g_9(),2);
	}
	
	public static void dq() {
			a(f_8(), h_9(),
			5);
	}
	
	public static void dr() {	
		a(a_13(34), a_13(d_7[q] == 0?139:156),0);
	}

	public static void ds() {
		e("", 5);
	}

	public static void dt() {
		e("", 5);
	}

	public static void du() {
				if(aa_2()){cf();
		d((String) null,1);}
	}

	public static void dv() {if(aa_2()){cf();
		d((String) null,1);
		}
	}
	
	public static void dw() {if(aa_2()){cf();
		d((String) null,1);
		}
	}
	
	public static void dx() {
		e(a_13(116), 1);
	}
	
	public static void dy() {
		e(a_13(115), 1);
	}
	
	public static void dz() {
		e(a_13(115), 1);
	}
	
	public static void dA() {
		d(a_13(35), 0);
	}

	public static void dB() {

		d(a_13(117), 1);
	}

	public static void dC() {
		cf();
		final String reply = f_6(at + 1);
		d(a_13(111));
		a(a_27,0,reply);
		final int y = m(0)>>1;
		a(0,a_27.toString(),64,80-y, 3);
		a(0,a_13(155), 64, 80+y, 3);
	}
	
	public static void dD() {
		d((String) null, 1);
	}

	/**
	 * aq advances one step per call; every 22nd call, counting from aq=1, runs z_4 and a_40 once.
	 */
	public static void  dE() {
		aq++;	
		if(aq %22 == 1) 
			{
			z_4(aq);
			int x = 12+D_2(104);
			int y = 24 + D_2(112);
			 a_40(x_3(x), x_3(y), true);
			}
		g(false);
		b(a_7, 1);
			String text = a_13(67);
			int length = text.length();
			int x = c / 2 - a_22(0, text) / 2;
			int y = d / 2;
			// letters of the text move along a wave
			for (int i = 0; i < length; i++) {
				// The phase mixes the letter's screen position (x*1024/c) with time (aq<<5), so
				// neighbouring letters sit at different heights.
				int dyo = y + e(x * 1024 / c + (aq << 5), 3);
				char ch = text.charAt(i);
				// Spaces are not drawn but still advance x by their width.
				if (ch != ' ') {
					x += a(0, a_7, text, i, 1, x, dyo, 6);
				}
				x += b(0, ch) - f(0, 14);
			}
		    // fr starts between -11 and 0 so the 12 pixel tiles scroll left smoothly and the row
		    // covers the screen up to c+12.
		    int fr = -(aq % 12);
		    int y2 = y+15;
		    for (int i = 0; fr < c + 12; fr += 12,i++) {
		    	// Cycles through 13 images starting at index 73, shifting by one every 12 frames
		    	// to match the scroll.
		    	int id = (i + aq /12) % 13;
		    	int y3 = y2 + e(fr * 1024 / c + (aq << 5), 3) ;
		    	a(a_7, 73 + id, fr, y3);
		    }
			bQ();
	}
	
	public static void dF() {
		d((String) null,1);
	}
	
	public static void dG() {
		e((String) null, 1);
	}
	
	public static void dH() {
		cf();
	}
	
	public static void dI() {
		cf();
	}
	
	public static void dJ() {
		c(null, a_13(102), 0);
	}

	private static boolean e_11(int atc, int age) {
		if(o_3()) {
			a(8388768L);
			a(15658734);
			a_7.drawImage(a_34, c/2, d/2, Graphics.HCENTER|Graphics.VCENTER);
			V();
			e();
		}
		// Returns true once age reaches atc; the splash is drawn only when o_3() holds.
		if(age >= atc) return true;
		return false;
	}	
	
	public static void  dK() {
		a_34 = a_27("/splash-thq.png");
	}
	
	public static void  dL() {
		a_34 = a_27("/splash-game.png");
	}
	
	/**
	 * The splash counts as done after 2000 elapsed units.
	 */
	public static boolean  t_6(int elapsed) {
		return e_11(2000, elapsed);
	}
	
	public static void  dM() {
		a_34 = null;
	}
	
	public static void dN() {
		if(!o_3())
			return;
		a(8388768L);
		a(15658734);
		e();
	}

	public static void dO() {
		s_4 = false;
	}

	public static boolean  af_2() {
		s_4 = false;
		return false;
	}
	
	/**
	 * Each case matches exactly one bit as passed by ag_2; bits 64, 128, 16777216 and 33554432
	 * need no work and only get cleared.
	 */
	public final void R_3(int flag) {
			switch(flag) {
			case 1:
				c_7("gd");
				return;
			case 2:
				b_11("gd");
				return;
			case 4:
				aK();
				return;
			case 8:
				aF();
				c_7("gd");
				return;
			// h_5(n) runs before cC, which rereads the free content properties.
			case 16:
				h_5(n);
				cC();
				return;
			case 32:
				dK();
				break;
			case 64:
				return;
			case 128:
				return;
			case 16777216:
				return;
			case 33554432:
				return;
			default:
				break;
			}
	}

	/** Clears the given pending flag and counts it as done. */
	public static boolean u_6(int flag) {
		// A flag counts as pending only if its bit is set in bg; b_3[1] is bumped once per cleared
		// flag, so calling twice with the same flag counts it only once.
		boolean pending = (bg & flag) != 0;
		if(pending) {
			bg &= ~flag;
			b_3[1]++;
		}
		return pending;
	}
	
	/**
	 * Handles at most one pending flag per call, the lowest set bit first, so a caller must repeat
	 * until this returns true; bits set in bg but unhandled by R_3 are still cleared and counted.
	 */
	public final boolean ag_2() {
		// Covers all 32 bits of an int, including the 16777216 bit that L_4 adds through K_4.
		for(int i = 0; i < 32; i++) {
			final int flag = 1 << i;
			if(u_6(flag)){
				R_3(flag);
				break;
			}
		}
		if(bg == 0)
			return true;
		return false;
	}

	public static void dP() {
		for(int i = 0; i < 3; i++)
			L(i);
		b(1000);
	}

	/**
	 * Marks the low 24 bits of aE plus the K_4 bit as pending in bg and sums d_4 over them; the
	 * mask keeps aE's upper bits out of bg.
	 */
	public static int L_4() {
		int ret = 0;
		int flags;
		if((flags = aE & 0xffffff) != 0) {
			bg |= flags;
			ret += d_4(flags);
		}
		// K_4 always returns 16777216 (bit 24), so this branch always runs and that bit is always
		// made pending.
		if((flags = K_4()) != 0) {
			bg |= flags;
			ret += d_4(flags);
		}
		return ret;
	}

	public static boolean a_47(int menuFlag, int init) {
		return a(menuFlag, init, null);
	}

	/**
	 * aE holds the options only while a(menuFlag, update) runs; it is reset to 0 only on success,
	 * so after a failed call the options stay in aE.
	 */
	public static boolean a(int menuFlag, int options, int[] update) {
		aE = options;
		if(a(menuFlag, update)) {
			aE = 0;
			o_4(63);
			d(false);

			return true;
		}
			return false;
	}
	
	public static void dQ() {
		// Example with p=0, av=0: 0x48 | 1<<10 | 32768 = 33864; with av!=0 the 0x10000 bit and
		// 1<<(17+au) replace 32768.
		a_47(
			0x48 | 1 << (10 + p) | (av == 0 ? 32768 : 0x10000 | 1 << (17 + au))
		, 5
		);
	}

	public static void dR() {
		a_47(e_3(), 1);
	}

	public static void dS() {
		if(a_47(e_3(), 8))
			au();
	}

	public static void dT() {
		a_47(56, 2);
	}

	public static void dU() {
		a_47(56, 1);
	}

	public static void dV() {
		a_47(56, 0);
	}

	public static void dW() {
		if(a_47(4, 32)) System.gc();
	}

	public static void dX() {
		if(a_47(4, 0)) System.gc();
	}

	public static void dY() {
		a_47(e_3(), 16);
	}

	public static void dZ() {
		a_47(e_3(), 0);
	}
	
}
