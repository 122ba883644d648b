import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The one canvas. Its thread ticks the current screen and paints it into the canvas buffer about 20
 * times a second. The buffer keeps what was painted, so a screen may skip a frame it has not
 * changed.
 */
public final class MainCanvas extends GameCanvas implements Runnable {
    private GameContext game;

    public MainCanvas() {
        super(false);
        this.game = GameContext.getInstance();
    }

    public final void start() {
        new Thread(this).start();
    }

    public final void run() {
        Graphics g = getGraphics();
        while (true) {
            // Key and pointer events take the same lock, so a screen never changes in mid-frame.
            synchronized (this) {
                this.game.navigator.current.tick();
                this.game.navigator.current.paint(g);
            }
            flushGraphics();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Hands on the game action, or the key code for a key that has none, so '*' arrives as
     * KEY_STAR.
     */
    protected final synchronized void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        this.game.navigator.current.onKey(action != 0 ? action : keyCode);
    }

    protected final synchronized void pointerPressed(int x, int y) {
        this.game.navigator.current.onPointer(x, y);
    }
}
