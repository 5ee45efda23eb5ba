/*
 * Shows a centred intro image on white until MainScreen reports ready, then hands control to the
 * screen stored in current. paint doubles as the poll, so the switch happens on the first repaint
 * after readiness, and key presses are ignored.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroScreen extends BaseScreen {

    private Image background = null;
    BaseScreen current;

    public final void loadResources() {
        background = ImageLoader.load("/intro.png");
    }

    public final void paint(final Graphics gc) {
        gc.setColor(16777215);
        gc.fillRect(0, 0, 176, 208);
        // Anchor 3 centres the image on (88, 104), the middle of the 176x208 screen.
        gc.drawImage(background, 88, 104, 3);
        if (MainScreen.isReady()) {
            // When returning to the game canvas, it is deactivated and restored to its previous
            // screen state. pendingValue 999 resets the menu selection and pendingValue to 0.
            if (current instanceof KamikazeTribesCanvas) {
                KamikazeTribesMIDlet.gameEngine.transitionPending = false;
                KamikazeTribesMIDlet.gameEngine.screenState = KamikazeTribesMIDlet.gameEngine.pendingState;
                if (KamikazeTribesMIDlet.gameEngine.pendingValue == 999) {
                    KamikazeTribesMIDlet.gameEngine.selectedItem = 0;
                    KamikazeTribesMIDlet.gameEngine.pendingValue = 0;
                }
            }
            MainScreen.showScreen(current, false, true, true);
        }
    }

    public final void handleKey(final int keyCode) {
    }

    public final void releaseResources() {
        // Clears the reference so this screen no longer holds the image.
        background = null;
    }
}
