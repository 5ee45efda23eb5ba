import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator without a window, on the test's own class loader so that the
 * test reads the game's static fields, and presses its keys the way the emulator does.
 */
final class Phone {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final int STAR = '*', POUND = '#';

    interface Condition {
        boolean holds();
    }

    static void start() {
        Headless.main(new String[] {"--usesystemclassloader", "KamikazeTribesMIDlet"});
        waitFor("the MIDlet is built", new Condition() {
            public boolean holds() {
                return KamikazeTribesMIDlet.mainScreen != null && MainScreen.isReady();
            }
        });
    }

    static void press(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
        pause(150);
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
            pause(20);
        }
    }

    /** Waits until the canvas shows state, with no load or transition under way. */
    static void waitForState(final int state) {
        waitFor("the canvas shows state " + state, new Condition() {
            public boolean holds() {
                return KamikazeTribesMIDlet.gameEngine.screenState == state && !KamikazeTribesMIDlet.gameEngine.transitionPending
                        && MainScreen.isReady();
            }
        });
        pause(200);
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }
}
