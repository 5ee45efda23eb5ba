import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the MIDlet in MicroEmulator without a window, on the test's own class loader so that the
 * test reads the game's static fields, and presses its keys the way the emulator does.
 */
final class Phone {

    /**
     * These are the key codes MicroEmulator sends for the arrow and select keys. * and # send
     * their own characters.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;
    static final int STAR = '*', POUND = '#';

    interface Condition {
        boolean holds();
    }

    static void start() {
        // --usesystemclassloader loads the MIDlet on this class loader, so the static fields the
        // tests read are the game's own.
        Headless.main(new String[] {"--usesystemclassloader", "KamikazeTribesMIDlet"});
        // Ready only once mainScreen exists and no load or transition is under way.
        waitFor("the MIDlet is built", () -> KamikazeTribesMIDlet.mainScreen != null && MainScreen.isReady());
    }

    /** From the sound prompt, answered NO, through the intro picture to the main menu. */
    static void toMenu() {
        waitForState(11);
        press(POUND);
        waitForState(1);
        press(SELECT);
        waitForState(2);
    }

    /** From the main menu into the level 1 battle. */
    static void startBattle() {
        toMenu();
        startGame();
        waitForBattle();
    }

    /** Main menu "Start Game", then select on the story, legend and help pages, which leads to the battle. */
    static void startGame() {
        press(SELECT);
        // States 97, 30 and 31 are the story, legend and help pages. The last SELECT starts the
        // battle, so callers follow with waitForBattle.
        waitForState(97);
        press(SELECT);
        waitForState(30);
        press(SELECT);
        waitForState(31);
        press(SELECT);
    }

    /**
     * Hands the colonies from first on to the player the way a capture does: a panel of the 0-9
     * band in each slot, holding 10 tribesmen.
     */
    static void takeColonies(int first) {
        BattleScreen battle = KamikazeTribesMIDlet.battleScreen;
        // Runs between frames, so the battle never sees a colony with a count but no panel.
        between(() -> {
            NumberPanel[] yours = (NumberPanel[]) field(BattleScreen.class, battle, "normalSprites");
            for (int i = first; i < 9; i++) {
                battle.ammoA[i] = 10;
                yours[i] = new NumberPanel(battle, 20 * i, 20 * i, i);
                colonies()[i] = yours[i];
            }
        });
    }

    /** The enemy's capture of the player's last colony, colony 0, drops its panel, as the hit handling does. */
    static void loseLastColony() {
        between(() -> ((NumberPanel[]) field(BattleScreen.class, KamikazeTribesMIDlet.battleScreen, "normalSprites"))[0] = null);
    }

    /** Waits until the battle screen is shown and its level number has gone. */
    static void waitForBattle() {
        // cursor reaches 50 once the level number has gone.
        waitFor("the battle is shown", () -> screen() == KamikazeTribesMIDlet.battleScreen && MainScreen.isReady()
                && KamikazeTribesMIDlet.battleScreen.cursor >= 50);
    }

    static void press(int keyCode) {
        display().keyPressed(keyCode);
        // 150 ms spans several passes of the 50 ms repaint loop, so the key's effect shows before
        // the next check.
        pause(150);
    }

    /** Chooses the current Displayable's command with this label, as the phone's soft key does. */
    static void command(String label) {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            // The first command with a matching label is chosen.
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current());
                pause(150);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** Runs change on the emulator's event thread, between two frames, and waits for it. */
    static void between(Runnable change) {
        boolean[] done = {false};
        // callSerially runs the change after pending paints, so it never lands in the middle of a
        // frame.
        KamikazeTribesMIDlet.display.callSerially(() -> {
            change.run();
            done[0] = true;
        });
        // Waits, so the test never reads state the change has not made yet.
        waitFor("the change has run", () -> done[0]);
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** The screen MainScreen is showing. */
    static BaseScreen screen() {
        return (BaseScreen) field(MainScreen.class, null, "current");
    }

    static NumberPanel[] colonies() {
        // BattleScreen has its own field named current, holding the colony panels. This is the
        // game's array itself, so writes to it show in the game.
        return (NumberPanel[]) field(BattleScreen.class, KamikazeTribesMIDlet.battleScreen, "current");
    }

    /** Reads a field the game keeps private. */
    static Object field(Class type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            // Lets the tests read private fields; a wrong name fails the test with an
            // AssertionError.
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    static void waitFor(String what, Condition condition) {
        // Gives up after 30 seconds, checking every 10 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
            pause(10);
        }
    }

    /** Waits until the canvas shows state, with no screen change under way. */
    static void waitForState(int state) {
        // All four must hold: the canvas is shown, in this state, with no pending state change and
        // no load or transition.
        waitFor("the canvas shows state " + state, () -> screen() == KamikazeTribesMIDlet.gameEngine
                && KamikazeTribesMIDlet.gameEngine.screenState == state && !KamikazeTribesMIDlet.gameEngine.transitionPending
                && MainScreen.isReady());
        // The extra 150 ms lets the state paint before the next key.
        pause(150);
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
}
