import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransitionTest {

    @Test
    public void aChangeOfScreenPlaysTheEffectAndShowsTheIntroWhileTheNextLoads() {
        Phone.start();
        Phone.toMenu();
        TransitionEffect effect = (TransitionEffect) Phone.field(MainScreen.class, null, "transition");
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        List<String> seen = new ArrayList<String>();
        boolean played = false;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !(KamikazeTribesMIDlet.gameEngine.screenState == 22 && MainScreen.isReady())) {
            String name = Phone.screen().getClass().getName();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name)) {
                seen.add(name);
            }
            played |= effect.hasScreen();
            Phone.pause(2);
        }
        assertTrue("the transition effect played", played);
        assertEquals("[IntroScreen, KamikazeTribesCanvas]", seen.toString());
        assertEquals(22, KamikazeTribesMIDlet.gameEngine.screenState);
    }
}
