import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable {
    public static int a = 60;
    public static e a_2;
    public static Display a_3;
    public static AppTHQFrut a_4;
    public static final Object a_5 = new Object();
    public static Graphics a_7;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    private static final int[] D = new int[16];
    private static boolean E;
    private static boolean F;
    public static int i;
    private static boolean H_2;
    private static boolean I;
    private static boolean J;
    private static boolean K;
    private static boolean L;
    private static byte[] A;
    private static byte[] B;
    private static boolean N;
    private static short[][] c_5;
    public static int j_2;
    public static int k;
    private static long d_5;
    public static int m;
    public static byte[][] b_7;
    private static final h[] a_21;
    private static char a_22;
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
    private static int[] L_2;
    private static volatile String i_3;
    public static boolean c_8;
    public static byte[] d_7;
    public static int w;
    public static int x;
    public static byte a_29;
    public static boolean d_8;
    public static boolean e_6;
    public static boolean g_7;
    public static boolean h_6;
    public static byte[] h_7;
    public static byte[] i_5;
    public static byte[] j_4;
    public static byte[] k_3;
    public static byte[] l_2;
    public static long[] c_11;
    public static int M_2;
    public static byte[] n_2;
    public static byte[] o_2;
    public static byte[] p_2;
    public static byte[] q_2;
    public static byte[] r_2;
    public static int N_2;
    public static int T_2;
    public static boolean i_6;
    public static boolean j_5;
    public static int[] k_4;
    public static int[] l_3;
    public static int[] m_3;
    public static int[] n_3;
    public static int[] o_3;
    public static int[] p_3;
    public static int Y;
    public static int Z;
    public static int aa;
    public static byte[] v_2;
    public static byte[] w_2;
    public static boolean k_5;
    public static boolean l_4;
    public static int ab;
    public static int ac;
    public static int ad;
    public static int ae;
    public static int af;
    public static int ag;
    public static boolean m_4;
    public static boolean n_4;
    public static boolean o_4;
    public static int[] t_3;
    public static int ak;
    public static int al;
    public static g b_13;
    public static int am;
    public static int ap;
    public static int aq;
    public static int ar;
    public static boolean[] b_14;
    public static Image a_34;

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
        // If the window would run past the end of the list, t is reset.
        if (t + 4 > count) {
            t = b_9(0, 0);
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
}
