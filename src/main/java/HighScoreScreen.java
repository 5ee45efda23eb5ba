/*
 * Fetches a global score list over HTTP on a background thread and draws up to five name/score
 * rows over the menu image. The constructor starts a worker that polls requestState every 60 ms.
 * When requestState is 1, the worker reads the whole response into responseText and calls
 * parseScores. parseScores fills entries and then publishes entryCount, which paint reads on the
 * UI thread. handleKey closes any open connection before returning to the main screen.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class HighScoreScreen extends BaseScreen implements Runnable {
	
    private String responseText;
    /**
     * 0 means idle. Setting 1 makes the worker send one request, and any positive value then grows
     * by one each 60 ms tick, so the request is not repeated.
     */
    int requestState;
    private HttpConnection connection;
    /**
     * Stays 0 until a parse succeeds, which keeps paint from reading entries while it is still
     * null.
     */
    private int entryCount;
    private String[] entries;
    private Thread worker;
    private KamikazeTribesCanvas screen;

    HighScoreScreen(final KamikazeTribesCanvas screen) {
        this.screen = screen;
        requestState = 0;
        worker = new Thread(this);
        worker.start();
    }

    /**
     * Expects "seg~~seg~~...{count". The text after the first '{' is the row count, clamped to
     * 0..number of "~~", and each text before a "~~" becomes an entry. For "AL,x-120~~BO-95~~{2"
     * the count is 2 and the entries are "AL,x-120" and "BO-95". Errors are printed and leave
     * entryCount unchanged.
     */
    private void parseScores() {
        try {
            int count = Integer.parseInt(responseText.substring(responseText.indexOf('{') + 1, responseText.length()));
            int separators = 0;
            for (int k = responseText.indexOf("~~"); k != -1; k = responseText.indexOf("~~", k + 2)) {
                ++separators;
            }
            if (count < 0) {
                count = 0;
            }
            if (count > separators) {
                count = separators;
            }
            entries = new String[count];
            int n = 0;
            // n stops at count - 1, so extra segments overwrite the last slot. With count 0 and a
            // separator present, the first store fails and is caught.
            while (responseText.indexOf("~~") != -1) {
                entries[n] = responseText.substring(0, responseText.indexOf("~~"));
                responseText = responseText.substring(responseText.indexOf("~~") + 2);
                if (n < count - 1) {
                    ++n;
                }
            }
            // Set only once every slot is filled, so paint never reads an empty slot.
            entryCount = count;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Percent-encodes a query parameter value; null is sent as "null".
    private static String urlEncode(final String value) throws java.io.UnsupportedEncodingException {
        if (value == null) {
            return "null";
        }
        final String hex = "0123456789ABCDEF";
        // Escapes UTF-8 bytes, keeping only ASCII letters, digits, '-', '_' and '.'. A space gives
        // "%20", and "é" (bytes C3 A9) gives "%C3%A9". The & 0xFF below turns the signed byte into
        // 0..255 so both hex lookups stay in range.
        final byte[] bytes = value.getBytes("UTF-8");
        final StringBuffer encoded = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            final int c = bytes[i] & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.') {
                encoded.append((char) c);
            }
            else {
                encoded.append('%').append(hex.charAt(c >> 4)).append(hex.charAt(c & 15));
            }
        }
        return encoded.toString();
    }

    /**
     * The loop never exits, so the worker lives as long as the screen.
     */
    public final void run() {
        while (true){
            if (requestState == 1) {
                InputStream openInputStream = null;
                try {
                    this.responseText = "";
                    connection = (HttpConnection) Connector.open("http://scores.example/backend/globalhighscore1.asp?game=" + "UraniumInc" + "&series=" + "N60" + "&name=" + urlEncode(KamikazeTribesMIDlet.playerName) + "&email=" + urlEncode(KamikazeTribesMIDlet.playerEmail));
                    openInputStream = connection.openInputStream();
                    connection.getType();
                    connection.getLength();
                    connection.getResponseCode();
                    int read;
                    // Each byte becomes one char, so bytes above 127 are not decoded as UTF-8.
                    while ((read = openInputStream.read()) != -1) {
                    	HighScoreScreen.this.responseText += (char) read;
                    }
                    parseScores();
                }
                catch (Exception ex2) {
                    // A failure while connecting or reading sets the canvas screenState to 2 and
                    // clears the current Displayable.
                    screen.screenState = 2;
                    KamikazeTribesMIDlet.display.setCurrent(null);
                    ex2.printStackTrace();
                }
                finally {
                    if (connection != null) {
                        try {
                            if (openInputStream != null) {
                                openInputStream.close();
                            }
                            connection.close();
                        }
                        catch (Exception ex) {}
                    }
                	
                }
            }
            if (requestState > 0) {
            	HighScoreScreen.this.requestState++;
            }
            try {
                Thread.sleep(60L);
            }
            catch (InterruptedException ex3) {
                ex3.printStackTrace();
            } 
        }
    }

    public final void loadResources() {
        screen.loadImages();
    }

    public final void paint(final Graphics g) {
        g.setClip(0, 0, 176, 208);
        g.drawImage(screen.menuImage, 0, 0, 20);
        g.setColor(16777215);
        g.drawRect(26, 60, 125, 109);
        g.setColor(0);
        g.fillRect(27, 61, 124, 106);
        // Five 18-pixel stripes alternate in two colours. This loop fills y 80, 116 and 152 and
        // the next one fills 98 and 134, matching text rows at 90 + i * 18.
        g.setColor(4079166);
        for (int j = 0; j < 3; ++j) {
            g.fillRect(27, 60 + (j * 18 << 1) + 20, 124, 18);
        }
        g.setColor(2763306);
        for (int j = 0; j < 2; ++j) {
            g.fillRect(27, 78 + (j * 18 << 1) + 20, 124, 18);
        }
        KamikazeTribesMIDlet.font.drawString(g, "Name", 40, 65, 20);
        KamikazeTribesMIDlet.font.drawString(g, "Score", 100, 65, 20);
        g.setColor(16777215);
        g.drawLine(82, 62, 82, 167);
        KamikazeTribesMIDlet.font.drawString(g, "GLOBAL SCORECARD", 88, 52, 17);
        // entryCount is set only after the worker thread has filled entries. The i <
        // entries.length check guards against a shorter array.
        for (int i = 0; i < entryCount && i < entries.length; ++i) {
            // If entries[0] has no ',', it is drawn as the bottom line and rows start at
            // entries[2], skipping entries[1]. Otherwise rows start at entries[0] under fixed
            // text.
            if (i < 5) {
                if (entries[0].indexOf(",") == -1) {
                    if (i + 2 >= entries.length) {
                        continue;
                    }
                    System.out.println(entries[i + 2]);
                    if (entries[i + 2].indexOf(",") != -1) {
                        // The name is the text before the first ',' or, if there is none, before
                        // the first '-'; the score is what follows the first '-'. For example,
                        // "AL,x-120" gives "AL" and "120". An entry with neither character makes
                        // substring(0, -1) throw.
                        KamikazeTribesMIDlet.font.drawString(g, entries[i + 2].substring(0, entries[i + 2].indexOf(",")), 34, 90 + i * 18, 20);
                    }
                    else {
                        KamikazeTribesMIDlet.font.drawString(g, entries[i + 2].substring(0, entries[i + 2].indexOf("-")), 34, 90 + i * 18, 20);
                    }
                    KamikazeTribesMIDlet.font.drawString(g, entries[i + 2].substring(entries[i + 2].indexOf("-") + 1), 133, 90 + i * 18, 20);
                    KamikazeTribesMIDlet.font.drawString(g, entries[0], 88, 158, 17);
                }
                else {
                    if (entries[i].indexOf(",") != -1) {
                        KamikazeTribesMIDlet.font.drawString(g, entries[i].substring(0, entries[i].indexOf(",")), 34, 90 + i * 18, 20);
                    }
                    else {
                        KamikazeTribesMIDlet.font.drawString(g, entries[i].substring(0, entries[i].indexOf("-")), 34, 90 + i * 18, 20);
                    }
                    KamikazeTribesMIDlet.font.drawString(g, entries[i].substring(entries[i].indexOf("-") + 1), 133, 90 + i * 18, 20);
                    KamikazeTribesMIDlet.font.drawString(g, "your rank is:--", 88, 158, 17);
                }
            }
        }
        g.setColor(16777215);
        g.fillRect(0, 188, 176, 20);
        KamikazeTribesMIDlet.font.drawString(g, "BACK(#)", 171, 203, 40);
    }

    /**
     * The four select/back keys close the connection, set screenState to 2 and show the main
     * screen. Every other key, including the listed '*', '2', '8', -1 and -2, does nothing.
     */
    public final void handleKey(final int keyCode) {
        switch (keyCode) {
            // -7 and -5 are device soft/select key codes
            case -7:
            case -5:
            case Canvas.KEY_POUND:
            case Canvas.KEY_NUM5: {
                try {
                    if (connection != null) {
                        connection.close();
                    }
                    System.gc();
                    screen.screenState = 2;
                    MainScreen.showScreen(KamikazeTribesMIDlet.gameEngine, false, true, true);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                
                break;
            }
            case Canvas.KEY_STAR: {
                break;
            }
            case -2: 
            case Canvas.KEY_NUM8: 
            case -1: 
            case Canvas.KEY_NUM2: {
                break;
            }
        }
    }

    public final void releaseResources() {
        screen.unloadImages();
    }
}
