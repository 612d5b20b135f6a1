import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable {
    public static int a = 60;
    public static AppTHQFrut a_4;
    public static int c;
    public static int f;
    private static final int[] H = new int[164];
    public static int i;
    private static Font[] a_16;
    public static int k;
    private static byte[] C_2;
    private static byte[] D_2;
    public static int l;
    public static byte[][] a_17;
    private static int aQ;
    private static int aR;
    private static int aS;
    private static short[] b_8;
    private static int aT;
    public static int p;
    public static int q;
    public static int r;
    private static int aU;
    private static int aV;
    private static int aW;
    private static final g c_6;
    private static int aX;
    private static int aZ;
    public static byte[] c_9;
    public static byte[][] c_10;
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
    public static int H_3;
    public static int I_3;
    public static boolean f_5;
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
    public static long[] d_9;
    public static int M_2;
    public static byte[] n_2;
    public static byte[] o_2;
    public static byte[] p_2;
    public static int N_2;
    public static int O_2;
    public static int P_2;
    public static int R_2;
    public static int S_2;
    public static int T_2;
    public static int U_2;
    public static int V_2;
    public static int W_2;
    public static int X_2;
    public static boolean i_6;
    public static byte[] t_2;
    public static int[] k_4;
    public static int[] l_3;
    public static byte[] u_2;
    public static int[] m_3;
    public static int[] n_3;
    public static int[] o_3;
    public static int[] p_3;
    public static int aa;
    public static byte[] v_2;
    public static byte[] w_2;
    public static byte[] x_2;
    public static boolean l_4;
    public static int ad;
    public static int ae;
    public static int af;
    public static int ag;
    public static boolean m_4;
    public static boolean o_4;
    public static boolean p_4;
    public static boolean q_3;
    public static boolean r_3;
    public static byte[] y_2;
    public static int[] q_4;
    public static int[] r_4;
    public static int[] s_3;
    public static int[] t_3;
    public static int[] u_3;
    public static byte[] z_2;
    public static int am;
    public static int an;
    public static int aq;
    public static boolean s_4;
    public static int ar;
    public static int as;
    public static boolean t_4;
    public static int av;
    public static boolean u_4;
    public static boolean x_3;
    public static boolean y_3;
    public static boolean z_3;
    public static int[] v_4;
    public static int[] w_4;
    public static int[] z_4;
    public static int[] A_3;
    public static int[] B_3;
    public static String d_10;
    public static boolean D_4;
    public static String e_7;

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
}
