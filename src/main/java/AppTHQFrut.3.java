import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQFrut extends MIDlet implements Runnable {

	public static int a = 60;
	public static e a_2;
	public static final Object a_5 = new Object();
	public static int c;
	public static int d;
	public static int e;
	public static int f;
	public static final byte[] b_4;
	public static int i;
	private static byte[] A;
	private static byte[][] g_3;
	// range triples [first, last, offset] per glyph group
	private static short[][] b_5;
	private static byte[][] h_3;
	private static short[][] c_5;
	// per font header (9 fonts)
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
	private static String g_4;
	private static String h_4;
	public static int o;
	public static int p;
	public static int q;
	public static int r;
	public static int s;
	private static Thread[] a_23;
	private static long g_5;
	public static int u;
	public static volatile int v;
	private static boolean Q;
	public static volatile boolean a_24;
	private static byte[][] k_2;
	private static boolean R;
	private static h a_25;
	private static boolean U;
	public static final long a_26;
	public static StringBuffer a_27;
	public static boolean b_11;
	public static String c_7;
	public static short[][] a_28;
	public static int w;
	public static int x;
	public static int y;
	public static int z;
	public static byte[] e_5;
	public static int[] f_4;
	public static int[] g_6;
	public static boolean f_5;
	public static byte[] s_2;
	public static boolean j_5;
	public static int[] n_3;
	public static int[] p_3;
	public static boolean k_5;
	public static int[] q_4;
	public static boolean u_4;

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
						pos += numChars << 2;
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
		try {
			RecordStore store;
			
			if ((store = RecordStore.openRecordStore(storeName, false)) == null) {
				a(name);
				return;
			}
			int records;
			
			if ((records = store.getNumRecords()) == 0) {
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
		}
	}
	
	public static final void c_7(String name) {
		String storeName = new StringBuffer().append("frut").append(name).toString();
		try {
			int i = 0;
			int len;
			
			len = b(name, b_4, 0);
			RecordStore store;
			
			// The first save adds the record, which gets id 1; later saves overwrite record 1.
			if ((store = RecordStore.openRecordStore(storeName, true)).getNumRecords() == 0) {
				store.addRecord(b_4, 0, len);
			} else {
				store.setRecord(1, b_4, 0, len);
			}
			store.closeRecordStore();
		} catch (Exception ex) {
			// save failures are ignored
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
			boolean load = (d_6[i] == 0) || ((d_6[i] & phase) != 0);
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

}
