import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GrowthTest {

    /**
     * Checks that both sides' colonies grow and that the player's colony stops at 150.
     */
    @Test
    public void coloniesGrowByOneEveryThirtyFramesUpTo150() {
        Phone.start();
        Phone.startBattle();
        BattleScreen battle = KamikazeTribesMIDlet.battleScreen;
        int yours = battle.ammoA[0];
        int enemy = battle.amounts[0][6];
        Phone.waitFor("your colony grows", () -> battle.ammoA[0] == yours + 1);
        Phone.waitFor("the enemy's colony grows", () -> battle.amounts[0][6] > enemy);

        // Starts one below the cap, so the next growth step reaches it.
        battle.ammoA[0] = 149;
        Phone.waitFor("your colony reaches 150", () -> battle.ammoA[0] == 150);
        // Three seconds allows for several more growth steps, so the count would have passed 150
        // if the cap were missing.
        Phone.pause(3000);
        assertEquals("growth stops at 150", 150, battle.ammoA[0]);
    }
}
