/**
 * The side to move loses when it has no legal move: no piece left, or all of them blocked.
 */
public final class WinChecker {
    public final boolean isEnd(Board board) {
        return !board.hasMoves();
    }

    public final boolean isMate(Board board) {
        return isEnd(board);
    }
}
