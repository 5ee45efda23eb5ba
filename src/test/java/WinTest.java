/*
 * Wins levels in one shared battle. NAME_ASCENDING runs the level 1 test before the level 24 test,
 * which matters because both use the same BattleScreen and the static bestScore. Level 1 must show
 * popupImage, then the results, and SELECT must load level 2, while level 24 must show
 * finalLevelImage and no popupImage.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WinTest {

    private static BattleScreen battle;

    @BeforeClass
    public static void startBattle() {
        Phone.start();
        Phone.startBattle();
        battle = KamikazeTribesMIDlet.battleScreen;
    }

    private static Object field(String name) {
        return Phone.field(BattleScreen.class, battle, name);
    }

    @Test
    public void level1WinShowsTheLevelUpPictureThenTheResultsAndSelectLoadsLevel2() {
        assertEquals(1, BattleScreen.bestScore);
        Phone.takeColonies(0);
        Phone.waitFor("the level-up picture shows", () -> battle.depth > 1 && battle.depth < 50);
        assertNotNull(field("popupImage"));
        Phone.waitFor("the results show", () -> battle.dirty);
        assertEquals(Boolean.TRUE, field("showPopup"));
        // The results popup shows the battle's count as its total text.
        assertEquals(String.valueOf(battle.count), field("totalText"));

        Phone.press(Phone.SELECT);
        Phone.waitFor("level 2 is loaded", () -> BattleScreen.bestScore == 2 && battle.depth == 0);
        assertFalse(battle.dirty);
        // After SELECT, level 2 is loaded fresh, with dirty cleared and ammoA[0] at 11.
        assertEquals(11, battle.ammoA[0]);
    }

    @Test
    public void level24WinShowsTheFinalPictureInsteadOfTheLevelUp() {
        Phone.between(() -> {
            // Jumps the shared battle straight to level 24 inside Phone.between.
            BattleScreen.bestScore = 24;
            battle.loadLevel(24);
        });
        Phone.takeColonies(0);
        Phone.waitFor("the win is seen", () -> battle.depth > 5);
        assertNotNull(field("finalLevelImage"));
        assertNull("no level-up picture", field("popupImage"));
        assertEquals(24, BattleScreen.bestScore);
    }
}
