/*
 * Displays a long text in a scrollable view. The first paint shows only a waiting notice, the next
 * one wraps the text to the screen width and computes maxScroll, and later paints redraw the
 * visible lines when dirty. Keys and taps keep scrollOffset between 0 and maxScroll, and fire
 * returns to the main menu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
    /**
     * 0 shows the waiting notice, 1 wraps on the next paint, and 2 draws normally; setText(String)
     * returns it to 0 so new text is wrapped again.
     */
    private int state;
    private int scrollOffset;
    private String text;
    private String[] lines;
    public int maxScroll;

    public TextScreen() {
        this.state = 0;
        this.scrollOffset = 0;
        this.text = "-";
        this.maxScroll = 0;
        setText();
    }

    private void setText(String text) {
        this.text = text;
        this.state = 0;
        this.scrollOffset = 0;
        this.dirty = true;
    }

    /**
     * Builds the text and hands it to setText(String), which also resets scrolling.
     */
    public final void setText() {
        StringBuffer sb = new StringBuffer();
        sb.append("");
        sb.append("");
        setText(sb.toString());
    }

    // Splits the text into lines that fit the screen; '#' forces a line break
    private void wrapText(Graphics g) {
        Vector out = new Vector();
        Font font = g.getFont();
        String rest = this.text;
        while (rest.length() > 0) {
            int breakAt;
            int i = 0;
            while (true) {
                if (i < rest.length()) {
                    // Lines must fit within width minus 8, matching the 4-pixel left inset used in
                    // paint; e.g. a 128-pixel screen allows 120 pixels. On overflow the break
                    // moves back to just after the last space, or stays at i when no space is
                    // found past the first character, which cuts the word.
                    if (font.stringWidth(rest.substring(0, i + 1)) > this.width - 8) {
                        int j = i;
                        while (j > 1 && rest.charAt(j - 1) != ' ') {
                            j--;
                        }
                        breakAt = j > 1 ? j : i;
                        break;
                    } else if (rest.charAt(i) == '#') {
                        breakAt = i;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    breakAt = i;
                    break;
                }
            }
            String line = rest.substring(0, breakAt);
            rest = rest.substring(breakAt);
            // The '#' is dropped so it does not start the next line; a space before a wrap point
            // stays at the end of the previous line.
            if (rest.length() > 0 && rest.charAt(0) == '#') {
                rest = rest.substring(1);
            }
            out.addElement(line);
        }
        this.lines = new String[out.size()];
        out.copyInto(this.lines);
    }

    public final void paint(Graphics g) {
        if (this.state == 0) {
            fillBackground(g);
            g.setColor(0);
            Font font = g.getFont();
            g.drawString("", this.width / 2, 20, Graphics.HCENTER | Graphics.TOP);
            g.drawString("подождите...", this.width / 2, 20 + font.getHeight() + 2,
                    Graphics.HCENTER | Graphics.TOP);
            this.state = 1;
            return;
        }
        if (this.state == 1) {
            Font font = g.getFont();
            wrapText(g);
            // Visible rows fit in height minus 4; e.g. height 128 with a 14-pixel font gives 7
            // rows, so 20 lines allow a scroll of 13. Fewer lines than rows gives a negative
            // value, which blocks scrolling down.
            this.maxScroll = this.lines.length - ((this.height - 4) / (font.getHeight() + 2));
            this.state = 2;
        }
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        Font font = g.getFont();
        fillBackground(g);
        g.setColor(0);
        int i = this.scrollOffset;
        int y = 2;
        // Rows are drawn until the screen is filled, with blank strings past the last line.
        do {
            String line = i < this.lines.length ? this.lines[i] : "";
            g.drawString(line, 4, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight() + 2;
            i++;
        } while (y < this.height);
        gameRef.drawLogo(g);
    }

    public final void onPointer(int x, int y) {
        // Taps in the upper half scroll up one line and the rest scroll down, clamped the same way
        // as the keys.
        if (y < this.height / 2) {
            if (this.scrollOffset > 0) {
                this.scrollOffset--;
            }
        } else if (this.scrollOffset < this.maxScroll) {
            this.scrollOffset++;
        }
        this.dirty = true;
        System.gc();
    }

    public final void onKey(int key) {
        switch (key) {
            case Canvas.FIRE:
                gameRef.dispatchKey(3);
                break;
            case Canvas.UP:
                if (this.scrollOffset > 0) {
                    this.scrollOffset--;
                }
                break;
            case Canvas.DOWN:
                if (this.scrollOffset < this.maxScroll) {
                    this.scrollOffset++;
                }
                break;
        }
        this.dirty = true;
        System.gc();
    }
}
