import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable {
    public static int a = 60;
    public static AppTHQFrut a_4;
    public static final Object a_5 = new Object();
    public static Graphics a_7;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static final int[] a_13 = (int[]) new int[129];
    public static int[] b_3;
    public static int i;
    private static boolean L;
    private static Image[] a_15;
    private static boolean M;
    private static boolean N;
    private static byte[][] j;
    private static byte[] D_2;
    private static String g_4;
    private static char a_22;
    public static int o;
    public static int p;
    public static int q;
    public static int r;
    public static int s;
    public static int u;
    private static final g c_6;
    public static StringBuffer a_27;
    public static boolean b_11;
    public static byte[][] c_10;
    public static short[][] a_28;
    public static byte[] d_7;
    public static int w;
    public static int x;
    public static int y;
    public static boolean d_8;
    public static int I_3;
    public static int J_3;
    public static int L_3;
    public static final byte[] f_6;
    public static long[] a_31;
    public static byte[] l_2;
    public static long[] c_11;
    public static boolean[] a_32;
    public static byte[] p_2;
    public static int[] m_3;
    public static byte[] w_2;
    public static byte[] x_2;
    public static boolean o_4;
    public static byte[] y_2;
    public static int al;
    public static int as;
    public static int av;
    public static boolean x_3;
    public static boolean y_3;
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
    public static Image a_34;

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
}
