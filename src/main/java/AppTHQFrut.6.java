import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable {
    public static int a = 60;
    public static Display a_3;
    public static AppTHQFrut a_4;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    private static int aG;
    public static final Object[] a_8 = new Object[22];
    private static boolean E;
    private static boolean F;
    private static int[] G = {-1, -1, -1};
    private static final int[] H = new int[164];
    public static int i;
    private static boolean J;
    private static int aH;
    private static int aI;
    private static short[][] b_5;
    public static int[] e_4;
    public static int o;
    public static int p;
    private static boolean O;
    private static boolean P;
    private static boolean Q;
    private static byte[][] k_2;
    private static int[] I_2;
    private static final g c_6;
    private static int aX;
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
    public static StringBuffer a_27;
    public static boolean b_11;
    public static String c_7;
    public static boolean c_8;
    public static int y;
    public static int A_2;
    public static int[] f_4;
    public static int[] j_3;
    public static int D_3;
    public static int E_4;
    public static final byte[] f_6;
    public static byte[] j_4;
    public static byte[] l_2;
    public static long[] d_9;
    public static byte[] p_2;
    public static byte[] q_2;
    public static byte[] r_2;
    public static byte[] s_2;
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
    public static byte[] t_2;
    public static byte[] u_2;
    public static int[] m_3;
    public static int[] n_3;
    public static int Y;
    public static boolean k_5;
    public static boolean l_4;
    public static boolean m_4;
    public static boolean n_4;
    public static boolean p_4;
    public static boolean q_3;
    public static boolean r_3;
    public static int[] q_4;
    public static int[] s_3;
    public static byte[] z_2;
    public static g a_33;
    public static int al;
    public static int an;
    public static int ao;
    public static int ap;
    public static int aq;
    public static int ar;
    public static int as;
    public static int at;
    public static int au;
    public static int av;
    public static boolean v_3;
    public static boolean w_3;
    public static int aw;
    public static int ax;
    public static int ay;
    public static int az;
    public static int aA;
    public static int aB;
    public static int aC;
    private static int bg;
    public static int aE;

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
}
