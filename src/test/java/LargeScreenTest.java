/*
 * Starts the suite on a resizable 240x320 device, checks the height and the "wm" image width, then
 * opens a game.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LargeScreenTest {
    @Test
    public void a240x320ScreenUsesTheLargestPiecesAndTheMenuBackground() {
        Phone.start("--resizableDevice", "240", "320");
        assertEquals(320, Phone.game.screenHeight);
        assertEquals(26, Phone.game.imageCache.get("wm").getWidth());
        Phone.settle();
        GameTest.newGame();
        Phone.settle();
    }
}
