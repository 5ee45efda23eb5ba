import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks that Start Game leads through the story pages to the level 1 battle and that the opening
 * layout is right. The player holds colony 0 and the enemy holds colony 6, each with 11, and the
 * other seven are neutral.
 */
public class BattleStartTest {

    @Test
    public void startGameLeadsThroughTheStoryPagesToLevelOneWithItsNineColonies() {
        Phone.start();
        Phone.toMenu();
        Phone.startGame();
        BattleScreen battle = KamikazeTribesMIDlet.battleScreen;
        Phone.waitFor("the battle is shown", () -> Phone.screen() == battle && MainScreen.isReady());
        assertSame(KamikazeTribesMIDlet.mainScreen, Phone.current());
        assertEquals(1, BattleScreen.bestScore);
        // cursor stays below 50 while the level number is drawn; Phone.waitForBattle waits for 50
        // or more.
        assertTrue("the level number still shows", battle.cursor < 50);

        NumberPanel[] colonies = Phone.colonies();
        // Frame / 10 is the owner band: 0 the player, 1 the enemy, 2 neutral.
        assertEquals("yours", 0, colonies[0].getFrame() / 10);
        assertEquals(11, battle.ammoA[0]);
        assertEquals("the enemy's", 1, colonies[6].getFrame() / 10);
        assertEquals(11, battle.amounts[0][6]);
        for (int i : new int[] {1, 2, 3, 4, 5, 7, 8}) {
            assertEquals("neutral " + i, 2, colonies[i].getFrame() / 10);
            // Neutral colonies start with 5 or 6.
            assertTrue("neutral " + i + " holds " + battle.ammoB[i], battle.ammoB[i] == 5 || battle.ammoB[i] == 6);
        }
    }
}
