import javax.microedition.lcdui.Graphics;

/**
 * Slides the piece of the move just played, game.ai.move, from its square to its target, then
 * dispatches code 21. In the demo, any key returns to the menu here too.
 */
public final class MoveScreen extends BaseScreen {
    private static final int STEPS = 5;

    public final void tick() {
        super.tick();
        if (this.frames > STEPS) {
            this.game.dispatchKey(21);
        }
    }

    public final void paint(Graphics g) {
        Move move = this.game.ai.move;
        Board board = this.game.board;
        // The move is already played: its target square is drawn empty under the sliding piece.
        Piece piece = board.cells[move.toX][move.toY];
        board.cells[move.toX][move.toY] = Piece.EMPTY;
        this.game.boardView.drawBoard(g, board);
        board.cells[move.toX][move.toY] = piece;
        this.game.boardView.drawMovingPiece(g, piece, move, this.frames * 100 / STEPS);
    }

    public final void onKey(int key) {
        if (this.game.demoMode) {
            this.game.dispatchKey(3);
        }
    }
}
