/*
 * Paints text centred over the rendered background only when dirty, and sends code 911 on fire or
 * any tap.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Announces the winner. Fire or a tap shows the score.
 */
public final class MessageScreen extends BaseScreen {
    public String text;

    public final void paint(Graphics g) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        render(g);
        // The line is raised by half the font height, so its middle sits on the screen's middle.
        drawOutlinedText(g, this.text, this.width / 2, this.height / 2 - g.getFont().getHeight() / 2, 0xfbdfcc);
    }

    public final void onKey(int key) {
        if (key == Canvas.FIRE) {
            this.game.dispatchKey(911);
        }
    }

    public final void onPointer(int x, int y) {
        this.game.dispatchKey(911);
    }
}
