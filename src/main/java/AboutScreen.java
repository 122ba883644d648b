import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The suite's name and version with the logo. Fire or a tap returns to the menu.
 */
public final class AboutScreen extends BaseScreen {
    public final void paint(Graphics g) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        drawLines(g, this.game.midlet.getAppProperty("MIDlet-Name"),
                "версия " + this.game.midlet.getAppProperty("MIDlet-Version"));
        this.game.drawLogo(g);
    }

    public final void onKey(int key) {
        if (key == Canvas.FIRE) {
            this.game.dispatchKey(3);
        }
    }

    public final void onPointer(int x, int y) {
        this.game.dispatchKey(3);
    }
}
