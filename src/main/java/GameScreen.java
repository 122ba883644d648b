import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The board with a cursor. Fire on a piece of the side to move picks it; fire on a legal target
 * plays the move. '*' returns to the menu. With demoMode set, the computer plays white as well and
 * any key returns to the menu.
 */
public final class GameScreen extends BaseScreen {
    private int cursorX;
    private int cursorY;
    private int pickedX;
    private int pickedY;

    public GameScreen() {
        this.cursorX = 2;
        this.cursorY = 2;
        this.pickedX = -1;
    }

    public final void resetState() {
        super.resetState();
        this.pickedX = -1;
    }

    public final void tick() {
        super.tick();
        // The demo's white move comes after a short pause.
        if (this.game.demoMode && this.frames == 10) {
            this.game.ai.choose(this.game.board);
            this.game.ai.move.apply();
            this.game.dispatchKey(20);
        }
    }

    public final void paint(Graphics g) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        this.game.boardView.drawBoard(g, this.game.board);
        if (this.game.demoMode) {
            return;
        }
        mark(g, this.cursorX, this.cursorY, 0x0000ff);
        if (this.pickedX >= 0) {
            mark(g, this.pickedX, this.pickedY, 0xff0000);
        }
    }

    private void mark(Graphics g, int col, int row, int color) {
        BoardView view = this.game.boardView;
        g.setColor(color);
        g.drawRect(view.boardLeft + col * view.cellWidth, view.boardTop + (7 - row) * view.cellHeight,
                view.cellWidth - 1, view.cellHeight - 1);
    }

    public final void onKey(int key) {
        this.dirty = true;
        if (this.game.demoMode || key == Canvas.KEY_STAR) {
            this.game.dispatchKey(3);
            return;
        }
        if (key == Canvas.UP && this.cursorY < 7) {
            this.cursorY++;
        } else if (key == Canvas.DOWN && this.cursorY > 0) {
            this.cursorY--;
        } else if (key == Canvas.LEFT && this.cursorX > 0) {
            this.cursorX--;
        } else if (key == Canvas.RIGHT && this.cursorX < 7) {
            this.cursorX++;
        } else if (key == Canvas.FIRE) {
            select();
        }
    }

    public final void onPointer(int x, int y) {
        BoardView view = this.game.boardView;
        int col = (x - view.boardLeft) / view.cellWidth;
        int row = 7 - (y - view.boardTop) / view.cellHeight;
        if (x >= view.boardLeft && y >= view.boardTop && col < 8 && row >= 0) {
            this.cursorX = col;
            this.cursorY = row;
            onKey(Canvas.FIRE);
        }
    }

    /**
     * Picks the piece under the cursor, or plays the picked piece to the cursor when that move is
     * legal. Anything else is refused.
     */
    private void select() {
        Board board = this.game.board;
        Piece piece = board.cells[this.cursorX][this.cursorY];
        if (!piece.isEmpty() && piece.isWhite() == board.whiteToMove) {
            this.pickedX = this.cursorX;
            this.pickedY = this.cursorY;
            return;
        }
        Vector moves = board.legalMoves();
        for (int i = 0; i < moves.size(); i++) {
            Move move = (Move) moves.elementAt(i);
            if (move.fromX == this.pickedX && move.fromY == this.pickedY && move.toX == this.cursorX
                    && move.toY == this.cursorY) {
                this.pickedX = -1;
                this.game.ai.move.copyFrom(move);
                this.game.ai.move.apply();
                this.game.dispatchKey(20);
                return;
            }
        }
    }
}
