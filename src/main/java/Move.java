/**
 * One from-to step: columns fromX and toX, rows fromY and toY.
 */
public final class Move extends GameAware {
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    public final void copyFrom(Move move) {
        this.fromX = move.fromX;
        this.fromY = move.fromY;
        this.toX = move.toX;
        this.toY = move.toY;
    }

    public final void apply() {
        apply(super.game.board);
    }

    /**
     * Moves the piece, removes the piece it jumped over, if any, and passes the turn.
     */
    public final void apply(Board board) {
        board.cells[this.toX][this.toY] = board.cells[this.fromX][this.fromY];
        board.cells[this.fromX][this.fromY] = Piece.EMPTY;
        if (this.toX - this.fromX == 2 || this.fromX - this.toX == 2) {
            board.cells[(this.fromX + this.toX) / 2][(this.fromY + this.toY) / 2] = Piece.EMPTY;
        }
        board.whiteToMove = !board.whiteToMove;
    }
}
