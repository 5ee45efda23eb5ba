import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the intro image until MainScreen reports that it is ready, then switches to current.
 */
public final class IntroScreen extends BaseScreen {

    private Image background = null;
    BaseScreen current;

    public final void loadResources() {
        background = ImageLoader.load("/intro.png");
    }

    public final void paint(final Graphics gc) {
        gc.setColor(16777215);
        gc.fillRect(0, 0, 176, 208);
        gc.drawImage(background, 88, 104, 3);
        if (MainScreen.isReady()) {
            // When returning to the game canvas, it is deactivated and restored to its previous
            // screen state. State 999 resets the game to level 0 and state 0.
            if (current instanceof KamikazeTribesCanvas) {
                KamikazeTribesMIDlet.gameEngine.active = false;
                KamikazeTribesMIDlet.gameEngine.screenState = KamikazeTribesMIDlet.gameEngine.previous;
                if (KamikazeTribesMIDlet.gameEngine.state == 999) {
                    KamikazeTribesMIDlet.gameEngine.level = 0;
                    KamikazeTribesMIDlet.gameEngine.state = 0;
                }
            }
            // This is called on every paint once MainScreen is ready, so current must be set
            // before that point.
            MainScreen.show(current, false, true, true);
        }
    }

    public final void handleKey(final int keyCode) {
    }

    public final void releaseResources() {
        background = null;
    }
}
