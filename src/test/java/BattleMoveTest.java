import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks that arrow keys scroll the battle map by fixed steps, clamp at its edge, and move the
 * cursor badge between colonies.
 */
public class BattleMoveTest {

    @Test
    public void arrowsScrollTheMapAndMoveTheCursorAlongTheLayout() {
        Phone.start();
        Phone.startBattle();
        BattleScreen battle = KamikazeTribesMIDlet.battleScreen;
        NumberPanel[] colonies = Phone.colonies();
        assertTrue(colonies[1].showBadge);

        Phone.press(Phone.RIGHT);
        // One RIGHT scrolls 48 pixels and moves the badge from colony 1 to colony 0.
        assertEquals(48, battle.scrollX);
        assertTrue(colonies[0].showBadge);
        assertTrue(!colonies[1].showBadge);
        Phone.press(Phone.RIGHT);
        // A second RIGHT leaves the scroll where it was but still moves the cursor, here to colony
        // 8.
        assertEquals("the map stops at its edge", 48, battle.scrollX);
        assertTrue(colonies[8].showBadge);

        Phone.press(Phone.LEFT);
        assertEquals(0, battle.scrollX);
        assertTrue(colonies[0].showBadge);
        Phone.press(Phone.DOWN);
        assertEquals(16, battle.scrollY);
        Phone.press(Phone.UP);
        assertEquals(0, battle.scrollY);
    }
}
