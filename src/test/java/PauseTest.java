import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Runs the three pause menu choices in turn on one battle: Continue, New Game and Main Menu.
 */
public class PauseTest {

    /** Opens the pause menu from the battle, moves up to its first item, then down to item and chooses it. */
    private static void choose(int item) {
        Phone.press(Phone.STAR);
        Phone.waitForState(4);
        // Three UP presses come first so that the DOWN count starts from the first of the four
        // items, whatever item was last selected.
        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.UP);
        }
        for (int i = 0; i < item; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
    }

    @Test
    public void starPausesThenContinueNewGameAndMainMenuDoWhatTheySay() {
        Phone.start();
        Phone.startBattle();
        BattleScreen battle = KamikazeTribesMIDlet.battleScreen;
        KamikazeTribesCanvas canvas = KamikazeTribesMIDlet.gameEngine;
        Phone.waitFor("colony 0 has grown", () -> battle.ammoA[0] > 11);

        // After the pause, the screen must still be the canvas and not the battle.
        Phone.press(Phone.STAR);
        Phone.waitForState(4);
        Phone.pause(500);
        assertSame("the first * stays on the pause menu", canvas, Phone.screen());
        int grown = battle.ammoA[0];
        Phone.press(Phone.SELECT);
        // Item 0, Continue, returns to the same battle, so the grown count is kept.
        Phone.waitForBattle();
        assertTrue("Continue keeps the battle", battle.ammoA[0] >= grown);

        choose(1);
        // New Game restarts level 1: the level number shows again, bestScore is 1 and colony 0 is
        // back at 11.
        Phone.waitFor("a new game starts", () -> Phone.screen() == battle && battle.cursor < 50);
        assertEquals(1, BattleScreen.bestScore);
        assertEquals(11, battle.ammoA[0]);
        Phone.waitForBattle();

        // Main Menu returns to state 2 with the selection and pending value both reset to 0.
        choose(2);
        Phone.waitForState(2);
        assertEquals(0, canvas.selectedItem);
        assertEquals(0, canvas.pendingValue);
    }
}
