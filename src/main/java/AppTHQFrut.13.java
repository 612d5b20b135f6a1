import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable {

	// constants
	public static final String GAMELINK_ENABLED_OPTION = "GameLinkEnabled";
	public static final String GAMELINK_URL_OPTION = "GameUrl-";
	public static final String GAMELINK_NAME_OPTION = "GameLinkName-";
	public static final String _FREECONTENTLINK_ENABLED_OPTION = "FreeContentLink-Enabled";
	public static final String _FREECONTENTLINK_MENUITEM_OPTION = "FreeContentLink-MenuItem-";
	public static final String _FREECONTENTLINK_LINK_OPTION = "FreeContentLink-Url-";

	// class variables
	public static int a = 60;
	public static AppTHQFrut a_4;
	public static Graphics a_7;
	public static int c;
	public static int d;
	public static int e;
	public static int f;
	private static int aF;
	public static final int[] a_13 = new int[129];
	public static int[] b_3;
	public static DataInputStream a_14;
	public static int i;
	private static boolean L;
	private static boolean M;
	private static byte[][] j;
	private static short[][] d_4;
	private static int aK;
	private static long e_3;
	private static byte[] D_2;
	public static int m;
	private static char a_22;
	public static int n;
	public static int o;
	public static int p;
	public static int q;
	public static int s;
	private static boolean V;
	public static StringBuffer a_27;
	public static boolean b_11;
	/** Link used by x_6(), y_6() and cj(). */
	public static String c_7;
	public static short[][] a_28;
	public static byte[] d_7;
	public static int[] h_5;
	public static int J_3;
	public static final byte[] f_6;
	public static byte[] l_2;
	public static boolean[] a_32;
	public static int[] o_3;
	public static byte[] w_2;
	public static boolean o_4;
	public static int al;
	public static int aq;
	public static boolean s_4;
	public static int at;
	public static int au;
	public static int av;
	public static boolean x_3;
	public static int az;
	public static int[] z_4;
	public static boolean B_4;
	public static String d_10;
	public static boolean C_4;
	public static boolean D_4;
	public static String e_7;
	public static String f_7;
	public static Image a_34;
	private static int bg;
	public static int aE;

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
