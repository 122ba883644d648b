/*
 * Maps short keys to PNG images kept in three parallel vectors. loadAll registers keys and
 * resource paths, load(index) loads one image at a time and appends it, and get finds a key's
 * position and returns the image at the same index.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private Vector keys;
    private Vector paths;
    private Vector images;
    public GameContext context;

    public ImageCache() {
        this.keys = new Vector();
        this.paths = new Vector();
        this.images = new Vector();
    }

    /**
     * Later tests override earlier ones: a 176×208 colour screen passes 104 and 120 but not 240,
     * so it uses fc2. context must be assigned before this call.
     */
    public final void loadAll() {
        String dir = "fm0";
        if (this.context.screenWidth >= 104 && this.context.screenHeight >= 104) {
            dir = "fm1";
        }
        if (this.context.screenWidth >= 120 && this.context.screenHeight >= 120 && this.context.colorEnabled) {
            dir = "fc2";
        }
        if (this.context.screenWidth >= 240 && this.context.screenHeight >= 240 && this.context.colorEnabled) {
            dir = "fc3";
        }
        register("bm", dir + "/bm");
        register("wm", dir + "/wm");
        register("bk", dir + "/bk");
        register("wk", dir + "/wk");
        register("bgm");
        register("mnu");
        register("mnd");
        register("mns");
        register("mn");
    }

    public final int count() {
        return this.keys.size();
    }

    private void register(String key) {
        this.keys.addElement(key);
        this.paths.addElement(key);
    }

    private void register(String key, String path) {
        this.keys.addElement(key);
        this.paths.addElement(path);
    }

    /**
     * Images are appended, so indexes must be loaded in order from 0 to stay aligned with keys. A
     * failed load stores null, which keeps that alignment.
     */
    public final void load(int index) {
        String path = (String) this.paths.elementAt(index);
        Image img = null;
        try {
            img = Image.createImage("/" + path + ".png");
        } catch (IOException e) {
        }
        this.images.addElement(img);
    }

    public final Image get(String key) {
        for (int i = 0; i < count(); i++) {
            if (key.equals(this.keys.elementAt(i))) {
                return (Image) this.images.elementAt(i);
            }
        }
        return null;
    }
}
