import javax.microedition.lcdui.Graphics;

/**
 * A text box that shows its text a page at a time: a page is as many whole lines as fit the box
 * height. Lines are broken and drawn by the game's own text code in AppTHQFrut, '|' and the
 * {h} {c} {l} {i} {t} {r} markup included.
 */
public class h
{
    // the box last given a text or drawn; the statics describe it
    private static h current;

    // style: the text is centred in the box (slots 1-4), else it starts top left (slot 0)
    public boolean b;

    private long area;
    private int headFont;
    private int bodyFont;
    // item offered on a soft key while a next page exists
    private int item;

    private String text;
    // layout: line lengths, first line of each page; lineCount < 0 means not laid out
    private short[] lines = new short[16];
    private int lineCount = -1;
    private short[] pages = new short[4];
    private int pageCount;
    private int page;

    public h(int style)
    {
    }

    /** area is a packed rectangle (AppTHQFrut.a_4); the fonts of heading and body lines; item */
    public void a(long area, int headFont, int bodyFont, int item)
    {
        this.area = area;
        this.headFont = headFont;
        this.bodyFont = bodyFont;
        this.item = item;
        lineCount = -1;
    }

    public void a(String text)
    {
        this.text = text;
        lineCount = -1;
        page = 0;
        current = this;
    }

    // breaks the text into lines and the lines into pages
    private void c()
    {
        if (lineCount >= 0)
        {
            return;
        }
        lineCount = 0;
        pageCount = 0;
        if (text == null)
        {
            return;
        }
        int width = AppTHQFrut.c(area);
        int height = AppTHQFrut.d(area);
        int length = text.length();
        int pos = 0;
        int font = -1;
        int used = height;
        while (pos < length)
        {
            font = AppTHQFrut.b(font, text, pos, headFont, bodyFont);
            int lineHeight = AppTHQFrut.m(font);
            int count = AppTHQFrut.a(font, width, text, pos);
            if (count <= 0)
            {
                count = 1;
            }
            // a new page when this line no longer fits below the previous ones
            if (used + lineHeight > height && used > 0)
            {
                pages = a(pages, pageCount);
                pages[pageCount++] = (short) lineCount;
                used = 0;
            }
            used += lineHeight;
            lines = a(lines, lineCount);
            lines[lineCount++] = (short) count;
            pos += count;
        }
    }

    // the array, twice as long when count has reached its end
    private static short[] a(short[] array, int count)
    {
        if (count < array.length)
        {
            return array;
        }
        short[] grown = new short[count * 2];
        System.arraycopy(array, 0, grown, 0, count);
        return grown;
    }

    private boolean e()
    {
        c();
        return page + 1 < pageCount;
    }

    private boolean f()
    {
        c();
        return page > 0;
    }

    public void a(Graphics graphics, int dx, int dy)
    {
        current = this;
        c();
        if (pageCount == 0)
        {
            return;
        }
        int first = pages[page];
        int end = page + 1 < pageCount ? pages[page + 1] : lineCount;
        int offset = 0;
        for (int i = 0; i < first; i++)
        {
            offset += lines[i];
        }
        int y = 0;
        int anchor = 20;
        if (b)
        {
            // centred: the page's height decides the top
            int height = 0;
            int pos = offset;
            int font = -1;
            for (int i = first; i < end; i++)
            {
                height += AppTHQFrut.m(font = AppTHQFrut.b(font, text, pos, headFont, bodyFont));
                pos += lines[i];
            }
            y = AppTHQFrut.d(area) - height >> 1;
            anchor = 17;
        }
        AppTHQFrut.a(area, dx, dy);
        AppTHQFrut.a(graphics, 0, y, text, offset, lines, -1, first, end - first, headFont, bodyFont, anchor, AppTHQFrut.a_33(text));
        AppTHQFrut.e();
    }

    // next page
    public void a()
    {
        if (e())
        {
            page++;
            AppTHQFrut.e(true);
        }
    }

    // previous page
    public void b()
    {
        if (f())
        {
            page--;
            AppTHQFrut.e(true);
        }
    }

    // the item wanted on a soft key: more pages follow
    public int a_3()
    {
        return e() ? item : -128;
    }

    // per frame: up and down page the box
    public void d_2()
    {
        int step = AppTHQFrut.f(AppTHQFrut.g_4());
        if (step > 0 && e())
        {
            a();
        }
        else if (step < 0 && f())
        {
            b();
        }
        else
        {
            return;
        }
        AppTHQFrut.x();
        AppTHQFrut.w();
    }

    public static boolean a_2()
    {
        return current != null && current.e();
    }

    public static boolean b_3()
    {
        return current != null && current.f();
    }

    // message text of screens 75-77: the screen's own text, else the current box's text
    public static String a_4()
    {
        String message = AppTHQFrut.b_13();
        if (message == null && current != null)
        {
            message = current.text;
        }
        return message == null ? "" : message;
    }

    // on leaving a screen with a box: the statics no longer describe it
    public static void c_2()
    {
        current = null;
    }
}
