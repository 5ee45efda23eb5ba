import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * From a battle, * opens the pause menu (state 4); three DOWN presses reach its fourth item, and
 * choosing it ends the MIDlet.
 */
public class PauseExitTest {

    @Test
    public void exitOnThePauseMenuEndsTheMidlet() {
        Phone.start();
        Phone.startBattle();
        Phone.press(Phone.STAR);
        Phone.waitForState(4);
        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        Phone.waitFor("the MIDlet has ended", () -> MIDletBridge.getCurrentMIDlet() != KamikazeTribesMIDlet.instance);
    }
}
