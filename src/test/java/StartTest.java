import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void loadingBarThenSoundPromptThenIntroThenMenu() {
        Phone.waitForState(11);
        Phone.press(Phone.STAR);
        Phone.waitForState(1);
        Phone.press(Phone.SELECT);
        Phone.waitForState(2);
        assertEquals(0, KamikazeTribesMIDlet.gameEngine.selectedItem);
    }
}
