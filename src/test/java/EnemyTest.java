import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Tests run in name order on one shared battle, so the second test starts from whatever state the
 * first left.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EnemyTest {

    private static BattleScreen battle;

    @BeforeClass
    public static void startBattle() {
        Phone.start();
        Phone.startBattle();
        battle = KamikazeTribesMIDlet.battleScreen;
    }

    @Test
    public void enemyColonySendsHalfItsTribesmenAtANeighbour() {
        int four = battle.ammoB[4];
        int five = battle.ammoB[5];
        // One-element array, so the lambda can update the highest count seen.
        int[] most = {0};
        Phone.waitFor("the enemy's colony halves", () -> {
            most[0] = Math.max(most[0], battle.amounts[0][6]);
            // Needs the colony to have grown past its starting 11 and then fallen to half or less.
            // Example: a high of 20 is met once the count is 11 or below.
            return battle.amounts[0][6] <= most[0] / 2 + 1 && most[0] > 11;
        });
        Phone.waitFor("a neighbour of the enemy is hit", () -> battle.ammoB[4] < four || battle.ammoB[5] < five);
    }

    @Test
    public void onLevel11AsOnLevel3AnEnemyColony5AttacksColony1() {
        // Set up on the event thread between frames so that the game loop never sees a half-built
        // level: colony 5 becomes an enemy colony holding 60.
        Phone.between(() -> {
            BattleScreen.bestScore = 11;
            battle.loadLevel(11);
            NumberPanel enemy = new NumberPanel(battle, 161, 17, 15);
            ((NumberPanel[][]) Phone.field(BattleScreen.class, battle, "secondary"))[0][5] = enemy;
            Phone.colonies()[5] = enemy;
            battle.amounts[0][5] = 60;
        });
        int[][] lanes = (int[][]) Phone.field(BattleScreen.class, battle, "laneState");
        Phone.waitFor("colony 5 sends its tribesmen along lane 11", () -> lanes[0][11] == 11);
        // At least half of colony 5's 60 tribesmen must be carried.
        assertTrue(((int[][]) Phone.field(BattleScreen.class, battle, "carry"))[0][10] >= 30);
    }
}
