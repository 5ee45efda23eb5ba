/*
 * Builds the game's shared screens, font and engine once, when the MIDlet is constructed, and
 * keeps most of them in static fields so other classes reach them through this class. It then
 * shows the main screen. The lifecycle callbacks only stop the engine's music on pause and on
 * destroy.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class KamikazeTribesMIDlet extends MIDlet {

    public static String playerEmail = "";
    public static String statusText = "";
    public static String playerName = "";
    public static KamikazeTribesMIDlet instance;
    public static KamikazeTribesCanvas gameEngine;
    public static BitmapFont font;
    public static MainScreen mainScreen;
    public HudScreen hudScreen;
    public static Display display;
    public static BattleScreen battleScreen;
    public static IntroScreen introScreen;
    public MenuScreen menuScreen;

    /**
     * Colour rows passed to BitmapFont.load with the font file; how they are applied is up to the
     * loader.
     */
    private static final int[][] colorVariants = new int[][]{
        {0, 0},
        {0xFFFFFF, 0}
    };

    public KamikazeTribesMIDlet() {
        instance = this;
        Bootstrap.init();
        display = Display.getDisplay(this);

        try {
            font = BitmapFont.load("/text_N60.fnt",colorVariants);
        } catch (Exception _ex) {
            System.out.println("Exception while loading font images...");
        }

        introScreen = new IntroScreen();
        Bootstrap.init();
        gameEngine = new KamikazeTribesCanvas();
        battleScreen = new BattleScreen();
        mainScreen = new MainScreen(gameEngine, null);
        new SplashScreen();
        menuScreen = new MenuScreen();
        display.setCurrent(mainScreen);
    }

    protected void startApp() {
    }

    protected void pauseApp() {
        gameEngine.stopMusic();
    }

    protected void destroyApp(boolean flag) {
        gameEngine.stopMusic();
    }
}
