/*
 * Boots once to the difficulty screen, and the tests run in name order on that one session. The z_
 * test comes last because it ends the running suite.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    private static String request;

    @BeforeClass
    public static void boot() {
        Phone.boot();
    }

    @Test
    public void a_difficultyStopsAtThreeAndFireOpensTheMenu() {
        // Three ups reach 3, the fourth is refused at the top, and down leaves 2.
        Phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.DOWN, Phone.FIRE);
        Phone.waitFor(MainMenu.class);
        assertEquals(2, Phone.game.difficulty);
    }

    @Test
    public void b_settingsOpenFromTheFourthRowAndFireReturns() {
        // Up on the first row stays there, so three rows down is 'настройки'.
        Phone.press(Phone.UP, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.waitFor(SettingsScreen.class);
        Phone.settle();
        // Up raises the difficulty left at 2 by a_ to 3.
        Phone.press(Phone.UP, Phone.FIRE);
        Phone.waitFor(MainMenu.class);
        assertEquals(3, Phone.game.difficulty);
    }

    @Test
    public void c_textOpensFromTheThirdRowAndFireReturns() {
        // Three ups reach the first row, then two downs select the third.
        Phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.waitFor(TextScreen.class);
        Phone.settle();
        Phone.press(Phone.FIRE);
        Phone.waitFor(MainMenu.class);
    }

    @Test
    public void z_fifthRowRequestsTheAddressAndCloses() {
        // Catches the text of the message the emulator reports for the request.
        Message.addListener((level, title, text, e) -> request = text);
        MIDlet midlet = Phone.game.midlet;
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.UP, Phone.FIRE);
        // Waits for both the request and the suite's close, seen as a different current MIDlet.
        Phone.waitUntil(() -> request != null && MIDletBridge.getCurrentMIDlet() != midlet);
        assertTrue(request, request.contains("xxxx://wap.studio.example/?r=rs"));
    }
}
