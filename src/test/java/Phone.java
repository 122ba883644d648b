import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the suite in MicroEmulator, headless, once for the JVM, and presses its keys and taps its
 * screen as a user does. Events arrive in order, so waiting for what the last one does also waits
 * for those before it. An exception that ends a thread of the suite fails the wait.
 */
final class Phone {
    static final int UP = Canvas.UP;
    static final int DOWN = Canvas.DOWN;
    static final int LEFT = Canvas.LEFT;
    static final int RIGHT = Canvas.RIGHT;
    static final int FIRE = Canvas.FIRE;
    static final int STAR = -1;

    static GameContext game = GameContext.getInstance();
    private static Throwable crash;

    /**
     * Starts the suite with these emulator options and waits for the difficulty screen.
     */
    static void boot(String... options) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        String[] args = new String[options.length + 5];
        System.arraycopy(options, 0, args, 0, options.length);
        System.arraycopy(new String[] {"--appclassloader", "system", "--propertiesjad",
            "target/test-classes/checkers.jad", "GameMidlet"}, 0, args, options.length, 5);
        Headless.main(args);
        waitFor(SettingsScreen.class);
    }

    /**
     * Starts the suite and goes on to the menu.
     */
    static void start(String... options) {
        boot(options);
        press(FIRE);
        waitFor(MainMenu.class);
    }

    static void press(int... actions) {
        MainCanvas canvas = (MainCanvas) game.display.getCurrent();
        for (int i = 0; i < actions.length; i++) {
            int code = actions[i] == STAR ? Canvas.KEY_STAR : canvas.getKeyCode(actions[i]);
            MIDletBridge.getMIDletAccess(game.midlet).getDisplayAccess().keyPressed(code);
        }
    }

    /**
     * Taps the middle of a board cell.
     */
    static void tap(int col, int row) {
        BoardView view = game.boardView;
        MIDletBridge.getMIDletAccess(game.midlet).getDisplayAccess().pointerPressed(
                view.boardLeft + col * view.cellWidth + view.cellWidth / 2,
                view.boardTop + (7 - row) * view.cellHeight + view.cellHeight / 2);
    }

    static void waitFor(Class screen) {
        waitUntil(() -> screen.isInstance(game.navigator.current));
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (crash == null && !condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain, on " + game.navigator.current.getClass().getName());
            }
            pause(10);
        }
        if (crash != null) {
            throw new AssertionError(crash);
        }
    }

    /**
     * Lets a few frames pass, then checks that nothing failed.
     */
    static void settle() {
        pause(300);
        waitUntil(() -> true);
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
