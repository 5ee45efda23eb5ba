import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LoseTest {

    /**
     * Drops the player's last colony and steps through the game-over picture and the results. # on
     * the submit prompt (state 13) declines it and returns to the main menu canvas.
     */
    @Test
    public void losingTheLastColonyShowsGameOverThenTheResultsAndPoundOffersTheSubmitPrompt() {
        Phone.start();
        Phone.startBattle();
        BattleScreen battle = KamikazeTribesMIDlet.battleScreen;
        Phone.loseLastColony();
        // depth between 2 and 49 marks the game-over picture phase.
        Phone.waitFor("the game-over picture shows", () -> battle.depth > 1 && battle.depth < 50);
        assertNotNull(Phone.field(BattleScreen.class, battle, "gameOverImage"));
        // dirty is set once the results are shown.
        Phone.waitFor("the results show", () -> battle.dirty);
        assertNotNull(Phone.field(BattleScreen.class, battle, "loseImage"));

        Phone.press(Phone.POUND);
        Phone.waitForState(13);
        Phone.press(Phone.POUND);
        Phone.waitForState(2);
        assertSame(KamikazeTribesMIDlet.mainScreen, Phone.current());
    }
}
