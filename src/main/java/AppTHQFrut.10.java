import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable {
   public static int a = 60;
   public static byte[] a_6;
   public static Graphics a_7;
   public static int d;
   public static int e;
   public static int f;
   private static final int[] H = new int[164];
   public static final int[] a_13 = new int[129];
   public static int i;
   private static boolean H_2;
   private static boolean I;
   private static boolean J;
   private static short[][] c_5;
   public static int k;
   private static byte[] C_2;
   private static byte[] E_3;
   public static int l;
   private static int aQ;
   private static int aS;
   private static int aT;
   public static int p;
   public static int q;
   public static int r;
   public static final String[] b_9;
   private static int aU;
   private static int aV;
   private static int[] I_2;
   private static final g c_6;
   private static int[] J_2;
   private static int[] K_2;
   private static int bb;
   private static int be;
   private static int[] L_2;
   public static final long a_26;
   public static final long b_10;
   public static StringBuffer a_27;
   public static boolean b_11;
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
   public static int[][] a_30;
   public static int E_4;
   public static int F_3;
   public static int G_3;
   public static int H_3;
   public static boolean e_6;
   public static int I_3;
   public static int J_3;
   public static boolean f_5;
   public static boolean g_7;
   public static boolean h_6;
   public static final byte[] f_6;
   public static byte[] h_7;
   public static long[] a_31;
   public static long[] b_12;
   public static long[] c_11;
   public static int N_2;
   public static int O_2;
   public static int P_2;
   public static int Q_2;
   public static int R_2;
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
   public static boolean n_4;
   public static boolean o_4;
   public static int ai;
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
   public static int[] w_4;
   public static int[] A_3;
   public static int[] B_3;
   public static String f_7;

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
   }

   public static void bp() {
      av = 1;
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
}
