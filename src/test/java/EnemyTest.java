import org.junit.Test;

public class EnemyTest {

    @Test
    public void theEnemyColonySendsHalfItsTribesmenAtANeighbour() {
        Phone.start();
        Phone.startBattle();
        BattleScreen battle = KamikazeTribesMIDlet.assets;
        int four = battle.ammoB[4];
        int five = battle.ammoB[5];
        int[] most = {0};
        Phone.waitFor("the enemy's colony halves", () -> {
            most[0] = Math.max(most[0], battle.amounts[0][6]);
            return battle.amounts[0][6] <= most[0] / 2 + 1 && most[0] > 11;
        });
        Phone.waitFor("a neighbour of the enemy is hit", () -> battle.ammoB[4] < four || battle.ammoB[5] < five);
    }
}
