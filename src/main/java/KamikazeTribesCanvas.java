/*
 * Runs the menu flow around the battle: a loading bar, a sound prompt, an intro picture, the main
 * and pause menus, paged text screens, a top-score table, a colony legend, and the step that
 * resets and starts the battle screen. paint picks what to draw from screenState and also acts on
 * flags that handleKey sets: transitionPending, actionPending and backPressed. handleKey never
 * assigns screenState; it records the wanted state in pendingState and sets transitionPending.
 * After that, every repaint hands this canvas to the intro screen and shows it. The constructor
 * builds a looping MIDI player and reads saved scores and player details from MenuScreen.gameData.
 * loadImages must run before the drawing states that use images are painted.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class KamikazeTribesCanvas
  extends BaseScreen
{
  /**
   * Set by handleKey and by the pause menu in paint; while it is true, the top of paint shows the
   * intro screen on every repaint.
   */
  boolean transitionPending = false;
  /**
   * Ranges from 0 to 5. Times 20 it gives the VolumeControl level (0 to 100), and times 5 it gives
   * the pixel width of the volume bar clip (0 to 25).
   */
  private int volumeLevel = 5;
  private VolumeControl volumeControl;
  private boolean backPressed;
  private boolean soundOn = false;
  private boolean actionPending = false;
  /**
   * Written here but never read in this class; it holds the screenState code a key asked for, such
   * as 2 for the main menu or 98 for the battle start.
   */
  int pendingState;
  /**
   * Set to 999 only when the pause menu picks Main Menu; not read in this class.
   */
  int pendingValue;
  /**
   * Flips between 0 and 1 on each Sound press; 0 pairs with the "Sound On" label and 1 with "Sound
   * Off".
   */
  private int soundIndex;
  /**
   * One-based page for drawPagedText. The up and down keys move it with no bound, and it is
   * clamped to 1..pageCount only when a paged screen draws. Resetting it to 0 therefore shows page
   * 1.
   */
  private int pageIndex;
  /**
   * Codes used by paint: 0 loading, 1 intro picture, 2 main menu, 4 pause menu, 5 scorecard
   * notice, 11 sound prompt, 13 score submit, 22 hints, 24 top scores, 26 about, 30 colony legend,
   * 31 help, 97 story, 98 battle start.
   */
  public int screenState = 0;
  /**
   * Counts repaints and wraps to 0 after 2000; it is not read elsewhere in this class.
   */
  private int animationTick = 0;
  /**
   * Climbs from 0 to 21 in state 0, one step per repaint, and sets the width of the red loading
   * bar.
   */
  private int loadProgress = 0;
  /**
   * Row highlighted in the main or pause menu; the main menu wraps from 6 back to 0, while the
   * pause menu stops at its last row.
   */
  public int selectedItem;
  private Image loadingImage;
  private Image soundImage;
  private Image volumeMuteImage;
  private Image volumeImage;
  private Image introImage;
  private Image buttonImage;
  private Image buttonAltImage;
  public Image menuImage;
  private Image myHouseImage;
  private Image nullHouseImage;
  private Image enemyHouseImage;
  private Image[] backgroundImages = new Image[3];
  /**
   * Only slots 1 to 4 are filled by loadImages; slot 0 stays null.
   */
  private Image[] vestinImages = new Image[5];
  private String[] pauseMenuItems = { "Continue", "New Game", "Main Menu", "Exit" };
  /**
   * Slot 2 is switched between the literals "Sound On" and "Sound Off". paint compares it with ==,
   * which matches because only these literals are ever stored there.
   */
  private String[] mainMenuItems = { "Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Examplesoft", "Exit" };
  private String[] storyLines = { "A long time ", "ago in a world", " far far away ", "lived the ", "Kamikaze tribesmen. ", "Their aim was", " to kill and ", "colonize. In", " the pursuit of", " a tribal order", " of total", " dominance, they", " would sacrifice", "their men to", " kill more  and", " more men till  ", "all enemy tribes ", "are obliterated.", "Play this game", " of strategy,", " wits and courage.", " Survive and Win ", "the battle of ", "Kamikaze Tribesmen! " };
  private String[] helpLines = { "Click on your ", "tribal colony and", " then click on the", " enemy/neutral ", "colony to attack.", "Every attack   ", "sends half the", " tribal population ", " from that  ", "specific colony to ", "the attacked ", "colony.", "As time passes, ", " tribal population", " will keep ", "multiplying in each", " colony.", "HINT: Channel your  ", "tribesmen from", " the internal", " colonies towards  ", "the peripheral", " colonies near", " the enemy", " territory." };
  private String[] hintLines = { "Click on your ", "tribal colony and", " then click on the", " enemy/neutral ", "colony to attack.", "Every attack   ", "sends half the", " tribal population ", " from that  ", "specific colony to ", "the attacked ", "colony.", "As time passes, ", " tribal population", " will keep ", "multiplying in each", " colony.", "HINT: Channel your  ", "tribesmen from", " the internal", " colonies towards  ", "the peripheral", " colonies near", " the enemy", " territory." };
  private String[] scorecardLines = { "Retrieval of ", "International", "Scorecard depends", "on carrier", "network and", "handset ", "compatibility" };
  private String[] aboutLines = { "Did you know ", "that Fugu is a", " fatal delicacy?", "Now experience", "the same heart  ", "pounding yet ", "deliciously prepared", "menu of games @", "www.examplesoft.example.", "What r u waiting for?", "Get Hooked!" };
  private String[] submitLines = { "Submit your ", "score to compete", "with gamers all", "around World.", "(This feature ", "will depend on", "carrier networks ", "and handset", " compatibility)" };
  /**
   * Default names and zero scores stay in place when no saved data is found or when parsing fails
   * early.
   */
  public String[] topNames = { "A", "B", "C", "D", "E" };
  public int[] topScores = new int[5];
  /**
   * Replaced with a new HighScoreScreen each time the star key is pressed in state 5.
   */
  private static HighScoreScreen scorecardScreen;
  private Player musicPlayer;
  
  public KamikazeTribesCanvas()
  {
    InputStream resourceAsStream = getClass().getResourceAsStream("/sound/bg.mid");
    try
    {
      // Any IOException or MediaException is only printed, so musicPlayer may stay null.
      // startMusic, stopMusic and the volume keys check for that.
      musicPlayer = Manager.createPlayer(resourceAsStream, "audio/midi");
      musicPlayer.prefetch();
      musicPlayer.realize();
      // A loop count of -1 makes the MIDI track repeat with no end.
      musicPlayer.setLoopCount(-1);
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
    catch (MediaException ex)
    {
      ex.printStackTrace();
    }
    // loadGameData fills MenuScreen.gameData. When it is null or empty, the defaults above are
    // kept and the player fields are left alone.
    MenuScreen.loadGameData();
    if ((MenuScreen.gameData == null) || (MenuScreen.gameData.equals(""))) {
      return;
    }
    // gameData holds five name/score pairs and three texts, each part ended by its own marker character
    try
    {
      // Each field is cut between two markers found with indexOf, so the markers must appear in
      // the order @ / * ~ ^ ( ) ! # % & $ + and must not occur inside a name. For example,
      // "Ann@120/Bob*90~..." gives topNames[0]="Ann", topScores[0]=120, topNames[1]="Bob" and
      // topScores[1]=90.
      this.topNames[0] = MenuScreen.gameData.substring(0, MenuScreen.gameData.indexOf('@'));
      this.topScores[0] = Integer.parseInt(MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('@') + 1, MenuScreen.gameData.indexOf('/')));
      this.topNames[1] = MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('/') + 1, MenuScreen.gameData.indexOf('*'));
      this.topScores[1] = Integer.parseInt(MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('*') + 1, MenuScreen.gameData.indexOf('~')));
      this.topNames[2] = MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('~') + 1, MenuScreen.gameData.indexOf('^'));
      this.topScores[2] = Integer.parseInt(MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('^') + 1, MenuScreen.gameData.indexOf('(')));
      this.topNames[3] = MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('(') + 1, MenuScreen.gameData.indexOf(')'));
      this.topScores[3] = Integer.parseInt(MenuScreen.gameData.substring(MenuScreen.gameData.indexOf(')') + 1, MenuScreen.gameData.indexOf('!')));
      this.topNames[4] = MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('!') + 1, MenuScreen.gameData.indexOf('#'));
      this.topScores[4] = Integer.parseInt(MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('#') + 1, MenuScreen.gameData.indexOf('%')));
      KamikazeTribesMIDlet.playerName = MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('%') + 1, MenuScreen.gameData.indexOf('&'));
      KamikazeTribesMIDlet.playerEmail = MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('&') + 1, MenuScreen.gameData.indexOf('$'));
      KamikazeTribesMIDlet.statusText = MenuScreen.gameData.substring(MenuScreen.gameData.indexOf('$') + 1, MenuScreen.gameData.indexOf('+'));
      System.out.println(new StringBuffer().append("gameData:").append(MenuScreen.gameData).toString());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  public final void loadImages()
  {
    this.myHouseImage = ImageLoader.load("/myhouse.png");
    this.enemyHouseImage = ImageLoader.load("/enemyhouse.png");
    this.nullHouseImage = ImageLoader.load("/nullhouse.png");
    this.loadingImage = ImageLoader.load("/loading.png");
    this.soundImage = ImageLoader.load("/sound.png");
    this.volumeMuteImage = ImageLoader.load("/vol0.png");
    this.volumeImage = ImageLoader.load("/vol1.png");
    this.introImage = ImageLoader.load("/intro.png");
    // Files 1.png to 4.png go into slots 1 to 4, and bg0 to bg2 go into backgroundImages.
    for (int i = 1; i < 5; i++) {
      this.vestinImages[i] = ImageLoader.load(new StringBuffer().append("/vestin/").append(i).append(".png").toString());
    }
    for (int i = 0; i < 3; i++) {
      this.backgroundImages[i] = ImageLoader.load(new StringBuffer().append("/vestin/bg").append(i).append(".png").toString());
    }
    this.menuImage = ImageLoader.load("/menu.png");
    this.buttonImage = ImageLoader.load("/btn.png");
    this.buttonAltImage = ImageLoader.load("/btn0.png");
  }
  
  /**
   * Drops the image references loaded above, except introImage, and then asks for a garbage
   * collection so the memory can be reclaimed before the next screen loads its own images.
   */
  public final void unloadImages()
  {
    this.myHouseImage = null;
    this.enemyHouseImage = null;
    this.nullHouseImage = null;
    this.loadingImage = null;
    this.soundImage = null;
    this.volumeMuteImage = null;
    this.volumeImage = null;
    for (int i = 1; i < 5; i++) {
      this.vestinImages[i] = null;
    }
    for (int i = 0; i < 3; i++) {
      this.backgroundImages[i] = null;
    }
    this.menuImage = null;
    this.buttonImage = null;
    this.buttonAltImage = null;
    System.gc();
  }
  
  public final void loadResources()
  {
    loadImages();
  }
  
  public final void paint(Graphics graphics)
  {
    // Clips to the full 176x238 area and blackens the strip from y 208 down, where the soft-key
    // labels sit. The fillRect height runs past the screen, and the clip trims it.
    graphics.setClip(0, 0, 176, 238);
    graphics.setColor(0);
    graphics.fillRect(0, 208, 176, 238);
    this.animationTick = this.animationTick < 2000 ? this.animationTick + 1 : 0;
    // While this flag is set, every repaint hands the intro screen a reference to this canvas and
    // shows it. The flag is only ever set here, never cleared in this class, so whatever code
    // reads pendingState is expected to reset it.
    if (this.transitionPending)
    {
      KamikazeTribesMIDlet.introScreen.current = this;
      MainScreen.showScreen(KamikazeTribesMIDlet.introScreen, false, true, false);
    }
    switch (screenState)
    {
    case 0: 
      graphics.setColor(16777215);
      graphics.fillRect(0, 0, 176, 238);
      graphics.drawImage(this.loadingImage, 88, 104, 3);
      // Each repaint adds 1 while the value is 20 or less, so it peaks at 21. The bar is then 105
      // px wide, filling the inside of the 106 px outline exactly. On the next repaint the state
      // moves to 11 and the value returns to 0.
      if (loadProgress <= 20)
      {
        loadProgress += 1;
      }
      else
      {
        screenState = 11;
        loadProgress = 0;
      }
      graphics.setColor(0);
      graphics.drawRect(36, 170, 106, 8);
      graphics.setColor(16711680);
      graphics.fillRect(37, 171, loadProgress * 5, 7);
      break;
    
    case 1: 
      // Each later state frees the image of the step before it the first time it paints: state 1
      // drops the sound prompt, 2 drops the intro, 11 drops the loading picture, and 98 drops the
      // menu.
      if (this.soundImage != null)
      {
        this.soundImage = null;
        System.gc();
      }
      graphics.drawImage(this.introImage, 88, 104, 3);
      break;
    
    case 2: 
      if (this.introImage != null)
      {
        this.introImage = null;
        System.gc();
      }
      graphics.drawImage(this.menuImage, 88, 104, 3);
      // Rows are 16 px apart, starting at y 50. The selected row uses buttonImage and draws its
      // text one pixel lower (58 instead of 57).
      for (int i = 0; i < this.mainMenuItems.length; i++) {
        if (this.selectedItem == i)
        {
          KamikazeTribesMIDlet.font.setStyle(1);
          graphics.drawImage(this.buttonImage, 27, 50 + i * 16, 20);
          KamikazeTribesMIDlet.font.drawString(graphics, this.mainMenuItems[i], 
            90, 58 + i * 16, 3);
        }
        else
        {
          KamikazeTribesMIDlet.font.setStyle(1);
          graphics.drawImage(this.buttonAltImage, 27, 50 + i * 16, 20);
          KamikazeTribesMIDlet.font.drawString(graphics, this.mainMenuItems[i], 
            90, 57 + i * 16, 3);
        }
      }
      // The volume bar is drawn only while the label reads "Sound On". The clip reveals
      // 5*volumeLevel px of vol1 over vol0; for example, level 3 shows 15 px. The clip stays
      // narrow for the rest of this paint, so the branch ends right after.
      if (this.mainMenuItems[2] == "Sound On")
      {
        graphics.drawImage(this.volumeMuteImage, 120, 82, 20);
        graphics.setClip(129, 83, 5 * this.volumeLevel, 20);
        graphics.drawImage(this.volumeImage, 129, 83, 20);
      }
      break;
    
    case 4: 
      graphics.drawImage(this.menuImage, 0, 0, 20);
      // Unlike the main menu, the selected pause row uses font style 0 and the other rows use
      // style 1.
      for (int i = 0; i < this.pauseMenuItems.length; i++) {
        if (i == this.selectedItem)
        {
          graphics.drawImage(this.buttonImage, 27, 50 + i * 16, 20);
          KamikazeTribesMIDlet.font.setStyle(0);
          KamikazeTribesMIDlet.font.drawString(graphics, this.pauseMenuItems[i], 
            90, 58 + i * 16, 3);
        }
        else
        {
          graphics.drawImage(this.buttonAltImage, 27, 50 + i * 16, 20);
          KamikazeTribesMIDlet.font.setStyle(1);
          KamikazeTribesMIDlet.font.drawString(graphics, this.pauseMenuItems[i], 
            90, 57 + i * 16, 3);
        }
      }
      // The pause choice runs once per press. actionPending is cleared right after, and key 5 or
      // the select key sets it again.
      if (this.actionPending)
      {
        // Row 0 returns to the battle screen, 1 asks for state 98 (a fresh battle), 2 asks for the
        // main menu with pendingValue 999, and 3 ends the MIDlet.
        switch (this.selectedItem)
        {
        case 0: 
          MainScreen.showScreen(KamikazeTribesMIDlet.battleScreen, false, true, true);
          break;
        case 1: 
          this.transitionPending = true;
          this.pendingState = 98;
          break;
        case 2: 
          this.pendingValue = 999;
          this.pendingState = 2;
          this.transitionPending = true;
          break;
        case 3: 
          KamikazeTribesMIDlet.instance.notifyDestroyed();
          
          break;
        }
        this.actionPending = false;
      }
      break;
    
    case 5: 
      graphics.drawImage(this.menuImage, 0, 0, 20);
      KamikazeTribesMIDlet.font.setStyle(0);
      // Five lines per page, 17 px apart; the star key opens the score screen and the pound key
      // returns to the main menu.
      drawPagedText(graphics, this.scorecardLines, 88, 60, 5, 17);
      KamikazeTribesMIDlet.font.setStyle(1);
      graphics.fillRect(0, 188, 176, 20);
      KamikazeTribesMIDlet.font.drawString(graphics, "BACK(#)", 171, 203, 
        40);
      KamikazeTribesMIDlet.font.drawString(graphics, "CONTINUE(*)", 5, 203, 
        36);
      break;
    
    case 11: 
      if (this.loadingImage != null)
      {
        this.loadingImage = null;
        System.gc();
      }
      // While soundOn is set, startMusic is called on every repaint of this prompt.
      graphics.drawImage(this.soundImage, 88, 104, 3);
      if (this.soundOn) {
        startMusic();
      }
      KamikazeTribesMIDlet.font.setStyle(0);
      KamikazeTribesMIDlet.font.drawString(graphics, "YES(*)", 5, 198, 20);
      KamikazeTribesMIDlet.font.drawString(graphics, "NO(#)", 151, 198, 20);
      break;
    
    case 13: 
      graphics.drawImage(this.menuImage, 0, 0, 20);
      KamikazeTribesMIDlet.font.setStyle(0);
      drawPagedText(graphics, this.submitLines, 88, 60, 5, 17);
      graphics.fillRect(0, 188, 176, 20);
      KamikazeTribesMIDlet.font.setStyle(1);
      KamikazeTribesMIDlet.font.drawString(graphics, "YES(*)", 5, 193, 20);
      KamikazeTribesMIDlet.font.drawString(graphics, "NO(#)", 171, 193, 
        24);
      // Cleared on every repaint while the submit screen is shown.
      KamikazeTribesMIDlet.battleScreen.dirty = false;
      break;
    
    case 22: 
      graphics.drawImage(this.menuImage, 0, 0, 20);
      
      drawPagedText(graphics, this.hintLines, 88, 60, 5, 20);
      graphics.fillRect(0, 188, 176, 20);
      KamikazeTribesMIDlet.font.setStyle(1);
      KamikazeTribesMIDlet.font.drawString(graphics, "BACK(#)", 171, 203, 
        40);
      // This runs after the transition check at the top of paint, so the main-menu request in
      // pendingState is in place from the next repaint on. The flag is cleared so the request is
      // made once.
      if (this.backPressed)
      {
        this.pendingState = 2;
        this.backPressed = false;
      }
      break;
    
    case 24: 
      graphics.setClip(0, 0, 176, 208);
      graphics.drawImage(this.menuImage, 0, 0, 20);
      graphics.setColor(16777215);
      graphics.drawRect(26, 60, 125, 109);
      graphics.setColor(0);
      graphics.fillRect(27, 61, 124, 106);
      graphics.setColor(4079166);
      // Lighter bands sit at y 80, 116 and 152, and darker ones at 98 and 134, each 18 px tall, so
      // they alternate behind the five text rows at 85 + i*18.
      for (int i = 0; i < 3; i++) {
        graphics.fillRect(27, 60 + (i * 18 << 1) + 20, 124, 18);
      }
      graphics.setColor(2763306);
      for (int i = 0; i < 2; i++) {
        graphics.fillRect(27, 78 + (i * 18 << 1) + 20, 124, 18);
      }
      KamikazeTribesMIDlet.font.drawString(graphics, "TOP SCORE", 88, 50, 17);
      KamikazeTribesMIDlet.font.drawString(graphics, "Rank", 40, 65, 20);
      KamikazeTribesMIDlet.font.drawString(graphics, "Score", 100, 65, 20);
      graphics.setColor(16777215);
      graphics.drawLine(82, 62, 82, 167);
      for (int i = 0; i < 5; i++)
      {
        // A zero score is shown as "---", so empty slots do not read as a score of 0.
        String scoreText = topScores[i] == 0 ? "---" : new StringBuffer().append(this.topScores[i]).toString();
        

        KamikazeTribesMIDlet.font.drawString(graphics, new StringBuffer().append(i + 1).toString(), 45, 85 + i * 18, 
          20);
        KamikazeTribesMIDlet.font.drawString(graphics, scoreText, 105, 85 + i * 18, 20);
      }
      graphics.setColor(0);
      graphics.fillRect(0, 188, 176, 20);
      KamikazeTribesMIDlet.font.setStyle(1);
      KamikazeTribesMIDlet.font.drawString(graphics, "BACK(#)", 171, 203, 
        40);
      if (this.backPressed)
      {
        this.pendingState = 2;
        this.backPressed = false;
      }
      break;
    
    case 26: 
      graphics.drawImage(this.menuImage, 0, 0, 20);
      KamikazeTribesMIDlet.font.setStyle(0);
      drawPagedText(graphics, this.aboutLines, 88, 60, 5, 20);
      graphics.setColor(0);
      graphics.fillRect(0, 188, 176, 20);
      KamikazeTribesMIDlet.font.setStyle(1);
      KamikazeTribesMIDlet.font.drawString(graphics, "BACK(#)", 171, 203, 
        40);
      if (this.backPressed)
      {
        this.pendingState = 2;
        this.backPressed = false;
      }
      break;
    
    // Each legend row stacks a house, a background and a figure: your colony uses bg0 and figure
    // 1, the enemy uses bg2 and figure 2, and neutral uses bg1 and figure 3.
    case 30: 
      graphics.drawImage(this.menuImage, 0, 0, 20);
      KamikazeTribesMIDlet.font.drawString(graphics, "Your Colony:", 44, 58, 
        20);
      graphics.drawImage(this.myHouseImage, 108, 51, 20);
      graphics.drawImage(this.backgroundImages[0], 118, 54, 20);
      graphics.drawImage(this.vestinImages[1], 123, 59, 20);
      KamikazeTribesMIDlet.font.drawString(graphics, "Enemy Colony:", 42, 
        91, 20);
      graphics.drawImage(this.enemyHouseImage, 112, 85, 20);
      graphics.drawImage(this.backgroundImages[2], 120, 89, 20);
      graphics.drawImage(this.vestinImages[2], 126, 94, 20);
      KamikazeTribesMIDlet.font.drawString(graphics, "Neutral Colony:", 44, 
        127, 20);
      graphics.drawImage(this.nullHouseImage, 118, 123, 20);
      graphics.drawImage(this.backgroundImages[1], 119, 123, 20);
      graphics.drawImage(this.vestinImages[3], 125, 129, 20);
      break;
    
    case 31: 
      graphics.setClip(0, 0, 176, 208);
      graphics.drawImage(this.menuImage, 0, 0, 20);
      KamikazeTribesMIDlet.font.setStyle(0);
      drawPagedText(graphics, this.helpLines, 88, 60, 5, 20);
      break;
    
    case 97: 
      graphics.setClip(0, 0, 176, 208);
      graphics.drawImage(this.menuImage, 0, 0, 20);
      KamikazeTribesMIDlet.font.setStyle(0);
      drawPagedText(graphics, this.storyLines, 88, 60, 5, 20);
      break;
    
    case 98: 
      if (this.menuImage != null) {
        this.menuImage = null;
      }
      // Loads the battle images and resets the battle's count, phase, depth and cursor. It then
      // loads level 1 through bestScore, which is set to 1 just before, and shows the battle
      // screen.
      KamikazeTribesMIDlet.battleScreen.loadImages();
      BattleScreen.bestScore = 1;
      KamikazeTribesMIDlet.battleScreen.count = 0;
      KamikazeTribesMIDlet.battleScreen.lastPhase = 0;
      KamikazeTribesMIDlet.battleScreen.depth = 0;
      KamikazeTribesMIDlet.battleScreen.cursor = 0;
      KamikazeTribesMIDlet.battleScreen.loadLevel(BattleScreen.bestScore);
      MainScreen.showScreen(KamikazeTribesMIDlet.battleScreen, false, true, true);
    }
  }
  
  /**
   * Each numeric key shares its branch with one negative device key code, so both codes act the
   * same way in every state.
   */
  public final void handleKey(int keyCode)
  {
    switch (keyCode)
    {
    case Canvas.KEY_NUM0: 
      break;
    case Canvas.KEY_NUM8: 
    case -2: 
      if (this.screenState == 2) {
        // The main menu has seven rows, so 6 wraps to 0; the pause menu stops at its last row.
        // pageIndex always grows and is clamped later by drawPagedText.
        this.selectedItem = (this.selectedItem < 6 ? this.selectedItem + 1 : 0);
      }
      if (this.screenState == 4) {
        this.selectedItem = 
          (this.selectedItem < this.pauseMenuItems.length - 1 ? this.selectedItem + 1 : this.pauseMenuItems.length - 1);
      }
      this.pageIndex += 1;
      break;
    case Canvas.KEY_NUM2: 
    case -1: 
      // Moving up never wraps; it stops at row 0.
      if ((this.screenState == 2) || (this.screenState == 4) || (this.screenState == 40) || (this.screenState == 50)) {
        this.selectedItem = (this.selectedItem > 0 ? this.selectedItem - 1 : 0);
      }
      if (this.screenState == 7) {
        this.selectedItem = (this.selectedItem > 0 ? this.selectedItem - 1 : 0);
      }
      this.pageIndex -= 1;
      break;
    case Canvas.KEY_NUM4: 
    case -3: 
      // Only on the Sound row of the main menu. It lowers the level by one, down to 0, and sets
      // the player level to volumeLevel*20; for example, 4 gives 80. The control is fetched again
      // on each press.
      if ((this.screenState == 2) && (this.selectedItem == 2) && (this.volumeLevel > 0))
      {
        this.volumeLevel -= 1;
        if (this.musicPlayer != null) {
          this.volumeControl = ((VolumeControl)this.musicPlayer.getControl("VolumeControl"));
          this.volumeControl.setLevel(this.volumeLevel * 20);
        }
        System.out.println(new StringBuffer().append("volsound==").append(this.volumeLevel).toString());
      }
      break;
    case Canvas.KEY_NUM6: 
    case -4: 
      if ((this.screenState == 2) && (this.selectedItem == 2))
      {
        // Capped at 5, but the level is still sent to the player at the cap.
        if (this.volumeLevel < 5) {
          this.volumeLevel += 1;
        }
        if (this.musicPlayer != null) {
          this.volumeControl = ((VolumeControl)this.musicPlayer.getControl("VolumeControl"));
          this.volumeControl.setLevel(this.volumeLevel * 20);
        }
        System.out.println(new StringBuffer().append("volsound11==").append(this.volumeLevel).toString());
      }
      break;
    case Canvas.KEY_STAR: 
    case -6: 
      // State 11 turns sound on and asks for the intro picture. State 5 opens a new score screen
      // with requestState 1. State 13 builds a new MenuScreen, gives it the battle count as the
      // score to submit, and shows it directly.
      if (this.screenState == 11)
      {
        this.soundOn = true;
        this.pageIndex = 0;
        this.pendingState = 1;
        this.transitionPending = true;
      }
      if (this.screenState == 5)
      {
        scorecardScreen = new HighScoreScreen(this);
        scorecardScreen.requestState = 1;
        MainScreen.showScreen(scorecardScreen, false, true, true);
      }
      if (this.screenState == 13)
      {
        KamikazeTribesMIDlet.instance.menuScreen = new MenuScreen();
        MenuScreen.submitScore = KamikazeTribesMIDlet.battleScreen.count;
        KamikazeTribesMIDlet.display.setCurrent(KamikazeTribesMIDlet.instance.menuScreen);
      }
      break;
    case Canvas.KEY_POUND: 
    case -7: 
      // State 11 turns sound off and asks for the intro picture. State 5 goes back to the main
      // menu. The text screens set backPressed for paint to act on. State 13 calls cancel on the
      // MenuScreen held by the MIDlet and returns to the main menu.
      if (this.screenState == 11)
      {
        this.soundOn = false;
        this.pendingState = 1;
        this.transitionPending = true;
      }
      if (this.screenState == 5)
      {
        this.pendingState = 2;
        this.transitionPending = true;
      }
      if ((this.screenState == 26) || (this.screenState == 22) || 
        (this.screenState == 24) || (this.screenState == 7)) {
        this.backPressed = true;this.transitionPending = true;
      }
      if (this.screenState == 13)
      {
        KamikazeTribesMIDlet.instance.menuScreen.cancel();
        this.pendingState = 2;
        this.transitionPending = true;
      }
      break;
    case Canvas.KEY_NUM5: 
    case -5: 
      // handleKey never changes screenState, so at most one of the state checks below fires per
      // press. Starting from the story, key 5 steps through 97, then 30, then 31, then 98.
      if (this.screenState == 4) {
        this.actionPending = true;
      }
      if ((this.screenState == 26) || (this.screenState == 22) || 
        (this.screenState == 24) || (this.screenState == 7)) {
        this.backPressed = true;this.transitionPending = true;
      }
      if (this.screenState == 97)
      {
        this.pageIndex = 0;
        this.transitionPending = true;
        this.pendingState = 30;
      }
      if (this.screenState == 30)
      {
        this.pageIndex = 0;
        this.transitionPending = true;
        this.pendingState = 31;
      }
      if (this.screenState == 31)
      {
        this.pageIndex = 0;
        this.transitionPending = true;
        this.pendingState = 98;
      }
      if (this.screenState == 2) {
        switch (this.selectedItem)
        {
        case 0: 
          // Starting a game stops the menu music before the story pages.
          stopMusic();
          this.selectedItem = 0;
          this.pendingState = 97;
          this.pageIndex = 0;
          this.transitionPending = true;
          break;
        case 1: 
          this.pendingState = 22;
          this.pageIndex = 0;
          this.transitionPending = true;
          break;
        case 2: 
          // Starting from 0, the first press gives 1: the label becomes "Sound Off" and the music
          // stops. The next press returns to 0, restarts the music and restores "Sound On".
          this.soundIndex = (this.soundIndex == 0 ? this.soundIndex + 1 : this.soundIndex - 1);
          switch (this.soundIndex)
          {
          case 0: 
            this.mainMenuItems[2] = "Sound On";
            startMusic();
            this.soundOn = true;
            System.out.println("play");
            break;
          case 1: 
            this.mainMenuItems[2] = "Sound Off";
            this.soundOn = false;
            stopMusic();
            System.out.println("stop");
            
            break;
            
          }
          break;
        case 3: 
          this.pendingState = 24;
          this.transitionPending = true;
          break;
        case 4: 
          this.pendingState = 5;
          this.pageIndex = 0;
          this.transitionPending = true;
          break;
        case 5: 
          this.pendingState = 26;
          this.pageIndex = 0;
          this.transitionPending = true;
          break;
        case 6: 
          // Ends the MIDlet first and then closes the player, if one was created.
          KamikazeTribesMIDlet.instance.notifyDestroyed();
          System.out.println("null,nullnullnull");
          if (this.musicPlayer != null) {
            this.musicPlayer.close();
          }
          break;
        }
      }
      // Any key-5 press on the intro picture asks for the main menu.
      if (this.screenState == 1)
      {
        this.pendingState = 2;
        this.transitionPending = true;
      }
      break;
    }
  }
  
  public final void releaseResources()
  {
    unloadImages();
  }
  
  public final void stopMusic()
  {
    try
    {
      // A player that failed to build in the constructor is null, and then nothing happens; a
      // MediaException from stop is only printed.
      if (this.musicPlayer == null) {
        return;
      }
      this.musicPlayer.stop();
    }
    catch (MediaException ex)
    {
      ex.printStackTrace();
    }
  }
  
  public final void startMusic()
  {
    try
    {
      // As in stopMusic, a null player is skipped and a MediaException is only printed.
      if (this.musicPlayer == null) {
        return;
      }
      this.musicPlayer.start();
    }
    catch (MediaException ex)
    {
      ex.printStackTrace();
    }
  }
  
  // Draws one page of five lines and the arrow that points to the next or previous page
  private void drawPagedText(Graphics g, String[] text, int x, int y, int effect,int lineWidth)
  {
    // Rounds up to whole pages of five lines. For example, 24 story lines give 5 pages, the last
    // holding 4 lines, and 11 about lines give 3 pages.
    int pageCount = text.length % 5 == 0 ? text.length / 5 : text.length / 5 + 1;
    if (this.pageIndex < 1) {
      this.pageIndex = 1;
    }
    if (this.pageIndex > pageCount) {
      this.pageIndex = pageCount;
    }
    // Draws lines pageIndex*5-5 to pageIndex*5-1 at y = 60 + row*lineWidth, where row runs from 0
    // to 4. The text is centred at x 88, whatever x and y are passed in.
    for (int i = this.pageIndex * 5 - 5; i < this.pageIndex * 5; i++)
    {
      if (text[i] != null)
      {
        KamikazeTribesMIDlet.font.setStyle(0);
        KamikazeTribesMIDlet.font.drawString(g, text[i], 88, 60 + (i - this.pageIndex * 5 + 5) * lineWidth, 
          3);
      }
      // Once the last array element is drawn, i jumps to 100 and the loop ends, so a short last
      // page never reads past the array. For 24 lines, page 5 draws indexes 20 to 23 and stops.
      if (i == text.length - 1) {
        i = 100;
      }
    }
    // On the first page of multi-page text, "{" is drawn below the fifth line, at y 60 +
    // 4*lineWidth + 8 (148 for a spacing of 20). On the last page, "}" is drawn at y 52, above the
    // first line. Middle pages and single-page text get neither mark.
    if ((this.pageIndex == 1) && (pageCount != 1)) {
      Bootstrap.drawString(g, "{", 88, 60 + (lineWidth << 2) + 8, 20, 
        Bootstrap.font);
    } else if ((this.pageIndex == pageCount) && (pageCount != 1)) {
      Bootstrap.drawString(g, "}", 88, 52, 20, Bootstrap.font);
    }
  }
}
