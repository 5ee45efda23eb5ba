import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens each paged main menu item, runs to past the last page and back one page, then leaves.
 */
public class PagesTest {

    private static KamikazeTribesCanvas canvas;

    @BeforeClass
    public static void startPhone() {
        Phone.start();
        Phone.toMenu();
        canvas = KamikazeTribesMIDlet.gameEngine;
    }

    private static int page() {
        return ((Integer) Phone.field(KamikazeTribesCanvas.class, canvas, "pageIndex")).intValue();
    }

    /** Opens the main menu item, turns to the last page and back, and leaves with backKey. */
    private static void turnPages(int item, int state, int pages, int backKey) {
        // DOWN wraps at the last item, so this loop reaches any item from any start.
        while (canvas.selectedItem != item) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        Phone.waitForState(state);
        assertEquals(1, page());
        // Two presses beyond the page count make sure the index has had the chance to pass the
        // last page.
        for (int i = 0; i < pages + 2; i++) {
            Phone.press(Phone.DOWN);
        }
        // Page turns may take effect a little after the key, so the check waits briefly.
        Phone.pause(200);
        assertEquals("the page index stops at the last page", pages, page());
        Phone.press(Phone.UP);
        Phone.pause(200);
        assertEquals(pages - 1, page());
        Phone.press(backKey);
        Phone.waitForState(2);
    }

    @Test
    public void instructionsTurnFivePagesAndPoundGoesBack() {
        // Item 1 opens state 22 with five pages.
        turnPages(1, 22, 5, Phone.POUND);
    }

    @Test
    public void scorecardNoticeOpensOnItsFirstPage() {
        // Item 4 opens state 5 with two pages.
        turnPages(4, 5, 2, Phone.POUND);
    }

    @Test
    public void aboutTurnsThreePagesAndSelectGoesBack() {
        // Item 5 opens state 26 with three pages, and SELECT leaves it instead of #.
        turnPages(5, 26, 3, Phone.SELECT);
    }
}
