import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The suite's MIDlet. The first startApp sets up GameContext, opens the loading screen and starts
 * the canvas loop.
 */
public final class GameMidlet extends MIDlet {
    private MainCanvas canvas;

    protected final void startApp() {
        if (this.canvas != null) {
            return;
        }
        GameContext game = GameContext.getInstance();
        game.midlet = this;
        game.display = Display.getDisplay(this);
        this.canvas = new MainCanvas();
        this.canvas.setFullScreenMode(true);
        // Screens copy the size when they are built, so it is set before the first one.
        game.screenWidth = this.canvas.getWidth();
        game.screenHeight = this.canvas.getHeight();
        game.colorEnabled = game.display.isColor();
        game.imageCache.context = game;
        game.imageCache.loadAll();
        new ScreenManager().start();
        game.display.setCurrent(this.canvas);
        this.canvas.start();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
