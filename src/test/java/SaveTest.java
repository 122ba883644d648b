/*
 * Drives the running emulator through the phone's keys to check that 'продолжить' restores the
 * last game, that the demo leaves the save alone and that exit keeps it for the next start. Tests
 * run in name order and share the static fields and the emulator's state. The z_ test, which ends
 * the MIDlet, sorts last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest {
    private static GameContext game = Phone.game;
    private static String opening;
    /**
     * Set in c_; d_ expects it unchanged.
     */
    private static String saved;

    @BeforeClass
    public static void start() {
        Phone.start();
        opening = position();
    }

    /**
     * The turn is written as "w" or "b", then the 64 cells column by column. A cell is '.' when
     * empty, otherwise 'a' (white) or 'A' (black) plus its type. A black king is thus 'C'.
     */
    private static String position() {
        StringBuffer text = new StringBuffer(game.board.whiteToMove ? "w" : "b");
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 8; row++) {
                Piece piece = game.board.cells[col][row];
                text.append(piece.isEmpty() ? '.' : (char) ((piece.isWhite() ? 'a' : 'A') + piece.type));
            }
        }
        return text.toString();
    }

    /**
     * 'продолжить', from the game screen or from whichever row of the menu.
     */
    private static String resume() {
        if (game.navigator.current instanceof GameScreen) {
            Phone.press(Phone.STAR);
            Phone.waitFor(MainMenu.class);
        }
        Phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.DOWN, Phone.FIRE);
        Phone.waitFor(GameScreen.class);
        return position();
    }

    private static String playRound(int fromX, int fromY, int toX, int toY) {
        GameTest.newGame();
        Phone.tap(fromX, fromY);
        Phone.tap(toX, toY);
        GameTest.waitForReply(2);
        return position();
    }

    @Test
    public void a_withNothingSavedContinueOpensTheOpening() {
        assertEquals(opening, resume());
    }

    @Test
    public void b_continueRestoresTheRoundsPlayed() {
        String played = playRound(2, 2, 3, 3);
        assertEquals(played, resume());
        // The computer has replied, so white is to move again.
        assertTrue(game.board.whiteToMove);
    }

    @Test
    public void c_aNewGameReplacesTheSavedOne() {
        saved = playRound(4, 2, 5, 3);
        assertEquals(saved, resume());
    }

    @Test
    public void d_theDemoSavesNothing() {
        // The first STAR leaves the game, and the second, pressed on the menu, starts the demo.
        // Black to move shows the demo has played, and FIRE returns to the menu.
        Phone.press(Phone.STAR);
        Phone.waitFor(MainMenu.class);
        Phone.press(Phone.STAR);
        Phone.waitUntil(() -> !game.board.whiteToMove);
        Phone.press(Phone.FIRE);
        Phone.waitFor(MainMenu.class);
        assertEquals(saved, resume());
    }

    @Test
    public void z_exitSavesAndTheNextStartRestores() {
        String played = playRound(0, 2, 1, 3);
        MIDlet midlet = game.midlet;
        // STAR opens the menu, five DOWN presses reach exit, and FIRE chooses it.
        Phone.press(Phone.STAR, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        // The next start builds the game objects anew before the menu, as code 2 does.
        game.initScreens();
        assertEquals(played, position());
    }
}
