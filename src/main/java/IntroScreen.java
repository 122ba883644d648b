/*
 * Builds the screen by loading the background image, then on each tick loads the next cached image
 * and marks itself dirty so paint redraws the progress bar. Once every image is loaded, the tick
 * dispatches code 1 instead.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads the background, then the cached images one a tick over a progress bar, then opens the
 * settings.
 */
public final class IntroScreen extends BaseScreen {
    /**
     * Index of the next image to load, and also the count already loaded, running from 0 up to
     * imageCache.count().
     */
    private int loaded;

    public IntroScreen() {
        this.loaded = 0;
        try {
            // A failed load is swallowed and leaves background as it was.
            this.game.background = Image.createImage("/bg.png");
        } catch (IOException e) {
        }
    }

    public final void tick() {
        super.tick();
        if (this.loaded < this.game.imageCache.count()) {
            this.game.imageCache.load(this.loaded);
            this.loaded++;
            this.dirty = true;
        } else {
            this.game.dispatchKey(1);
        }
    }

    public final void paint(Graphics g) {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        render(g);
        g.setColor(0xef7e32);
        // Multiplying before dividing keeps partial widths: on a 240-pixel screen with 3 of 6
        // images loaded, the fill is 224 * 3 / 6 = 112 pixels.
        g.fillRect(8, this.height - 16, (this.width - 16) * this.loaded / this.game.imageCache.count(), 8);
        g.setColor(0);
        g.drawRect(8, this.height - 16, this.width - 16, 8);
    }
}
