import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Chooses the difficulty, 1 to 3, with up and down. Fire or a tap builds the game and opens the
 * menu.
 */
public final class SettingsScreen extends BaseScreen {
    public final void paint(Graphics g) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        drawLines(g, "сложность", "< " + this.game.difficulty + " >");
    }

    public final void onKey(int key) {
        if (key == Canvas.UP && this.game.difficulty < 3) {
            this.game.difficulty++;
        } else if (key == Canvas.DOWN && this.game.difficulty > 1) {
            this.game.difficulty--;
        } else if (key == Canvas.FIRE) {
            this.game.dispatchKey(2);
        }
        this.dirty = true;
    }

    public final void onPointer(int x, int y) {
        this.game.dispatchKey(2);
    }
}
