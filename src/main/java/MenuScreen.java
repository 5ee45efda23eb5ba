/*
 * Shows a form for the player's name and email and, on OK, ranks submitScore into the canvas's
 * five top scores. It then rebuilds gameData from that list and the player's details, and writes
 * gameData as record 1 of the record store, which loadGameData reads back. Every command ends in
 * cancel, which sets the canvas's pending state and transition flag and puts the canvas back on
 * the display.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * The score form, prefilled with the saved name and email. OK puts submitScore under that name
 * into the top five and saves the game data in the phone's record store; both commands return to
 * the game's main menu.
 */
public final class MenuScreen extends Form implements CommandListener {

    // Five name/score pairs and three texts: n0@s0/n1*s1~n2^s2(n3)s3!n4#s4%info&label$status+
    public static String gameData;
    /**
     * Set by the caller before the form is built; save reads it only when OK is chosen.
     */
    public static int submitScore;

    private static final String STORE_NAME = "KamikazeTribes";
    /**
     * Holds ten separators: character 2i follows name i and character 2i+1 follows score i, so
     * slot 0 uses '@' then '/', and slot 4 uses '#' then '%'.
     */
    private static final String MARKERS = "@/*~^()!#%";

    /**
     * The initial text is read from the MIDlet's statics each time a form is built, so a new form
     * shows the name and email from the last save.
     */
    private TextField nameField = new TextField("Name", KamikazeTribesMIDlet.playerName, 32, TextField.ANY);
    private TextField emailField = new TextField("Email", KamikazeTribesMIDlet.playerEmail, 64, TextField.EMAILADDR);
    private Command okCommand = new Command("OK", Command.OK, 1);

    public MenuScreen() {
        super("Submit Score");
        append(nameField);
        append(emailField);
        addCommand(okCommand);
        addCommand(new Command("Cancel", Command.CANCEL, 1));
        setCommandListener(this);
    }

    /**
     * Opening with create set to true makes an empty store on first run; an empty store leaves
     * gameData as it was, and any failure is only printed.
     */
    public static void loadGameData() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() > 0) {
                gameData = new String(store.getRecord(1), "UTF-8");
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the canvas's pending state to 2 and raises its transition flag before the canvas goes
     * back on the display, so the tests' wait for state 2 is met only after the canvas has acted
     * on the flag.
     */
    public void cancel() {
        KamikazeTribesMIDlet.gameEngine.pendingState = 2;
        KamikazeTribesMIDlet.gameEngine.transitionPending = true;
        KamikazeTribesMIDlet.display.setCurrent(KamikazeTribesMIDlet.mainScreen);
    }

    /**
     * A failed save is printed and swallowed, and cancel still runs, so both commands always leave
     * the form.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            try {
                save(nameField.getString(), emailField.getString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        cancel();
    }

    private static void save(String name, String email) throws Exception {
        KamikazeTribesCanvas canvas = KamikazeTribesMIDlet.gameEngine;
        // The score goes in below every score that is at least as high; the lowest drops out.
        int rank = 5;
        // Example: scores {50, 40, 30, 20, 10} and submitScore 35: 35 beats 10, 20 and 30 but not
        // 40, so rank stops at 2. A score of 5 beats none, rank stays 5 and the list is unchanged.
        while (rank > 0 && submitScore > canvas.topScores[rank - 1]) {
            rank--;
        }
        if (rank < 5) {
            // Shifts from the bottom up so that each entry is copied before it is overwritten;
            // slot 4's old entry is lost.
            for (int i = 4; i > rank; i--) {
                canvas.topNames[i] = canvas.topNames[i - 1];
                canvas.topScores[i] = canvas.topScores[i - 1];
            }
            canvas.topNames[rank] = name;
            canvas.topScores[rank] = submitScore;
        }
        // Name and email are saved even when the score did not reach the list.
        KamikazeTribesMIDlet.playerName = name;
        KamikazeTribesMIDlet.playerEmail = email;
        StringBuffer data = new StringBuffer();
        // The top scores and names are updated before anything is written, so if the record store
        // fails they stay changed in memory.
        for (int i = 0; i < 5; i++) {
            data.append(canvas.topNames[i]).append(MARKERS.charAt(2 * i)).append(canvas.topScores[i]).append(MARKERS.charAt(2 * i + 1));
        }
        data.append(name).append('&').append(email).append('$').append(KamikazeTribesMIDlet.statusText).append('+');
        gameData = data.toString();
        byte[] bytes = gameData.getBytes("UTF-8");
        RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
        // Record 1 is the first ID that addRecord gives in an empty store, so later saves
        // overwrite the same record.
        if (store.getNumRecords() > 0) {
            store.setRecord(1, bytes, 0, bytes.length);
        } else {
            store.addRecord(bytes, 0, bytes.length);
        }
        store.closeRecordStore();
    }
}
