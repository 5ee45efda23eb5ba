/*
 * Follows startup: the loading bar must reach at least 15 during state 0, STAR in state 11 must
 * lead to state 1 with the music started, and SELECT must then lead to state 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingBarFillsThenYesPlaysMusicThenIntroThenMenu() {
        Phone.start();
        KamikazeTribesCanvas canvas = KamikazeTribesMIDlet.gameEngine;
        int progress = 0;
        while (canvas.screenState == 0) {
            // Keeps the highest value sampled every 5 ms, because the state can leave 0 between
            // samples.
            progress = Math.max(progress, ((Integer) Phone.field(KamikazeTribesCanvas.class, canvas, "loadProgress")).intValue());
            Phone.pause(5);
        }
        assertTrue("the bar grew to " + progress, progress >= 15);
        Phone.waitForState(11);
        Phone.press(Phone.STAR);
        Phone.waitForState(1);
        assertEquals(Player.STARTED, ((Player) Phone.field(KamikazeTribesCanvas.class, canvas, "musicPlayer")).getState());
        Phone.press(Phone.SELECT);
        Phone.waitForState(2);
    }
}
