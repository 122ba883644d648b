/*
 * Runs the suite once for the whole class and plays it through keys and taps, waiting for screens
 * and for the move list. Then it checks the shared board. Every test works on the same running
 * game, so each one starts from the screen the test before it left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order matters here: e_ opens with two fires because d_ leaves the message on show, and the
 * first fire shows the score while the second returns to the menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    private static GameContext game = Phone.game;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    /**
     * 'новая игра', from the game screen or from whichever row of the menu.
     */
    static void newGame() {
        if (game.navigator.current instanceof GameScreen) {
            Phone.press(Phone.STAR);
            Phone.waitFor(MainMenu.class);
        }
        // Five ups reach the first row from wherever the menu cursor stands, since up on the first
        // row stays there.
        Phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.FIRE);
        Phone.waitFor(GameScreen.class);
    }

    static void waitForReply(int recorded) {
        // Tests pass 2 here, for the player's move plus the computer's reply. The wait ends only
        // when the reply has finished sliding and the game screen is back.
        Phone.waitUntil(() -> game.moveList.size() == recorded && game.navigator.current instanceof GameScreen);
    }

    /**
     * Counts pieces of either kind, not only men, of one colour on rows fromRow to toRow
     * inclusive.
     */
    private static int men(boolean white, int fromRow, int toRow) {
        int count = 0;
        for (int col = 0; col < 8; col++) {
            for (int row = fromRow; row <= toRow; row++) {
                Piece piece = game.board.cells[col][row];
                count += !piece.isEmpty() && piece.isWhite() == white ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void a_firePicksAManThenItsTargetAndTheComputerReplies() {
        newGame();
        assertEquals(12, men(true, 0, 2));
        assertEquals(12, men(false, 5, 7));
        // The cursor starts on 2,2.
        Phone.press(Phone.FIRE, Phone.UP, Phone.RIGHT, Phone.FIRE);
        waitForReply(2);
        assertTrue(game.board.cells[3][3].isWhite());
        assertTrue(game.board.cells[2][2].isEmpty());
        // The reply moved one black man off black's starting rows.
        assertEquals(11, men(false, 5, 7));
        assertTrue(game.board.whiteToMove);
    }

    @Test
    public void b_anIllegalTargetIsRefusedAndStarReturnsToTheMenu() {
        newGame();
        Phone.tap(2, 2);
        // 2,3 is a light square (col + row is odd), so no move goes there. Nothing is played and
        // nothing is recorded.
        Phone.tap(2, 3);
        Phone.press(Phone.STAR);
        Phone.waitFor(MainMenu.class);
        assertEquals(0, game.moveList.size());
        assertTrue(game.board.cells[2][2].isWhite());
    }

    @Test
    public void c_aTapWorksAsFire() {
        newGame();
        // 4,2 to 5,3 is a forward diagonal step onto an empty dark square.
        Phone.tap(4, 2);
        Phone.tap(5, 3);
        waitForReply(2);
        assertTrue(game.board.cells[5][3].isWhite());
    }

    /**
     * A new game with a white man on 2,2 and a black man on the given square; the man on 2,2 moves
     * to the target. Returns the message that ends the game.
     */
    private static String winnerAfter(int blackCol, int blackRow, int toCol, int toRow) {
        newGame();
        RulesTest.clear(game.board, true);
        game.board.cells[2][2] = new Piece(1, true);
        game.board.cells[blackCol][blackRow] = new Piece(1, false);
        Phone.tap(2, 2);
        Phone.tap(toCol, toRow);
        Phone.waitFor(MessageScreen.class);
        return ((MessageScreen) game.navigator.current).text;
    }

    @Test
    public void d_theSideLeftWithoutAMoveLosesThenTheScoreShows() {
        // White takes black's last man.
        assertEquals("Белые выиграли", winnerAfter(3, 3, 4, 4));
        // Fire on the message dispatches 911, which must bring up the score.
        Phone.press(Phone.FIRE);
        Phone.waitFor(ScoreScreen.class);
        // Lets frames of the score screen paint before leaving, so a crash while painting fails
        // the test.
        Phone.settle();
        Phone.press(Phone.FIRE);
        Phone.waitFor(MainMenu.class);
        // Black takes white's last man.
        assertEquals("Чёрные выиграли", winnerAfter(4, 4, 3, 3));
    }

    @Test
    public void e_starOnTheMenuStartsTheDemoThatRecordsNothing() {
        Phone.press(Phone.FIRE, Phone.FIRE);
        Phone.waitFor(MainMenu.class);
        int recorded = game.moveList.size();
        Phone.press(Phone.STAR);
        Phone.waitFor(GameScreen.class);
        // Both sides must have moved a man off their starting rows, so the computer has played
        // white and black in turn.
        Phone.waitUntil(() -> men(true, 0, 2) < 12 && men(false, 5, 7) < 12);
        assertTrue(game.demoMode);
        // In the demo any key returns to the menu, not just star.
        Phone.press(Phone.LEFT);
        Phone.waitFor(MainMenu.class);
        // Demo moves must leave the move list as it was.
        assertEquals(recorded, game.moveList.size());
    }
}
