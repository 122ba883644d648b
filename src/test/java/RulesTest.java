/*
 * Checks the draughts rules of Board, Move, WinChecker and ComputerPlayer on hand-built positions,
 * with type 1 a man and 2 a king. Legal moves are compared as strings of digit groups in the form
 * fromX fromY toX toY. The last test changes the difficulty on the shared GameContext and leaves
 * it changed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class RulesTest {
    private static Board empty(boolean whiteToMove) {
        return clear(new Board(), whiteToMove);
    }

    /**
     * Sets all 64 cells to Piece.EMPTY, sets whose turn it is and returns the same board.
     */
    static Board clear(Board board, boolean whiteToMove) {
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                board.cells[col][row] = Piece.EMPTY;
            }
        }
        board.whiteToMove = whiteToMove;
        return board;
    }

    /**
     * A jump from 3,3 to 5,1 becomes "3351". The groups are kept in legalMoves order, and trim
     * drops the space before the first one.
     */
    private static String moves(Board board) {
        StringBuffer text = new StringBuffer();
        Vector moves = board.legalMoves();
        for (int i = 0; i < moves.size(); i++) {
            Move move = (Move) moves.elementAt(i);
            text.append(' ').append(move.fromX).append(move.fromY).append(move.toX).append(move.toY);
        }
        return text.toString().trim();
    }

    @Test
    public void openingHasTwelveMenEachAndWhiteStepsForward() {
        Board board = new Board();
        int white = 0;
        int black = 0;
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                Piece piece = board.cells[col][row];
                // Only squares where col + row is even hold pieces, and each piece starts as a
                // man.
                assertTrue(piece.isEmpty() || (col + row) % 2 == 0 && piece.type == 1);
                white += piece.type == 1 && piece.isWhite() ? 1 : 0;
                black += piece.type == 1 && !piece.isWhite() ? 1 : 0;
            }
        }
        assertEquals(12, white);
        assertEquals(12, black);
        // White moves first, and all seven of its moves step from row 2 to row 3, toward higher
        // rows.
        assertEquals("0213 2213 2233 4233 4253 6253 6273", moves(board));
    }

    @Test
    public void menStepForwardOnlyAndKingsBothWays() {
        Board board = empty(false);
        board.cells[3][3] = new Piece(1, false);
        board.cells[6][6] = new Piece(1, true);
        // Black men go toward lower rows. The white man on 6,6 adds nothing, since black is to
        // move.
        assertEquals("3322 3342", moves(board));
        board.cells[3][3] = new Piece(2, false);
        // As a king, the same piece also reaches 2,4 and 4,4.
        assertEquals("3322 3324 3342 3344", moves(board));
    }

    @Test
    public void aCaptureIsCompulsoryInAnyDirectionAndRemovesThePiece() {
        Board board = empty(true);
        board.cells[3][3] = new Piece(1, true);
        board.cells[0][0] = new Piece(1, true);
        board.cells[4][2] = new Piece(1, false);
        board.cells[2][4] = new Piece(1, false);
        // The step from 0,0 to 1,1 is open but is not listed, because a capture exists.
        board.cells[1][5] = new Piece(1, false);
        // Backwards over 4,2 is open; over 2,4 the square beyond is taken.
        assertEquals("3351", moves(board));
        ((Move) board.legalMoves().elementAt(0)).apply(board);
        assertTrue(board.cells[3][3].isEmpty());
        assertTrue(board.cells[4][2].isEmpty());
        assertTrue(board.cells[5][1].isWhite());
        assertFalse(board.whiteToMove);
    }

    @Test
    public void menOnTheFarRowAreCrowned() {
        Board board = empty(true);
        board.cells[2][7] = new Piece(1, false);
        board.cells[3][7] = new Piece(1, true);
        board.cells[4][0] = new Piece(1, false);
        board.cells[5][0] = new Piece(1, true);
        // Crowning covers both colours whatever the side to move: white on row 7, black on row 0.
        // A man on its own back row stays a man.
        board.refresh();
        assertEquals(1, board.cells[2][7].type);
        assertEquals(2, board.cells[3][7].type);
        assertEquals(2, board.cells[4][0].type);
        assertEquals(1, board.cells[5][0].type);
    }

    @Test
    public void theSideToMoveLosesWhenItHasNoPieceOrIsBlocked() {
        WinChecker rules = new WinChecker();
        Board board = empty(false);
        board.cells[1][1] = new Piece(1, true);
        assertTrue(rules.isEnd(board));
        board.cells[0][2] = new Piece(1, false);
        // The black man can still jump 1,1 and land on the open 2,0.
        assertFalse(rules.isMate(board));
        // The black man can neither step onto 1,1 nor jump it.
        board.cells[2][0] = new Piece(1, true);
        assertTrue(rules.isMate(board));
    }

    @Test
    public void aHigherLevelAvoidsTheCaptureThatLosesItsKing() {
        Board board = empty(false);
        board.cells[4][4] = new Piece(2, false);
        board.cells[5][3] = new Piece(2, true);
        board.cells[5][1] = new Piece(1, true);
        board.cells[3][5] = new Piece(1, true);
        ComputerPlayer player = new ComputerPlayer();
        // Taking the king gains most at once, but the man on 5,1 takes back.
        player.choose(board);
        // The landing square is checked as toX * 10 + toY. At the default difficulty, 62 is the
        // jump over the king on 5,3.
        assertEquals(62, player.move.toX * 10 + player.move.toY);
        // This is never reset, so any later test in the same run sees level 3.
        GameContext.getInstance().difficulty = 3;
        player.choose(board);
        assertEquals(26, player.move.toX * 10 + player.move.toY);
    }
}
