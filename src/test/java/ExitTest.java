import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    /**
     * Six DOWN presses move the selection to the last main menu item, and SELECT chooses it.
     */
    @Test
    public void exitOnTheMainMenuEndsTheMidlet() {
        Phone.start();
        Phone.toMenu();
        for (int i = 0; i < 6; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        // The emulator's current MIDlet changes once this one has ended.
        Phone.waitFor("the MIDlet has ended", () -> MIDletBridge.getCurrentMIDlet() != KamikazeTribesMIDlet.instance);
        assertNotSame(KamikazeTribesMIDlet.mainScreen, Phone.current());
    }
}
