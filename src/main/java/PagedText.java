import javax.microedition.lcdui.Graphics;

/**
 * A text box that shows its text a page at a time: a page is as many whole lines as fit the box
 * height. Lines are broken and drawn by the game's own text code in AppTHQFrut, '|' and the
 * {h} {c} {l} {i} {t} {r} markup included.
 */
public class PagedText
{
    // the box last given a text or drawn; the statics describe it
    private static PagedText current;

    // style: the text is centred in the box (slots 1-4), else it starts top left (slot 0)
    public boolean centred;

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

    public PagedText(int style)
    {
    }

    /** area is a packed rectangle (AppTHQFrut.packRect); the fonts of heading and body lines; item */
    public void setLayout(long area, int headFont, int bodyFont, int item)
    {
        this.area = area;
        this.headFont = headFont;
        this.bodyFont = bodyFont;
        this.item = item;
        // A new area or new fonts force a fresh layout at the next draw or page query.
        lineCount = -1;
    }

    public void setText(String text)
    {
        this.text = text;
        lineCount = -1;
        // A new text always opens on its first page.
        page = 0;
        current = this;
    }

    // breaks the text into lines and the lines into pages
    private void layOut()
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
        int width = AppTHQFrut.getRectWidth(area);
        int height = AppTHQFrut.getRectHeight(area);
        int length = text.length();
        int pos = 0;
        int font = -1;
        // Starting full makes the first line open page 0, so pages[0] is 0.
        int used = height;
        while (pos < length)
        {
            font = AppTHQFrut.getLineFont(font, text, pos, headFont, bodyFont);
            int lineHeight = AppTHQFrut.getFontHeight(font);
            int count = AppTHQFrut.countCharsFittingLine(font, width, text, pos);
            // A line that fits no character still takes one, so pos always advances and the loop
            // ends.
            if (count <= 0)
            {
                count = 1;
            }
            // a new page when this line no longer fits below the previous ones
            if (used + lineHeight > height && used > 0)
            {
                pages = grow(pages, pageCount);
                pages[pageCount++] = (short) lineCount;
                used = 0;
            }
            used += lineHeight;
            lines = grow(lines, lineCount);
            lines[lineCount++] = (short) count;
            pos += count;
        }
    }

    // the array, twice as long when count has reached its end
    private static short[] grow(short[] array, int count)
    {
        if (count < array.length)
        {
            return array;
        }
        // Growth happens only when count equals the length, before the next store. For example, 16
        // becomes 32, with all 16 entries copied.
        short[] grown = new short[count * 2];
        System.arraycopy(array, 0, grown, 0, count);
        return grown;
    }

    private boolean hasNextPage()
    {
        layOut();
        return page + 1 < pageCount;
    }

    private boolean hasPreviousPage()
    {
        layOut();
        return page > 0;
    }

    public void draw(Graphics graphics, int dx, int dy)
    {
        current = this;
        layOut();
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
        int anchor = Graphics.TOP | Graphics.LEFT;
        if (centred)
        {
            // centred: the page's height decides the top
            int height = 0;
            int pos = offset;
            int font = -1;
            for (int i = first; i < end; i++)
            {
                height += AppTHQFrut.getFontHeight(font = AppTHQFrut.getLineFont(font, text, pos, headFont, bodyFont));
                pos += lines[i];
            }
            // The minus binds tighter than the shift, so this is (box height - page height) / 2.
            // For example, a box of 100 and a page of 60 give 20.
            y = AppTHQFrut.getRectHeight(area) - height >> 1;
            anchor = Graphics.TOP | Graphics.HCENTER;
        }
        // The clip frame is pushed and popped in pairs around the drawing.
        AppTHQFrut.pushClipFrameWithOffset(area, dx, dy);
        AppTHQFrut.drawTextLines(graphics, 0, y, text, offset, lines, -1, first, end - first, headFont, bodyFont, anchor, AppTHQFrut.hasSoftHyphens(text));
        AppTHQFrut.popClipFrame();
    }

    // next page
    public void nextPage()
    {
        if (hasNextPage())
        {
            page++;
            AppTHQFrut.requestRedraw(true);
        }
    }

    // previous page
    public void previousPage()
    {
        if (hasPreviousPage())
        {
            page--;
            AppTHQFrut.requestRedraw(true);
        }
    }

    // the item wanted on a soft key: more pages follow
    public int getMoreItem()
    {
        // -128 means no item for the soft key.
        return hasNextPage() ? item : -128;
    }

    // per frame: up and down page the box
    public void handleKeys()
    {
        int step = AppTHQFrut.getVerticalKeyStep(AppTHQFrut.getHeldDirection());
        if (step > 0 && hasNextPage())
        {
            nextPage();
        }
        else if (step < 0 && hasPreviousPage())
        {
            previousPage();
        }
        else
        {
            // With no page turn, the held keys are left for others to read.
            return;
        }
        // Cleared after a turn, so a held key pages once and not on every frame.
        AppTHQFrut.clearHeldKeys();
        AppTHQFrut.clearHeldActions();
    }

    public static boolean currentHasNextPage()
    {
        return current != null && current.hasNextPage();
    }

    public static boolean currentHasPreviousPage()
    {
        return current != null && current.hasPreviousPage();
    }

    // message text of screens 75-77: the screen's own text, else the current box's text
    public static String getMessageText()
    {
        String message = AppTHQFrut.getScreenGeneratedText();
        if (message == null && current != null)
        {
            message = current.text;
        }
        // A box whose text is null also yields "".
        return message == null ? "" : message;
    }

    // on leaving a screen with a box: the statics no longer describe it
    public static void clearCurrent()
    {
        current = null;
    }
}
