import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Both tests share one main menu and expect the selection on item 0 at the start, which each of
 * them leaves behind; the test order is not fixed.
 */
public class MenuTest {

    private static KamikazeTribesCanvas canvas;

    @BeforeClass
    public static void startPhone() {
        Phone.start();
        Phone.toMenu();
        canvas = KamikazeTribesMIDlet.gameEngine;
    }

    private static int volume() {
        return ((Integer) Phone.field(KamikazeTribesCanvas.class, canvas, "volumeLevel")).intValue();
    }

    private static Player music() {
        return (Player) Phone.field(KamikazeTribesCanvas.class, canvas, "musicPlayer");
    }

    @Test
    public void downAndUpMoveTheButtonAndDownWrapsToTheFirst() {
        // Each DOWN moves the selection one item through the seven items 0 to 6.
        for (int i = 1; i <= 6; i++) {
            Phone.press(Phone.DOWN);
            assertEquals(i, canvas.selectedItem);
        }
        // DOWN on the last item wraps around to item 0.
        Phone.press(Phone.DOWN);
        assertEquals(0, canvas.selectedItem);
        // UP on item 0 does not wrap.
        Phone.press(Phone.UP);
        assertEquals(0, canvas.selectedItem);
    }

    @Test
    public void soundItemSetsTheVolumeAndTogglesTheMusic() {
        // The phone was started by answering NO on the sound prompt, so the music must not be
        // playing yet.
        assertNotEquals("NO on the sound prompt keeps it silent", Player.STARTED, music().getState());
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        // Item 2 is the sound item; on it, LEFT and RIGHT change the volume.
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        assertEquals(3, volume());
        Phone.press(Phone.RIGHT);
        assertEquals(4, volume());

        // Each SELECT toggles the music, and the item's label changes with it; the canvas stays on
        // the main menu (state 2).
        Phone.press(Phone.SELECT);
        assertEquals("Sound Off", ((String[]) Phone.field(KamikazeTribesCanvas.class, canvas, "mainMenuItems"))[2]);
        assertNotEquals(Player.STARTED, music().getState());
        Phone.press(Phone.SELECT);
        assertEquals("Sound On", ((String[]) Phone.field(KamikazeTribesCanvas.class, canvas, "mainMenuItems"))[2]);
        assertEquals(Player.STARTED, music().getState());
        assertEquals(2, canvas.screenState);
        // Returns the selection to item 0 for the other test.
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
    }
}
