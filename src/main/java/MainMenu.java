/*
 * Shows the main menu as a vertical list with the selected row highlighted and flanked by arrow
 * images, and turns key presses and taps into navigation codes sent through the context's
 * dispatchKey. paint redraws only when dirty and records the list's top and row height, which
 * onPointer uses to map taps to rows. tick counts idle time and starts the demo game after enough
 * ticks without input.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu extends BaseScreen {
    private int selected;
    private String[] items;
    private int idleTicks;
    private int menuTop;
    private int rowHeight;
    private Image upArrow;
    private Image downArrow;
    private Image selectArrow;

    public MainMenu() {
        this.selected = 0;
        this.items = new String[] {"новая игра", "продолжить", "", "настройки", "", "выход"};
        this.idleTicks = 0;
        // These images are also used as border tiles by drawBackground and must be loaded before
        // the menu is painted.
        this.upArrow = gameRef.imageCache.get("mnu");
        this.downArrow = gameRef.imageCache.get("mnd");
        this.selectArrow = gameRef.imageCache.get("mns");
    }

    /**
     * Unlike the base version the selection is kept, so returning to the menu keeps the last
     * chosen row; clearing idleTicks restarts the demo countdown.
     */
    public final void resetState() {
        this.dirty = true;
        this.idleTicks = 0;
    }

    private void drawBackground(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, gameRef.screenWidth, gameRef.screenHeight);
        for (int x = 0; x < gameRef.screenWidth; x += upArrow.getWidth()) {
            g.drawImage(upArrow, x, 0, Graphics.TOP | Graphics.LEFT);
        }
        // Screens taller than 240 pixels show the background image near the top and a bottom
        // border of down tiles; shorter screens repeat the up tiles along the bottom.
        if (gameRef.screenHeight > 240) {
            g.drawImage(gameRef.background, gameRef.screenWidth / 2, 20, Graphics.HCENTER | Graphics.TOP);
            for (int x = 0; x < gameRef.screenWidth; x += downArrow.getWidth()) {
                g.drawImage(downArrow, x, gameRef.screenHeight - downArrow.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            return;
        }
        for (int x = 0; x < gameRef.screenWidth; x += upArrow.getWidth()) {
            g.drawImage(upArrow, x, gameRef.screenHeight - upArrow.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void paint(Graphics g) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        Font font = g.getFont();
        int cellHeight = font.getHeight() + 2;
        int totalHeight = this.items.length * cellHeight;
        int startY;
        // When all rows fit, the list is centred, e.g. 6 rows of 16 pixels on a 128-pixel screen
        // start at 16. Otherwise the list is shifted so the selected row starts at mid-screen.
        if (totalHeight < this.height) {
            startY = (this.height - totalHeight) / 2;
        } else {
            startY = (this.height / 2) - (this.selected * cellHeight);
        }
        drawBackground(g);
        // onPointer needs the same layout to turn a tap into a row, so it is saved here on every
        // repaint.
        this.menuTop = startY;
        this.rowHeight = cellHeight;
        for (int i = 0; i < this.items.length; i++) {
            g.setColor(0xef7e32);
            if (this.selected == i) {
                g.setColor(0xfbdfcc);
            }
            g.drawString(this.items[i], this.width / 2, startY + 1, Graphics.HCENTER | Graphics.TOP);
            if (this.selected == i) {
                int textW = font.stringWidth(this.items[i]);
                // The arrows sit 4 pixels outside each end of the selected text and are centred
                // vertically in the row.
                g.drawImage(this.selectArrow,
                        (gameRef.screenWidth / 2) - (textW / 2) - 4 - this.selectArrow.getWidth(),
                        startY + (cellHeight - this.selectArrow.getHeight()) / 2,
                        Graphics.TOP | Graphics.LEFT);
                g.drawImage(this.selectArrow, (gameRef.screenWidth / 2) + (textW / 2) + 4,
                        startY + (cellHeight - this.selectArrow.getHeight()) / 2,
                        Graphics.TOP | Graphics.LEFT);
            }
            startY += cellHeight;
        }
    }

    public final void onPointer(int x, int y) {
        // Example: menuTop 16, rowHeight 16, y = 50 gives row 2. A tap above menuTop selects no row.
        int index = (y - this.menuTop) / this.rowHeight;
        // The y check is needed because integer division rounds toward zero: a tap at y 10, above
        // menuTop 16, also gives index 0.
        if (y >= this.menuTop && index < this.items.length) {
            this.selected = index;
            activateItem();
        }
        this.dirty = true;
        System.gc();
    }

    private void activateItem() {
        // Rows map to navigation codes: 0 starts a new game (11), 1 continues (12), 2 opens the
        // text screen (14), 3 opens settings (1), and 5 saves and quits (0).
        switch (this.selected) {
            case 0:
                gameRef.dispatchKey(11);
                break;
            case 1:
                gameRef.dispatchKey(12);
                break;
            case 2:
                gameRef.dispatchKey(14);
                break;
            case 3:
                gameRef.dispatchKey(1);
                break;
            case 4:
                // Row 4 strips a seven-character scheme from an application property, turns
                // slashes into hyphens, appends the result to a fixed address and asks the
                // platform to open it, then quits even if the request throws.
                try {
                    String url = "xxxx://wap.studio.example/?r=rs";
                    String gameUrl = gameRef.midlet.getAppProperty("");
                    if (gameUrl != null) {
                        if (gameUrl.startsWith("xxxx://")) {
                            gameUrl = gameUrl.substring(7);
                        }
                        gameUrl = gameUrl.replace('\\', '-').replace('/', '-');
                        url = url + "-" + gameUrl;
                    }
                    gameRef.midlet.platformRequest(url);
                } catch (IOException ignore) {
                }
                gameRef.dispatchKey(0);
                break;
            case 5:
                gameRef.dispatchKey(0);
                break;
        }
    }

    public final void onKey(int key) {
        // Up and down selection is clamped at the first and last row. Fire activates the
        // selected row.
        switch (key) {
            case Canvas.UP:
                if (this.selected > 0) {
                    this.selected--;
                }
                break;
            case Canvas.DOWN:
                if (this.selected < this.items.length - 1) {
                    this.selected++;
                }
                break;
            case Canvas.FIRE:
                activateItem();
                break;
            // Star starts the demo game directly, without waiting for the idle countdown.
            case Canvas.KEY_STAR:
                gameRef.dispatchKey(10);
                break;
        }
        this.idleTicks = 0;
        this.dirty = true;
        System.gc();
    }

    public final void tick() {
        this.idleTicks++;
        // The demo starts on the 201st tick without input; showing the menu again calls
        // resetState, which zeroes the count.
        if (this.idleTicks > 200) {
            gameRef.dispatchKey(10);
        }
        if (gameRef.random.nextInt(0, 1000) == 1999) {
            gameRef.dispatchKey(10);
        }
    }
}
