/*
 * Base class for full-screen views. It captures the shared GameContext and its screen size when
 * built, keeps a frame counter advanced by tick and a dirty flag for repaints, and supplies
 * backdrop and outlined-text helpers. Subclasses override paint, onKey, onPointer, tick and
 * resetState, and the navigator calls resetState each time a screen is shown.
 */
import javax.microedition.lcdui.Graphics;

public class BaseScreen {
    public int width;
    public int height;
    public int frames;
    public GameContext game;
    public GameContext gameRef;
    public boolean dirty;

    /**
     * Width and height are copied once, so the context's screen size must be set before any screen
     * is built. game and gameRef hold the same instance.
     */
    public BaseScreen() {
        this.frames = 0;
        this.game = GameContext.getInstance();
        this.dirty = true;
        width = this.game.screenWidth;
        height = this.game.screenHeight;
        gameRef = this.game;
    }

    public void resetState() {
        this.dirty = true;
        this.frames = 0;
    }

    public void onKey(int key) {
    }

    public void onPointer(int x, int y) {
    }

    public void paint(Graphics g) {
        g.setColor(0x00FF00);
        g.fillRect(0, 0, width, height);
        g.setColor(0);
        g.drawString("Gfx Mode", width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
    }

    public void tick() {
        frames++;
    }

    public final void fillBackground(Graphics g) {
        g.setColor(0xFFCC99);
        g.fillRect(0, 0, width, height);
    }

    /**
     * Centres the background image. One larger than the screen gets negative offsets and is
     * clipped evenly, e.g. a 140-wide image on 128 pixels starts at x = -6.
     */
    public final void drawBackdrop(Graphics g) {
        fillBackground(g);
        if (gameRef.background != null) {
            int bx = (width - gameRef.background.getWidth()) / 2;
            int by = (height - gameRef.background.getHeight()) / 2;
            g.drawImage(gameRef.background, bx, by, Graphics.LEFT | Graphics.TOP);
        }
    }

    public final void render(Graphics g) {
        drawBackdrop(g);
    }

    /**
     * The backdrop with two lines of text in the middle of the screen.
     */
    public final void drawLines(Graphics g, String first, String second) {
        render(g);
        // The first line sits one font height above centre and the second 2 pixels below it, so
        // the pair straddles the middle.
        int y = height / 2 - g.getFont().getHeight();
        drawOutlinedText(g, first, width / 2, y, 0xfbdfcc);
        drawOutlinedText(g, second, width / 2, y + g.getFont().getHeight() + 2, 0xef7e32);
    }

    /**
     * Eight black copies at one-pixel offsets form a one-pixel outline, then the coloured text is
     * drawn last so it covers their centre.
     */
    public static void drawOutlinedText(Graphics g, String text, int cx, int cy, int color) {
        g.setColor(0);
        g.drawString(text, cx - 1, cy, Graphics.HCENTER | Graphics.TOP);
        g.drawString(text, cx + 1, cy, Graphics.HCENTER | Graphics.TOP);
        g.drawString(text, cx, cy - 1, Graphics.HCENTER | Graphics.TOP);
        g.drawString(text, cx, cy + 1, Graphics.HCENTER | Graphics.TOP);
        g.drawString(text, cx - 1, cy - 1, Graphics.HCENTER | Graphics.TOP);
        g.drawString(text, cx + 1, cy - 1, Graphics.HCENTER | Graphics.TOP);
        g.drawString(text, cx - 1, cy + 1, Graphics.HCENTER | Graphics.TOP);
        g.drawString(text, cx + 1, cy + 1, Graphics.HCENTER | Graphics.TOP);
        g.setColor(color);
        g.drawString(text, cx, cy, Graphics.HCENTER | Graphics.TOP);
    }
}
