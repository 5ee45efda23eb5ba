import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The three tests run in name order and build on each other: a saves a score, b cancels with the
 * saved name prefilled, and c ranks scores into a preset list.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreFormTest {

    private static BattleScreen battle;
    private static KamikazeTribesCanvas canvas;

    @BeforeClass
    public static void startBattle() {
        Phone.start();
        Phone.startBattle();
        battle = KamikazeTribesMIDlet.battleScreen;
        canvas = KamikazeTribesMIDlet.gameEngine;
    }

    /**
     * Form item 0 is the name field and item 1 the email field.
     */
    private static TextField field(int index) {
        return (TextField) ((MenuScreen) Phone.current()).get(index);
    }

    /** From the battle's results, # opens the submit prompt and YES the score form. */
    private static void openForm() {
        // From the results, # gives the submit prompt (state 13), and * answers YES.
        Phone.waitFor("the results show", () -> battle.dirty);
        Phone.press(Phone.POUND);
        Phone.waitForState(13);
        Phone.press(Phone.STAR);
        Phone.waitFor("the form shows", () -> Phone.current() instanceof MenuScreen);
    }

    @Test
    public void aWonScoreSubmittedWithANameIsSavedAndShownUnderTopScoreAlsoAfterARestart() {
        // Takes colony 1 with the same keys as the attack test, then hands the player the rest so
        // the level is won.
        NumberPanel[] colonies = Phone.colonies();
        Phone.waitFor("colony 0 has grown to 13", () -> battle.ammoA[0] >= 13);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.SELECT);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.SELECT);
        Phone.waitFor("colony 1 is taken", () -> colonies[1].getFrame() / 10 == 0);
        Phone.takeColonies(2);
        openForm();
        int score = battle.count;
        assertTrue("the win scored " + score, score > 0);
        // No name has been saved yet, so the name field starts blank.
        assertEquals("", field(0).getString());
        field(0).setString("Ana");
        field(1).setString("ana@mail.test");
        Phone.command("OK");

        Phone.waitForState(2);
        assertEquals("Ana", canvas.topNames[0]);
        assertEquals(score, canvas.topScores[0]);
        // The first slot holds the new score, the other four keep the canvas's starting entries,
        // and the saved name and email follow.
        assertEquals("Ana@" + score + "/A*0~B^0(C)0!D#0%Ana&ana@mail.test$+", MenuScreen.gameData);
        // Three DOWN presses reach main menu item 3, the top score page (state 24).
        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        Phone.waitForState(24);
        Phone.press(Phone.POUND);
        Phone.waitForState(2);

        // Clearing gameData forces a new canvas to get its top scores and email from the record
        // store written above.
        MenuScreen.gameData = null;
        KamikazeTribesCanvas restarted = new KamikazeTribesCanvas();
        assertEquals("Ana", restarted.topNames[0]);
        assertArrayEquals(new int[] {score, 0, 0, 0, 0}, restarted.topScores);
        assertEquals("ana@mail.test", KamikazeTribesMIDlet.playerEmail);
    }

    @Test
    public void bCancelReturnsToTheMenuAndSavesNothing() {
        String saved = MenuScreen.gameData;
        // Three UP presses take the selection from item 3 back to item 0, Start Game.
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.startGame();
        Phone.waitForBattle();
        Phone.loseLastColony();
        openForm();
        // The name comes from the previous test's save, read when this form was built.
        assertEquals("the saved name is filled in", "Ana", field(0).getString());
        field(0).setString("Bo");
        Phone.command("Cancel");
        Phone.waitForState(2);
        assertSame(KamikazeTribesMIDlet.mainScreen, Phone.current());
        // Cancel writes nothing, so gameData and the top names are as before.
        assertEquals(saved, MenuScreen.gameData);
        assertEquals("Ana", canvas.topNames[0]);
    }

    @Test
    public void cAScoreGoesInByRankAndTheLowestDropsOut() {
        // Sets a full list on the event thread so that it is not replaced mid-frame.
        Phone.between(() -> {
            canvas.topScores = new int[] {50, 40, 30, 20, 10};
            canvas.topNames = new String[] {"P", "Q", "R", "S", "T"};
        });
        for (int score : new int[] {35, 5}) {
            // Each score goes through a fresh form, so the name and email fields are filled from
            // the MIDlet's current values.
            MenuScreen.submitScore = score;
            KamikazeTribesMIDlet.display.setCurrent(new MenuScreen());
            Phone.waitFor("the form shows", () -> Phone.current() instanceof MenuScreen);
            field(0).setString("Cy" + score);
            Phone.command("OK");
            Phone.waitForState(2);
        }
        // 35 goes in at rank 2 and pushes 10 out; 5 beats no entry and is dropped.
        assertArrayEquals(new int[] {50, 40, 35, 30, 20}, canvas.topScores);
        assertArrayEquals(new String[] {"P", "Q", "Cy35", "R", "S"}, canvas.topNames);
        // The name after the list is Cy5, because save stores the submitted name even when the
        // score does not rank; the email is kept from the first test, since the field is filled
        // with the saved email.
        assertEquals("P@50/Q*40~Cy35^35(R)30!S#20%Cy5&ana@mail.test$+", MenuScreen.gameData);
    }
}
