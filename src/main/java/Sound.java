import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public final class Sound {
    /**
     * A short tone. A phone that cannot play it stays silent.
     */
    public final void play() {
        try {
            Manager.playTone(72, 60, 50);
        } catch (MediaException e) {
        }
    }
}
