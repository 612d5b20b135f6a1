import java.io.DataInputStream;
import java.util.Timer;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable {

   public static int a = 60;
   public static e a_2;
   public static AppTHQFrut a_4;
   public static Graphics a_7;
   public static int c;
   public static int d;
   public static int e;
   public static int f;
   private static int[] C = new int[72];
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
   private static byte[][] h_3;
   private static byte[][] i_2;
   private static byte[][] j;
   private static Font[] a_16;
   public static int k;
   private static long d_5;
   private static long e_3;
   private static long f_3;
   public static int l;
   public static int m;
   public static byte[][] a_17;
   public static short[] a_18;
   public static int[] d_6;
   private Timer a_19;
   private a a_20;
   private static final h[] a_21;
   private static char a_22;
   public static int n;
   public static int q;
   public static int s;
   public static int t;
   private static boolean O;
   private static long g_5;
   public static int u;
   private static boolean P;
   private static boolean Q;
   private static boolean R;
   public static final long b_10;
   public static int z;
   public static int ah;
   public static int ai;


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

      // The loop runs to start plus the full length, so a nonzero start reads past the end of the
      // text.
      for(int index = start; index < start + length; ++index) {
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
}
