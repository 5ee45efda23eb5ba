import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The base of every screen. MainScreen paints the current screen, hands it the key codes, and
 * loads and releases its resources when the screen changes.
 */
public abstract class BaseScreen {

    public void paint(Graphics g) {
    }

    public void handleKey(int keyCode) {
    }

    /**
     * Runs on WorkerThread's thread while MainScreen switches to this screen.
     */
    public void loadResources() {
    }

    /**
     * Runs when MainScreen switches away from this screen with its release flag set.
     */
    public void releaseResources() {
    }

    /**
     * The job WorkerThread runs when MainScreen switches to this screen; here it only loads
     * resources.
     */
    public void executeJob() {
        loadResources();
    }

    /**
     * The screen drawn into an off-screen 176x208 image, which TransitionEffect draws.
     */
    public Image getImage() {
        // The image is always 176x208 whatever the canvas size, so anything a screen paints
        // outside that area is cut off.
        Image image = Image.createImage(176, 208);
        paint(image.getGraphics());
        return image;
    }
}
