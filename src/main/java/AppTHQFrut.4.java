import java.util.Timer;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable
{
public static int a = 60;  // timer period in ms
public static Display a_3;
public static AppTHQFrut a_4;
public static int c,d,e,f;
private static int[] C = new int[72];
  private static final int[] D=new int[16];
  private static boolean E;
  private static boolean F;
  private static int[] G={-1,-1,-1};
  public static final String[] a_11=new String[164];
  private static final int[] H=new int[164];
  public static final int[] a_13=new int[129];
  public static int i;
  private static boolean I;
  private static boolean J;
  private static boolean K;
  private static byte[] B;
  public static int j_2;
  public static int m;
  public static int[] e_4;  // ARGB buffer for createRGBImage
  private Timer a_19;
  private a a_20;
  private static int aN;  // number of offered languages
  private static String g_4;  // code of the selected language
  private static int aO;  // index of the selected language
  private static String h_4;  // comma separated list of offered language codes
  private static int aP,aQ,aR,aS;  // saved clip rectangle
  private static final h[] a_21;  // font slots
  private static short[] b_8;  // line lengths of the last text layout, -1 terminated
  private static char a_22;  // alignment tag of the current line ('l', 'c', 'i' or 0)
  private static int aT;  // widest line width measured so far
  public static int p;
  public static int s;
  public static final String[] b_9;
  public static int t;
  public static int u;
  private static byte[][] k_2;
  private static boolean V;
  private static volatile String i_3;
  public static boolean b_11;
  public static String c_7;
  public static boolean c_8;
  public static byte[] c_9;
  public static byte[][] c_10;
  public static short[][] a_28;
  public static int w;
  public static int x;
  public static int z;
  public static byte a_29;
  public static int[][] a_30;
  public static int[] g_6;
  public static int[] h_5;
  public static int[] i_4;
  public static int[] j_3;
  public static long[] a_31;
  public static byte[] i_5;
  public static long[] b_12;
  public static byte[] m_2;
  public static boolean[] a_32;
  public static byte[] n_2;
  public static byte[] p_2;
  public static int[] k_4;
  public static int[] o_3;
  public static int[] p_3;
  public static int ae;
  public static int aj;
  public static g a_33;
  public static g b_13;
  public static int an;
  public static int ao;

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
                charAt = text.charAt(last);
                last++;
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
      a(g, fontCode, text, runEnd, length + startIndex - runEnd, cutAt, 0, y, 24, condenseHyphen, maxWidth);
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
}
