import java.util.Vector;

/**
 * Chooses a move for the side to move by looking ahead: 1, 3 or 5 plies for difficulty 1, 2 or 3.
 */
public class ComputerPlayer extends GameAware {
    private static final int LOST = -1000;

    public Move move = new Move();

    /**
     * Sets move to the best legal move; equal moves are chosen between at random.
     */
    public final void choose(Board board) {
        Vector moves = board.legalMoves();
        int best = Integer.MIN_VALUE;
        int ties = 0;
        for (int i = 0; i < moves.size(); i++) {
            Move candidate = (Move) moves.elementAt(i);
            int score = -search(after(board, candidate), super.game.difficulty * 2 - 2);
            if (score > best) {
                best = score;
                ties = 1;
                this.move.copyFrom(candidate);
            } else if (score == best && super.game.random.nextInt(0, ++ties) == 0) {
                this.move.copyFrom(candidate);
            }
        }
    }

    /**
     * The value of the board for the side to move, depth plies further on.
     */
    private int search(Board board, int depth) {
        Vector moves = board.legalMoves();
        if (moves.isEmpty()) {
            return LOST;
        }
        if (depth == 0) {
            return material(board);
        }
        int best = LOST;
        for (int i = 0; i < moves.size(); i++) {
            best = Math.max(best, -search(after(board, (Move) moves.elementAt(i)), depth - 1));
        }
        return best;
    }

    private static Board after(Board board, Move candidate) {
        Board next = board.copy();
        candidate.apply(next);
        next.refresh();
        return next;
    }

    /**
     * A man counts 1 and a king 3, own pieces plus and the opponent's minus.
     */
    private static int material(Board board) {
        int sum = 0;
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                Piece piece = board.cells[col][row];
                int value = piece.type == 2 ? 3 : piece.type;
                sum += piece.isWhite() == board.whiteToMove ? value : -value;
            }
        }
        return sum;
    }
}
