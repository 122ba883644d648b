import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * How many white and how many black pieces are left on the board. Fire or a tap returns to the
 * menu.
 */
public final class ScoreScreen extends BaseScreen {
    public final void paint(Graphics g) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        int white = 0;
        int black = 0;
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                Piece piece = this.game.board.cells[col][row];
                if (!piece.isEmpty() && piece.isWhite()) {
                    white++;
                } else if (!piece.isEmpty()) {
                    black++;
                }
            }
        }
        drawLines(g, "белые: " + white, "чёрные: " + black);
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
