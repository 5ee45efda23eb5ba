/*
 * Plays the level 1 battle with key presses: colony 0 is selected and sent against colony 1, and
 * the test checks that the attackers leave colony 0 and capture colony 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattleAttackTest {

    @Test
    public void selectingYourColonyThenANeighbourSendsHalfItsTribesmenWhoTakeIt() {
        Phone.start();
        Phone.startBattle();
        BattleScreen battle = KamikazeTribesMIDlet.battleScreen;
        NumberPanel[] colonies = Phone.colonies();
        Phone.waitFor("colony 0 has grown to 13", () -> battle.ammoA[0] >= 13);

        // RIGHT moves the cursor onto colony 0, and SELECT marks it as the source.
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.SELECT);
        assertTrue("your colony is marked", colonies[0].showAltBadge);
        Phone.press(Phone.LEFT);
        int before = battle.ammoA[0];
        int defenders = battle.ammoB[1];
        Phone.press(Phone.SELECT);

        // A drop in the defenders or a frame below 10 (the player's band) counts as the first hit.
        Phone.waitFor("a tribesman hits colony 1", () -> battle.ammoB[1] < defenders || colonies[1].getFrame() < 10);
        assertTrue("your colony lost the ones that left", battle.ammoA[0] < before);
        // Frame / 10 gives the owner band, and 0 is the player's.
        Phone.waitFor("colony 1 is yours", () -> colonies[1].getFrame() / 10 == 0);
        assertEquals(0, battle.ammoB[1]);
        assertTrue(battle.ammoA[1] >= 2);
    }
}
