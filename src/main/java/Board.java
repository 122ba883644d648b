import java.util.Vector;

/**
 * The 8x8 board as cells[col][row], row 0 at the bottom. Pieces stand on the dark squares, where
 * col + row is even. White starts on rows 0 to 2 and moves up; black starts on rows 5 to 7.
 */
public final class Board {
    public Piece[][] cells;
    public boolean whiteToMove;

    public Board() {
        this.cells = new Piece[8][8];
        reset();
    }

    public final void reset() {
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                Piece piece = Piece.EMPTY;
                if ((col + row) % 2 == 0 && row < 3) {
                    piece = new Piece(1, true);
                } else if ((col + row) % 2 == 0 && row > 4) {
                    piece = new Piece(1, false);
                }
                this.cells[col][row] = piece;
            }
        }
        this.whiteToMove = true;
    }

    private Board(Board source) {
        this.cells = new Piece[8][8];
        for (int col = 0; col < 8; col++) {
            System.arraycopy(source.cells[col], 0, this.cells[col], 0, 8);
        }
        this.whiteToMove = source.whiteToMove;
    }

    public final Board copy() {
        return new Board(this);
    }

    /**
     * The legal moves of the side to move. A man steps one square diagonally forward, a king either
     * way; a capture jumps an adjacent opposing piece onto the empty square beyond it, in any
     * direction. When a capture exists, only captures are legal.
     */
    public final Vector legalMoves() {
        Vector steps = new Vector();
        Vector jumps = new Vector();
        int forward = this.whiteToMove ? 1 : -1;
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                Piece piece = this.cells[col][row];
                if (piece.isEmpty() || piece.isWhite() != this.whiteToMove) {
                    continue;
                }
                for (int dx = -1; dx <= 1; dx += 2) {
                    for (int dy = -1; dy <= 1; dy += 2) {
                        if (!inside(col + dx, row + dy)) {
                            continue;
                        }
                        Piece over = this.cells[col + dx][row + dy];
                        if (over.isEmpty()) {
                            if (piece.type == 2 || dy == forward) {
                                steps.addElement(newMove(col, row, col + dx, row + dy));
                            }
                        } else if (over.isWhite() != piece.isWhite() && inside(col + 2 * dx, row + 2 * dy)
                                && this.cells[col + 2 * dx][row + 2 * dy].isEmpty()) {
                            jumps.addElement(newMove(col, row, col + 2 * dx, row + 2 * dy));
                        }
                    }
                }
            }
        }
        return jumps.isEmpty() ? steps : jumps;
    }

    public final boolean hasMoves() {
        return !legalMoves().isEmpty();
    }

    /**
     * Crowns a man that stands on the far row: white on row 7, black on row 0.
     */
    public final void refresh() {
        for (int col = 0; col < 8; col++) {
            if (this.cells[col][7].type == 1 && this.cells[col][7].isWhite()) {
                this.cells[col][7] = new Piece(2, true);
            }
            if (this.cells[col][0].type == 1 && !this.cells[col][0].isWhite()) {
                this.cells[col][0] = new Piece(2, false);
            }
        }
    }

    private static boolean inside(int col, int row) {
        return col >= 0 && col < 8 && row >= 0 && row < 8;
    }

    private static Move newMove(int fromX, int fromY, int toX, int toY) {
        Move move = new Move();
        move.fromX = fromX;
        move.fromY = fromY;
        move.toX = toX;
        move.toY = toY;
        return move;
    }
}
