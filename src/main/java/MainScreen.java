import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one Displayable: a full-screen canvas that repaints in a loop, paints the current
 * screen and passes it the raw key codes.
 */
public final class MainScreen extends Canvas implements Runnable {

    private static BaseScreen current;
    private static final TransitionEffect transition = new TransitionEffect();
    private static final WorkerThread loader = new WorkerThread() {};

    /**
     * Every caller passes null as the second screen, which is not used.
     */
    public MainScreen(BaseScreen first, BaseScreen unused) {
        setFullScreenMode(true);
        // The first screen has no transition and no outgoing screen to release.
        showScreen(first, false, false, false);
        // The repaint loop starts only after current is set, because paint calls current.paint.
        new Thread(this).start();
    }

    /**
     * Makes screen the current one. With release set, the outgoing screen's resources are released
     * first; the new screen's load then runs on WorkerThread, and with transition set a
     * TransitionEffect plays into it once it has loaded. Every caller passes false as the first
     * flag, which is not used.
     */
    public static void showScreen(BaseScreen screen, boolean unused, boolean transition, boolean release) {
        // Release runs before current changes, so it reaches the outgoing screen.
        if (release && current != null) {
            current.releaseResources();
        }
        current = screen;
        // The load starts before the transition, and paint draws neither while the load is
        // running.
        loader.runJob(screen);
        if (transition) {
            MainScreen.transition.start(screen);
        }
    }

    public static boolean isReady() {
        // The tests wait on this before checking any screen.
        return !loader.isRunning() && !transition.hasScreen();
    }

    public void run() {
        while (true) {
            // Each pass asks for a repaint, waits until it is painted, then sleeps 50 ms, so
            // frames come at most about 20 a second.
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    protected void paint(Graphics g) {
        // While the next screen loads, the last frame stays on the display.
        if (loader.isRunning()) {
            return;
        }
        if (transition.hasScreen()) {
            transition.paint(g);
        } else {
            current.paint(g);
        }
    }

    protected void keyPressed(int keyCode) {
        // Keys go to current even while a load or transition is under way.
        current.handleKey(keyCode);
    }
}
