/*
 * Checks the scorecard against the local score server: startServer launches stubs/ScoreServer.java
 * as a child process on a free port, and openScorecard routes HTTP through that port and opens the
 * scorecard from the menu. The server process is held in a static field and killed after the
 * class.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.Test;

public class ScorecardTest {

    private static Process server;

    /** The score server stand-in, started as its README says, on a free port of this machine. */
    static int startServer() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Runs the source file directly with the same JDK that runs the tests, and inheritIO sends
        // the server's output to the test log.
        server = new ProcessBuilder(java, "stubs/ScoreServer.java", String.valueOf(port), "stubs/scores.txt").inheritIO().start();
        long end = System.currentTimeMillis() + 30000;
        // Polls with a plain TCP connect every 100 ms until the server accepts, and rethrows the
        // last refusal once 30 seconds have passed.
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return port;
            } catch (java.io.IOException notYet) {
                if (System.currentTimeMillis() > end) {
                    throw notYet;
                }
                Phone.pause(100);
            }
        }
    }

    /** Main menu "Global Scorecard", then * on its notice. */
    static HighScoreScreen openScorecard(int proxyPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
        Phone.start();
        Phone.toMenu();
        for (int i = 0; i < 4; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        Phone.waitForState(5);
        Phone.press(Phone.STAR);
        Phone.waitFor("the scorecard shows", () -> Phone.screen() instanceof HighScoreScreen && MainScreen.isReady());
        return (HighScoreScreen) Phone.screen();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void theScorecardShowsTheServersTopRowsAndRankAndPoundGoesBack() throws Exception {
        // The server answers rank "-" and a score of 0 for a name it does not list, and the comma
        // and space must pass through the query unchanged.
        KamikazeTribesMIDlet.playerName = "Li, Ana";
        HighScoreScreen scorecard = openScorecard(startServer());
        Phone.waitFor("the scores arrive", () -> ((Integer) Phone.field(HighScoreScreen.class, scorecard, "entryCount")).intValue() > 0);
        assertArrayEquals(new String[] {"Your rank: -", "Li, Ana-0", "Mei-1210", "Lena-1020", "Arjun-940", "Ngozi-780", "Tomas-455"},
                (String[]) Phone.field(HighScoreScreen.class, scorecard, "entries"));
        // Seven entries: the rank line, the player's own row and the five top rows.
        assertEquals(7, ((Integer) Phone.field(HighScoreScreen.class, scorecard, "entryCount")).intValue());
        scorecard.paint(Image.createImage(176, 208).getGraphics());
        Phone.pause(300);
        Phone.press(Phone.POUND);
        Phone.waitForState(2);
    }
}
