/*
 * Tests screen changes on one phone started once for the class. A menu change must play
 * MainScreen's transition effect and show IntroScreen until the next screen is ready. An effect
 * forced to 12 must paint the whole next screen, and WorkerThread must load a screen queued while
 * another is still loading.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransitionTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void aChangeOfScreenPlaysTheEffectAndShowsTheIntroWhileTheNextLoads() {
        Phone.toMenu();
        // A null instance reads the static field.
        TransitionEffect effect = (TransitionEffect) Phone.field(MainScreen.class, null, "transition");
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        List<String> seen = new ArrayList<String>();
        boolean played = false;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !(KamikazeTribesMIDlet.gameEngine.screenState == 22 && MainScreen.isReady())) {
            String name = Phone.screen().getClass().getName();
            // Only changes of screen class are recorded, so the list gives the order of the
            // distinct screens shown.
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name)) {
                seen.add(name);
            }
            // This is OR-ed on each 2 ms sample, because the effect may be over before the loop
            // ends.
            played |= effect.hasScreen();
            Phone.pause(2);
        }
        assertTrue("the transition effect played", played);
        assertEquals("[IntroScreen, KamikazeTribesCanvas]", seen.toString());
        assertEquals(22, KamikazeTribesMIDlet.gameEngine.screenState);
    }

    @Test
    public void theBoxEffectDrawsEveryCellOfTheNextScreenOnce() throws Exception {
        TransitionEffect box = new TransitionEffect();
        box.start(new BaseScreen() {
            public void paint(Graphics g) {
                g.setColor(0);
                g.fillRect(0, 0, 176, 208);
            }
        });
        java.lang.reflect.Field effect = TransitionEffect.class.getDeclaredField("effect");
        effect.setAccessible(true);
        effect.setInt(box, 12);
        Image shown = Image.createImage(176, 208);
        // Paints frames into one image until the effect no longer holds a screen.
        while (box.hasScreen()) {
            box.paint(shown.getGraphics());
        }
        int[] pixels = new int[176 * 208];
        shown.getRGB(pixels, 0, 176, 0, 0, 176, 208);
        // A new mutable image starts white, so any pixel the effect never painted fails the black
        // check, and the mask drops alpha.
        for (int i = 0; i < pixels.length; i++) {
            assertEquals("pixel " + i % 176 + "," + i / 176, 0, pixels[i] & 0xFFFFFF);
        }
    }

    @Test
    public void aScreenShownWhileAnotherLoadsIsLoadedTooBeforeTheWorkerIsDone() {
        // An array is used because the anonymous classes can only write through an effectively
        // final reference.
        boolean[] loaded = new boolean[2];
        WorkerThread worker = new WorkerThread() {};
        worker.runJob(new BaseScreen() {
            public void loadResources() {
                loaded[0] = true;
                // The pause keeps the first job running while the second runJob call is made.
                Phone.pause(300);
            }
        });
        Phone.waitFor("the first screen loads", () -> loaded[0]);
        worker.runJob(new BaseScreen() {
            public void loadResources() {
                loaded[1] = true;
            }
        });
        Phone.waitFor("the worker is done", () -> !worker.isRunning());
        assertTrue("the second screen was loaded", loaded[1]);
    }
}
