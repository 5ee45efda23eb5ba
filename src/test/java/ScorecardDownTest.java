/*
 * Points the HTTP proxy at a port with nothing listening, then checks that the scorecard falls to
 * state 2 with no entries while still shown, and that SELECT reaches state 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import org.junit.Test;

public class ScorecardDownTest {

    @Test
    public void withNoServerTheFetchFailsBackToState2AndPoundStillGoesBack() throws Exception {
        int closed;
        // Port 0 picks a free port, and closing the probe leaves nothing listening there, so
        // connections to it are refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            closed = probe.getLocalPort();
        }
        HighScoreScreen scorecard = ScorecardTest.openScorecard(closed);
        Phone.waitFor("the fetch fails", () -> KamikazeTribesMIDlet.gameEngine.screenState == 2);
        Phone.pause(300);
        assertNull(Phone.field(HighScoreScreen.class, scorecard, "entries"));
        assertEquals(scorecard, Phone.screen());
        Phone.press(Phone.SELECT);
        Phone.waitForState(2);
    }
}
