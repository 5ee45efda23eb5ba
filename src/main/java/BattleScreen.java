/*
 * Runs one battle screen of a nine-colony map game on MIDP graphics. loadLevel builds the panels
 * for the map number held in the static bestScore, whose layouts repeat every eight maps. paint()
 * then draws each frame in order: tiled background, road tiles, blood stamps, stock regrowth, the
 * units on every open lane with their hits, the nine panels, and finally the end-of-round check.
 * Each slot's frame band (0-9, 10-19, 20-29, 30-39, 40 and up) decides which panel table and which
 * stock array apply to it. handleKey moves a selection badge between panels, and on select it
 * turns marked slots into open player lanes. Once the intro ends, buildAttackLinks lets the attack
 * routines move half of a colony's stock into enemy lanes; all of these parts share the stock
 * arrays, the lane switches and counters, and the panel tables.
 */
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleScreen extends BaseScreen { 
	
	// score of the round that just ended
	private static int roundScore;
	/**
	 * Holds the current map number: loadLevel, paint, handleKey, handleScroll and the attack code
	 * all branch on it, and each case group covers maps 1 to 24. checkEndConditions increments it
	 * and loads the next map when a win is confirmed. Because it is static, every BattleScreen
	 * shares it. drawLevelNumber reads it to pick digits, and drawTimer is passed it.
	 */
	public static int bestScore;
	/**
	 * Raised once for each capture in updateBullets, when a player unit hits a base in the 30-39
	 * band. resetState sets it to 0. On frame 4 of a result sequence, checkEndConditions copies it
	 * into colonyWonText and adds it to roundScore.
	 */
	private int coloniesWon;
	/**
	 * Raised in drawPathSegment when a first-side sprite empties the ammoA stock of a base in the
	 * 0-9 band. It is one of the four terms of roundScore, and resetState sets it to 0.
	 */
	private int coloniesLost;
	/**
	 * Raised per hit in drawPathSegment's first-side 0-9 block, and in updateBullets' 20-29, 10-19
	 * and 40-and-up blocks, each time a stamp is queued. It enters roundScore twice: once on its
	 * own and once inside the lost total.
	 */
	private int tribesmenKilled;
	/**
	 * Raised only by first-side sprite hits on a base in the 20-29 band in drawPathSegment. The
	 * lost figure on the result screen is tribesmenKilled plus this value.
	 */
	private int extraLosses;
	// running total of the round scores after a win
	int count;
	// running total of the round scores after a loss
	int lastPhase = 0;
	/**
	 * The six result strings are built once, on frame 4 of a result sequence, and are then passed
	 * unchanged to drawResultScreen on every frame from 50 on. Before frame 4 of the current
	 * sequence they still hold the previous round's text, or null if no round has ended yet.
	 */
	private String colonyWonText;
	private String colonyLostText;
	private String killedText;
	private String lostText;
	private String scoreText;
	private String totalText;
	// frames spent on the end-of-round screen
	int depth;
	/**
	 * Index of the next free entry in stampX and stampY. Every queued hit increments it. paint()
	 * sets it back to 0 when particleAge reaches 501, and resetState zeroes it for a new map.
	 */
	private int stampCount;
	/**
	 * Frame counter. It is raised at the start of every paint() and wraps from 2000 to 0. Attack
	 * checks fire only when it is a multiple of their period. Example: with period 300 they fire
	 * at 300, 600, up to 1800, and then again 201 frames later when the counter wraps to 0.
	 */
	private int animationTick;
	/**
	 * Number of panels that checkEndConditions finds in the 0-9 band this frame. paint() sets it
	 * to 0 right after that call, so each frame's count starts from zero.
	 */
	private int drawPhase;
	// selects which of the enemy attack patterns is used
	private int aiMode;
	/**
	 * Intro frame counter. While it is below 50, paint() raises it and draws the big level number.
	 * From 50 on, paint() sets cleared and paused and draws the small stage label instead.
	 * resetState sets it to 0, which restarts the intro for a new map.
	 */
	int cursor;
	/**
	 * Enemy lane switches, one row per side. The attack launchers store n into entry n. paint()
	 * spawns and draws sprites on a lane only while laneState[side][n] equals n. Only resetState
	 * sets entries back to 0, so a launched lane stays open for the rest of the map.
	 */
	private int[][] laneState = new int[2][30];
	/**
	 * View offsets. They are subtracted from every background, road, stamp and HUD position.
	 * handleScroll changes them in fixed steps for each map group, and resetState returns both to
	 * 0.
	 */
	public int scrollY;
	public int scrollX = 0;
	/**
	 * Set by paint() once the intro counter reaches 50, and cleared only by resetState. While it
	 * is set, paint() runs buildAttackLinks every frame, so attacks can start only after the
	 * intro.
	 */
	private boolean paused;
	/**
	 * First-side flag used in drawPathSegment. It is set when a base's ammoA, ammoB or amounts[1]
	 * stock empties. The 30-39 block reads it to draw the big panel and run the turret tally, and
	 * the capture step clears it. It is a single field, so all nine bases share it.
	 */
	private boolean stopFlag;
	/**
	 * updateBullets' counterpart of stopFlag. It is set when a player unit empties a base's ammoB
	 * or amounts stock. The next pass through the 30-39 block reads it, and the capture that
	 * follows clears it.
	 */
	private boolean bulletFlag;
	/**
	 * Second-side counterpart of stopFlag, used only in the note != 0 branch of drawPathSegment.
	 */
	private boolean secondStopFlag;
	/**
	 * Set together with paused at the end of the intro. It enables the extra regrowth calls for
	 * slot 0's ammoA, slot 6's amounts[0] and slot 7's amounts[1], the three stocks that loadLevel
	 * seeds with 11.
	 */
	private boolean cleared;
	/**
	 * Set on every frame the result screen is drawn. handleKey acts on the pound key or code -7
	 * only while it is true, and resetState clears it.
	 */
	public boolean dirty;
	/**
	 * Set when the first hit is queued. Until then paint() skips the stamp loop entirely. It is
	 * not cleared when the stamps expire, only by resetState.
	 */
	private boolean hasStamps = false;
	/**
	 * Raised by the select key while showPopup is set. On the next frame, checkEndConditions' win
	 * branch increments bestScore, loads that map and clears this flag and showPopup.
	 */
	private boolean levelAdvanceRequested = false;
	/**
	 * Set by checkEndConditions on every win frame from 50 on. It is what lets the select key
	 * request the next map.
	 */
	private boolean showPopup = false;
	/**
	 * Shared age of all blood stamps. It rises once per stamp drawn, not once per frame, so ten
	 * stamps add ten per frame and disappear after about fifty frames. A stamp is drawn only while
	 * the age is below 500; when it reaches 501, the list is emptied. resetState does not touch
	 * it.
	 */
	private int particleAge = 0;
	/**
	 * Player lane switches. releaseCarry stores n into entry n, and paint() spawns and draws
	 * wanderers on lane n only while activeSlots[n] equals n. resetState sets every entry back to
	 * 0.
	 */
	private int[] activeSlots = new int[30];
	/**
	 * Random drop point, recomputed for each live unit every frame inside a box given per lane. It
	 * is copied into the stamp arrays only when that unit hits its target. The -3 starting value
	 * is never stamped, because a fresh point is always computed before any stamp is queued.
	 */
	private int dropX = -3;
	private int dropY = -3;
	/**
	 * stampX and stampY are parallel arrays of 50 entries, and stampCount must stay at 50 or
	 * below, or the stamp loop in paint() runs past their end.
	 */
	private int[] stampX = new int[50];
	private int[] stampY = new int[50];
	/**
	 * Number of sprites spawned so far, per side and lane. It is the loop bound in drawPathSegment
	 * and the count that spawnParticle compares with carry. It never goes down before resetState,
	 * so the slot of a sprite that has hit is not reused.
	 */
	private int[][] cellCount = new int[2][30];
	/**
	 * Receives the halves taken out of amounts. It only accumulates until resetState clears it for
	 * the next level, so repeated calls keep adding.
	 */
	private int[][] carry = new int[2][30];
	/**
	 * Scratch tallies for the round-end checks: turretKills and kills (first side), monsterKills
	 * (second side), waveKills and sunCount (updateBullets), and idleCount (drawBigUnit). Each one
	 * counts the unbadged panels other than the hit base during a single check and is set back to
	 * 0 right afterwards, whatever the total was.
	 */
	private int turretKills = 0;
	private int waveKills = 0;
	private int kills = 0;
	private int monsterKills = 0;
	private int idleCount = 0;
	private int sunCount = 0;
	/**
	 * Scratch copies for regenerateOwn. A slot's ammoA is copied in, possibly raised by one, and
	 * copied back in the same call. After the call, the entry always equals that slot's ammoA.
	 */
	private int[] laneAmountsP0 = new int[30];
	/**
	 * Scratch copies for regenerateTop (row 0) and regenerateBottom (row 1), used in the same
	 * copy, raise and copy-back way as laneAmountsP0.
	 */
	private int[][] laneAmounts = new int[2][30];
	/**
	 * Five counters that advanceFrame cycles through 0 to 6. resetState replaces the array.
	 */
	int[] animFrames = new int[5];
	/**
	 * Per-lane frame counters for spawnUnit. Each counts from 1 up to 6, spawns on 6 and restarts;
	 * fireTicks does the same for spawnParticle.
	 */
	private int[] spawnTicks = new int[30];
	private int[] fireTicks = new int[30];
	/**
	 * Wanderers spawned so far on each lane. spawnUnit compares it with cooldowns and uses it as
	 * the next column in listWanderer, and updateBullets loops up to it. Removing a wanderer does
	 * not lower it, so a lane's total spawns are bounded by its cooldowns cap and by
	 * listWanderer's 200 columns.
	 */
	private int[] bulletCounts = new int[30];
	/**
	 * Per-slot frame counters for the three regrowth routines. Each counts to 30, adds at most one
	 * unit to its stock, and restarts. resetState zeroes only recoverTop, so recoverBottom and
	 * recoverOrange carry partial counts into the next map.
	 */
	private int[] recoverTop = new int[30];
	private int[] recoverBottom = new int[30];
	private int[] recoverOrange = new int[30];
	/**
	 * Per-slot caps on how many wanderers a lane may spawn in total. releaseCarry adds half the
	 * marked slot's ammoA each time it fires; for example, ammoA 11 adds 5. spawnUnit stops
	 * spawning once bulletCounts reaches the cap.
	 */
	private int[] cooldowns = new int[30];
	/**
	 * One generator shared by loadLevel's starting ammoB values and by every drop point.
	 */
	Random random = new Random();
	/**
	 * Stock of each slot while its panel is in the 0-9 band. Player hits raise it and enemy sprite
	 * hits lower it. Wanderers passing through their start base drain it down to 2, and
	 * regenerateOwn adds one every 30 frames while it is below 150. A win requires every entry to
	 * be above 2.
	 */
	public int[] ammoA = new int[9];
	/**
	 * Stock for the 20-29 band. loadLevel gives slots 1 to 5 and 8 a value of 5 or 6. Hits from
	 * either side lower it, and at 0 the slot drops into the 30-39 band.
	 */
	public int[] ammoB = new int[9];
	/**
	 * Row 0 is the stock of slots in the 10-19 band, and row 1 is the stock of slots in the band
	 * from 40 up. The attack launchers move half of an entry into carry. Hits raise or lower it
	 * depending on the side, and regrowth adds one every 30 frames while it is below 150.
	 */
	public int[][] amounts = new int[2][9];
	public int[] lanePower = new int[9];
	/**
	 * Per-slot panel tables, one per frame band: normalSprites for 0-9, secondary[0] for 10-19,
	 * midSprites for 20-29, bigSprites for 30-39 and secondary[1] for 40 and up. A null entry
	 * means the slot has no panel of that band. The hit code creates one on capture and nulls it
	 * when the stock empties, and regrowth nulls the tables a slot is not using.
	 */
	private NumberPanel[] normalSprites = new NumberPanel[9];
	private NumberPanel[][] secondary = new NumberPanel[2][9];
	private NumberPanel[] bigSprites = new NumberPanel[9];
	private NumberPanel[] midSprites = new NumberPanel[9];
	private NumberPanel[] current = new NumberPanel[9];// this level's panel for each colony slot
	/**
	 * Player units by lane row, up to 200 per row. spawnUnit fills them, and updateBullets nulls
	 * an entry on a hit.
	 */
	private Wanderer[][] listWanderer = new Wanderer[24][200];
	/**
	 * Enemy units by side, lane row and index, up to 150 per row. spawnParticle fills them, and
	 * drawPathSegment nulls an entry on a hit.
	 */
	private Sprite[][][] listSprite = new Sprite[2][26][150];
	Image bgImage, roadImage, flagImage, panelImage;
	Image myHouseImage, nullHouseImage, enemyHouseImage, plasmodiumHouseImage, myHouse2Image, nullHouse2Image, enemyHouse2Image, bianHouse2Image;
	private Image bgLevel3Image;
	Image myHouse3Image, nullHouse3Image, enemyHouse3Image, bianHouse3Image;
	private Image bgPictureImage, bgLevel2Image, bgLevel4Image, bgLevel5Image, bgLevel6Image, popupImage;
	Image shadowImage;// shadow image
	private Image flagging2Image, imageB;
	Image selectImage, selectedImage;
	private Image bloodImage;// blood stamp image
	private Image finalLevelImage, gameOverImage;
	private Image background, loseImage, win;
	Image[] enemy1Images;
	Image[] heroImages;
	Image[] vestinBgImages;
	Image[] vestinImages;
	Image[] peopleImages;
	/**
	 * digitImages are loaded from /level and drawn by drawLevelNumber; digitImages2 are loaded
	 * from /panel and drawn by drawTimer. Each is indexed by a single decimal digit, 0 to 9.
	 */
	private Image[] digitImages, digitImages2;
	private Image hudBackground;
	private Image roadBgImage;
	/**
	 * Set by handleKey just before it calls handleScroll, and cleared by the scroll step that
	 * runs, so one key press moves the view at most one step.
	 */
	private boolean keyDown = false;

	public BattleScreen() {		
		for(int i=0; i<9; i++){
			lanePower[i]=0;
		}
	}


	/**
	 * Returns every per-battle counter, flag and lane table to zero before a map is built. The
	 * sentinels dropX and dropY are set back to -3 rather than 0.
	 */
	private void resetState() {
		stampCount = 0;	
		hasStamps=false;		
		// The stamp arrays are replaced with fresh 50-entry arrays, so stamp positions from the
		// previous map are dropped together with the count.
		stampX = null;		
		stampY = null;
		stampX = new int[50];
		stampY = new int[50];	
		coloniesWon = 0;
		coloniesLost = 0;
		tribesmenKilled = 0;
		extraLosses = 0;
		depth = 0;
		scrollY = 0;
		scrollX = 0;
		aiMode = 0;
		animationTick = 0;
		drawPhase = 0;
		paused = false;
		dirty = false;
		stopFlag = false;
		bulletFlag = false;
		cleared = false;
		cursor = 0;
		dropX = -3;
		dropY = -3;

		// The stock arrays and the 30-entry lane tables go back to 0. loadLevel calls this inside
		// each case and writes its starting stocks after the switch, so those starting values are
		// not wiped.
		for(int t=0; t<2; t++) {
			for(int i = 0; i < 9; i++) {				
				amounts[t][i] = 0;
			}
		}
		for(int i = 0; i<9; i++) {			
			ammoA[i] = 0;
			lanePower[i]=0;
			ammoB[i] = 0;
		}
		for(int t=0; t<2; t++) {
			for(int i = 0; i < 30; i++) {				
				cellCount[t][i] = 0;
				laneState[t][i]=0;
				carry[t][i] = 0;
				laneAmounts[t][i] = 0;
			}
		}
		
		// Tick counters, spawn counts, lane switches and caps for the player side are cleared
		// here. recoverBottom and recoverOrange are not part of this loop.
		for(int i = 0; i < 30; i++) {			
			laneAmountsP0[i] = 0;
			spawnTicks[i] = 0;
			fireTicks[i] = 0;
			bulletCounts[i] = 0;
			recoverTop[i] = 0;
			activeSlots[i] = 0;
			cooldowns[i] = 0;
		}
		
		animFrames = null;
		animFrames = new int[5];
		// New list arrays drop every wanderer and sprite still on the field. This matches the
		// zeroed bulletCounts and cellCount that bound their loops.
		listWanderer = null;
		listWanderer = new Wanderer[24][200];
		listSprite = null;
		listSprite = new Sprite[2][26][150];
		// System.gc only asks the VM to collect. It comes right after the large unit arrays have
		// been replaced.
		System.gc();
	}
	
	/**
	 * Loads the images that every map uses; loadLevel loads and drops the map-specific ones.
	 * paint() draws roadBgImage, bloodImage, shadow-free stamps and the digit images from here, so
	 * this must run before the first frame.
	 */
	public final void loadImages() {
		System.out.println("loading -------------------------------------------");
		enemy1Images = new Image[16];		
		heroImages = new Image[16];	
		vestinBgImages = new Image[4];
		vestinImages = new Image[4];
		peopleImages = new Image[10];
		digitImages = new Image[10];
		digitImages2 = new Image[10];
		hudBackground=ImageLoader.load("/panel/level.png");
		background=ImageLoader.load("/level/bg.png");
		bloodImage = ImageLoader.load("/blood1.png");
		selectImage = ImageLoader.load("/select.png");
		selectedImage = ImageLoader.load("/selected.png");
		shadowImage = ImageLoader.load("/shadow.png");
		
		// One loop fills three ten-entry arrays at indices 0 to 9. drawTimer and drawLevelNumber
		// index the digit arrays by single digits, so all ten must be present.
		for(int i = 0; i<10; i++){			
			peopleImages[i]=ImageLoader.load("/people/"+i+".png");
			digitImages2[i] = ImageLoader.load("/panel/"+i+".png");
			digitImages[i] = ImageLoader.load("/level/"+i+".png");
		}
		
		for(int i=1; i<4; i++){
			vestinImages[i]=ImageLoader.load("/vestin/"+i+".png");			
		}
		
		for(int i=0; i<3; i++){
			vestinBgImages[i]=ImageLoader.load("/vestin/bg"+i+".png");
		}
		for(int i = 0; i<16; i++){			
			heroImages[i]=ImageLoader.load("/Hero/"+i+".png");
			enemy1Images[i]=ImageLoader.load("/Enemy1/"+i+".png");
		}

		// roadBgImage is the road tile that drawStageLayout uses for map groups 1, 5, 6, 7 and 8.
		roadBgImage=ImageLoader.load("/road.png");
		myHouseImage=ImageLoader.load("/myhouse.png");
		enemyHouseImage=ImageLoader.load("/enemyhouse.png");
		nullHouseImage=ImageLoader.load("/nullhouse.png");
		plasmodiumHouseImage=ImageLoader.load("/plasmodiumhouse.png");
		
	}
	

	/**
	 * Clears the alternate mark on current[i] if the slot has a panel. The merge cascades call it
	 * for neighbouring slots, so a mark set there by an earlier select is gone before a later
	 * releaseCarry can read it.
	 */
	private void releaseStructure(int i) {
		if (current[i] != null) {
			if (current[i].showAltBadge) {
				current[i].showAltBadge = false;
			}
		}
	}

	/**
	 * Points current[i] at the table panel for its present frame band; for example, frame 25
	 * selects midSprites[i] and frame 44 selects secondary[1][i]. The bands are tested with
	 * else-if, so one call moves at most one step, and a null table entry leaves current[i]
	 * unchanged. current[i] itself must not be null. paint() runs this for every slot before
	 * drawing, and the round-end tallies run it again for all nine slots.
	 */
	private void findMonsterBySlot(int i) {
		if (current[i].getFrame() >= 0 && current[i].getFrame() < 10) {
			if (normalSprites[i] != null) {
			current[i] = normalSprites[i];
			}
	    } else if (current[i].getFrame() >= 10 && current[i].getFrame() < 20) {	
		    	if (secondary[0][i] != null) {
		     	   current[i] = secondary[0][i];	
		    	}
	    } else if (current[i].getFrame() >= 20 && current[i].getFrame() < 30) {
		    	if (midSprites[i] != null) {
				current[i] = midSprites[i];	
		    	}	    	  
	    } else if (current[i].getFrame() >= 30 && current[i].getFrame() < 40) {
		    	if (bigSprites[i] != null) {
				current[i] = bigSprites[i];
		    	}	
	    } else if (current[i].getFrame() >= 40) {
		    	if (secondary[1][i] != null) {
				current[i] = secondary[1][i];
		    	}
	    }
	}

	/**
	 * Builds a new map.
	 */
	public final void loadLevel(int mapId) {
		// Maps 1-5, 9-13 and 17-21 place slot 7's starting panel at (260,230) with id 27. Every
		// other map number, including values outside 1-24, uses (10,260) with id 47. These nine
		// are only the starting current panels: at the first paint() each is swapped for the table
		// panel of its band, where one exists.
		if (mapId> 0 && mapId < 6|| mapId> 8 && mapId < 14|| mapId> 16 && mapId < 22) {
			current[0] = new NumberPanel(this, 10, 120, 0);
			current[1] = new NumberPanel(this, 60, 20, 21);
			current[2] = new NumberPanel(this, 125, 80, 22);
			current[3] = new NumberPanel(this, 170, 170, 23);
			current[4] = new NumberPanel(this, 220, 80, 24);
			current[5] = new NumberPanel(this, 310, 20, 25);
			current[6] = new NumberPanel(this, 310, 130, 16);
			current[7] = new NumberPanel(this, 260, 230, 27);
			current[8] = new NumberPanel(this, 110, 240, 28);
		}else{
			current[0] = new NumberPanel(this, 10, 120, 0);
			current[1] = new NumberPanel(this, 60, 20, 21);
			current[2] = new NumberPanel(this, 125, 80, 22);
			current[3] = new NumberPanel(this, 170, 170, 23);
			current[4] = new NumberPanel(this, 220, 80, 24);
			current[5] = new NumberPanel(this, 310, 20, 25);
			current[6] = new NumberPanel(this, 310, 130, 16);
			current[7] = new NumberPanel(this, 10, 260, 47);
			current[8] = new NumberPanel(this, 110, 240, 28);
		}
		// Each case covers three maps eight apart and follows the same order: resetState, null the
		// panel tables, drop the previous group's background, load this group's images, then
		// create this map's table panels. Map numbers outside 1-24 reach default, which skips
		// resetState and leaves every table as it was.
		switch (mapId) {			
			case 1:	case 9:	case 17:	
				// Maps 9 and 17 come right after maps 8 and 16, whose case loaded bgLevel4Image,
				// so that image is dropped here. For map 1 it is kept.
				if(mapId>8){
					bgLevel4Image=null;
					}
				resetState();		
				// All five tables are cleared, secondary[1] included, so no panel from the
				// previous map survives into this one.
				for(int s=0;s< 9;s++){														 
						normalSprites[s] = null;	
						secondary[0][s] = null;	
						secondary[1][s] = null;	
						midSprites[s] = null;	
						bigSprites[s] = null;	
					}
				System.gc();
				// drawBackground tiles this image 5 by 5 for map groups 1 and 7.
				bgPictureImage = ImageLoader.load("/bgpicturecell.png");
				// Slot 0 gets a normal panel, slot 6 a secondary[0] panel, and the rest mid
				// panels. The ids follow the band of their table: 0 for normalSprites, 21 to 28
				// for midSprites and 16 for secondary[0].
				normalSprites[0] = new NumberPanel(this, 121, 20, 0);
				midSprites[1] = new NumberPanel(this, 66, 25, 21);	
				midSprites[2] = new NumberPanel(this, 10, 24, 22);	
				midSprites[3] = new NumberPanel(this, 53, 101, 23);	
				midSprites[4] = new NumberPanel(this, 17, 180, 24);	
				midSprites[5] = new NumberPanel(this, 180, 180, 25);	
				secondary[0][6] = new  NumberPanel(this, 93, 137, 16);	
				midSprites[7] = new NumberPanel(this, 144, 98, 27);	
				midSprites[8] = new NumberPanel(this,   187, 24, 28);
				// Sets the starting badge, which handleKey moves between panels with the direction
				// keys and which the select key acts on. Each map group chooses its own starting
				// slot.
				midSprites[1].showBadge = true;
				break;		
			case 2: case 10: case 18: 
				resetState();
				// Drops the tile image that the map 1 group used.
				if(bgPictureImage!=null){
					bgPictureImage = null;	
					}			 
				for(int s=0;s< 9;s++){										 
						normalSprites[s] = null;	
						secondary[0][s] = null;	
						midSprites[s] = null;	
						bigSprites[s] = null;	
					}
				System.gc();
				// Loads the map 2 group's background, the four house images and flagging2Image,
				// the road tile that drawStageLayout uses for this group.
				bgLevel2Image=ImageLoader.load("/level2/bglevel2.png");
				myHouse2Image=ImageLoader.load("/level2/myhouse2.png");
				nullHouse2Image=ImageLoader.load("/level2/nullhouse2.png");
				enemyHouse2Image=ImageLoader.load("/level2/enemyhouse2.png");
				bianHouse2Image=ImageLoader.load("/level2/bianhouse2.png");
				flagging2Image=ImageLoader.load("/level2/flagging2.png");	
				normalSprites[0] = new NumberPanel(this, 6, 93, 0);
				midSprites[1] = new NumberPanel(this, 36, 28, 21);	
				midSprites[2] = new NumberPanel(this, 87, 72, 22);	
				midSprites[3] = new NumberPanel(this, 134, 126, 23);	
				midSprites[4] = new NumberPanel(this, 180, 72, 24);	
				midSprites[5] = new NumberPanel(this, 241, 26, 25);
				secondary[0][6] = new  NumberPanel(this, 238, 96, 16);	
				midSprites[7] = new NumberPanel(this, 198, 170, 27);	
				midSprites[8] = new NumberPanel(this,  66, 180, 28);
				midSprites[2].showBadge = true;
				break;				
			case 3: case 11: case 19: 
				resetState();
				// Drops the map 2 group's background.
				if(bgLevel2Image!=null){
					bgLevel2Image = null;	
					}				 
				for(int s=0;s< 9;s++){															 														
						normalSprites[s] = null;	
						secondary[0][s] = null;		
						midSprites[s] = null;	
						bigSprites[s] = null;	
					}
				System.gc();
				// imageB is the road tile drawStageLayout uses for the map 3 group, and
				// drawBackground tiles bgLevel3Image 2 by 2.
				myHouse3Image=ImageLoader.load("/level3/myhouse.png");
				nullHouse3Image=ImageLoader.load("/level3/nullhouse.png");
				enemyHouse3Image=ImageLoader.load("/level3/enemyhouse.png");
				bianHouse3Image=ImageLoader.load("/level3/bianhouse.png");	
				imageB=ImageLoader.load("/level3/road5.png");
				bgLevel3Image=ImageLoader.load("/level3/bglevel3.png");
				normalSprites[0] = new NumberPanel(this,  7, 108, 0);
				midSprites[1] = new NumberPanel(this, 44, 17, 21);					
				midSprites[2] = new NumberPanel(this,  66, 72, 22);					
				midSprites[3] = new NumberPanel(this,   102, 125, 23);				
				midSprites[4] = new NumberPanel(this, 136, 72, 24);					
				midSprites[5] = new NumberPanel(this, 161, 17, 25);	
				secondary[0][6] = new  NumberPanel(this, 188, 100, 16);					
				midSprites[7] = new NumberPanel(this, 156, 174, 27);				
				midSprites[8] = new NumberPanel(this,  46, 173, 28);	
				normalSprites[0].showBadge = true;
				break;				
			case 4: case 12: case 20: 
				resetState();
				// Drops the map 3 group's house, road and background images before bglevel4 is
				// loaded.
				myHouse3Image=null;
				nullHouse3Image=null;
				enemyHouse3Image=null;
				bianHouse3Image=null;	
				imageB=null;	
				if(bgLevel3Image!=null){
					bgLevel3Image = null;	
					}	
				for(int s=0;s< 9;s++){															 														
						normalSprites[s] = null;	
						secondary[0][s] = null;		
						midSprites[s] = null;	
						bigSprites[s] = null;	
					}
				System.gc();
				// bgLevel4Image is also the background of the map 8 group, whose case loads it
				// again.
				bgLevel4Image=ImageLoader.load("/bglevel4.png");	
				normalSprites[0] = new NumberPanel(this,  6, 81, 0);
				midSprites[1] = new NumberPanel(this,  42, 29, 21);					
				midSprites[2] = new NumberPanel(this,  72, 83, 22);					
				midSprites[3] = new NumberPanel(this,   126, 108, 23);				
				midSprites[4] = new NumberPanel(this, 126, 18, 24);					
				midSprites[5] = new NumberPanel(this, 191, 133, 25);	
				secondary[0][6] = new  NumberPanel(this, 189, 50, 16);				
				midSprites[7] = new NumberPanel(this, 126, 192, 27);				
				midSprites[8] = new NumberPanel(this,  45, 144, 28);	
				normalSprites[0].showBadge = true;
				break;
			case 5:case 13:case 21:
				 resetState();
				 // Drops the map 4 group's background before bglevel5 is loaded.
				 if(bgLevel4Image!=null){
					 bgLevel4Image= null;	
					}	
				 for(int s=0;s< 9;s++){															 														
					 normalSprites[s] = null;	
					 secondary[0][s] = null;		
					 midSprites[s] = null;	
					 bigSprites[s] = null;	
					}
				 System.gc();
				 // drawBackground tiles bgLevel5Image 3 by 3 for this group.
				 bgLevel5Image=ImageLoader.load("/bglevel5.png");
				 normalSprites[0] = new NumberPanel(this,  180, 152, 0);
				 midSprites[1] = new NumberPanel(this,  187, 98, 21);					
				 midSprites[2] = new NumberPanel(this,  173, 42, 22);					
				 midSprites[3] = new NumberPanel(this,   101, 17, 23);				
				 midSprites[4] = new NumberPanel(this,  102, 99, 24);					
				 midSprites[5] = new NumberPanel(this, 17, 102, 25);	
				 secondary[0][6] = new  NumberPanel(this, 14, 36, 16);				
				 midSprites[7] = new NumberPanel(this, 36, 171, 27);				
				 midSprites[8] = new NumberPanel(this,  108, 180, 28);	
				 midSprites[5].showBadge = true;
				break;
			case 6:case 14:case 22:
				resetState();
				// Drops the map 5 group's background.
				if(bgLevel5Image!=null){
					bgLevel5Image= null;	
				}	
				for(int s=0;s< 9;s++){															 														
					normalSprites[s] = null;	
					secondary[0][s] = null;		
					midSprites[s] = null;	
					bigSprites[s] = null;	
				}
				System.gc();
				bgLevel6Image=ImageLoader.load("/bglevel6.png");
				normalSprites[0] = new NumberPanel(this, 5, 88, 0);
				midSprites[1] = new NumberPanel(this,  36, 17, 21);					
				midSprites[2] = new NumberPanel(this,  99, 17, 22);					
				midSprites[3] = new NumberPanel(this,   36, 167, 23);				
				midSprites[4] = new NumberPanel(this,  99, 168, 24);					
				midSprites[5] = new NumberPanel(this, 169, 17, 25);	
				secondary[0][6] = new  NumberPanel(this, 132, 87, 16);	
				// In the map 6 group, slot 7 gets a secondary[1] panel with id 47 instead of a mid
				// panel, so this map has a slot in the band from 40 up; the map 7 and 8 groups do
				// the same.
				secondary[1][7] = new NumberPanel(this, 208, 88, 47);
				midSprites[8] = new NumberPanel(this,  173, 168, 28);	
				normalSprites[0].showBadge = true;
				break;
			case 7:case 15:case 23:
				resetState();
				for(int s=0;s< 9;s++){															 														
					normalSprites[s] = null;	
					secondary[0][s] = null;	
					secondary[1][s] = null;	
					midSprites[s] = null;	
					bigSprites[s] = null;	
				}
				System.gc();			
				// Same tile image as the map 1 group, tiled 5 by 5.
				bgPictureImage = ImageLoader.load("/bgpicturecell.png");
				normalSprites[0] = new NumberPanel(this, 113, 72, 0);
				midSprites[1] = new NumberPanel(this,  144, 17, 21);					
				midSprites[2] = new NumberPanel(this,  47, 17, 22);					
				midSprites[3] = new NumberPanel(this,   187, 72, 23);				
				midSprites[4] = new NumberPanel(this,  161, 169, 24);					
				midSprites[5] = new NumberPanel(this, 9, 79, 25);	
				secondary[0][6] = new  NumberPanel(this, 66, 72, 16);	
				secondary[1][7] = new NumberPanel(this, 92, 114, 47);
				midSprites[8] = new NumberPanel(this,  36, 167, 28);	
				secondary[0][6].showBadge = true;
				break;
			case 8:case 16:case 24:
				resetState();
				if(bgPictureImage!=null){
					bgPictureImage= null;
				}	
				for(int s=0;s< 9;s++){															 														
					normalSprites[s] = null;	
					secondary[0][s] = null;	
					secondary[1][s] = null;	
					midSprites[s] = null;	
					bigSprites[s] = null;	
				}
				System.gc();
				// Only the last map loads the final-level image. checkEndConditions draws it in
				// place of the level-up popup when bestScore is 24.
				if(mapId==24){
					finalLevelImage=ImageLoader.load("/go_win.png");
				}
				bgLevel4Image=ImageLoader.load("/bglevel4.png");
				normalSprites[0] = new NumberPanel(this, 163, 231, 0);
				midSprites[1] = new NumberPanel(this,  134, 180, 21);					
				midSprites[2] = new NumberPanel(this,  53, 180, 22);					
				midSprites[3] = new NumberPanel(this,   89, 125, 23);				
				midSprites[4] = new NumberPanel(this,  125, 72, 24);					
				midSprites[5] = new NumberPanel(this, 53, 72, 25);	
				secondary[0][6] = new  NumberPanel(this, 160, 13, 16);	
				secondary[1][7] = new NumberPanel(this, 16, 231, 47);
				midSprites[8] = new NumberPanel(this,  17, 17, 28);	
				midSprites[8].showBadge = true;
				break;
			default:				
				break;
		}	
		// Math.abs of a remainder by 2 is 0 or 1, so each of these slots starts with 5 or 6 ammoB.
		// These lines run after the switch, so the resetState call inside the case has already run
		// and cannot undo them.
		ammoB[2]=Math.abs(random.nextInt() % 2)+5;
		ammoB[1]=Math.abs(random.nextInt() % 2)+5;
		ammoB[3]=Math.abs(random.nextInt() % 2)+5;
		ammoB[8]=Math.abs(random.nextInt() % 2)+5;
		ammoB[4]=Math.abs(random.nextInt() % 2)+5;
		ammoB[5]=Math.abs(random.nextInt() % 2)+5;
		// Groups 1 to 5: slot 0 gets 11 ammoA, slot 6 gets 11 in amounts[0], and slot 7, which
		// holds a mid panel in these maps, gets 5 or 6 ammoB.
		if((mapId> 0 && mapId < 6)||(mapId> 8 && mapId < 14)||(mapId> 16 && mapId < 22)){
			amounts[0][6] = 11;
			ammoA[0] = 11;
			ammoB[7]=Math.abs(random.nextInt() % 2)+5;
		}
		// Groups 6 to 8: slot 7 holds a secondary[1] panel here, so it gets 11 in amounts[1], and
		// its ammoB stays at 0.
		if((mapId> 5 && mapId < 9)||(mapId> 13 && mapId < 17)||(mapId> 21 && mapId < 25)){
			amounts[0][6] = 11;
			ammoA[0] = 11;
			amounts[1][7] = 11;
		}		
		
	}

	// Every sixth call spawns one tribesman; the fourth sets the type to 3.
	private void spawnUnit(int i, int j, int k, int l, int i3, int k3, int type) {
		// i selects the tick counter, j the lane whose bulletCounts is both the cap test and the
		// next column, k the cooldowns entry that caps the lane, and l the listWanderer row. The
		// calls in paint() pass the same value for i, j and l.
		spawnTicks[i]++;
		if(spawnTicks[i]==4){
			type = 3;
		}
		if (spawnTicks[i] == 6) {
				     // When the lane is at its cap, the spawn is skipped but the tick still
				     // resets, so raising the cap later resumes spawning within six calls.
				     // Example: cooldowns[k] of 5 and bulletCounts[j] of 5 give no spawn; after
				     // releaseCarry adds 3, three more spawn, one every sixth call.
				     if (bulletCounts[j] < cooldowns[k]) {
				    int startX = i3;
				    int startY = k3;
				    int kind = type;
				    int lane = j;
				    int cell = l;
				    Wanderer wd = new Wanderer(this, startX, startY, kind);
					// bulletCounts[lane] is the next free column, so it must stay below 200.
					listWanderer[cell][bulletCounts[lane]]=wd;
					bulletCounts[lane]++;
					}				
		    spawnTicks[i] = 0;
		} 		
	}
	
	// Every sixth call spawns one sprite for side t2, up to the cap.
	private void spawnParticle(int i, int j, int k, int l, int i1, int j1, int k1, int t2) {
				// t2 picks the side. The cap is carry[t2][k], which only the attack launchers
				// raise, so a lane spawns nothing until an attack has moved stock into that carry
				// entry. Example: a carry of 5 lets out five sprites, one every sixth call.
				fireTicks[i]++;			
				if (fireTicks[i] == 6) {
					int startX,  startY,  kind,  lane,  cell;
				if (cellCount[t2][j] < carry[t2][k]) {		
					startX = i1;
					startY = j1;
					kind = k1;
					lane = j;
					cell = l;
					Sprite ball = new Sprite(this, startX, startY, kind);
					// cellCount[t2][lane] is the next column in a row 150 entries wide.
					listSprite[t2][cell][cellCount[t2][lane]] = ball;
					cellCount[t2][lane]++;					
				}
				fireTicks[i] = 0;					
			}
	}

    /**
     * Advances and draws one side's missiles, then resolves any that overlap the target rectangle
     * at mttX, mttY. The loop bound comes from cellCount[note][side], while the sprites are read
     * from row type. note selects the side: 0 uses update(), anything else uses updateFast().
     */
    private void drawPathSegment(
            Graphics g,
            int side,
            int type,
            int yOffset,
            int xOffset,
            int xRange,
            int xBase,
            int mttX,
            int mttY,
            int main, int note) {
        int i;
        i = 0;
        // The loop covers every index ever used on this lane. Entries nulled by earlier hits are
        // skipped, not compacted.
        while (i < this.cellCount[note][side]) {
            if (this.listSprite[note][type][i] != null) {
                // The two switches differ only in the step call (update on side 0, updateFast
                // otherwise) and in mode 26, which side 0 draws with frames 2 and 3 and the other
                // side leaves undrawn.
                if (note == 0) {
                    Sprite sprite = this.listSprite[note][type][i];
                    // mode picks the pair of frame indices passed to paint. A mode outside the
                    // listed cases is neither stepped nor drawn, but it still reaches the
                    // collision test below.
                    switch (sprite.mode) {
                        case 1:
                            sprite.update();
                            sprite.paint(g, 4, 5);
                            break;
                        case 2:
                            sprite.update();
                            sprite.paint(g, 0, 1);
                            break;
                        case 3:
                        case 11:
                        case 12:
                        case 26:
                            sprite.update();
                            sprite.paint(g, 2, 3);
                            break;
                        case 4:
                        case 10:
                        case 15:
                        case 17:
                        case 22:
                        case 25:
                            sprite.update();
                            sprite.paint(g, 6, 7);
                            break;
                        case 5:
                            sprite.update();
                            sprite.paint(g, 8, 9);
                            break;
                        case 6:
                        case 9:
                        case 16:
                        case 20:
                        case 21:
                        case 27:
                        case 28:
                            sprite.update();
                            sprite.paint(g, 10, 11);
                            break;
                        case 7:
                            sprite.update();
                            sprite.paint(g, 14, 15);
                            break;
                        case 8:
                        case 13:
                        case 14:
                        case 18:
                        case 19:
                        case 23:
                        case 24:
                            sprite.update();
                            sprite.paint(g, 12, 13);
                            break;
                        default:
                            break;
                    }
                } else {
                    Sprite sprite = this.listSprite[note][type][i];
                    switch (sprite.mode) {
                        case 1:
                            sprite.updateFast();
                            sprite.paint(g, 4, 5);
                            break;
                        case 2:
                            sprite.updateFast();
                            sprite.paint(g, 0, 1);
                            break;
                        case 3:
                        case 11:
                        case 12:
                            sprite.updateFast();
                            sprite.paint(g, 2, 3);
                            break;
                        case 4:
                        case 10:
                        case 15:
                        case 17:
                        case 22:
                        case 25:
                            sprite.updateFast();
                            sprite.paint(g, 6, 7);
                            break;
                        case 5:
                            sprite.updateFast();
                            sprite.paint(g, 8, 9);
                            break;
                        case 6:
                        case 9:
                        case 16:
                        case 20:
                        case 21:
                        case 27:
                        case 28:
                            sprite.updateFast();
                            sprite.paint(g, 10, 11);
                            break;
                        case 7:
                            sprite.updateFast();
                            sprite.paint(g, 14, 15);
                            break;
                        case 8:
                        case 13:
                        case 14:
                        case 18:
                        case 19:
                        case 23:
                        case 24:
                            sprite.updateFast();
                            sprite.paint(g, 12, 13);
                            break;
                        default:
                            break;
                    }
                }
                // A drop point is drawn for every live sprite before the collision test, so a new
                // random pair is taken each frame even without a hit. Example: yOffset 3 with
                // xOffset 83 gives dropX 83 to 85, and xRange 28 with xBase 10 gives dropY 10 to
                // 37. Both divisors must be positive.
                this.dropX = Math.abs(this.random.nextInt()) % yOffset + xOffset;
                this.dropY = Math.abs(this.random.nextInt()) % xRange + xBase;
                // The sprite is treated as an 18-pixel square and the target as a 28-pixel square.
                // rectsOverlap counts touching edges as a hit.
                if (this.listSprite[note][type][i] != null
                        && rectsOverlap(
                            Sprite.getX(this.listSprite[note][type][i]),
                            Sprite.getY(this.listSprite[note][type][i]),
                            18,
                            18,
                            mttX,
                            mttY,
                            28,
                            28)) {
                    if (note == 0) {
                        // main names the base that owns the target rectangle, and every stock and
                        // panel table below is indexed with it.
                        int iii = main;
                        BattleScreen me = this;
                        // The band checks that follow are separate ifs, not else-ifs, and they run
                        // in this order. So a frame set in one block is seen by the later blocks
                        // on the same hit. For example, when ammoB reaches 0 here, the
                        // frame becomes 33, and the 30-39 block below runs in the same call.
                        if (me.current[iii].getFrame() >= 20 && me.current[iii].getFrame() < 30) {
                            // While ammoB remains, each hit takes one unit, queues a stamp at the
                            // drop point and counts in extraLosses.
                            if (me.ammoB[iii] > 0) {
                                // Each hit's drop point is queued at stampCount. stampX and
                                // stampY hold 50 slots, so stampCount must stay below 50 or this
                                // store throws ArrayIndexOutOfBoundsException.
                                me.stampX[me.stampCount] = me.dropX;
                                me.stampY[me.stampCount] = me.dropY;
                                me.hasStamps = true;
                                me.ammoB[iii]--;
                                me.stampCount++;
                                me.extraLosses++;
                            }
                            if (me.ammoB[iii] == 0) {
                                // Nulling the mid panel stops findMonsterBySlot from switching
                                // current back to it.
                                me.midSprites[iii] = null;
                                me.stopFlag = true;
                                me.current[iii].setFrame(33);
                            }
                        }
                        if (me.current[iii].getFrame() >= 30 && me.current[iii].getFrame() < 40) {
                            // stopFlag is set only after a stock has emptied, so the big panel is
                            // drawn and the tally run on that pass; the capture step below clears
                            // the flag again.
                            if (me.stopFlag) {
                                if (me.bigSprites[iii] == null) {
                                    // When none exists yet, drawRoad creates and paints
                                    // bigSprites[iii] for the map in bestScore.
                                    me.drawRoad(g, iii, bestScore);
                                } else {
                                    me.bigSprites[iii].paint(g);
                                }
                                // Counts the other eight current that do not show a badge. A total
                                // of 8 means every other base is unbadged, which triggers
                                // checkRoundEnd. The counter is reset on both paths, so it is only
                                // scratch for this one check.
                                int i2 = 0;
                                for (; i2 < 9; ++i2) {
                                    if (i2 != iii) {
                                        if (me.current[i2].showBadge) {
                                            continue;
                                        }
                                        ++me.turretKills;
                                    }
                                }
                                if (me.turretKills == 8) {
                                    me.checkRoundEnd(iii);
                                    me.turretKills = 0;
                                } else if (me.turretKills != 8) {
                                    me.turretKills = 0;
                                }
                            }
                            // Any first-side hit on a 30-39 base captures it. amounts[0] rises by
                            // one, so it is positive, and the frame becomes 14, which makes the
                            // 10-19 block below run on this same hit and add another unit.
                            // Example: a base starting at amounts[0] 0 ends this hit at 2 with a
                            // new secondary[0] panel.
                            me.amounts[0][iii] = me.amounts[0][iii] + 1;
                            if (me.amounts[0][iii] > 0) {
                                me.current[iii].setFrame(14);
                                me.stopFlag = false;
                            }
                        }
                        if (me.current[iii].getFrame() >= 10 && me.current[iii].getFrame() < 20) {
                            // Hits on a base already in the 10-19 band add to its amounts[0]
                            // stock, so first-side sprites reinforce their own side's bases.
                            me.amounts[0][iii] = me.amounts[0][iii] + 1;
                            // A panel is created and painted, and the round-end tally run, only
                            // when the base has no secondary[0] panel yet.
                            if (me.secondary[0][iii] == null) {
                                // The layout is picked by map number.
                                switch (bestScore) {
                                    case 1:
                                    case 9:
                                    case 17:
                                        // These are per-slot coordinates for the map 1 group, and
                                        // 10 is the band base passed to createPanel, so slot 3
                                        // gets id 13.
                                        me.createPanel(g, iii, 0, me.secondary[0], 121, 20, 66, 20, 10, 20, 49, 100, 17, 176, 180, 176, 93, 137, 144, 97, 183, 20, 10);
                                        break;
                                    case 2:
                                    case 10:
                                    case 18:
                                        me.createPanel(g, iii, 0, me.secondary[0], 6, 93, 36, 22, 85, 67, 134, 126, 180, 72, 241, 26, 238, 96, 189, 170, 66, 180, 10);
                                        break;
                                    case 3:
                                    case 11:
                                    case 19:
                                        me.createPanel(g, iii, 0, me.secondary[0], 7, 108, 44, 17, 66, 72, 98, 115, 136, 72, 161, 17, 188, 100, 156, 170, 46, 170, 10);
                                        break;
                                    case 4:
                                    case 12:
                                    case 20:
                                        me.createPanel(g, iii, 0, me.secondary[0], 6, 81, 38, 29, 72, 83, 122, 108, 122, 18, 191, 133, 189, 50, 122, 182, 41, 134, 10);
                                        break;
                                    case 5:
                                    case 13:
                                    case 21:
                                        me.createPanel(g, iii, 0, me.secondary[0], 180, 152, 187, 98, 173, 42, 101, 17, 102, 99, 17, 102, 14, 36, 36, 171, 108, 180, 10);
                                        break;
                                    case 6:
                                    case 14:
                                    case 22:
                                        me.createPanel(g, iii, 0, me.secondary[0], 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 160, 10);
                                        break;
                                    case 7:
                                    case 15:
                                    case 23:
                                        me.createPanel(g, iii, 0, me.secondary[0], 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 10);
                                        break;
                                    case 8:
                                    case 16:
                                    case 24:
                                        me.createPanel(g, iii, 0, me.secondary[0], 163, 231, 134, 180, 43, 180, 79, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 10);
                                        break;
                                    default:
                                        break;
                                }
                                // createPanel has filled secondary[0][iii] only when bestScore is
                                // one of the listed map numbers.
                                me.secondary[0][iii].paint(g);
                                // findMonsterBySlot runs for every slot, including the base
                                // itself. Only the other eight current feed the kills tally.
                                int dmon1 = 0;
                                while (dmon1 < 9) {
                                    me.findMonsterBySlot(dmon1);
                                    if (dmon1 != iii) {
                                        if (me.current[dmon1].showBadge) {
                                            dmon1++;
                                            continue;
                                        }
                                        ++me.kills;
                                    }
                                    ++dmon1;
                                }
                                // kills equals 8 only when none of the other eight current panels
                                // shows a badge. checkRoundEnd then badges this base's table
                                // panel.
                                if (me.kills == 8) {
                                    me.checkRoundEnd(iii);
                                    me.kills = 0;
                                } else if (me.kills != 8) {
                                    me.kills = 0;
                                }
                            }
                        }
                        // Plain current lose one ammoA per hit. When ammoA hits 0, the base counts
                        // as destroyed and moves to frame 33, which the 30-39 block can handle on
                        // a later hit.
                        if (me.current[iii].getFrame() >= 0 && me.current[iii].getFrame() < 10) {
                            if (me.ammoA[iii] > 0) {
                                me.stampX[me.stampCount] = me.dropX;
                                me.stampY[me.stampCount] = me.dropY;
                                me.hasStamps = true;
                                me.ammoA[iii] = me.ammoA[iii] - 1;
                                me.stampCount++;
                                // Every first-side hit on an own 0-9 base counts in
                                // tribesmenKilled.
                                me.tribesmenKilled++;
                            }
                            if (me.ammoA[iii] == 0) {
                                me.coloniesLost++;
                                me.stopFlag = true;
                                me.current[iii].setFrame(33);
                                // Nulling normalSprites[iii] also feeds the loss test in
                                // checkEndConditions, which fires once all nine entries are null.
                                me.normalSprites[iii] = null;
                            }
                        }
                        // First-side sprites drain the amounts[1] stock of a base in the band from
                        // 40 up. The frame is set to 31 after the 30-39 block has already run, so
                        // the capture happens on the next hit, with stopFlag still set.
                        if (me.current[iii].getFrame() >= 40) {
                            if (me.amounts[1][iii] > 0) {
                                me.stampX[me.stampCount] = me.dropX;
                                me.stampY[me.stampCount] = me.dropY;
                                me.hasStamps = true;
                                me.amounts[1][iii] = me.amounts[1][iii] - 1;
                                me.stampCount++;
                            }
                            if (me.amounts[1][iii] == 0) {
                                me.stopFlag = true;
                                me.secondary[1][iii] = null;
                                me.current[iii].setFrame(31);
                            }
                        }
                    } else {
                        // Second-side branch. It mirrors the first, but it uses secondStopFlag,
                        // sends emptied current to frame 31 instead of 33, and does not touch the
                        // hit or destroyed counters.
                        int iii = main;
                        BattleScreen me = this;
                        if (me.current[iii].getFrame() >= 20 && me.current[iii].getFrame() < 30) {
                            if (me.ammoB[iii] > 0) {
                                me.stampX[me.stampCount] = me.dropX;
                                me.stampY[me.stampCount] = me.dropY;
                                me.hasStamps = true;
                                me.ammoB[iii]--;
                                me.stampCount++;
                            }
                            if (me.ammoB[iii] == 0) {
                                me.midSprites[iii] = null;
                                me.secondStopFlag = true;
                                me.current[iii].setFrame(31);
                            }
                        }
                        // A frame of 31 set by the block above lands here on the same hit.
                        if (me.current[iii].getFrame() >= 30 && me.current[iii].getFrame() < 40) {
                            if (me.secondStopFlag) {
                                if (me.bigSprites[iii] == null) {
                                    me.drawRoad(g, iii, bestScore);
                                } else {
                                    me.bigSprites[iii].paint(g);
                                }
                            }
                            // Capture by the second side: amounts[1] rises, and the frame becomes
                            // iii + 40, for example 43 for slot 3, so the block for 40 and up
                            // below adds one more unit on this hit.
                            me.amounts[1][iii] = me.amounts[1][iii] + 1;
                            if (me.amounts[1][iii] > 0) {
                                me.current[iii].setFrame(iii + 40);
                                me.secondStopFlag = false;
                            }
                        }
                        if (me.current[iii].getFrame() >= 40) {
                            me.amounts[1][iii] = me.amounts[1][iii] + 1;
                            if (me.secondary[1][iii] == null) {
                                // On this side, only maps with the 6, 7 and 8 layouts create a
                                // structure. For other maps, secondary[1][iii] stays null, so
                                // creation is tried again on every later hit.
                                switch (bestScore) {
                                    case 6:
                                    case 14:
                                    case 22:
                                        me.createPanel(g, iii, 0, me.secondary[1], 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 160, 40);
                                        break;
                                    case 7:
                                    case 15:
                                    case 23:
                                        me.createPanel(g, iii, 0, me.secondary[1], 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 40);
                                        break;
                                    case 8:
                                    case 16:
                                    case 24:
                                        me.createPanel(g, iii, 0, me.secondary[1], 163, 231, 134, 180, 43, 180, 79, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 40);
                                        break;
                                    default:
                                        break;
                                }
                                // Same tally as on the first side, kept in monsterKills.
                                int c = 0;
                                while (c < 9) {
                                    me.findMonsterBySlot(c);
                                    if (c != iii) {
                                        if (me.current[c].showBadge) {
                                            c++;
                                            continue;
                                        }
                                        me.monsterKills++;
                                    }
                                    c++;
                                }
                                if (me.monsterKills == 8) {
                                    me.checkRoundEnd(iii);
                                    me.monsterKills = 0;
                                } else if (me.monsterKills != 8) {
                                    me.monsterKills = 0;
                                }
                            } else {
                                me.secondary[1][iii].paint(g);
                            }
                        }
                        // Second-side hits drain the ammoA of a 0-9 base. At 0 it drops to frame
                        // 31 and loses its normal panel, and the 30-39 block handles it on a later
                        // hit.
                        if (me.current[iii].getFrame() >= 0 && me.current[iii].getFrame() < 10) {
                            if (me.ammoA[iii] > 0) {
                                me.stampX[me.stampCount] = me.dropX;
                                me.stampY[me.stampCount] = me.dropY;
                                me.hasStamps = true;
                                me.ammoA[iii] = me.ammoA[iii] - 1;
                                me.stampCount++;
                            }
                            if (me.ammoA[iii] == 0) {
                                me.secondStopFlag = true;
                                me.current[iii].setFrame(31);
                                me.normalSprites[iii] = null;
                            }
                        }
                        // Second-side hits drain the amounts[0] of a 10-19 base, one unit and one
                        // stamp per hit.
                        if (me.current[iii].getFrame() >= 10 && me.current[iii].getFrame() < 20) {
                            if (me.amounts[0][iii] > 0) {
                                me.stampX[me.stampCount] = me.dropX;
                                me.stampY[me.stampCount] = me.dropY;
                                me.hasStamps = true;
                                me.amounts[0][iii]--;
                                me.stampCount++;
                            }
                            if (me.amounts[0][iii] == 0) {
                                me.secondStopFlag = true;
                                // Sets the frame to iii + 30, which stays inside the 30-39 band
                                // only for base indices 0 to 9. With nine current, that always
                                // holds.
                                me.current[iii].setFrame(iii + 30);
                                me.secondary[1][iii] = null;
                            }
                        }
                    }
                    // The sprite is removed after any overlap, whatever band the base was in.
                    // cellCount is not lowered.
                    this.listSprite[note][type][i] = null;
                }
            }
            ++i;
        }
    }

    /**
     * Draws the wanderers of one row and resolves two collisions for each one. The first is
     * against the p2 box, which drains ammoA[main]. The second is against the mttX, mttY target,
     * which runs the capture logic for base note. The loop bound is bulletCounts[tt].
     */
    private void updateBullets(
            Graphics g,
            int tt,
            int row,
            int pick,
            int p2x,
            int p2y,
            int mttX,
            int mttY,
            int main,
            int yOffset,
            int xOffset,
            int xRange,
            int xBase,
            int note,
            int jc) {
        int i = 0;
        // main is the start base: p2x and p2y are its box, and each wanderer overlapping it lowers
        // ammoA[main]. note is the base being hit. Example, map 1 lane 10: p2 (121,20) is slot 0's
        // position and the target (66,25) is slot 1's.
        while (i < this.bulletCounts[tt]) {
            if (this.listWanderer[row][i] != null) {
                // paint is the only call made on a wanderer each frame; there is no separate step
                // call as there is for sprites.
                this.listWanderer[row][i].paint(g);
                // This drain stops once ammoA[main] reaches 2, so this path never takes it below
                // 2. For example, a value of 3 becomes 2 and then stays there.
                if (rectsOverlap(Wanderer.getPosX(this.listWanderer[row][i]), Wanderer.getPosY(this.listWanderer[row][i]), 18, 18, p2x, p2y, 18, 18)
                        && this.ammoA[main] > 2) {
                    this.ammoA[main] = this.ammoA[main] - 1;
                }
                // Unlike drawPathSegment, Math.abs is applied after the remainder. Example: a
                // range of 5 from 90 gives 90 to 94. yOffset and xRange must be positive.
                this.dropX = Math.abs(this.random.nextInt() % yOffset) + xOffset;
                this.dropY = Math.abs(this.random.nextInt() % xRange) + xBase;
                // The target box here is 18 pixels, smaller than the 28 used for sprites, so a
                // wanderer has to come closer to count as a hit.
                if (this.listWanderer[row][i] != null && rectsOverlap(Wanderer.getPosX(this.listWanderer[row][i]), Wanderer.getPosY(this.listWanderer[row][i]), 18, 18, mttX, mttY, 18, 18)) {
                    // note, not main, is the base whose stocks and panels the hit changes.
                    int iii = note;
                    BattleScreen me = this;
                    // The same band-by-band ordering applies as in drawPathSegment. An emptied base
                    // set to frame 31 is handled by the 30-39 block in the same call.
                    if (me.current[iii].getFrame() >= 20 && me.current[iii].getFrame() < 30) {
                        // Player hits on a 20-29 base drain ammoB and count in tribesmenKilled. At
                        // 0 the base falls to frame 31 with bulletFlag set, and the block below
                        // handles it on this same hit.
                        if (me.ammoB[iii] > 0) {
                            me.stampX[me.stampCount] = me.dropX;
                            me.stampY[me.stampCount] = me.dropY;
                            me.hasStamps = true;
                            me.ammoB[iii]--;
                            me.stampCount++;
                            me.tribesmenKilled++;
                        }
                        if (me.ammoB[iii] == 0) {
                            me.midSprites[iii] = null;
                            me.bulletFlag = true;
                            me.current[iii].setFrame(31);
                        }
                    }
                    if (me.current[iii].getFrame() >= 30 && me.current[iii].getFrame() < 40) {
                        if (me.bulletFlag) {
                            if (me.bigSprites[iii] == null) {
                                // drawRoad takes the map number from jc; every call in paint()
                                // passes bestScore for it.
                                me.drawRoad(g, iii, jc);
                            } else {
                                me.bigSprites[iii].paint(g);
                            }
                            // The wave tally counts unbadged current other than iii. It is cleared
                            // after every check.
                            for (int i2 = 0; i2 < 9; ++i2) {
                                if (i2 != iii) {
                                    if (me.current[i2].showBadge) {
                                        continue;
                                    }
                                    me.waveKills++;
                                }
                            }
                            if (me.waveKills == 8) {
                                me.checkRoundEnd(iii);
                                me.waveKills = 0;
                            } else if (me.waveKills != 8) {
                                me.waveKills = 0;
                            }
                        }
                        // ammoA is not negative at this point, so after the increment it is
                        // positive. The base is always captured, moved to frame 2, and its
                        // structure is built below on the same hit.
                        me.ammoA[iii]++;
                        if (me.ammoA[iii] > 0) {
                            // coloniesWon rises once for each capture through this path.
                            me.coloniesWon++;
                            // Example: a base emptied to ammoA 0 ends this hit at 2, one unit from
                            // this increment and one from the 0-9 block.
                            me.current[iii].setFrame(2);
                            me.bulletFlag = false;
                        }
                    }
                    if (me.current[iii].getFrame() >= 0 && me.current[iii].getFrame() < 10) {
                        // Player hits on a base already in the 0-9 band add to its ammoA, which
                        // reinforces it.
                        me.ammoA[iii]++;
                        // Layout for map jc. Maps repeat every 8, so 1, 9 and 17 share one
                        // layout. The final argument 0 matches the first state band, where this
                        // structure belongs.
                        if (me.normalSprites[iii] == null) {
                            switch (jc) {
                                case 1:
                                case 9:
                                case 17:
                                    // Map 1 group coordinates with band base 0, so slot 4 gets id
                                    // 4.
                                    me.createPanel(g, iii, 0, me.normalSprites, 121, 20, 66, 20, 10, 20, 49, 100, 17, 176, 180, 176, 93, 137, 144, 97, 183, 20, 0);
                                    break;
                                case 2:
                                case 10:
                                case 18:
                                    me.createPanel(g, iii, 0, me.normalSprites, 6, 93, 36, 22, 85, 67, 130, 126, 170, 72, 241, 26, 238, 96, 189, 170, 66, 180, 0);
                                    break;
                                case 3:
                                case 11:
                                case 19:
                                    me.createPanel(g, iii, 0, me.normalSprites, 7, 108, 44, 17, 66, 72, 98, 115, 136, 72, 161, 17, 188, 100, 156, 170, 46, 170, 0);
                                    break;
                                case 4:
                                case 12:
                                case 20:
                                    me.createPanel(g, iii, 0, me.normalSprites, 6, 81, 38, 29, 72, 83, 122, 108, 122, 18, 191, 133, 189, 50, 122, 182, 41, 134, 0);
                                    break;
                                case 5:
                                case 13:
                                case 21:
                                    me.createPanel(g, iii, 0, me.normalSprites, 180, 152, 187, 98, 163, 40, 101, 17, 102, 99, 17, 102, 14, 36, 36, 171, 108, 180, 0);
                                    break;
                                case 6:
                                case 14:
                                case 22:
                                    me.createPanel(g, iii, 0, me.normalSprites, 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 160, 0);
                                    break;
                                case 7:
                                case 15:
                                case 23:
                                    me.createPanel(g, iii, 0, me.normalSprites, 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 0);
                                    break;
                                case 8:
                                case 16:
                                case 24:
                                    me.createPanel(g, iii, 0, me.normalSprites, 163, 231, 134, 180, 43, 180, 79, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 0);
                                    break;
                                default:
                                    break;
                            }
                            // normalSprites[iii] is filled only when jc is one of the listed map
                            // numbers.
                            me.normalSprites[iii].paint(g);
                            // sunCount only reaches 8 when none of the other eight current shows a
                            // badge.
                            for (int i2 = 0; i2 < 9; ++i2) {
                                me.findMonsterBySlot(i2);
                                if (i2 == iii) {
                                    continue;
                                }
                                if (me.current[i2].showBadge) {
                                    continue;
                                }
                                me.sunCount++;
                            }
                            if (me.sunCount == 8) {
                                me.checkRoundEnd(iii);
                                me.sunCount = 0;
                            } else if (me.sunCount != 8) {
                                me.sunCount = 0;
                            }
                        }
                    }
                    // Frame 10-19 current lose their amounts[0] stock one per hit. At 0 they drop to
                    // frame 31 and set bulletFlag, so the next hit on the 30-39 band runs the wave
                    // tally.
                    if (me.current[iii].getFrame() >= 10 && me.current[iii].getFrame() < 20) {
                        if (me.amounts[0][iii] > 0) {
                            me.stampX[me.stampCount] = me.dropX;
                            me.stampY[me.stampCount] = me.dropY;
                            me.hasStamps = true;
                            me.amounts[0][iii]--;
                            me.stampCount++;
                            // Each of these drains also counts in tribesmenKilled.
                            me.tribesmenKilled++;
                        }
                        if (me.amounts[0][iii] == 0) {
                            me.bulletFlag = true;
                            me.secondary[0][iii] = null;
                            me.current[iii].setFrame(31);
                        }
                    }
                    // Player hits drain the amounts[1] of a base in the band from 40 up. At 0 it
                    // falls to frame 31, and the capture waits for the next hit because the 30-39
                    // block has already run.
                    if (me.current[iii].getFrame() >= 40) {
                        if (me.amounts[1][iii] > 0) {
                            me.stampX[me.stampCount] = me.dropX;
                            me.stampY[me.stampCount] = me.dropY;
                            me.hasStamps = true;
                            me.amounts[1][iii]--;
                            me.stampCount++;
                            me.tribesmenKilled++;
                        }
                        if (me.amounts[1][iii] == 0) {
                            me.bulletFlag = true;
                            me.secondary[1][iii] = null;
                            me.current[iii].setFrame(31);
                        }
                    }
                    // The wanderer is removed after any hit on the target; bulletCounts is not
                    // lowered.
                    this.listWanderer[row][i] = null;
                }
            }
            ++i;
        }
    }

    /**
     * Marks a base with a badge. Badged current are skipped by every tally that checks for all eight
     * other current, so locking a base blocks the checkRoundEnd trigger.
     */
    private void lockUnit(int idx) {
        if (this.current[idx] != null) this.current[idx].showBadge = true;
    }

    // Tiles the background image by map number.
    private void drawBackground(Graphics g, int type) {
        // Each group tiles one image on a fixed grid, shifted by the scroll offsets; anchor 20 is
        // Graphics.TOP | Graphics.LEFT. Example: the map 1 group draws 25 tiles 56 pixels apart,
        // covering 280 by 280 before scrolling. The image drawn is the one loadLevel loaded for
        // that group.
        int bx, by;
        switch (type) {
            case 7:
            case 15:
            case 23:
            case 9:
            case 1:
            case 17:
                for (bx = 0; bx < 5; ++bx) {
                    for (by = 0; by < 5; ++by) {
                        g.drawImage(bgPictureImage, bx * 56 - scrollX, by * 56 - scrollY, 20);
                    }
                }
                break;
            case 10:
            case 18:
            case 2:
                // 2 by 2 tiles at 183 by 117 cover 366 by 234 pixels.
                for (bx = 0; bx < 2; ++bx) {
                    for (by = 0; by < 2; ++by) {
                        g.drawImage(bgLevel2Image, bx * 183 - scrollX, by * 117 - scrollY, 20);
                    }
                }
                break;
            case 11:
            case 19:
            case 3:
                // 2 by 2 tiles stepped 176 by 208 cover 352 by 416 pixels.
                for (bx = 0; bx < 2; ++bx) {
                    for (by = 0; by < 2; ++by) {
                        g.drawImage(bgLevel3Image, bx * 176 - scrollX, by * 208 - scrollY, 20);
                    }
                }
                break;
            case 12:
            case 16:
            case 20:
            case 24:
            case 8:
            case 4:
                // Groups 4 and 8 share bgLevel4Image. 3 by 3 tiles at 97 by 94 cover 291 by 282
                // pixels; groups 5 and 6 below use the same grid with their own images.
                for (bx = 0; bx < 3; ++bx) {
                    for (by = 0; by < 3; ++by) {
                        g.drawImage(bgLevel4Image, bx * 97 - scrollX, by * 94 - scrollY, 20);
                    }
                }
                break;
            case 13:
            case 21:
            case 5:
                for (bx = 0; bx < 3; ++bx) {
                    for (by = 0; by < 3; ++by) {
                        g.drawImage(bgLevel5Image, bx * 97 - scrollX, by * 94 - scrollY, 20);
                    }
                }
                break;
            case 14:
            case 22:
            case 6:
                for (bx = 0; bx < 3; ++bx) {
                    for (by = 0; by < 3; ++by) {
                        g.drawImage(bgLevel6Image, bx * 97 - scrollX, by * 94 - scrollY, 20);
                    }
                }
                break;
            default:
                break;
        }
    }


	/*
	* Draws a stage's route map as rows of small tiles, a two-digit stage number, and steps the map
	* around in fixed increments while a key is down.
	*/
    // Draws the label followed by the stage number as two digits
    private void drawTimer(Graphics g, int stage) {
        // The label image is drawn at (10,0) and the two digits at x 55 and 64, all shifted by the
        // scroll offsets, so the label moves with the map.
        g.drawImage(hudBackground, 10 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
        // Single-digit stages get a leading zero; for example, 7 draws 0 and then 7.
        if (stage < 10) {
            g.drawImage(digitImages2[0], 55 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(digitImages2[stage], 64 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (stage >= 10 && stage < 20) {
            // stage / 10 is 1 here and stage - 10 is the units digit; for example, 14 gives 1 and
            // 4.
            g.drawImage(digitImages2[stage / 10], 55 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(digitImages2[stage - 10], 64 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            return;
        }
        // For 20-29 this gives the right pair, for example 23 gives 2 and 3. Every value passed
        // must keep both indexes inside digitImages2.
        if (stage >= 20) {
            g.drawImage(digitImages2[stage / 10], 55 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(digitImages2[stage - 20], 64 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Each loop draws a straight row of road tiles: a start point plus i times a fixed step,
     * shifted by the scroll offsets. Example: the first map 1 row places 16 tiles from x 12 to 177
     * in steps of 11 at y 26. Groups 1 and 5 to 8 use roadBgImage; groups 2 to 4 draw
     * flagging2Image or imageB. Map numbers outside 1-24 draw nothing.
     */
    private void drawStageLayout(Graphics g, int stageId) {
        switch(stageId) {
            case 1: case 9: case 17: {
                for (int i = 0; i < 16; i++) {
                    g.drawImage(roadBgImage, 12 + (i * 11) - scrollX, 26 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 12 + (i * 5) - scrollX, 26 + (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 55 - (i * 4) - scrollX, 105 + (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 15 + (i * 9) - scrollX, 185 - (i * 4) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 14; i++) {
                    g.drawImage(roadBgImage, 95 + (i * 7) - scrollX, 140 + (i * 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 18; i++) {
                    g.drawImage(roadBgImage, 183 - (i * 2) - scrollX, 184 - (i * 5) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 11; i++) {
                    g.drawImage(roadBgImage, 146 + (i * 4) - scrollX, 100 - (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
            case 2: case 10: case 18: {
                for (int i = 0; i < 4; i++) {
                    g.drawImage(flagging2Image, 17 + (i * 7) - scrollX, 93 - (i * 16) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(flagging2Image, 17 + (i * 16) - scrollX, 100 - (i * 6) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(flagging2Image, 17 + (i * 9) - scrollX, 105 + (i * 14) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(flagging2Image, 36 + (i * 12) - scrollX, 28 + (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(flagging2Image, 87 + (i * 11) - scrollX, 72 + (i * 13) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    g.drawImage(flagging2Image, 140 + (i * 10) - scrollX, 130 - (i * 15) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(flagging2Image, 190 + (i * 13) - scrollX, 72 - (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(flagging2Image, 246 - scrollX, 29 + (i * 14) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(flagging2Image, 238 - (i * 11) - scrollX, 104 - (i * 5) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(flagging2Image, 70 + (i * 15) - scrollX, 180 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    g.drawImage(flagging2Image, 198 + (i * 10) - scrollX, 175 - (i * 15) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
            case 3: case 11: case 19: { // image_B variant 1
                for (int i = 0; i < 8; i++) {
                    g.drawImage(imageB, 15 + (i * 5) - scrollX, 108 - (i * 13) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(imageB, 44 + (i * 13) - scrollX, 20 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 8; i++) {
                    g.drawImage(imageB, 165 + (i * 5) - scrollX, 20 + (i * 14) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(imageB, 10 + (i * 13) - scrollX, 117 - (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 8; i++) {
                    g.drawImage(imageB, 70 + (i * 11) - scrollX, 76 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 139 + (i * 13) - scrollX, 75 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(imageB, 210 - (i * 7) - scrollX, 107 + (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(imageB, 156 - (i * 16) - scrollX, 177 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 10 + (i * 7) - scrollX, 110 + (i * 12) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 68 + (i * 8) - scrollX, 75 + (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(imageB, 109 + (i * 6) - scrollX, 128 - (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
            case 4: case 12: case 20: { // image_B variant 2
                for (int i = 0; i < 5; i++) {
                    g.drawImage(imageB, 10 + (i * 8) - scrollX, 85 - (i * 13) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(imageB, 45 + (i * 8) - scrollX, 32 + (i * 12) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(imageB, 10 + (i * 8) - scrollX, 85 + (i * 13) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(imageB, 75 + (i * 14) - scrollX, 85 + (i * 6) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 45 + (i * 14) - scrollX, 144 + (i * 8) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(imageB, 129 + (i * 12) - scrollX, 192 - (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 130 - scrollX, 20 + (i * 16) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 130 - scrollX, 108 + (i * 16) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 130 + (i * 11) - scrollX, 20 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 6; i++) {
                    g.drawImage(imageB, 197 - scrollX, 53 + (i * 17) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(imageB, 130 + (i * 17) - scrollX, 113 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
            case 5: case 13: case 21: {
                for (int i = 0; i < 6; i++) {
                    g.drawImage(roadBgImage, 20 - scrollX, 102 - (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 17 + (i * 10) - scrollX, 40 - (i * 2) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 105 + (i * 8) - scrollX, 20 + (i * 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 5; i++) {
                    g.drawImage(roadBgImage, 178 + (i * 3) - scrollX, 57 + (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 195 - scrollX, 100 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(roadBgImage, 180 - (i * 10) - scrollX, 160 + (i * 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 4; i++) {
                    g.drawImage(roadBgImage, 108 - (i * 15) - scrollX, 185 - (i * 2) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 40 - (i * 3) - scrollX, 171 - (i * 8) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 11; i++) {
                    g.drawImage(roadBgImage, 20 + (i * 8) - scrollX, 104 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 11; i++) {
                    g.drawImage(roadBgImage, 105 + (i * 8) - scrollX, 104 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 40 + (i * 7) - scrollX, 175 - (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 110 + (i * 7) - scrollX, 105 - (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
            case 6: case 14: case 22: {
                for (int i = 0; i < 10; i++) {
                    // The shifts stand for multiplications: i << 2 is i * 4 and i << 3 is i * 8,
                    // so this row steps 4 right and 8 up from (10,88).
                    g.drawImage(roadBgImage, 10 + (i << 2) - scrollX, 88 - (i << 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 38 + (i * 7) - scrollX, 20 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 100 + (i << 2) - scrollX, 20 + (i << 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 8; i++) {
                    g.drawImage(roadBgImage, 140 + (i << 2) - scrollX, 87 - (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 175 + (i << 2) - scrollX, 20 + (i << 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 220 - (i << 2) - scrollX, 90 + (i << 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 175 - (i << 2) - scrollX, 168 - (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 11; i++) {
                    g.drawImage(roadBgImage, 135 - (i * 3) - scrollX, 87 + (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    // (i << 1) + i is i * 3, and in the next row (i << 3) - i is i * 7.
                    g.drawImage(roadBgImage, 10 + (i << 1) + i - scrollX, 90 + (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 8; i++) {
                    g.drawImage(roadBgImage, 40 + (i << 3) - i - scrollX, 170 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
            case 7: case 15: case 23: {
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 50 + (i * 3) - scrollX, 20 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 11 + (i * 7) - scrollX, 82 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 13; i++) {
                    g.drawImage(roadBgImage, 50 + (i * 8) - scrollX, 20 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(roadBgImage, 147 - (i * 3) - scrollX, 20 + (i * 8) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 12; i++) {
                    g.drawImage(roadBgImage, 115 + (i * 7) - scrollX, 76 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 12; i++) {
                    g.drawImage(roadBgImage, 10 + (i * 3) - scrollX, 80 + (i * 8) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 40 + (i * 8) - scrollX, 168 - (i * 6) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 97 + (i * 9) - scrollX, 119 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 165 + (i * 3) - scrollX, 170 - (i * 10) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
            case 8: case 16: case 24: {
                for (int i = 0; i < 20; i++) {
                    g.drawImage(roadBgImage, 20 + (i * 7) - scrollX, 20 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 10; i++) {
                    g.drawImage(roadBgImage, 55 + (i * 7) - scrollX, 75 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 12; i++) {
                    g.drawImage(roadBgImage, 55 + (i * 7) - scrollX, 185 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 22; i++) {
                    g.drawImage(roadBgImage, 18 + (i * 7) - scrollX, 235 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 8; i++) {
                    g.drawImage(roadBgImage, 20 + (i * 5) - scrollX, 20 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(roadBgImage, 55 + (i * 6) - scrollX, 75 + (i << 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 9; i++) {
                    g.drawImage(roadBgImage, 175 - (i * 5) - scrollX, 15 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 8; i++) {
                    g.drawImage(roadBgImage, 135 - (i * 6) - scrollX, 75 + (i * 7) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(roadBgImage, 90 - (i * 5) - scrollX, 128 + (i << 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(roadBgImage, 55 - (i << 2) - scrollX, 185 + (i * 6) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 7; i++) {
                    g.drawImage(roadBgImage, 135 + (i * 6) - scrollX, 185 + (i << 3) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
        }
    }

    /**
     * Moves the view one fixed step for the map group in bestScore. Direction 1 increases scrollY
     * and 3 decreases it; 2 increases scrollX and 4 decreases it. Each increase is allowed only
     * below a limit, so each offset takes a few fixed positions. For the map 2 group, scrollX goes
     * 0, 51, 102 and no further, since 102 fails the test.
     */
    private void handleScroll(int direction) {
        // Nothing moves unless handleKey has just set keyDown; each step case below clears it.
        if (keyDown) {
            // Stage pattern 1 (stages 1, 9, 17)
            if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
                // Map 1 group: scrollY toggles between 0 and 16 and scrollX between 0 and 48,
                // since each increase is allowed only from a value below one step.
                switch (direction) {
                    case 1:
                        if (scrollY < 16) scrollY += 16;
                        keyDown = false;
                        break;
                    case 2:
                        if (scrollX < 48) scrollX += 48;
                        keyDown = false;
                        break;
                    case 3:
                        if (scrollY > 0) scrollY -= 16;
                        keyDown = false;
                        break;
                    case 4:
                        if (scrollX > 0) scrollX -= 48;
                        keyDown = false;
                        break;
                }
            }

            // Stage pattern 2 (stages 2, 10, 18)
            if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
                switch (direction) {
                    case 1:
                        if (scrollY < 16) scrollY += 16;
                        keyDown = false;
                        break;
                    case 2:
                        if (scrollX < 102) scrollX += 51;
                        keyDown = false;
                        break;
                    case 3:
                        if (scrollY > 0) scrollY -= 16;
                        keyDown = false;
                        break;
                    case 4:
                        if (scrollX > 0) scrollX -= 51;
                        keyDown = false;
                        break;
                }
            }

            // Stage pattern 3 (stages 6, 14, 22)
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                // The map 6 group scrolls only sideways, between 0 and 80; directions 1 and 3
                // change nothing here.
                switch (direction) {
                    case 2:
                        if (scrollX < 80) scrollX += 80;
                        keyDown = false;
                        break;
                    case 4:
                        if (scrollX > 0) scrollX -= 80;
                        keyDown = false;
                        break;
                }
            }

            // Stage pattern 4 (stages 3, 11, 19, 7, 15, 23)
            if (bestScore == 3 || bestScore == 11 || bestScore == 19 || 
                bestScore == 7 || bestScore == 15 || bestScore == 23) {
                // Groups 3 and 7 share the same steps: scrollY 0 or 15 and scrollX 0 or 60.
                switch (direction) {
                    case 1:
                        if (scrollY < 15) scrollY += 15;
                        keyDown = false;
                        break;
                    case 2:
                        if (scrollX < 60) scrollX += 60;
                        keyDown = false;
                        break;
                    case 3:
                        if (scrollY > 0) scrollY -= 15;
                        keyDown = false;
                        break;
                    case 4:
                        if (scrollX > 0) scrollX -= 60;
                        keyDown = false;
                        break;
                }
            }

            // Stage pattern 5 (stages 5, 13, 21)
            if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
                switch (direction) {
                    case 1:
                        if (scrollY < 20) scrollY += 20;
                        keyDown = false;
                        break;
                    case 2:
                        if (scrollX < 60) scrollX += 60;
                        keyDown = false;
                        break;
                    case 3:
                        if (scrollY > 0) scrollY -= 20;
                        keyDown = false;
                        break;
                    case 4:
                        if (scrollX > 0) scrollX -= 60;
                        keyDown = false;
                        break;
                }
            }

            // Stage pattern 6 (stages 4, 12, 20)
            if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
                switch (direction) {
                    case 1:
                        if (scrollY < 20) scrollY += 20;
                        keyDown = false;
                        break;
                    case 2:
                        if (scrollX < 60) scrollX += 60;
                        keyDown = false;
                        break;
                    case 3:
                        if (scrollY > 0) scrollY -= 20;
                        keyDown = false;
                        break;
                    case 4:
                        if (scrollX > 0) scrollX -= 60;
                        keyDown = false;
                        break;
                }
            }

            // Stage pattern 7 (stages 8, 16, 24)
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                // Map 8 group: scrollY 0 or 70 and scrollX 0 or 30.
                switch (direction) {
                    case 1:
                        if (scrollY < 70) scrollY += 70;
                        keyDown = false;
                        break;
                    case 2:
                        if (scrollX < 30) scrollX += 30;
                        keyDown = false;
                        break;
                    case 3:
                        if (scrollY > 0) scrollY -= 70;
                        keyDown = false;
                        break;
                    case 4:
                        if (scrollX > 0) scrollX -= 30;
                        keyDown = false;
                        break;
                }
            }
        }
    }

	/*
	* One battle screen that draws a whole frame in paint(); the static bestScore picks which stage
	* layout is drawn.
	*/
   public final void paint(Graphics graphics) {
     // The tick wraps from 2000 to 0, and 0 is a multiple of every period, so each attack check
     // also fires on the wrap frame.
     this.animationTick = this.animationTick < 2000?this.animationTick + 1:0;

     int i;
     // Every frame starts by swapping each current entry to its band's table panel, so the hit and
     // draw code below sees the panel that matches each base's band.
     for(i = 0; i < 9; ++i) {
       this.findMonsterBySlot(i);
     }

     // Background and roads are drawn first, so stamps, units and panels cover them.
     this.drawBackground(graphics, bestScore);
     this.drawStageLayout(graphics, bestScore);
     if(this.hasStamps) {
       // particleAge rises once per stamp per frame. Example: ten stamps add ten per frame, so
       // they are drawn for about fifty frames; once the age reaches 500 nothing more is drawn,
       // and at 501 the list resets.
       for(i = 0; i < this.stampCount; ++i) {
         ++this.particleAge;
         if(this.particleAge < 500) {
           graphics.drawImage(this.bloodImage, this.stampX[i] - this.scrollX, this.stampY[i] - this.scrollY, 20);
         } else if(this.particleAge == 501) {
           // stampCount is set to 0 here, so the loop test fails after ++i and the loop ends. The
           // stamp list is emptied and the age restarts from 0.
           i = 0;
           this.stampCount = 0;
           this.particleAge = 0;
         }
       }
     }

     // Stock regrowth for every slot: regenerateBottom acts on slots in the band from 40 up,
     // regenerateTop on the 10-19 band and regenerateOwn on the 0-9 band, and each does nothing
     // for a slot in another band. The second and third arguments pick that slot's scratch entry
     // and its 30-frame counter.
     this.regenerateBottom(2, 7, 1);
     this.regenerateBottom(1, 0, 0);
     this.regenerateBottom(3, 1, 2);
     this.regenerateBottom(0, 2, 3);
     this.regenerateBottom(4, 3, 4);
     this.regenerateBottom(5, 4, 5);
     this.regenerateBottom(6, 5, 6);
     this.regenerateBottom(8, 6, 7);
     // drawBigUnit draws slots in the 30-39 band and runs their round-end tally. It only acts in
     // that band, which none of the regrowth calls around it touch.
     this.drawBigUnit(graphics, 0, bestScore);
     this.regenerateTop(0, 2, 3);
     this.drawBigUnit(graphics, 1, bestScore);
     this.regenerateTop(1, 0, 0);
     this.regenerateOwn(1, 0, 0);
     this.regenerateOwn(2, 7, 1);
     this.drawBigUnit(graphics, 2, bestScore);
     this.regenerateTop(2, 7, 1);
     this.drawBigUnit(graphics, 3, bestScore);
     this.regenerateTop(3, 1, 2);
     this.regenerateOwn(3, 1, 2);
     this.drawBigUnit(graphics, 4, bestScore);
     this.regenerateTop(4, 3, 4);
     this.regenerateOwn(4, 3, 4);
     this.drawBigUnit(graphics, 5, bestScore);
     this.regenerateTop(5, 4, 5);
     this.regenerateOwn(5, 4, 5);
     this.drawBigUnit(graphics, 6, bestScore);
     this.regenerateOwn(6, 5, 6);
     this.drawBigUnit(graphics, 7, bestScore);
     this.regenerateTop(7, 6, 8);
     this.regenerateOwn(7, 7, 8);
     this.drawBigUnit(graphics, 8, bestScore);
     this.regenerateTop(8, 5, 7);
     this.regenerateOwn(8, 6, 7);
     // paused is only set at the end of paint(), so the attack links first show one frame after
     // the level-number countdown has finished.
     if(this.paused) {
       this.buildAttackLinks(bestScore);
     }

     // These three calls cover slot 0's ammoA, slot 6's amounts[0] and slot 7's amounts[1], the
     // slots that loadLevel seeds with 11, so those stocks start regrowing only after the intro.
     if(this.cleared) {
       this.regenerateOwn(0, 2, 3);
       this.regenerateTop(6, 5, 6);
       this.regenerateBottom(7, 8, 8);
     }

     // Each stage layout repeats every eight levels.
     if(bestScore == 1 || bestScore == 9 || bestScore == 17) {
       // Player lane 1 for the map 1 group: wanderers start at (82,24), capped by cooldowns[1].
       // updateBullets drains slot 1 at (66,25) as they leave and resolves hits on slot 0 at
       // (121,20). Each block below follows the same pattern for one lane, with coordinates from
       // this map's layout.
       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 82, 24, 1);
         this.updateBullets(graphics, 0, 0, 18, 66, 25, 121, 20, 1, 5, 90, 25, 10, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 26, 24, 1);
         this.updateBullets(graphics, 1, 1, 18, 10, 24, 66, 25, 2, 5, 37, 35, 15, 1, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 46, 84, 13);
         this.updateBullets(graphics, 2, 2, 18, 53, 101, 10, 24, 3, 25, 5, 4, 41, 2, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 22, 164, 12);
         this.updateBullets(graphics, 3, 3, 18, 17, 180, 53, 101, 4, 25, 40, 5, 121, 3, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 164, 173, 14);
         this.updateBullets(graphics, 4, 4, 18, 180, 180, 93, 137, 5, 3, 111, 26, 127, 6, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 77, 140, 16);
         this.updateBullets(graphics, 5, 5, 18, 93, 137, 17, 180, 6, 3, 35, 25, 170, 4, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 148, 114, 25);
         this.updateBullets(graphics, 6, 6, 18, 144, 98, 180, 180, 7, 24, 170, 5, 158, 5, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 171, 25, 7);
         this.updateBullets(graphics, 7, 7, 18, 187, 24, 121, 20, 8, 4, 138, 25, 15, 0, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 137, 25, 1);
         this.updateBullets(graphics, 8, 8, 18, 121, 20, 187, 24, 0, 5, 160, 25, 10, 8, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 0, 9, 105, 25, 7);
         this.updateBullets(graphics, 9, 9, 18, 121, 20, 66, 25, 0, 3, 83, 28, 10, 1, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 50, 25, 7);
         this.updateBullets(graphics, 10, 10, 18, 66, 25, 10, 24, 1, 5, 18, 20, 10, 2, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 20, 46, 25);
         this.updateBullets(graphics, 11, 11, 18, 10, 24, 53, 101, 2, 20, 40, 5, 120, 3, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 55, 117, 9);
         this.updateBullets(graphics, 12, 12, 18, 53, 101, 17, 180, 3, 18, 10, 5, 158, 4, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 36, 255, 11);
         this.updateBullets(graphics, 13, 13, 18, 10, 255, 105, 210, 4, 20, 78, 25, 210, 6, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 185, 164, 13);
         this.updateBullets(graphics, 14, 14, 18, 180, 180, 144, 98, 5, 25, 134, 5, 118, 7, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 109, 140, 15);
         this.updateBullets(graphics, 15, 15, 18, 93, 137, 180, 180, 6, 5, 162, 25, 160, 5, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(16, 16, 17, 16, 155, 79, 12);
         this.updateBullets(graphics, 16, 16, 18, 144, 98, 187, 24, 7, 20, 177, 2, 46, 8, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 184, 40, 9);
         this.updateBullets(graphics, 17, 17, 18, 187, 24, 144, 98, 8, 20, 135, 2, 77, 7, bestScore);
       }

       // Side-0 enemy lanes, each opened by an attack that stored n in laneState[0][n]. Here
       // spawnParticle takes its cap from carry[0][1], and drawPathSegment aims the sprites at
       // slot 1 at (66,25).
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 105, 25, 7, 0);
         this.drawPathSegment(graphics, 1, 1, 3, 83, 28, 10, 66, 25, 1, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 2, 3, 20, 46, 10, 0);
         this.drawPathSegment(graphics, 3, 3, 20, 40, 5, 120, 53, 101, 3, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 3, 4, 55, 117, 9, 0);
         this.drawPathSegment(graphics, 4, 4, 18, 10, 5, 158, 17, 180, 4, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 5, 6, 36, 255, 11, 0);
         this.drawPathSegment(graphics, 6, 6, 20, 78, 25, 210, 93, 137, 6, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 6, 7, 148, 114, 10, 0);
         this.drawPathSegment(graphics, 7, 7, 24, 170, 5, 158, 180, 180, 5, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 7, 8, 137, 25, 1, 0);
         this.drawPathSegment(graphics, 8, 8, 5, 160, 25, 10, 187, 24, 8, 0);
       }

       if(this.laneState[0][9] == 9) {
         this.spawnParticle(9, 9, 0, 9, 82, 24, 1, 0);
         this.drawPathSegment(graphics, 9, 9, 5, 90, 25, 10, 121, 20, 0, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 10, 11, 26, 24, 1, 0);
         this.drawPathSegment(graphics, 11, 11, 5, 37, 35, 15, 66, 25, 1, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 11, 12, 50, 25, 7, 0);
         this.drawPathSegment(graphics, 12, 12, 5, 18, 20, 10, 10, 24, 2, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 12, 13, 26, 164, 12, 0);
         this.drawPathSegment(graphics, 13, 13, 25, 40, 5, 121, 53, 101, 3, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 9, 14, 180, 164, 13, 0);
         this.drawPathSegment(graphics, 14, 14, 25, 134, 5, 118, 144, 98, 7, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 14, 15, 109, 140, 15, 0);
         this.drawPathSegment(graphics, 15, 15, 5, 162, 25, 160, 180, 180, 5, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 15, 16, 164, 173, 14, 0);
         this.drawPathSegment(graphics, 16, 16, 3, 111, 26, 127, 93, 137, 6, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 16, 17, 184, 40, 9, 0);
         this.drawPathSegment(graphics, 17, 17, 20, 135, 2, 77, 144, 98, 7, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 17, 18, 155, 79, 12, 0);
         this.drawPathSegment(graphics, 18, 18, 20, 177, 2, 46, 187, 24, 8, 0);
       }

       if(this.laneState[0][20] == 20) {
         this.spawnParticle(20, 20, 19, 20, 171, 25, 7, 0);
         this.drawPathSegment(graphics, 20, 20, 4, 138, 25, 15, 121, 20, 0, 0);
       }

       // The switch index and the row need not match: laneState[0][24] opens row 22, capped by
       // carry[0][21], which is the pair launchTopAttack sets for slot 6 attacking slot 4 in this
       // group.
       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 21, 22, 77, 146, 16, 0);
         this.drawPathSegment(graphics, 22, 22, 3, 35, 25, 170, 17, 180, 4, 0);
       }

       if(this.laneState[0][23] == 23) {
         this.spawnParticle(23, 23, 20, 23, 46, 84, 13, 0);
         this.drawPathSegment(graphics, 23, 23, 25, 5, 4, 41, 10, 24, 2, 0);
       }
     }

     if(bestScore == 2 || bestScore == 10 || bestScore == 18) {
       // Player lanes for the map 2 group. Lane 1 again runs from slot 1 at (36,28) to slot 0 at
       // (6,93), and the other blocks use this group's positions in the same way.
       if(this.activeSlots[22] == 22) {
         this.spawnUnit(21, 21, 22, 21, 10, 77, 12);
         this.updateBullets(graphics, 21, 21, 18, 6, 93, 36, 28, 0, 25, 23, 5, 44, 1, bestScore);
       }

       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 38, 44, 9);
         this.updateBullets(graphics, 0, 0, 18, 36, 28, 6, 93, 1, 22, 5, 4, 71, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 71, 74, 16);
         this.updateBullets(graphics, 1, 1, 18, 87, 72, 6, 97, 2, 5, 20, 23, 83, 0, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 128, 110, 18);
         this.updateBullets(graphics, 2, 2, 18, 134, 126, 87, 72, 3, 22, 77, 2, 90, 2, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 180, 88, 20);
         this.updateBullets(graphics, 3, 3, 18, 180, 72, 134, 126, 4, 25, 124, 5, 106, 3, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 125, 30, 6);
         this.updateBullets(graphics, 4, 4, 18, 241, 26, 180, 72, 5, 25, 170, 5, 34, 4, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 240, 80, 2);
         this.updateBullets(graphics, 5, 5, 18, 238, 96, 241, 26, 6, 35, 220, 5, 44, 5, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 204, 154, 12);
         this.updateBullets(graphics, 6, 6, 18, 198, 170, 238, 96, 7, 25, 228, 2, 126, 6, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 60, 164, 8);
         this.updateBullets(graphics, 7, 7, 18, 66, 180, 6, 93, 8, 15, 4, 2, 109, 0, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 238, 112, 9);
         this.updateBullets(graphics, 8, 8, 18, 238, 96, 198, 170, 6, 24, 188, 5, 152, 7, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 10, 9, 22, 93, 11);
         this.updateBullets(graphics, 9, 9, 18, 6, 93, 87, 72, 0, 5, 60, 15, 60, 2, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 50, 44, 4);
         this.updateBullets(graphics, 10, 10, 18, 36, 28, 87, 72, 1, 15, 65, 5, 52, 2, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 75, 56, 8);
         this.updateBullets(graphics, 11, 11, 18, 87, 72, 36, 28, 2, 22, 26, 2, 44, 1, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 150, 110, 12);
         this.updateBullets(graphics, 12, 12, 18, 134, 126, 170, 72, 3, 25, 170, 4, 80, 4, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 190, 56, 11);
         this.updateBullets(graphics, 13, 13, 18, 180, 72, 241, 26, 4, 3, 214, 25, 14, 5, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 241, 42, 5);
         this.updateBullets(graphics, 14, 14, 18, 241, 26, 238, 96, 5, 25, 228, 5, 78, 6, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 222, 96, 14);
         this.updateBullets(graphics, 15, 15, 18, 238, 96, 180, 72, 6, 4, 195, 15, 62, 4, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(16, 16, 17, 16, 182, 175, 7);
         this.updateBullets(graphics, 16, 16, 18, 198, 170, 66, 180, 7, 5, 80, 25, 170, 8, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 82, 180, 1);
         this.updateBullets(graphics, 17, 17, 18, 66, 180, 198, 170, 8, 3, 170, 25, 160, 7, bestScore);
       }

       if(this.activeSlots[19] == 19) {
         this.spawnUnit(18, 18, 19, 18, 196, 72, 15);
         this.updateBullets(graphics, 18, 18, 18, 180, 72, 238, 96, 4, 3, 210, 25, 80, 6, bestScore);
       }

       if(this.activeSlots[20] == 20) {
         this.spawnUnit(19, 19, 20, 19, 6, 109, 4);
         this.updateBullets(graphics, 19, 19, 18, 6, 93, 66, 180, 0, 25, 50, 5, 160, 8, bestScore);
       }

       if(this.activeSlots[21] == 21) {
         this.spawnUnit(20, 20, 21, 20, 98, 88, 4);
         this.updateBullets(graphics, 20, 20, 18, 87, 72, 134, 126, 2, 22, 124, 5, 101, 3, bestScore);
       }

       // Side-0 enemy lanes for the map 2 group, each opened through laneState[0] by
       // launchTopAttack.
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 0, 1, 10, 77, 12, 0);
         this.drawPathSegment(graphics, 1, 1, 25, 23, 5, 44, 36, 28, 1, 0);
       }

       if(this.laneState[0][2] == 2) {
         this.spawnParticle(2, 2, 1, 2, 22, 93, 11, 0);
         this.drawPathSegment(graphics, 2, 2, 5, 60, 15, 60, 87, 72, 2, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 2, 3, 98, 88, 4, 0);
         this.drawPathSegment(graphics, 3, 3, 22, 124, 5, 101, 134, 126, 3, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 3, 4, 150, 110, 12, 0);
         this.drawPathSegment(graphics, 4, 4, 25, 170, 4, 80, 170, 72, 4, 0);
       }

       if(this.laneState[0][5] == 5) {
         this.spawnParticle(5, 5, 4, 5, 190, 56, 11, 0);
         this.drawPathSegment(graphics, 5, 5, 3, 214, 25, 14, 241, 26, 5, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 5, 6, 196, 72, 15, 0);
         this.drawPathSegment(graphics, 6, 6, 3, 210, 25, 80, 238, 96, 6, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 6, 7, 238, 112, 9, 0);
         this.drawPathSegment(graphics, 7, 7, 24, 188, 5, 152, 198, 170, 7, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 7, 8, 6, 109, 4, 0);
         this.drawPathSegment(graphics, 8, 8, 25, 50, 5, 160, 66, 180, 8, 0);
       }

       if(this.laneState[0][9] == 9) {
         this.spawnParticle(9, 9, 8, 9, 38, 44, 9, 0);
         this.drawPathSegment(graphics, 9, 9, 22, 5, 4, 71, 6, 93, 0, 0);
       }

       if(this.laneState[0][10] == 10) {
         this.spawnParticle(10, 10, 9, 10, 71, 74, 16, 0);
         this.drawPathSegment(graphics, 10, 10, 5, 20, 23, 83, 6, 93, 0, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 10, 11, 75, 56, 8, 0);
         this.drawPathSegment(graphics, 11, 11, 22, 26, 2, 44, 36, 28, 1, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 11, 12, 50, 44, 4, 0);
         this.drawPathSegment(graphics, 12, 12, 15, 65, 5, 52, 87, 72, 2, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 12, 13, 180, 88, 20, 0);
         this.drawPathSegment(graphics, 13, 13, 25, 124, 5, 106, 134, 126, 3, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 13, 14, 125, 30, 6, 0);
         this.drawPathSegment(graphics, 14, 14, 25, 170, 5, 34, 180, 72, 4, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 14, 15, 240, 80, 2, 0);
         this.drawPathSegment(graphics, 15, 15, 35, 220, 5, 44, 241, 26, 5, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 15, 16, 241, 42, 5, 0);
         this.drawPathSegment(graphics, 16, 16, 25, 228, 5, 78, 238, 96, 6, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 16, 17, 82, 180, 1, 0);
         this.drawPathSegment(graphics, 17, 17, 3, 170, 25, 160, 198, 170, 7, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 17, 18, 182, 175, 7, 0);
         this.drawPathSegment(graphics, 18, 18, 5, 80, 25, 170, 66, 180, 8, 0);
       }

       if(this.laneState[0][20] == 20) {
         this.spawnParticle(20, 20, 19, 20, 60, 164, 8, 0);
         this.drawPathSegment(graphics, 20, 20, 15, 4, 2, 109, 6, 93, 0, 0);
       }

       if(this.laneState[0][22] == 22) {
         this.spawnParticle(21, 21, 20, 21, 128, 110, 18, 0);
         this.drawPathSegment(graphics, 21, 21, 22, 77, 2, 90, 87, 72, 2, 0);
       }

       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 21, 22, 222, 96, 14, 0);
         this.drawPathSegment(graphics, 22, 22, 4, 195, 15, 62, 180, 72, 4, 0);
       }

       if(this.laneState[0][26] == 26) {
         this.spawnParticle(23, 23, 22, 23, 204, 154, 12, 0);
         this.drawPathSegment(graphics, 23, 23, 25, 228, 2, 126, 238, 96, 6, 0);
       }
     }

     if(bestScore == 3 || bestScore == 11 || bestScore == 19) {
       // Player lanes for the map 3 group. Lane 1 runs from slot 1 at (44,17) to slot 0 at
       // (7,108).
       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 46, 33, 9);
         this.updateBullets(graphics, 0, 0, 18, 44, 17, 7, 108, 1, 22, 2, 2, 90, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 50, 80, 16);
         this.updateBullets(graphics, 1, 1, 18, 66, 72, 7, 100, 2, 22, 48, 15, 98, 0, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 92, 109, 13);
         this.updateBullets(graphics, 2, 2, 18, 102, 125, 66, 72, 3, 22, 56, 2, 90, 2, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 136, 88, 20);
         this.updateBullets(graphics, 3, 3, 18, 136, 72, 102, 125, 4, 15, 92, 5, 105, 3, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 145, 20, 7);
         this.updateBullets(graphics, 4, 4, 18, 161, 17, 44, 17, 5, 2, 60, 20, 7, 1, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 172, 100, 8);
         this.updateBullets(graphics, 5, 5, 18, 188, 100, 136, 72, 6, 2, 152, 25, 62, 4, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 165, 158, 12);
         this.updateBullets(graphics, 6, 6, 18, 156, 174, 188, 100, 7, 22, 178, 2, 118, 6, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 43, 157, 13);
         this.updateBullets(graphics, 7, 7, 18, 46, 173, 13, 108, 8, 15, 4, 2, 126, 0, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 190, 116, 9);
         this.updateBullets(graphics, 8, 8, 18, 188, 100, 156, 174, 6, 14, 146, 2, 156, 7, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 10, 9, 23, 108, 11);
         this.updateBullets(graphics, 9, 9, 18, 7, 108, 66, 82, 0, 5, 40, 35, 62, 2, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 60, 20, 1);
         this.updateBullets(graphics, 10, 10, 18, 44, 17, 161, 17, 1, 5, 135, 15, 7, 5, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 82, 74, 1);
         this.updateBullets(graphics, 11, 11, 18, 66, 72, 136, 72, 2, 2, 110, 15, 62, 4, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 112, 109, 12);
         this.updateBullets(graphics, 12, 12, 18, 102, 125, 136, 72, 3, 15, 126, 2, 90, 4, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 120, 72, 7);
         this.updateBullets(graphics, 13, 13, 18, 136, 72, 66, 72, 4, 4, 80, 15, 62, 2, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 168, 33, 10);
         this.updateBullets(graphics, 14, 14, 18, 161, 17, 188, 100, 5, 15, 178, 5, 80, 6, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 7, 92, 12);
         this.updateBullets(graphics, 15, 15, 18, 7, 108, 44, 17, 0, 15, 34, 5, 33, 1, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(16, 16, 17, 16, 140, 174, 7);
         this.updateBullets(graphics, 16, 16, 18, 156, 174, 46, 173, 7, 5, 60, 25, 163, 8, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 62, 173, 1);
         this.updateBullets(graphics, 17, 17, 18, 46, 173, 156, 174, 8, 5, 130, 15, 164, 7, bestScore);
       }

       if(this.activeSlots[19] == 19) {
         this.spawnUnit(18, 18, 19, 18, 194, 84, 13);
         this.updateBullets(graphics, 18, 18, 18, 188, 100, 161, 17, 6, 15, 151, 5, 35, 5, bestScore);
       }

       if(this.activeSlots[20] == 20) {
         this.spawnUnit(19, 19, 20, 19, 15, 124, 25);
         this.updateBullets(graphics, 19, 19, 18, 7, 108, 46, 173, 0, 15, 36, 5, 153, 8, bestScore);
       }

       if(this.activeSlots[21] == 21) {
         this.spawnUnit(20, 20, 21, 20, 72, 88, 4);
         this.updateBullets(graphics, 20, 20, 18, 66, 72, 102, 125, 2, 15, 92, 5, 105, 3, bestScore);
       }

       if(this.activeSlots[22] == 22) {
         this.spawnUnit(21, 21, 22, 21, 152, 74, 15);
         this.updateBullets(graphics, 21, 21, 18, 136, 72, 188, 100, 4, 5, 166, 25, 80, 6, bestScore);
       }

       // Side-0 enemy lanes for the map 3 group.
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 0, 1, 7, 92, 12, 0);
         this.drawPathSegment(graphics, 1, 1, 15, 34, 5, 33, 44, 17, 1, 0);
       }

       if(this.laneState[0][2] == 2) {
         this.spawnParticle(2, 2, 1, 2, 23, 108, 11, 0);
         this.drawPathSegment(graphics, 2, 2, 5, 40, 35, 62, 66, 82, 2, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 2, 3, 72, 88, 4, 0);
         this.drawPathSegment(graphics, 3, 3, 15, 92, 5, 105, 102, 125, 3, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 3, 4, 112, 109, 12, 0);
         this.drawPathSegment(graphics, 4, 4, 15, 126, 2, 90, 136, 72, 4, 0);
       }

       if(this.laneState[0][5] == 5) {
         this.spawnParticle(5, 5, 4, 5, 60, 20, 1, 0);
         this.drawPathSegment(graphics, 5, 5, 5, 135, 15, 7, 161, 17, 5, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 5, 6, 152, 74, 15, 0);
         this.drawPathSegment(graphics, 6, 6, 5, 166, 25, 80, 188, 100, 6, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 6, 7, 190, 116, 9, 0);
         this.drawPathSegment(graphics, 7, 7, 14, 146, 2, 156, 156, 174, 7, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 7, 8, 15, 124, 25, 0);
         this.drawPathSegment(graphics, 8, 8, 15, 36, 5, 153, 46, 173, 8, 0);
       }

       if(this.laneState[0][9] == 9) {
         this.spawnParticle(9, 9, 8, 9, 46, 33, 9, 0);
         this.drawPathSegment(graphics, 9, 9, 22, 2, 2, 90, 7, 108, 0, 0);
       }

       if(this.laneState[0][10] == 10) {
         this.spawnParticle(10, 10, 9, 10, 50, 80, 16, 0);
         this.drawPathSegment(graphics, 10, 10, 22, 48, 15, 98, 7, 100, 0, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 10, 11, 145, 20, 7, 0);
         this.drawPathSegment(graphics, 11, 11, 2, 60, 20, 7, 44, 17, 1, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 11, 12, 120, 72, 7, 0);
         this.drawPathSegment(graphics, 12, 12, 4, 80, 15, 62, 66, 72, 2, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 12, 13, 136, 88, 20, 0);
         this.drawPathSegment(graphics, 13, 13, 15, 92, 5, 105, 102, 125, 3, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 13, 14, 82, 74, 1, 0);
         this.drawPathSegment(graphics, 14, 14, 2, 110, 15, 62, 136, 72, 4, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 14, 15, 194, 84, 13, 0);
         this.drawPathSegment(graphics, 15, 15, 15, 151, 5, 35, 161, 17, 5, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 15, 16, 168, 33, 10, 0);
         this.drawPathSegment(graphics, 16, 16, 15, 178, 5, 80, 188, 100, 6, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 16, 17, 62, 173, 1, 0);
         this.drawPathSegment(graphics, 17, 17, 5, 130, 15, 164, 156, 174, 7, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 17, 18, 140, 174, 7, 0);
         this.drawPathSegment(graphics, 18, 18, 5, 60, 25, 163, 90, 270, 8, 0);
       }

       if(this.laneState[0][20] == 20) {
         this.spawnParticle(20, 20, 19, 20, 43, 157, 13, 0);
         this.drawPathSegment(graphics, 20, 20, 15, 4, 2, 126, 13, 108, 0, 0);
       }

       if(this.laneState[0][22] == 22) {
         this.spawnParticle(21, 21, 20, 21, 92, 109, 13, 0);
         this.drawPathSegment(graphics, 21, 21, 22, 56, 2, 90, 66, 72, 2, 0);
       }

       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 21, 22, 172, 100, 8, 0);
         this.drawPathSegment(graphics, 22, 22, 2, 152, 25, 62, 136, 72, 4, 0);
       }

       if(this.laneState[0][26] == 26) {
         this.spawnParticle(23, 23, 22, 23, 165, 158, 12, 0);
         this.drawPathSegment(graphics, 23, 23, 22, 178, 2, 118, 188, 100, 6, 0);
       }
     }

     if(bestScore == 4 || bestScore == 12 || bestScore == 20) {
       // Player lanes for the map 4 group. Lane 1 runs from slot 1 at (42,29) to slot 0 at (6,81).
       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 42, 45, 9);
         this.updateBullets(graphics, 0, 0, 18, 42, 29, 6, 81, 1, 22, 3, 2, 61, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 72, 67, 18);
         this.updateBullets(graphics, 1, 1, 18, 72, 83, 42, 29, 2, 25, 37, 5, 44, 1, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 110, 110, 14);
         this.updateBullets(graphics, 2, 2, 18, 126, 108, 72, 83, 3, 5, 85, 22, 70, 2, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 127, 34, 5);
         this.updateBullets(graphics, 3, 3, 18, 126, 18, 126, 108, 4, 25, 116, 5, 83, 3, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 175, 133, 14);
         this.updateBullets(graphics, 4, 4, 18, 191, 133, 126, 108, 5, 5, 140, 25, 98, 3, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 173, 50, 14);
         this.updateBullets(graphics, 5, 5, 18, 189, 50, 126, 18, 6, 5, 140, 25, 8, 4, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 126, 176, 2);
         this.updateBullets(graphics, 6, 6, 18, 126, 192, 126, 108, 7, 24, 116, 5, 121, 3, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 35, 128, 13);
         this.updateBullets(graphics, 7, 7, 18, 45, 144, 6, 81, 8, 25, 2, 5, 94, 0, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 126, 124, 5);
         this.updateBullets(graphics, 8, 8, 18, 126, 108, 126, 192, 3, 24, 116, 5, 174, 7, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 0, 9, 15, 65, 12);
         this.updateBullets(graphics, 9, 9, 18, 6, 81, 42, 29, 0, 25, 32, 5, 32, 1, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 42, 45, 4);
         this.updateBullets(graphics, 10, 10, 18, 42, 29, 72, 83, 1, 25, 62, 5, 67, 2, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 88, 83, 17);
         this.updateBullets(graphics, 11, 11, 18, 72, 83, 126, 108, 2, 5, 118, 25, 98, 3, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 126, 92, 2);
         this.updateBullets(graphics, 12, 12, 18, 126, 108, 126, 18, 3, 25, 116, 5, 32, 4, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 142, 20, 15);
         this.updateBullets(graphics, 13, 13, 18, 126, 18, 189, 50, 4, 5, 160, 25, 40, 6, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 191, 117, 2);
         this.updateBullets(graphics, 14, 14, 18, 191, 133, 189, 50, 5, 25, 179, 5, 73, 6, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 189, 66, 5);
         this.updateBullets(graphics, 15, 15, 18, 189, 50, 191, 133, 6, 25, 181, 5, 113, 5, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(16, 16, 17, 16, 140, 174, 11);
         this.updateBullets(graphics, 16, 16, 18, 126, 192, 191, 143, 7, 25, 181, 5, 146, 5, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 61, 154, 17);
         this.updateBullets(graphics, 17, 17, 18, 45, 144, 126, 192, 8, 5, 100, 25, 182, 7, bestScore);
       }

       if(this.activeSlots[19] == 19) {
         this.spawnUnit(18, 18, 19, 18, 110, 182, 14);
         this.updateBullets(graphics, 18, 18, 18, 126, 192, 45, 144, 7, 5, 60, 25, 134, 8, bestScore);
       }

       if(this.activeSlots[20] == 20) {
         this.spawnUnit(19, 19, 20, 19, 14, 97, 25);
         this.updateBullets(graphics, 19, 19, 18, 6, 81, 45, 144, 0, 25, 35, 5, 120, 8, bestScore);
       }

       if(this.activeSlots[21] == 21) {
         this.spawnUnit(20, 20, 21, 20, 142, 108, 15);
         this.updateBullets(graphics, 20, 20, 18, 126, 108, 191, 133, 3, 5, 160, 25, 123, 5, bestScore);
       }

       if(this.activeSlots[22] == 22) {
         this.spawnUnit(21, 21, 22, 21, 175, 160, 6);
         this.updateBullets(graphics, 21, 21, 18, 191, 133, 116, 192, 5, 25, 116, 5, 172, 7, bestScore);
       }

       // Side-0 enemy lanes for the map 4 group.
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 15, 65, 12, 0);
         this.drawPathSegment(graphics, 1, 1, 25, 32, 5, 32, 42, 29, 1, 0);
       }

       if(this.laneState[0][2] == 2) {
         this.spawnParticle(2, 2, 4, 2, 142, 108, 15, 0);
         this.drawPathSegment(graphics, 2, 2, 5, 160, 25, 123, 320, 180, 5, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 2, 3, 120, 100, 15, 0);
         this.drawPathSegment(graphics, 3, 3, 22, 220, 22, 140, 191, 133, 3, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 3, 4, 126, 92, 2, 0);
         this.drawPathSegment(graphics, 4, 4, 25, 116, 5, 32, 126, 18, 4, 0);
       }

       if(this.laneState[0][5] == 5) {
         this.spawnParticle(5, 5, 8, 5, 175, 133, 14, 0);
         this.drawPathSegment(graphics, 5, 5, 5, 140, 25, 98, 126, 108, 3, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 5, 6, 142, 20, 15, 0);
         this.drawPathSegment(graphics, 6, 6, 5, 160, 25, 40, 189, 50, 6, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 6, 7, 140, 174, 11, 0);
         this.drawPathSegment(graphics, 7, 7, 25, 181, 5, 146, 191, 143, 5, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 7, 8, 14, 97, 25, 0);
         this.drawPathSegment(graphics, 8, 8, 25, 35, 5, 120, 45, 144, 8, 0);
       }

       if(this.laneState[0][9] == 9) {
         this.spawnParticle(9, 9, 0, 9, 42, 45, 9, 0);
         this.drawPathSegment(graphics, 9, 9, 22, 3, 2, 61, 6, 81, 0, 0);
       }

       if(this.laneState[0][10] == 10) {
         this.spawnParticle(10, 10, 13, 10, 126, 124, 5, 0);
         this.drawPathSegment(graphics, 10, 10, 24, 116, 5, 174, 126, 192, 7, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 10, 11, 72, 67, 18, 0);
         this.drawPathSegment(graphics, 11, 11, 25, 37, 5, 44, 42, 29, 1, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 11, 12, 42, 45, 4, 0);
         this.drawPathSegment(graphics, 12, 12, 25, 62, 5, 67, 72, 83, 2, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 12, 13, 127, 34, 5, 0);
         this.drawPathSegment(graphics, 13, 13, 25, 116, 5, 83, 126, 108, 3, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 9, 14, 175, 160, 6, 0);
         this.drawPathSegment(graphics, 14, 14, 25, 116, 5, 172, 116, 192, 7, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 14, 15, 189, 66, 5, 0);
         this.drawPathSegment(graphics, 15, 15, 25, 181, 5, 113, 191, 133, 5, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 15, 16, 191, 117, 2, 0);
         this.drawPathSegment(graphics, 16, 16, 25, 179, 5, 73, 320, 60, 6, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 16, 17, 61, 154, 17, 0);
         this.drawPathSegment(graphics, 17, 17, 5, 100, 25, 182, 126, 192, 7, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 17, 18, 110, 182, 14, 0);
         this.drawPathSegment(graphics, 18, 18, 5, 60, 25, 134, 45, 144, 8, 0);
       }

       if(this.laneState[0][20] == 20) {
         this.spawnParticle(20, 20, 19, 20, 35, 128, 13, 0);
         this.drawPathSegment(graphics, 20, 20, 25, 2, 5, 94, 6, 81, 0, 0);
       }

       if(this.laneState[0][19] == 19) {
         this.spawnParticle(21, 21, 18, 21, 126, 176, 2, 0);
         this.drawPathSegment(graphics, 21, 21, 24, 116, 5, 121, 126, 108, 3, 0);
       }

       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 21, 22, 173, 50, 14, 0);
         this.drawPathSegment(graphics, 22, 22, 5, 140, 25, 8, 126, 18, 4, 0);
       }

       if(this.laneState[0][23] == 23) {
         this.spawnParticle(23, 23, 20, 23, 110, 110, 14, 0);
         this.drawPathSegment(graphics, 23, 23, 5, 85, 22, 70, 120, 100, 2, 0);
       }
     }

     if(bestScore == 5 || bestScore == 13 || bestScore == 21) {
       // Player lanes for the map 5 group. Lane 1 runs from slot 1 at (187,98) to slot 0 at
       // (180,152).
       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 190, 114, 5);
         this.updateBullets(graphics, 0, 0, 18, 187, 98, 180, 152, 1, 22, 170, 5, 132, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 173, 58, 10);
         this.updateBullets(graphics, 1, 1, 18, 173, 42, 187, 98, 2, 25, 177, 5, 78, 1, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 117, 37, 1);
         this.updateBullets(graphics, 2, 2, 18, 101, 17, 173, 42, 3, 2, 147, 22, 30, 2, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 118, 99, 1);
         this.updateBullets(graphics, 3, 3, 18, 102, 99, 187, 98, 4, 5, 160, 25, 88, 1, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 33, 102, 1);
         this.updateBullets(graphics, 4, 4, 18, 17, 102, 102, 99, 5, 5, 72, 25, 89, 4, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 30, 40, 11);
         this.updateBullets(graphics, 5, 5, 18, 14, 36, 101, 17, 6, 5, 71, 25, 7, 3, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 46, 155, 26);
         this.updateBullets(graphics, 6, 6, 18, 36, 171, 102, 99, 7, 24, 90, 5, 114, 4, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 124, 180, 11);
         this.updateBullets(graphics, 7, 7, 18, 108, 180, 180, 152, 8, 5, 160, 25, 142, 0, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 107, 115, 20);
         this.updateBullets(graphics, 8, 8, 18, 102, 99, 36, 171, 4, 24, 26, 2, 151, 7, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 0, 9, 195, 136, 2);
         this.updateBullets(graphics, 9, 9, 18, 180, 152, 187, 98, 0, 25, 177, 5, 111, 1, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 187, 82, 13);
         this.updateBullets(graphics, 10, 10, 18, 187, 98, 163, 42, 1, 25, 160, 2, 60, 2, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 157, 22, 19);
         this.updateBullets(graphics, 11, 11, 18, 73, 42, 101, 17, 2, 5, 117, 25, 7, 3, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 87, 17, 21);
         this.updateBullets(graphics, 12, 12, 18, 101, 17, 14, 36, 3, 5, 28, 25, 26, 6, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 125, 83, 26);
         this.updateBullets(graphics, 13, 13, 18, 112, 99, 173, 42, 4, 22, 163, 5, 56, 2, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 20, 86, 2);
         this.updateBullets(graphics, 14, 14, 18, 17, 102, 14, 36, 5, 25, 4, 5, 50, 6, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 15, 52, 5);
         this.updateBullets(graphics, 15, 15, 18, 14, 36, 17, 102, 6, 25, 7, 5, 82, 5, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(16, 16, 17, 16, 36, 155, 13);
         this.updateBullets(graphics, 16, 16, 18, 36, 171, 10, 102, 7, 25, 7, 5, 115, 5, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 92, 180, 19);
         this.updateBullets(graphics, 17, 17, 18, 108, 180, 36, 171, 8, 5, 50, 25, 160, 7, bestScore);
       }

       if(this.activeSlots[19] == 19) {
         this.spawnUnit(18, 18, 19, 18, 20, 118, 10);
         this.updateBullets(graphics, 18, 18, 18, 17, 102, 36, 171, 5, 25, 26, 2, 150, 7, bestScore);
       }

       if(this.activeSlots[20] == 20) {
         this.spawnUnit(19, 19, 10, 19, 164, 152, 16);
         this.updateBullets(graphics, 19, 19, 18, 180, 152, 108, 180, 0, 5, 121, 25, 170, 8, bestScore);
       }

       if(this.activeSlots[21] == 21) {
         this.spawnUnit(20, 20, 21, 20, 171, 98, 7);
         this.updateBullets(graphics, 20, 20, 18, 187, 98, 102, 99, 1, 2, 120, 25, 89, 4, bestScore);
       }

       if(this.activeSlots[22] == 22) {
         this.spawnUnit(21, 21, 22, 21, 163, 58, 20);
         this.updateBullets(graphics, 21, 21, 18, 173, 42, 102, 99, 2, 25, 92, 5, 79, 4, bestScore);
       }

       if(this.activeSlots[23] == 23) {
         this.spawnUnit(22, 22, 23, 22, 86, 99, 7);
         this.updateBullets(graphics, 22, 22, 18, 102, 99, 17, 102, 4, 5, 32, 25, 92, 5, bestScore);
       }

       if(this.activeSlots[24] == 24) {
         this.spawnUnit(23, 23, 20, 23, 52, 171, 22);
         this.updateBullets(graphics, 23, 23, 18, 36, 171, 108, 180, 7, 5, 78, 25, 170, 8, bestScore);
       }

       // Side-0 enemy lanes for the map 5 group. Some lanes here, such as 21 and 22, are drawn
       // from rows 24 and 25.
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 190, 114, 5, 0);
         this.drawPathSegment(graphics, 1, 1, 22, 170, 5, 132, 180, 152, 0, 0);
       }

       if(this.laneState[0][2] == 2) {
         this.spawnParticle(2, 2, 2, 2, 173, 58, 10, 0);
         this.drawPathSegment(graphics, 2, 2, 25, 177, 5, 78, 187, 98, 1, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 3, 3, 117, 37, 1, 0);
         this.drawPathSegment(graphics, 3, 3, 2, 147, 22, 30, 173, 42, 2, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 4, 4, 118, 99, 1, 0);
         this.drawPathSegment(graphics, 4, 4, 5, 160, 25, 88, 187, 98, 1, 0);
       }

       if(this.laneState[0][5] == 5) {
         this.spawnParticle(5, 5, 5, 5, 33, 102, 1, 0);
         this.drawPathSegment(graphics, 5, 5, 5, 72, 25, 89, 102, 99, 4, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 6, 6, 30, 40, 11, 0);
         this.drawPathSegment(graphics, 6, 6, 5, 71, 25, 7, 101, 17, 3, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 7, 7, 46, 155, 26, 0);
         this.drawPathSegment(graphics, 7, 7, 24, 90, 5, 114, 102, 99, 4, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 8, 8, 124, 180, 11, 0);
         this.drawPathSegment(graphics, 8, 8, 5, 160, 25, 142, 180, 152, 0, 0);
       }

       if(this.laneState[0][9] == 9) {
         this.spawnParticle(9, 9, 9, 9, 107, 115, 20, 0);
         this.drawPathSegment(graphics, 9, 9, 24, 26, 2, 151, 36, 171, 7, 0);
       }

       if(this.laneState[0][10] == 10) {
         this.spawnParticle(10, 10, 0, 10, 195, 136, 2, 0);
         this.drawPathSegment(graphics, 10, 10, 25, 177, 5, 111, 187, 98, 1, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 11, 11, 187, 82, 13, 0);
         this.drawPathSegment(graphics, 11, 11, 25, 160, 2, 60, 163, 42, 2, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 12, 12, 157, 22, 19, 0);
         this.drawPathSegment(graphics, 12, 12, 22, 168, 22, 10, 101, 17, 3, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 13, 13, 87, 17, 21, 0);
         this.drawPathSegment(graphics, 13, 13, 5, 28, 25, 26, 14, 36, 6, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 14, 14, 125, 83, 26, 0);
         this.drawPathSegment(graphics, 14, 14, 22, 163, 5, 56, 173, 42, 2, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 15, 15, 20, 86, 2, 0);
         this.drawPathSegment(graphics, 15, 15, 25, 4, 5, 50, 14, 36, 6, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 16, 16, 15, 52, 5, 0);
         this.drawPathSegment(graphics, 16, 16, 25, 7, 5, 82, 7, 102, 5, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 17, 17, 36, 155, 13, 0);
         this.drawPathSegment(graphics, 17, 17, 25, 7, 5, 115, 10, 102, 5, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 18, 18, 92, 180, 19, 0);
         this.drawPathSegment(graphics, 18, 18, 5, 50, 25, 160, 36, 171, 7, 0);
       }

       if(this.laneState[0][19] == 19) {
         this.spawnParticle(21, 21, 19, 21, 20, 118, 10, 0);
         this.drawPathSegment(graphics, 21, 21, 25, 26, 2, 150, 36, 171, 7, 0);
       }

       if(this.laneState[0][20] == 20) {
         this.spawnParticle(20, 20, 10, 20, 164, 152, 16, 0);
         this.drawPathSegment(graphics, 20, 20, 5, 121, 25, 170, 108, 180, 8, 0);
       }

       if(this.laneState[0][21] == 21) {
         this.spawnParticle(24, 24, 21, 24, 171, 98, 7, 0);
         this.drawPathSegment(graphics, 24, 24, 2, 120, 25, 89, 102, 99, 4, 0);
       }

       if(this.laneState[0][22] == 22) {
         this.spawnParticle(25, 25, 22, 25, 163, 58, 20, 0);
         this.drawPathSegment(graphics, 25, 25, 25, 92, 5, 79, 102, 99, 4, 0);
       }

       if(this.laneState[0][23] == 23) {
         this.spawnParticle(23, 23, 23, 23, 86, 99, 7, 0);
         this.drawPathSegment(graphics, 23, 23, 5, 32, 25, 92, 17, 102, 5, 0);
       }

       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 20, 22, 52, 171, 22, 0);
         this.drawPathSegment(graphics, 22, 22, 5, 78, 25, 170, 108, 180, 8, 0);
       }
     }

     if(bestScore == 6 || bestScore == 14 || bestScore == 22) {
       // Player lanes for the map 6 group. Lane 1 runs from slot 1 at (36,17) to slot 0 at (5,88).
       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 36, 33, 9);
         this.updateBullets(graphics, 0, 0, 18, 36, 17, 5, 88, 1, 22, 5, 5, 68, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 83, 20, 7);
         this.updateBullets(graphics, 1, 1, 18, 99, 17, 36, 17, 2, 5, 50, 25, 7, 1, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 36, 151, 13);
         this.updateBullets(graphics, 2, 2, 18, 36, 167, 5, 88, 3, 22, 5, 6, 100, 0, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 83, 168, 7);
         this.updateBullets(graphics, 3, 3, 18, 99, 168, 36, 167, 4, 5, 50, 25, 157, 3, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 169, 33, 9);
         this.updateBullets(graphics, 4, 4, 18, 169, 20, 132, 87, 5, 25, 122, 5, 67, 6, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 132, 71, 13);
         this.updateBullets(graphics, 5, 5, 18, 132, 87, 99, 17, 6, 25, 89, 5, 32, 2, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 208, 72, 8);
         this.updateBullets(graphics, 6, 6, 18, 208, 88, 169, 17, 7, 24, 159, 5, 32, 5, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 173, 152, 13);
         this.updateBullets(graphics, 7, 7, 18, 173, 168, 132, 87, 8, 25, 122, 5, 107, 6, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 132, 103, 4);
         this.updateBullets(graphics, 8, 8, 18, 132, 87, 173, 168, 6, 24, 163, 5, 143, 8, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 0, 9, 10, 72, 12);
         this.updateBullets(graphics, 9, 9, 18, 5, 88, 36, 17, 0, 25, 26, 5, 32, 1, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 52, 20, 1);
         this.updateBullets(graphics, 10, 10, 18, 36, 17, 99, 17, 1, 5, 75, 25, 7, 2, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 99, 33, 4);
         this.updateBullets(graphics, 11, 11, 18, 99, 17, 132, 87, 2, 22, 122, 5, 64, 6, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 52, 167, 1);
         this.updateBullets(graphics, 12, 12, 18, 36, 167, 99, 168, 3, 5, 70, 25, 158, 4, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 104, 152, 12);
         this.updateBullets(graphics, 13, 13, 18, 99, 168, 132, 87, 4, 25, 122, 5, 102, 6, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 169, 33, 4);
         this.updateBullets(graphics, 14, 14, 18, 169, 17, 208, 88, 5, 25, 198, 5, 63, 7, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 132, 103, 9);
         this.updateBullets(graphics, 15, 15, 18, 132, 87, 99, 168, 6, 25, 89, 5, 143, 4, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(16, 16, 17, 16, 208, 104, 9);
         this.updateBullets(graphics, 16, 16, 18, 208, 88, 173, 168, 7, 25, 163, 5, 148, 8, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 183, 152, 12);
         this.updateBullets(graphics, 17, 17, 18, 173, 168, 208, 88, 8, 25, 163, 8, 140, 7, bestScore);
       }

       if(this.activeSlots[19] == 19) {
         this.spawnUnit(18, 18, 19, 18, 142, 71, 12);
         this.updateBullets(graphics, 18, 18, 18, 132, 87, 169, 17, 6, 25, 169, 5, 32, 5, bestScore);
       }

       if(this.activeSlots[20] == 20) {
         this.spawnUnit(19, 19, 10, 19, 15, 104, 10);
         this.updateBullets(graphics, 19, 19, 18, 5, 88, 36, 167, 0, 25, 26, 5, 142, 3, bestScore);
       }

       // Side-0 enemy lanes for the map 6 group.
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 10, 72, 12, 0);
         this.drawPathSegment(graphics, 1, 1, 25, 26, 5, 32, 36, 17, 1, 0);
       }

       if(this.laneState[0][2] == 2) {
         this.spawnParticle(2, 2, 2, 2, 133, 71, 13, 0);
         this.drawPathSegment(graphics, 2, 2, 25, 89, 5, 32, 99, 17, 2, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 4, 3, 36, 151, 13, 0);
         this.drawPathSegment(graphics, 3, 3, 22, 5, 6, 100, 5, 88, 0, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 3, 4, 52, 167, 1, 0);
         this.drawPathSegment(graphics, 4, 4, 5, 70, 25, 158, 99, 168, 4, 0);
       }

       if(this.laneState[0][5] == 5) {
         this.spawnParticle(5, 5, 7, 5, 99, 33, 4, 0);
         this.drawPathSegment(graphics, 5, 5, 22, 122, 5, 64, 132, 87, 6, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 5, 6, 104, 152, 12, 0);
         this.drawPathSegment(graphics, 6, 6, 25, 122, 5, 102, 132, 87, 6, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 6, 7, 208, 72, 8, 0);
         this.drawPathSegment(graphics, 7, 7, 24, 159, 5, 32, 169, 17, 5, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 8, 8, 173, 152, 13, 0);
         this.drawPathSegment(graphics, 8, 8, 25, 122, 5, 107, 132, 87, 6, 0);
       }

       if(this.laneState[0][9] == 9) {
         this.spawnParticle(9, 9, 0, 9, 36, 33, 9, 0);
         this.drawPathSegment(graphics, 9, 9, 22, 5, 5, 68, 5, 88, 0, 0);
       }

       if(this.laneState[0][10] == 10) {
         this.spawnParticle(10, 10, 20, 10, 15, 104, 10, 0);
         this.drawPathSegment(graphics, 10, 10, 25, 26, 5, 142, 36, 167, 3, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 10, 11, 83, 20, 7, 0);
         this.drawPathSegment(graphics, 11, 11, 5, 50, 25, 7, 36, 17, 1, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 11, 12, 52, 20, 1, 0);
         this.drawPathSegment(graphics, 12, 12, 5, 75, 25, 7, 99, 17, 2, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 12, 13, 83, 168, 7, 0);
         this.drawPathSegment(graphics, 13, 13, 5, 50, 25, 157, 36, 167, 3, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 9, 14, 169, 33, 4, 0);
         this.drawPathSegment(graphics, 14, 14, 25, 198, 5, 63, 208, 88, 7, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 14, 15, 145, 71, 12, 0);
         this.drawPathSegment(graphics, 15, 15, 25, 169, 5, 32, 169, 17, 5, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 15, 16, 169, 33, 9, 0);
         this.drawPathSegment(graphics, 16, 16, 25, 122, 5, 67, 132, 87, 6, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 16, 17, 183, 152, 12, 0);
         this.drawPathSegment(graphics, 17, 17, 25, 163, 8, 140, 208, 88, 7, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 17, 18, 208, 104, 9, 0);
         this.drawPathSegment(graphics, 18, 18, 25, 163, 5, 148, 173, 168, 8, 0);
       }

       if(this.laneState[0][19] == 19) {
         this.spawnParticle(21, 21, 13, 21, 137, 103, 4, 0);
         this.drawPathSegment(graphics, 21, 21, 24, 163, 5, 143, 173, 168, 8, 0);
       }

       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 21, 22, 137, 103, 9, 0);
         this.drawPathSegment(graphics, 22, 22, 25, 89, 5, 143, 99, 168, 4, 0);
       }

       // The map 6 group also runs side-1 lanes, which launchBottomAttack opens through
       // laneState[1]. Their sprites step with updateFast and, on a hit, follow the second-side
       // rules in drawPathSegment. Apart from the side index, the arguments repeat the side-0
       // blocks above.
       if(this.laneState[1][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 10, 72, 12, 1);
         this.drawPathSegment(graphics, 1, 1, 25, 26, 5, 32, 36, 17, 1, 1);
       }

       if(this.laneState[1][2] == 2) {
         this.spawnParticle(2, 2, 2, 2, 133, 71, 13, 1);
         this.drawPathSegment(graphics, 2, 2, 25, 89, 5, 32, 99, 17, 2, 1);
       }

       if(this.laneState[1][3] == 3) {
         this.spawnParticle(3, 3, 4, 3, 36, 151, 13, 1);
         this.drawPathSegment(graphics, 3, 3, 22, 5, 6, 100, 5, 88, 0, 1);
       }

       if(this.laneState[1][4] == 4) {
         this.spawnParticle(4, 4, 3, 4, 52, 167, 1, 1);
         this.drawPathSegment(graphics, 4, 4, 5, 70, 25, 158, 99, 168, 4, 1);
       }

       if(this.laneState[1][5] == 5) {
         this.spawnParticle(5, 5, 7, 5, 99, 33, 4, 1);
         this.drawPathSegment(graphics, 5, 5, 22, 122, 5, 64, 132, 87, 6, 1);
       }

       if(this.laneState[1][6] == 6) {
         this.spawnParticle(6, 6, 5, 6, 104, 152, 12, 1);
         this.drawPathSegment(graphics, 6, 6, 25, 122, 5, 102, 132, 87, 6, 1);
       }

       if(this.laneState[1][7] == 7) {
         this.spawnParticle(7, 7, 6, 7, 208, 72, 8, 1);
         this.drawPathSegment(graphics, 7, 7, 24, 159, 5, 32, 169, 17, 5, 1);
       }

       if(this.laneState[1][8] == 8) {
         this.spawnParticle(8, 8, 8, 8, 173, 152, 13, 1);
         this.drawPathSegment(graphics, 8, 8, 25, 122, 5, 107, 132, 87, 6, 1);
       }

       if(this.laneState[1][9] == 9) {
         this.spawnParticle(9, 9, 0, 9, 36, 33, 9, 1);
         this.drawPathSegment(graphics, 9, 9, 22, 5, 5, 68, 5, 88, 0, 1);
       }

       if(this.laneState[1][10] == 10) {
         this.spawnParticle(10, 10, 20, 10, 15, 104, 10, 1);
         this.drawPathSegment(graphics, 10, 10, 25, 26, 5, 142, 36, 167, 3, 1);
       }

       if(this.laneState[1][11] == 11) {
         this.spawnParticle(11, 11, 10, 11, 83, 20, 7, 1);
         this.drawPathSegment(graphics, 11, 11, 5, 50, 25, 7, 36, 17, 1, 1);
       }

       if(this.laneState[1][12] == 12) {
         this.spawnParticle(12, 12, 11, 12, 52, 20, 1, 1);
         this.drawPathSegment(graphics, 12, 12, 5, 75, 25, 7, 99, 17, 2, 1);
       }

       if(this.laneState[1][13] == 13) {
         this.spawnParticle(13, 13, 12, 13, 83, 168, 7, 1);
         this.drawPathSegment(graphics, 13, 13, 5, 50, 25, 157, 36, 167, 3, 1);
       }

       if(this.laneState[1][14] == 14) {
         this.spawnParticle(14, 14, 9, 14, 169, 33, 4, 1);
         this.drawPathSegment(graphics, 14, 14, 25, 198, 5, 63, 208, 88, 7, 1);
       }

       if(this.laneState[1][15] == 15) {
         this.spawnParticle(15, 15, 14, 15, 145, 71, 12, 1);
         this.drawPathSegment(graphics, 15, 15, 25, 169, 5, 32, 169, 17, 5, 1);
       }

       if(this.laneState[1][16] == 16) {
         this.spawnParticle(16, 16, 15, 16, 169, 33, 9, 1);
         this.drawPathSegment(graphics, 16, 16, 25, 122, 5, 67, 132, 87, 6, 1);
       }

       if(this.laneState[1][17] == 17) {
         this.spawnParticle(17, 17, 16, 17, 183, 152, 12, 1);
         this.drawPathSegment(graphics, 17, 17, 25, 163, 8, 140, 208, 88, 7, 1);
       }

       if(this.laneState[1][18] == 18) {
         this.spawnParticle(18, 18, 17, 18, 208, 104, 9, 1);
         this.drawPathSegment(graphics, 18, 18, 25, 163, 5, 148, 173, 168, 8, 1);
       }

       if(this.laneState[1][19] == 19) {
         this.spawnParticle(21, 21, 13, 21, 137, 103, 4, 1);
         this.drawPathSegment(graphics, 21, 21, 24, 163, 5, 143, 173, 168, 8, 1);
       }

       if(this.laneState[1][24] == 24) {
         this.spawnParticle(22, 22, 21, 22, 137, 103, 9, 1);
         this.drawPathSegment(graphics, 22, 22, 25, 89, 5, 143, 99, 168, 4, 1);
       }
     }

     if(bestScore == 7 || bestScore == 15 || bestScore == 23) {
       // Player lanes for the map 7 group. Lane 1 runs from slot 1 at (144,17) to slot 0 at
       // (113,72).
       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 144, 33, 9);
         this.updateBullets(graphics, 0, 0, 18, 144, 17, 113, 72, 1, 22, 103, 5, 50, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 63, 17, 1);
         this.updateBullets(graphics, 1, 1, 18, 47, 17, 144, 17, 2, 5, 114, 25, 7, 1, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 171, 72, 7);
         this.updateBullets(graphics, 2, 2, 18, 187, 72, 113, 72, 3, 5, 160, 22, 60, 0, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 161, 153, 12);
         this.updateBullets(graphics, 3, 3, 18, 161, 169, 192, 72, 4, 25, 151, 5, 145, 3, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 25, 79, 1);
         this.updateBullets(graphics, 4, 4, 18, 9, 79, 66, 72, 5, 5, 40, 25, 62, 6, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 66, 56, 13);
         this.updateBullets(graphics, 5, 5, 18, 66, 72, 47, 17, 6, 25, 37, 5, 35, 2, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 108, 130, 4);
         this.updateBullets(graphics, 6, 6, 18, 92, 114, 161, 169, 7, 24, 151, 5, 145, 4, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 36, 151, 24);
         this.updateBullets(graphics, 7, 7, 18, 36, 167, 9, 79, 8, 25, 4, 5, 94, 5, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 128, 72, 1);
         this.updateBullets(graphics, 8, 8, 18, 113, 72, 187, 72, 0, 5, 156, 23, 62, 3, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 0, 9, 128, 56, 12);
         this.updateBullets(graphics, 9, 9, 18, 113, 72, 144, 17, 0, 25, 103, 5, 48, 1, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 128, 17, 7);
         this.updateBullets(graphics, 10, 10, 18, 144, 17, 47, 17, 1, 5, 60, 25, 10, 2, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 57, 33, 10);
         this.updateBullets(graphics, 11, 11, 18, 47, 17, 66, 72, 2, 22, 56, 5, 46, 6, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 187, 88, 27);
         this.updateBullets(graphics, 12, 12, 18, 187, 72, 161, 179, 3, 25, 151, 5, 179, 4, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 151, 153, 23);
         this.updateBullets(graphics, 13, 13, 18, 161, 169, 92, 104, 4, 25, 82, 5, 134, 7, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 9, 95, 25);
         this.updateBullets(graphics, 14, 14, 18, 9, 79, 36, 167, 5, 25, 26, 5, 147, 8, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 50, 72, 7);
         this.updateBullets(graphics, 15, 15, 18, 66, 72, 9, 79, 6, 5, 21, 25, 69, 5, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(16, 16, 17, 16, 92, 130, 20);
         this.updateBullets(graphics, 16, 16, 18, 92, 114, 36, 167, 7, 25, 26, 5, 147, 8, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 50, 151, 26);
         this.updateBullets(graphics, 17, 17, 18, 36, 167, 92, 114, 8, 25, 82, 5, 134, 7, bestScore);
       }

       // Side-0 enemy lanes for the map 7 group.
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 144, 33, 9, 0);
         this.drawPathSegment(graphics, 1, 1, 22, 103, 5, 50, 113, 72, 0, 0);
       }

       if(this.laneState[0][2] == 2) {
         this.spawnParticle(2, 2, 2, 2, 63, 17, 1, 0);
         this.drawPathSegment(graphics, 2, 2, 5, 114, 25, 7, 144, 17, 1, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 3, 3, 171, 72, 7, 0);
         this.drawPathSegment(graphics, 3, 3, 5, 160, 22, 60, 113, 72, 0, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 4, 4, 161, 153, 12, 0);
         this.drawPathSegment(graphics, 4, 4, 25, 151, 5, 145, 192, 72, 3, 0);
       }

       if(this.laneState[0][5] == 5) {
         this.spawnParticle(5, 5, 5, 5, 25, 79, 1, 0);
         this.drawPathSegment(graphics, 5, 5, 5, 40, 25, 62, 66, 72, 6, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 6, 6, 66, 56, 13, 0);
         this.drawPathSegment(graphics, 6, 6, 25, 37, 5, 35, 47, 17, 2, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 7, 7, 108, 130, 4, 0);
         this.drawPathSegment(graphics, 7, 7, 24, 151, 5, 145, 161, 169, 4, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 8, 8, 36, 151, 24, 0);
         this.drawPathSegment(graphics, 8, 8, 25, 4, 5, 94, 9, 79, 5, 0);
       }

       if(this.laneState[0][10] == 10) {
         this.spawnParticle(10, 10, 0, 10, 128, 56, 12, 0);
         this.drawPathSegment(graphics, 10, 10, 25, 103, 5, 48, 144, 17, 1, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 11, 11, 10, 128, 17, 0);
         this.drawPathSegment(graphics, 11, 11, 5, 60, 25, 10, 47, 17, 2, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 12, 12, 57, 33, 10, 0);
         this.drawPathSegment(graphics, 12, 12, 22, 56, 5, 46, 66, 72, 6, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 13, 13, 187, 88, 27, 0);
         this.drawPathSegment(graphics, 13, 13, 25, 151, 5, 179, 161, 179, 4, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 14, 14, 151, 153, 23, 0);
         this.drawPathSegment(graphics, 14, 14, 25, 82, 5, 134, 92, 104, 7, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 15, 15, 9, 95, 25, 0);
         this.drawPathSegment(graphics, 15, 15, 25, 26, 5, 147, 36, 167, 8, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 16, 16, 50, 78, 7, 0);
         this.drawPathSegment(graphics, 16, 16, 5, 21, 25, 69, 9, 79, 5, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 17, 17, 92, 130, 20, 0);
         this.drawPathSegment(graphics, 17, 17, 25, 26, 5, 147, 36, 167, 8, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 18, 18, 50, 151, 26, 0);
         this.drawPathSegment(graphics, 18, 18, 25, 82, 5, 134, 92, 114, 7, 0);
       }

       if(this.laneState[0][20] == 20) {
         this.spawnParticle(21, 21, 10, 21, 128, 72, 1, 0);
         this.drawPathSegment(graphics, 21, 21, 5, 156, 23, 62, 187, 72, 3, 0);
       }

       // Side-1 lanes for the map 7 group, with the same arguments as the side-0 blocks above
       // except the side index.
       if(this.laneState[1][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 144, 33, 9, 1);
         this.drawPathSegment(graphics, 1, 1, 22, 103, 5, 50, 113, 72, 0, 1);
       }

       if(this.laneState[1][2] == 2) {
         this.spawnParticle(2, 2, 2, 2, 63, 17, 1, 1);
         this.drawPathSegment(graphics, 2, 2, 5, 114, 25, 7, 144, 17, 1, 1);
       }

       if(this.laneState[1][3] == 3) {
         this.spawnParticle(3, 3, 3, 3, 171, 72, 7, 1);
         this.drawPathSegment(graphics, 3, 3, 5, 160, 22, 60, 113, 72, 0, 1);
       }

       if(this.laneState[1][4] == 4) {
         this.spawnParticle(4, 4, 4, 4, 161, 153, 12, 1);
         this.drawPathSegment(graphics, 4, 4, 25, 151, 5, 145, 192, 72, 3, 1);
       }

       if(this.laneState[1][5] == 5) {
         this.spawnParticle(5, 5, 5, 5, 25, 79, 1, 1);
         this.drawPathSegment(graphics, 5, 5, 5, 40, 25, 62, 66, 72, 6, 1);
       }

       if(this.laneState[1][6] == 6) {
         this.spawnParticle(6, 6, 6, 6, 66, 56, 13, 1);
         this.drawPathSegment(graphics, 6, 6, 25, 37, 5, 35, 47, 17, 2, 1);
       }

       if(this.laneState[1][7] == 7) {
         this.spawnParticle(7, 7, 7, 7, 108, 130, 4, 1);
         this.drawPathSegment(graphics, 7, 7, 24, 151, 5, 145, 161, 169, 4, 1);
       }

       if(this.laneState[1][8] == 8) {
         this.spawnParticle(8, 8, 8, 8, 36, 151, 24, 1);
         this.drawPathSegment(graphics, 8, 8, 25, 4, 5, 94, 9, 79, 5, 1);
       }

       if(this.laneState[1][10] == 10) {
         this.spawnParticle(10, 10, 0, 10, 128, 56, 12, 1);
         this.drawPathSegment(graphics, 10, 10, 25, 103, 5, 48, 144, 17, 1, 1);
       }

       if(this.laneState[1][11] == 11) {
         this.spawnParticle(11, 11, 11, 11, 10, 128, 17, 1);
         this.drawPathSegment(graphics, 11, 11, 5, 60, 25, 10, 47, 17, 2, 1);
       }

       if(this.laneState[1][12] == 12) {
         this.spawnParticle(12, 12, 12, 12, 57, 33, 10, 1);
         this.drawPathSegment(graphics, 12, 12, 22, 56, 5, 46, 66, 72, 6, 1);
       }

       if(this.laneState[1][13] == 13) {
         this.spawnParticle(13, 13, 13, 13, 187, 88, 27, 1);
         this.drawPathSegment(graphics, 13, 13, 25, 151, 5, 179, 161, 179, 4, 1);
       }

       if(this.laneState[1][14] == 14) {
         this.spawnParticle(14, 14, 14, 14, 151, 153, 23, 1);
         this.drawPathSegment(graphics, 14, 14, 25, 82, 5, 134, 92, 104, 7, 1);
       }

       if(this.laneState[1][15] == 15) {
         this.spawnParticle(15, 15, 15, 15, 9, 95, 25, 1);
         this.drawPathSegment(graphics, 15, 15, 25, 26, 5, 147, 36, 167, 8, 1);
       }

       if(this.laneState[1][16] == 16) {
         this.spawnParticle(16, 16, 16, 16, 50, 78, 7, 1);
         this.drawPathSegment(graphics, 16, 16, 5, 21, 25, 69, 9, 79, 5, 1);
       }

       if(this.laneState[1][17] == 17) {
         this.spawnParticle(17, 17, 17, 17, 92, 130, 20, 1);
         this.drawPathSegment(graphics, 17, 17, 25, 26, 5, 147, 36, 167, 8, 1);
       }

       if(this.laneState[1][18] == 18) {
         this.spawnParticle(18, 18, 18, 18, 50, 151, 26, 1);
         this.drawPathSegment(graphics, 18, 18, 25, 82, 5, 134, 92, 114, 7, 1);
       }

       if(this.laneState[1][20] == 20) {
         this.spawnParticle(21, 21, 10, 21, 128, 72, 1, 1);
         this.drawPathSegment(graphics, 21, 21, 5, 156, 23, 62, 187, 72, 3, 1);
       }
     }

     if(bestScore == 8 || bestScore == 16 || bestScore == 24) {
       // Player lanes for the map 8 group. Lane 1 runs from slot 1 at (134,180) to slot 0 at
       // (163,231).
       if(this.activeSlots[1] == 1) {
         this.spawnUnit(0, 0, 1, 0, 144, 196, 10);
         this.updateBullets(graphics, 0, 0, 18, 134, 180, 163, 231, 1, 22, 153, 2, 221, 0, bestScore);
       }

       if(this.activeSlots[2] == 2) {
         this.spawnUnit(1, 1, 2, 1, 68, 180, 1);
         this.updateBullets(graphics, 1, 1, 18, 53, 180, 134, 180, 2, 5, 102, 25, 170, 1, bestScore);
       }

       if(this.activeSlots[3] == 3) {
         this.spawnUnit(2, 2, 3, 2, 89, 141, 6);
         this.updateBullets(graphics, 2, 2, 18, 89, 125, 53, 180, 3, 22, 40, 2, 160, 2, bestScore);
       }

       if(this.activeSlots[4] == 4) {
         this.spawnUnit(3, 3, 4, 3, 125, 88, 6);
         this.updateBullets(graphics, 3, 3, 18, 125, 72, 89, 125, 4, 25, 79, 5, 100, 3, bestScore);
       }

       if(this.activeSlots[5] == 5) {
         this.spawnUnit(4, 4, 5, 4, 63, 88, 4);
         this.updateBullets(graphics, 4, 4, 18, 53, 72, 89, 125, 5, 25, 79, 5, 100, 3, bestScore);
       }

       if(this.activeSlots[6] == 6) {
         this.spawnUnit(5, 5, 6, 5, 160, 29, 6);
         this.updateBullets(graphics, 5, 5, 18, 160, 13, 125, 72, 6, 25, 115, 5, 48, 4, bestScore);
       }

       if(this.activeSlots[7] == 7) {
         this.spawnUnit(6, 6, 7, 6, 32, 231, 1);
         this.updateBullets(graphics, 6, 6, 18, 16, 231, 163, 231, 7, 4, 136, 22, 153, 0, bestScore);
       }

       if(this.activeSlots[8] == 8) {
         this.spawnUnit(7, 7, 8, 7, 17, 33, 4);
         this.updateBullets(graphics, 7, 7, 18, 17, 17, 53, 72, 8, 25, 43, 5, 47, 5, bestScore);
       }

       if(this.activeSlots[9] == 9) {
         this.spawnUnit(8, 8, 9, 8, 48, 56, 8);
         this.updateBullets(graphics, 8, 8, 18, 53, 72, 17, 17, 5, 24, 7, 5, 32, 8, bestScore);
       }

       if(this.activeSlots[10] == 10) {
         this.spawnUnit(9, 9, 0, 9, 163, 205, 8);
         this.updateBullets(graphics, 9, 9, 18, 163, 231, 134, 180, 0, 25, 124, 5, 195, 1, bestScore);
       }

       if(this.activeSlots[11] == 11) {
         this.spawnUnit(10, 10, 11, 10, 118, 180, 7);
         this.updateBullets(graphics, 10, 10, 18, 134, 180, 53, 180, 1, 5, 74, 25, 170, 2, bestScore);
       }

       if(this.activeSlots[12] == 12) {
         this.spawnUnit(11, 11, 12, 11, 53, 164, 3);
         this.updateBullets(graphics, 11, 11, 18, 53, 180, 89, 125, 2, 22, 79, 5, 140, 3, bestScore);
       }

       if(this.activeSlots[13] == 13) {
         this.spawnUnit(12, 12, 13, 12, 99, 109, 3);
         this.updateBullets(graphics, 12, 12, 18, 89, 125, 125, 72, 3, 20, 115, 5, 87, 4, bestScore);
       }

       if(this.activeSlots[14] == 14) {
         this.spawnUnit(13, 13, 14, 13, 109, 72, 7);
         this.updateBullets(graphics, 13, 13, 18, 125, 72, 53, 72, 4, 5, 66, 20, 62, 5, bestScore);
       }

       if(this.activeSlots[15] == 15) {
         this.spawnUnit(14, 14, 15, 14, 69, 72, 1);
         this.updateBullets(graphics, 14, 14, 18, 53, 72, 125, 72, 5, 5, 105, 20, 62, 4, bestScore);
       }

       if(this.activeSlots[16] == 16) {
         this.spawnUnit(15, 15, 16, 15, 144, 13, 7);
         this.updateBullets(graphics, 15, 15, 18, 160, 13, 17, 17, 6, 5, 37, 20, 7, 8, bestScore);
       }

       if(this.activeSlots[17] == 17) {
         this.spawnUnit(21, 21, 17, 21, 26, 215, 3);
         this.updateBullets(graphics, 21, 21, 18, 16, 231, 53, 180, 7, 25, 43, 5, 195, 2, bestScore);
       }

       if(this.activeSlots[19] == 19) {
         this.spawnUnit(16, 16, 19, 16, 135, 56, 3);
         this.updateBullets(graphics, 16, 16, 18, 125, 72, 160, 13, 4, 25, 150, 5, 28, 6, bestScore);
       }

       if(this.activeSlots[18] == 18) {
         this.spawnUnit(17, 17, 18, 17, 43, 20, 1);
         this.updateBullets(graphics, 17, 17, 18, 17, 17, 160, 13, 8, 5, 138, 25, 3, 6, bestScore);
       }

       if(this.activeSlots[20] == 20) {
         this.spawnUnit(18, 18, 10, 18, 147, 231, 7);
         this.updateBullets(graphics, 18, 18, 18, 163, 231, 16, 231, 0, 5, 37, 20, 221, 7, bestScore);
       }

       if(this.activeSlots[22] == 22) {
         this.spawnUnit(19, 19, 22, 19, 63, 196, 9);
         this.updateBullets(graphics, 19, 19, 18, 53, 180, 16, 231, 2, 20, 6, 5, 221, 7, bestScore);
       }

       if(this.activeSlots[23] == 23) {
         this.spawnUnit(20, 20, 23, 20, 84, 109, 8);
         this.updateBullets(graphics, 20, 20, 18, 89, 125, 53, 72, 3, 20, 43, 5, 85, 5, bestScore);
       }

       // Side-0 enemy lanes for the map 8 group.
       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 144, 196, 10, 0);
         this.drawPathSegment(graphics, 1, 1, 22, 153, 2, 221, 163, 231, 0, 0);
       }

       if(this.laneState[0][2] == 2) {
         this.spawnParticle(2, 2, 2, 2, 68, 180, 1, 0);
         this.drawPathSegment(graphics, 2, 2, 5, 102, 25, 170, 134, 180, 1, 0);
       }

       if(this.laneState[0][3] == 3) {
         this.spawnParticle(3, 3, 3, 3, 89, 141, 28, 0);
         this.drawPathSegment(graphics, 3, 3, 22, 40, 2, 160, 53, 180, 2, 0);
       }

       if(this.laneState[0][4] == 4) {
         this.spawnParticle(4, 4, 4, 4, 125, 88, 28, 0);
         this.drawPathSegment(graphics, 4, 4, 25, 79, 5, 100, 89, 125, 3, 0);
       }

       if(this.laneState[0][5] == 5) {
         this.spawnParticle(5, 5, 5, 5, 63, 88, 4, 0);
         this.drawPathSegment(graphics, 5, 5, 25, 79, 5, 100, 89, 125, 3, 0);
       }

       if(this.laneState[0][6] == 6) {
         this.spawnParticle(6, 6, 6, 6, 160, 29, 28, 0);
         this.drawPathSegment(graphics, 6, 6, 25, 115, 5, 48, 125, 72, 4, 0);
       }

       if(this.laneState[0][7] == 7) {
         this.spawnParticle(7, 7, 7, 7, 32, 231, 1, 0);
         this.drawPathSegment(graphics, 7, 7, 4, 136, 22, 153, 163, 231, 0, 0);
       }

       if(this.laneState[0][8] == 8) {
         this.spawnParticle(8, 8, 8, 8, 17, 33, 4, 0);
         this.drawPathSegment(graphics, 8, 8, 25, 43, 5, 47, 53, 72, 5, 0);
       }

       if(this.laneState[0][9] == 9) {
         this.spawnParticle(9, 9, 9, 9, 48, 56, 8, 0);
         this.drawPathSegment(graphics, 9, 9, 24, 7, 5, 32, 17, 17, 8, 0);
       }

       if(this.laneState[0][10] == 10) {
         this.spawnParticle(10, 10, 0, 10, 163, 205, 8, 0);
         this.drawPathSegment(graphics, 10, 10, 25, 124, 5, 195, 134, 180, 1, 0);
       }

       if(this.laneState[0][11] == 11) {
         this.spawnParticle(11, 11, 11, 11, 118, 180, 7, 0);
         this.drawPathSegment(graphics, 11, 11, 5, 74, 25, 170, 53, 180, 2, 0);
       }

       if(this.laneState[0][12] == 12) {
         this.spawnParticle(12, 12, 12, 12, 53, 164, 3, 0);
         this.drawPathSegment(graphics, 12, 12, 22, 79, 5, 140, 89, 125, 3, 0);
       }

       if(this.laneState[0][13] == 13) {
         this.spawnParticle(13, 13, 13, 13, 99, 109, 3, 0);
         this.drawPathSegment(graphics, 13, 13, 20, 115, 5, 87, 125, 72, 4, 0);
       }

       if(this.laneState[0][14] == 14) {
         this.spawnParticle(14, 14, 14, 14, 109, 72, 7, 0);
         this.drawPathSegment(graphics, 14, 14, 5, 66, 20, 62, 20, 62, 5, 0);
       }

       if(this.laneState[0][15] == 15) {
         this.spawnParticle(15, 15, 15, 15, 69, 72, 1, 0);
         this.drawPathSegment(graphics, 15, 15, 5, 105, 20, 62, 125, 72, 4, 0);
       }

       if(this.laneState[0][16] == 16) {
         this.spawnParticle(16, 16, 16, 16, 144, 13, 7, 0);
         this.drawPathSegment(graphics, 16, 16, 5, 37, 20, 7, 17, 17, 8, 0);
       }

       if(this.laneState[0][17] == 17) {
         this.spawnParticle(17, 17, 17, 17, 26, 215, 3, 0);
         this.drawPathSegment(graphics, 17, 17, 25, 43, 5, 195, 53, 180, 2, 0);
       }

       if(this.laneState[0][18] == 18) {
         this.spawnParticle(18, 18, 18, 18, 43, 20, 1, 0);
         this.drawPathSegment(graphics, 18, 18, 5, 138, 25, 3, 160, 13, 6, 0);
       }

       if(this.laneState[0][19] == 19) {
         this.spawnParticle(19, 19, 19, 19, 135, 56, 3, 0);
         this.drawPathSegment(graphics, 19, 19, 25, 150, 5, 28, 160, 13, 6, 0);
       }

       if(this.laneState[0][20] == 20) {
         this.spawnParticle(21, 21, 10, 21, 147, 231, 7, 0);
         this.drawPathSegment(graphics, 21, 21, 5, 37, 20, 221, 10, 260, 7, 0);
       }

       if(this.laneState[0][22] == 22) {
         this.spawnParticle(22, 22, 22, 22, 60, 200, 28, 0);
         this.drawPathSegment(graphics, 22, 22, 2, 20, 2, 240, 16, 231, 7, 0);
       }

       if(this.laneState[0][23] == 23) {
         this.spawnParticle(23, 23, 23, 23, 84, 109, 8, 0);
         this.drawPathSegment(graphics, 23, 23, 20, 43, 5, 85, 53, 72, 5, 0);
       }

       // Side-1 lanes for the map 8 group. For example, lane 7 is capped by carry[1][7], which
       // launchBottomAttack fills when slot 7 attacks slot 0, and it aims at slot 0's position
       // (163,231).
       if(this.laneState[1][1] == 1) {
         this.spawnParticle(1, 1, 1, 1, 144, 196, 10, 1);
         this.drawPathSegment(graphics, 1, 1, 22, 153, 2, 221, 163, 231, 0, 1);
       }

       if(this.laneState[1][2] == 2) {
         this.spawnParticle(2, 2, 2, 2, 68, 180, 1, 1);
         this.drawPathSegment(graphics, 2, 2, 5, 102, 25, 170, 134, 180, 1, 1);
       }

       if(this.laneState[1][3] == 3) {
         this.spawnParticle(3, 3, 3, 3, 89, 141, 28, 1);
         this.drawPathSegment(graphics, 3, 3, 22, 40, 2, 160, 53, 180, 2, 1);
       }

       if(this.laneState[1][4] == 4) {
         this.spawnParticle(4, 4, 4, 4, 125, 88, 28, 1);
         this.drawPathSegment(graphics, 4, 4, 25, 79, 5, 100, 89, 125, 3, 1);
       }

       if(this.laneState[1][5] == 5) {
         this.spawnParticle(5, 5, 5, 5, 63, 88, 4, 1);
         this.drawPathSegment(graphics, 5, 5, 25, 79, 5, 100, 89, 125, 3, 1);
       }

       if(this.laneState[1][6] == 6) {
         this.spawnParticle(6, 6, 6, 6, 160, 29, 28, 1);
         this.drawPathSegment(graphics, 6, 6, 25, 115, 5, 48, 125, 72, 4, 1);
       }

       if(this.laneState[1][7] == 7) {
         this.spawnParticle(7, 7, 7, 7, 32, 231, 1, 1);
         this.drawPathSegment(graphics, 7, 7, 4, 136, 22, 153, 163, 231, 0, 1);
       }

       if(this.laneState[1][8] == 8) {
         this.spawnParticle(8, 8, 8, 8, 17, 33, 4, 1);
         this.drawPathSegment(graphics, 8, 8, 25, 43, 5, 47, 53, 72, 5, 1);
       }

       if(this.laneState[1][9] == 9) {
         this.spawnParticle(9, 9, 9, 9, 48, 56, 8, 1);
         this.drawPathSegment(graphics, 9, 9, 24, 7, 5, 32, 17, 17, 8, 1);
       }

       if(this.laneState[1][10] == 10) {
         this.spawnParticle(10, 10, 0, 10, 163, 205, 8, 1);
         this.drawPathSegment(graphics, 10, 10, 25, 124, 5, 195, 134, 180, 1, 1);
       }

       if(this.laneState[1][11] == 11) {
         this.spawnParticle(11, 11, 11, 11, 118, 180, 7, 1);
         this.drawPathSegment(graphics, 11, 11, 5, 74, 25, 170, 53, 180, 2, 1);
       }

       if(this.laneState[1][12] == 12) {
         this.spawnParticle(12, 12, 12, 12, 53, 164, 3, 1);
         this.drawPathSegment(graphics, 12, 12, 22, 79, 5, 140, 89, 125, 3, 1);
       }

       if(this.laneState[1][13] == 13) {
         this.spawnParticle(13, 13, 13, 13, 99, 109, 3, 1);
         this.drawPathSegment(graphics, 13, 13, 20, 115, 5, 87, 125, 72, 4, 1);
       }

       if(this.laneState[1][14] == 14) {
         this.spawnParticle(14, 14, 14, 14, 109, 72, 7, 1);
         this.drawPathSegment(graphics, 14, 14, 5, 66, 20, 62, 20, 62, 5, 1);
       }

       if(this.laneState[1][15] == 15) {
         this.spawnParticle(15, 15, 15, 15, 69, 72, 1, 1);
         this.drawPathSegment(graphics, 15, 15, 5, 105, 20, 62, 125, 72, 4, 1);
       }

       if(this.laneState[1][16] == 16) {
         this.spawnParticle(16, 16, 16, 16, 144, 13, 7, 1);
         this.drawPathSegment(graphics, 16, 16, 5, 37, 20, 7, 17, 17, 8, 1);
       }

       if(this.laneState[1][17] == 17) {
         this.spawnParticle(17, 17, 17, 17, 26, 215, 3, 1);
         this.drawPathSegment(graphics, 17, 17, 25, 43, 5, 195, 53, 180, 2, 1);
       }

       if(this.laneState[1][18] == 18) {
         this.spawnParticle(18, 18, 18, 18, 43, 20, 1, 1);
         this.drawPathSegment(graphics, 18, 18, 5, 138, 25, 3, 160, 13, 6, 1);
       }

       if(this.laneState[1][19] == 19) {
         this.spawnParticle(19, 19, 19, 19, 135, 56, 3, 1);
         this.drawPathSegment(graphics, 19, 19, 25, 150, 5, 28, 160, 13, 6, 1);
       }

       if(this.laneState[1][20] == 20) {
         this.spawnParticle(21, 21, 10, 21, 147, 231, 7, 1);
         this.drawPathSegment(graphics, 21, 21, 5, 37, 20, 221, 10, 260, 7, 1);
       }

       if(this.laneState[1][22] == 22) {
         this.spawnParticle(22, 22, 22, 22, 60, 200, 28, 1);
         this.drawPathSegment(graphics, 22, 22, 2, 20, 2, 240, 16, 231, 7, 1);
       }

       if(this.laneState[1][23] == 23) {
         this.spawnParticle(23, 23, 23, 23, 84, 109, 8, 1);
         this.drawPathSegment(graphics, 23, 23, 20, 43, 5, 85, 53, 72, 5, 1);
       }
     }

     // Panels are drawn after all units, in a fixed slot order, so where two overlap, the one
     // later in this order is on top.
     if(this.current[1] != null) {
       this.current[1].paint(graphics);
     }

     if(this.current[7] != null) {
       this.current[7].paint(graphics);
     }

     if(this.current[0] != null) {
       this.current[0].paint(graphics);
     }

     if(this.current[3] != null) {
       this.current[3].paint(graphics);
     }

     if(this.current[8] != null) {
       this.current[8].paint(graphics);
     }

     if(this.current[4] != null) {
       this.current[4].paint(graphics);
     }

     if(this.current[5] != null) {
       this.current[5].paint(graphics);
     }

     if(this.current[2] != null) {
       this.current[2].paint(graphics);
     }

     if(this.current[6] != null) {
       this.current[6].paint(graphics);
     }

     // The first 50 frames draw the centred level number; from then on the small stage label
     // replaces it.
     if(this.cursor < 50) {
       ++this.cursor;
       this.drawLevelNumber(graphics);
     } else {
       // cleared and paused take effect from the next frame on, because both are checked earlier
       // in paint().
       this.cleared = true;
       this.drawTimer(graphics, bestScore);
       this.paused = true;
     }

     // The end check runs last, so its images are drawn over everything else. drawPhase is cleared
     // right after it, so its count does not reach the next frame.
     this.checkEndConditions(graphics);
     this.drawPhase = 0;
   }

	/*
	* The battle board. It holds nine cell panels in current. The static bestScore chooses which of
	* eight fixed cell layouts the key handler applies.
	*/
	// Key handling; the cell layout repeats every 8 levels.
	public final void handleKey(int keyCode) {
		switch (keyCode) {
		// The pound key, or code -7, leaves the battle only while the result screen is up. It
		// drops both result images, sets screen state 13 and calls MainScreen.showScreen.
		case -7:
		case Canvas.KEY_POUND:
			if (dirty) {
				if (loseImage != null) {
					loseImage = null;
				}
				if (win != null) {
					win = null;
				}
				KamikazeTribesMIDlet.gameEngine.screenState = 13;
				MainScreen.showScreen(KamikazeTribesMIDlet.gameEngine, false, true, true);
			}
			break;
		// The star key, or code -6, leaves for screen state 4 at any time, without checking dirty.
		case -6:
		case Canvas.KEY_STAR:
			KamikazeTribesMIDlet.gameEngine.screenState = 4;
			MainScreen.showScreen(KamikazeTribesMIDlet.gameEngine, false, true, true);
			return;
		// Direction keys scroll the view, then move the badge. Each map group lists, in priority
		// order, which badged slot passes its badge to which neighbour, and the else-if chain
		// moves it at most once per press. Example: on map 1 with the badge on slot 2, this key
		// clears it and lockUnit(3) badges slot 3.
		case Canvas.KEY_NUM8:
		case -2:
			keyDown = true;
			handleScroll(1);
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				}
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(7);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(7);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				}
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(7);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(6);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(6);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(8);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				}
			}
			// The map 8 group returns after a move instead of using an else-if chain, which gives
			// the same single move per press.
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(5);
					return;
				}

				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(3);
					return;
				}

				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(7);
					return;
				}

				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
					return;
				}

				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(1);
					return;
				}

				if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
					return;
				}

				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
					return;
				}
			}
			break;
		case Canvas.KEY_NUM2:
		case -1:
			// Up key, direction 3: scroll, then move the badge using this key's own neighbour
			// table for the map group.
			keyDown = true;
			handleScroll(3);
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(3);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
				// For the map 4 group, slot 2 is tested as a separate if after the chain. No move
				// above badges slot 2, so this acts only when slot 2 already held the badge.
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(0);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(2);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				}
			}
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(8);
					return;
				}

				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
					return;
				}

				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
					return;
				}

				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(2);
					return;
				}

				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
					return;
				}
			}
			break;
		case Canvas.KEY_NUM6:
		case -4:
			// Right key, direction 2: scroll, then move the badge using this key's neighbour
			// table.
			keyDown = true;
			handleScroll(2);
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(7);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				}
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(5);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(6);
				}
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(1);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(5);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(8);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(8);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(3);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(4);
				}
			}
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(6);
					return;
				}

				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(4);
					return;
				}

				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
					return;
				}

				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(0);
					return;
				}

				if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
					return;
				}
			}
			break;
		case Canvas.KEY_NUM4:
		case -3:
			// Left key, direction 4: scroll, then move the badge using this key's neighbour table.
			keyDown = true;
			handleScroll(4);
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(3);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				}
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(0);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(4);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(1);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(0);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(2);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(0);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(6);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(5);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(0);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(4);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(2);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(8);
					return;
				}

				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(5);
					return;
				}

				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
					return;
				}

				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(7);
					return;
				}

				if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(5);
					return;
				}
			}
			break;
		case -5: // select
		case Canvas.KEY_NUM5:
			// Select runs all nine cascades for the map group, but each returns at once unless its
			// own slot is badged, so with one badge only that slot's cascade does any work. The
			// first select on a slot marks it with showAltBadge. A later select on a neighbour
			// finds that mark in releaseCarry and opens the lane from the marked slot toward the
			// neighbour.
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				// Map 1 group, slot 0: releaseCarry checks slots 1 and 8 for marks and opens lanes
				// 1 and 8, both aimed at slot 0; slots 2 to 7 lose any mark.
				mergeCascadeWide(0, 1, 1,
						1, 8, 8,
						8, 2, 3,
						4, 5, 6, 7);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 3, 3,
						3, 0, 4,
						5, 6, 7, 8);

				mergeCascadeWide(3, 2, 12,
						12, 4, 4,
						4, 0, 1,
						5, 6, 7, 8);

				mergeCascadeWide(4, 3, 13,
						13, 6, 6,
						6, 0, 1,
						2, 5, 7, 8);

				mergeCascadeWide(5, 6, 16,
						16, 7, 7,
						7, 0, 1,
						2, 3, 4, 8);

				mergeCascadeWide(6, 4, 14,
						14, 5, 5,
						5, 0, 1,
						2, 3, 7, 8);

				mergeCascadeWide(7, 5, 15,
						15, 8, 18,
						18, 0, 1,
						2, 3, 4, 6);

				mergeCascadeWide(8, 0, 9,
						9, 7, 17,
						17, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				// The map 2 group uses mergeCascade where a slot has three neighbours. For
				// example, slot 0 checks slots 1, 2 and 8 for marks.
				mergeCascade(0, 1, 1,
						1, 2, 2,
						2, 3, 4,
						5, 6, 7, 8,
						8, 8);

				mergeCascadeWide(1, 0, 22,
						22, 2, 12,
						12, 3, 4,
						5, 6, 7, 8);

				mergeCascade(2, 0, 10,
						10, 1, 11,
						11, 4, 5,
						6, 7, 8, 3,
						3, 3);

				mergeCascadeWide(3, 2, 21,
						21, 4, 4,
						4, 0, 1,
						5, 6, 7, 8);

				mergeCascade(4, 3, 13,
						13, 5, 5,
						5, 0, 1,
						2, 7, 8, 6,
						16, 16);

				mergeCascadeWide(5, 4, 14,
						14, 6, 6,
						6, 0, 1,
						2, 3, 7, 8);

				mergeCascade(6, 4, 19,
						19, 5, 15,
						15, 0, 1,
						2, 3, 8, 7,
						7, 7);

				mergeCascadeWide(7, 6, 9,
						9, 8, 18,
						18, 0, 1,
						2, 3, 4, 5);

				mergeCascadeWide(8, 0, 20,
						20, 7, 17,
						17, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				mergeCascade(0, 1, 1,
						1, 2, 2,
						2, 3, 4,
						5, 6, 7, 8,
						8, 8);

				mergeCascadeWide(1, 0, 16,
						16, 5, 5,
						5, 3, 4,
						2, 6, 7, 8);

				mergeCascade(2, 0, 10,
						10, 4, 14,
						14, 1, 5,
						6, 7, 8, 3,
						3, 3);

				mergeCascadeWide(3, 2, 21,
						21, 4, 4,
						4, 0, 1,
						5, 6, 7, 8);

				mergeCascade(4, 2, 12,
						12, 3, 13,
						13, 0, 1,
						5, 7, 8, 6,
						6, 6);

				mergeCascadeWide(5, 1, 11,
						11, 6, 19,
						19, 0, 4,
						2, 3, 7, 8);

				mergeCascade(6, 4, 22,
						22, 5, 15,
						15, 0, 1,
						2, 3, 8, 7,
						7, 7);

				mergeCascadeWide(7, 6, 9,
						9, 8, 18,
						18, 0, 1,
						2, 3, 4, 5);

				mergeCascadeWide(8, 0, 20,
						20, 7, 17,
						17, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				mergeCascadeWide(0, 1, 1,
						1, 8, 8,
						8, 2, 3,
						4, 5, 6, 7);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 3, 3,
						3, 0, 4,
						5, 6, 7, 8);

				// Slot 3 of the map 4 group has four neighbours, 2, 4, 5 and 7, so it uses
				// mergeCascadeFull, which checks all four for marks. These are the same neighbours
				// buildAttackLinks gives slot 3.
				mergeCascadeFull(3, 2, 12,
						12, 4, 4,
						4, 0, 1,
						6, 8, 5,
						5, 5, 7,
						7, 7);

				mergeCascadeWide(4, 3, 13,
						13, 6, 6,
						6, 0, 1,
						2, 5, 7, 8);

				mergeCascade(5, 3, 21,
						21, 6, 16,
						16, 0, 1,
						2, 4, 8, 7,
						17, 17);

				mergeCascadeWide(6, 4, 14,
						14, 5, 15,
						15, 0, 1,
						2, 3, 7, 8);

				mergeCascade(7, 3, 9,
						9, 5, 22,
						22, 0, 1,
						2, 4, 6, 8,
						18, 18);

				mergeCascadeWide(8, 0, 20,
						20, 7, 19,
						19, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				mergeCascadeWide(0, 1, 1,
						1, 8, 8,
						8, 2, 3,
						4, 5, 6, 7);

				mergeCascade(1, 0, 0,
						10, 2, 2,
						2, 3, 5,
						6, 7, 8, 4,
						4, 4);

				mergeCascade(2, 1, 11,
						11, 3, 3,
						3, 0, 5,
						6, 7, 8, 4,
						14, 14);

				mergeCascadeWide(3, 2, 12,
						12, 6, 6,
						6, 0, 1,
						4, 5, 7, 8);

				mergeCascadeFull(4, 1, 21,
						21, 2, 22,
						22, 0, 3,
						6, 8, 5,
						5, 5, 7,
						7, 7);

				mergeCascade(5, 4, 23,
						23, 6, 16,
						16, 0, 1,
						2, 3, 8, 7,
						17, 17);

				mergeCascadeWide(6, 3, 13,
						13, 5, 15,
						15, 0, 1,
						2, 4, 7, 8);

				mergeCascade(7, 4, 9,
						9, 5, 19,
						19, 0, 1,
						2, 3, 6, 8,
						18, 18);

				mergeCascadeWide(8, 0, 10,
						20, 7, 20,
						24, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				mergeCascadeWide(0, 1, 1,
						1, 3, 3,
						3, 2, 4,
						5, 6, 7, 8);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 6, 6,
						6, 0, 3,
						4, 5, 7, 8);

				mergeCascadeWide(3, 0, 10,
						20, 4, 4,
						4, 2, 1,
						6, 5, 7, 8);

				mergeCascadeWide(4, 3, 13,
						13, 6, 16,
						16, 0, 1,
						5, 8, 2, 7);

				mergeCascadeWide(5, 6, 19,
						19, 7, 7,
						7, 0, 1,
						2, 3, 4, 8);

				mergeCascadeFull(6, 2, 12,
						12, 4, 14,
						14, 0, 1,
						3, 7, 5,
						5, 5, 8,
						8, 8);

				mergeCascadeWide(7, 5, 15,
						15, 8, 18,
						18, 0, 1,
						2, 3, 4, 6);

				mergeCascadeWide(8, 6, 9,
						9, 7, 17,
						17, 1, 2,
						3, 4, 5, 0);
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				mergeCascadeWide(0, 1, 1,
						1, 3, 3,
						3, 2, 4,
						5, 6, 7, 8);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 6, 6,
						6, 0, 3,
						4, 5, 7, 8);

				mergeCascadeWide(3, 0, 9,
						9, 4, 4,
						4, 2, 1,
						6, 5, 7, 8);

				mergeCascadeWide(4, 3, 13,
						13, 7, 7,
						7, 0, 1,
						5, 8, 2, 6);

				mergeCascadeWide(5, 6, 16,
						16, 8, 8,
						8, 0, 1,
						2, 3, 4, 7);

				mergeCascadeWide(6, 2, 12,
						12, 5, 5,
						5, 0, 1,
						3, 7, 4, 8);

				mergeCascadeWide(7, 8, 18,
						18, 4, 14,
						14, 0, 1,
						2, 3, 5, 6);

				mergeCascadeWide(8, 5, 15,
						15, 7, 17,
						17, 1, 2,
						3, 4, 6, 0);
			}
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				mergeCascadeWide(0, 1, 1,
						1, 7, 7,
						7, 2, 4,
						5, 6, 3, 8);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascade(2, 1, 11,
						11, 3, 3,
						3, 0, 6,
						4, 5, 8, 7,
						17, 17);

				mergeCascade(3, 2, 12,
						12, 4, 4,
						4, 0, 1,
						6, 8, 7, 5,
						5, 5);

				mergeCascade(4, 3, 13,
						13, 5, 15,
						15, 0, 1,
						7, 8, 2, 6,
						6, 6);

				mergeCascade(5, 3, 23,
						23, 4, 14,
						14, 0, 1,
						2, 6, 7, 8,
						8, 8);

				mergeCascadeWide(6, 4, 19,
						19, 8, 18,
						18, 0, 1,
						3, 7, 5, 2);

				mergeCascadeWide(7, 0, 10,
						20, 2, 22,
						22, 4, 1,
						8, 3, 5, 6);

				mergeCascadeWide(8, 5, 9,
						9, 6, 16,
						16, 1, 2,
						3, 4, 7, 0);
			}

			// showPopup is checked only after all nine merge calls for the layout have run, so a
			// board with showPopup set still processes this press before levelAdvanceRequested is raised.
			if (showPopup) {
				// checkEndConditions loads the next level and clears it again.
				levelAdvanceRequested = true;
				return;
			}
			break;
		default:
			break;
		}
	}



    /**
     * Acts only when current[argIndex] shows the badge. It marks that panel with showAltBadge,
     * runs releaseCarry on two triples (slot, cooldowns index, activeSlots index), then clears the
     * alternate mark on the six slots argG to argL.
     */
    private void mergeCascadeWide(int argIndex, int argA, int argB, int argC,
                              int argD, int argE, int argF, int argG, int argH, int argI,
                              int argJ, int argK, int argL) {
        if (current[argIndex] == null || !current[argIndex].showBadge) return;

        current[argIndex].showAltBadge = true;
        releaseCarry(argA, argB, argC);
        releaseCarry(argD, argE, argF);
        releaseStructure(argG);
        releaseStructure(argH);
        releaseStructure(argI);
        releaseStructure(argJ);
        releaseStructure(argK);
        releaseStructure(argL);
    }

    /**
     * Works like mergeCascadeWide, but with a third release triple, argL to argN, and five cleared
     * slots, argG to argK.
     */
    private void mergeCascade(int argIndex, int argA, int argB, int argC,
                              int argD, int argE, int argF, int argG, int argH, int argI,
                              int argJ, int argK, int argL, int argM, int argN) {
        if (current[argIndex] == null || !current[argIndex].showBadge) return;

        current[argIndex].showAltBadge = true;
        releaseCarry(argA, argB, argC);
        releaseCarry(argD, argE, argF);
        releaseCarry(argL, argM, argN);
        releaseStructure(argG);
        releaseStructure(argH);
        releaseStructure(argI);
        releaseStructure(argJ);
        releaseStructure(argK);
    }

    /**
     * Runs four release triples: argA to argC, argD to argF, slot 5 with cooldowns 5 and lane 5,
     * and argN to argP. It then clears the marks on slot 0 and on argH, argI and argJ. The three
     * callers pass 0 as argG and 5, 5, 5 as argK to argM, the same values the fixed calls use.
     */
    private void mergeCascadeFull(int argIndex, int argA, int argB, int argC,
                              int argD, int argE, int argF, int argG, int argH, int argI,
                              int argJ, int argK, int argL, int argM, int argN, int argO, int argP) {
        if (current[argIndex] == null || !current[argIndex].showBadge) return;

        current[argIndex].showAltBadge = true;
        releaseCarry(argA, argB, argC);
        releaseCarry(argD, argE, argF);
        releaseCarry(5, 5, 5);
        releaseCarry(argN, argO, argP);
        releaseStructure(0);
        releaseStructure(argH);
        releaseStructure(argI);
        releaseStructure(argJ);
    }

    /**
     * Opens a player lane from a marked slot. A mark on a slot outside the 0-9 band is only
     * cleared. If normalSprites[slot] carries the mark, half its ammoA is added to
     * cooldowns[cooldownSlot], lane activeIndex is switched on, and the mark is cleared so it is
     * used once. Example, map 1: slot 0 is marked with ammoA 11, then select on slot 1 calls this
     * with (0, 0, 10), so cooldowns[0] rises by 5 and lane 10 sends wanderers from slot 0 toward
     * (66,25).
     */
    private void releaseCarry(int slot, int cooldownSlot, int activeIndex) {
        if (current[slot] != null && current[slot].getFrame() > 9) {
            if (current[slot].showAltBadge) {
                current[slot].showAltBadge = false;
            }
        }

        // In the 0-9 band, this table panel is the same object current holds after
        // findMonsterBySlot, so the mark set through current is found here. ammoA itself is not
        // lowered here; wanderers leaving through the slot's box drain it later.
        if (normalSprites[slot] == null || !normalSprites[slot].showAltBadge) return;

        cooldowns[cooldownSlot] = cooldowns[cooldownSlot] + ammoA[slot] / 2;
        activeSlots[activeIndex] = activeIndex;
        normalSprites[slot].showAltBadge = false;
    }

    /**
     * Swaps current[index] to its band's table panel, moving through several bands if needed, and
     * records the final band in aiMode: 1 for 0-9 up to 5 for 40 and up. consider*Attack reads
     * aiMode right after this call to choose which stock the attacker must outweigh.
     */
    private void selectPool(int index) {
        if (current[index].getFrame() >= 0 && current[index].getFrame() < 10) {
            current[index] = normalSprites[index];
            aiMode = 1;
        }
        // Each test reads current[index] after any earlier swap, so one call can move through
        // several bands. For example, frame 15 picks secondary[0]; if that panel sits at frame 25,
        // the mid panel is chosen next and aiMode ends as 3. Every panel reached this way must be
        // non-null.
        if (current[index].getFrame() >= 10 && current[index].getFrame() < 20) {
            current[index] = secondary[0][index];
            aiMode = 2;
        }
        if (current[index].getFrame() >= 20 && current[index].getFrame() < 30) {
            current[index] = midSprites[index];
            aiMode = 3;
        }
        if (current[index].getFrame() >= 30 && current[index].getFrame() < 40) {
            current[index] = bigSprites[index];
            aiMode = 4;
        }
        // A negative frame matches no band and returns here, leaving both the panel and aiMode
        // unchanged.
        if (current[index].getFrame() < 40) return;
        current[index] = secondary[1][index];
        aiMode = 5;
    }

    // Moves half of a lane amount into a contribution slot, depending on the stage held in bestScore.
    private void launchBottomAttack(int level, int amount) {
        // considerBottomAttack calls this with level as the attacked slot and amount as the
        // attacking slot, which is in the band from 40 up. Each case moves half of
        // amounts[1][amount] into one carry[1] entry and switches on a laneState[1] lane. The
        // carry half rounds down and the part that stays rounds up: 11 sends 5 and keeps 6. Only
        // map groups 6, 7 and 8 have cases, and only they run side-1 lanes in paint().
        if (level == 0) {
            // Map 8 group, slot 7 attacking slot 0: carry[1][7] caps the sprites on lane 7, which
            // paint() aims at slot 0's position (163,231).
            if ((bestScore == 8 || bestScore == 16 || bestScore == 24) && amount == 7) {
                carry[1][7] += amounts[1][7] / 2;
                amounts[1][7] -= amounts[1][7] / 2;
                laneState[1][7] = 7;
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 1) {
                    carry[1][0] += amounts[1][1] / 2;
                    amounts[1][1] -= amounts[1][1] / 2;
                    laneState[1][9] = 9;
                }
                if (amount == 3) {
                    carry[1][4] += amounts[1][3] / 2;
                    amounts[1][3] -= amounts[1][3] / 2;
                    laneState[1][3] = 3;
                }
            }
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 8 || bestScore == 16 || bestScore == 24) && amount == 1) {
                carry[1][1] += amounts[1][1] / 2;
                amounts[1][1] -= amounts[1][1] / 2;
                laneState[1][1] = 1;
            }
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23) && amount == 3) {
                carry[1][3] += amounts[1][3] / 2;
                amounts[1][3] -= amounts[1][3] / 2;
                laneState[1][3] = 3;
            }
        }
        if (level == 1) {
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 0) {
                    carry[1][1] += amounts[1][0] / 2;
                    amounts[1][0] -= amounts[1][0] / 2;
                    laneState[1][1] = 1;
                }
                if (amount == 2) {
                    carry[1][10] += amounts[1][2] / 2;
                    amounts[1][2] -= amounts[1][2] / 2;
                    laneState[1][11] = 11;
                }
            }
            // Here the 7 and 8 groups share one branch for ammoA 0 and 2. The 6 group above
            // sends the same lanes to different contribution slots.
            if (bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 0) {
                    carry[1][0] += amounts[1][0] / 2;
                    amounts[1][0] -= amounts[1][0] / 2;
                    laneState[1][10] = 10;
                }
                if (amount == 2) {
                    carry[1][2] += amounts[1][2] / 2;
                    amounts[1][2] -= amounts[1][2] / 2;
                    laneState[1][2] = 2;
                }
            }
        }
        // The lane used for a given pair differs between groups. For example, in the 8 group, slot
        // 7 attacking slot 2 opens lane 17, whose spawnParticle block reads carry[1][17].
        if (level == 2) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 3) {
                    carry[1][3] += amounts[1][3] / 2;
                    amounts[1][3] -= amounts[1][3] / 2;
                    laneState[1][3] = 3;
                }
                if (amount == 7) {
                    carry[1][17] += amounts[1][7] / 2;
                    amounts[1][7] -= amounts[1][7] / 2;
                    laneState[1][17] = 17;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 6) {
                    carry[1][2] += amounts[1][6] / 2;
                    amounts[1][6] -= amounts[1][6] / 2;
                    laneState[1][2] = 2;
                }
                if (amount == 1) {
                    carry[1][11] += amounts[1][1] / 2;
                    amounts[1][1] -= amounts[1][1] / 2;
                    laneState[1][12] = 12;
                }
            }
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23) && amount == 6) {
                carry[1][6] += amounts[1][6] / 2;
                amounts[1][6] -= amounts[1][6] / 2;
                laneState[1][6] = 6;
            }
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 8 || bestScore == 16 || bestScore == 24) && amount == 1) {
                carry[1][11] += amounts[1][1] / 2;
                amounts[1][1] -= amounts[1][1] / 2;
                laneState[1][11] = 11;
            }
        }
        if (level == 3) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 2) {
                    carry[1][12] += amounts[1][2] / 2;
                    amounts[1][2] -= amounts[1][2] / 2;
                    laneState[1][12] = 12;
                }
                if (amount == 4) {
                    carry[1][4] += amounts[1][4] / 2;
                    amounts[1][4] -= amounts[1][4] / 2;
                    laneState[1][4] = 4;
                }
                if (amount == 5) {
                    carry[1][5] += amounts[1][5] / 2;
                    amounts[1][5] -= amounts[1][5] / 2;
                    laneState[1][5] = 5;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 0) {
                    carry[1][20] += amounts[1][0] / 2;
                    amounts[1][0] -= amounts[1][0] / 2;
                    laneState[1][10] = 10;
                }
                if (amount == 4) {
                    carry[1][12] += amounts[1][4] / 2;
                    amounts[1][4] -= amounts[1][4] / 2;
                    laneState[1][13] = 13;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 0) {
                    carry[1][10] += amounts[1][0] / 2;
                    amounts[1][0] -= amounts[1][0] / 2;
                    laneState[1][20] = 20;
                }
                if (amount == 4) {
                    carry[1][4] += amounts[1][4] / 2;
                    amounts[1][4] -= amounts[1][4] / 2;
                    laneState[1][4] = 4;
                }
            }
        }
        if (level == 4) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 3) {
                    carry[1][13] += amounts[1][3] / 2;
                    amounts[1][3] -= amounts[1][3] / 2;
                    laneState[1][13] = 13;
                }
                if (amount == 5) {
                    carry[1][15] += amounts[1][5] / 2;
                    amounts[1][5] -= amounts[1][5] / 2;
                    laneState[1][15] = 15;
                }
                if (amount == 6) {
                    carry[1][6] += amounts[1][6] / 2;
                    amounts[1][6] -= amounts[1][6] / 2;
                    laneState[1][6] = 6;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 3) {
                    carry[1][3] += amounts[1][3] / 2;
                    amounts[1][3] -= amounts[1][3] / 2;
                    laneState[1][4] = 4;
                }
                if (amount == 6) {
                    carry[1][21] += amounts[1][6] / 2;
                    amounts[1][6] -= amounts[1][6] / 2;
                    laneState[1][24] = 24;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 3) {
                    carry[1][13] += amounts[1][3] / 2;
                    amounts[1][3] -= amounts[1][3] / 2;
                    laneState[1][13] = 13;
                }
                if (amount == 7) {
                    carry[1][7] += amounts[1][7] / 2;
                    amounts[1][7] -= amounts[1][7] / 2;
                    laneState[1][7] = 7;
                }
            }
        }
        // For level 6 in the map 6 group there are four possible sources; only the case matching
        // amount runs.
        if (level == 6) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 4) {
                    carry[1][19] += amounts[1][4] / 2;
                    amounts[1][4] -= amounts[1][4] / 2;
                    laneState[1][19] = 19;
                }
                if (amount == 8) {
                    carry[1][18] += amounts[1][8] / 2;
                    amounts[1][8] -= amounts[1][8] / 2;
                    laneState[1][18] = 18;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 2) {
                    carry[1][7] += amounts[1][2] / 2;
                    amounts[1][2] -= amounts[1][2] / 2;
                    laneState[1][5] = 5;
                }
                if (amount == 8) {
                    carry[1][8] += amounts[1][8] / 2;
                    amounts[1][8] -= amounts[1][8] / 2;
                    laneState[1][8] = 8;
                }
                if (amount == 4) {
                    carry[1][5] += amounts[1][4] / 2;
                    amounts[1][4] -= amounts[1][4] / 2;
                    laneState[1][6] = 6;
                }
                if (amount == 5) {
                    carry[1][15] += amounts[1][5] / 2;
                    amounts[1][5] -= amounts[1][5] / 2;
                    laneState[1][16] = 16;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 2) {
                    carry[1][12] += amounts[1][2] / 2;
                    amounts[1][2] -= amounts[1][2] / 2;
                    laneState[1][12] = 12;
                }
                if (amount == 5) {
                    carry[1][5] += amounts[1][5] / 2;
                    amounts[1][5] -= amounts[1][5] / 2;
                    laneState[1][5] = 5;
                }
            }
        }
        if (level == 7) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 0) {
                    carry[1][10] += amounts[1][0] / 2;
                    amounts[1][0] -= amounts[1][0] / 2;
                    laneState[1][20] = 20;
                }
                if (amount == 2) {
                    carry[1][22] += amounts[1][2] / 2;
                    amounts[1][2] -= amounts[1][2] / 2;
                    laneState[1][22] = 22;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 8) {
                    carry[1][16] += amounts[1][8] / 2;
                    amounts[1][8] -= amounts[1][8] / 2;
                    laneState[1][17] = 17;
                }
                if (amount == 5) {
                    carry[1][9] += amounts[1][5] / 2;
                    amounts[1][5] -= amounts[1][5] / 2;
                    laneState[1][14] = 14;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 8) {
                    carry[1][18] += amounts[1][8] / 2;
                    amounts[1][8] -= amounts[1][8] / 2;
                    laneState[1][18] = 18;
                }
                if (amount == 4) {
                    carry[1][14] += amounts[1][4] / 2;
                    amounts[1][4] -= amounts[1][4] / 2;
                    laneState[1][14] = 14;
                }
            }
        }
        if (level == 8) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 5) {
                    carry[1][9] += amounts[1][5] / 2;
                    amounts[1][5] -= amounts[1][5] / 2;
                    laneState[1][9] = 9;
                }
                if (amount == 6) {
                    carry[1][16] += amounts[1][6] / 2;
                    amounts[1][6] -= amounts[1][6] / 2;
                    laneState[1][16] = 16;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 6) {
                    carry[1][13] += amounts[1][6] / 2;
                    amounts[1][6] -= amounts[1][6] / 2;
                    laneState[1][19] = 19;
                }
                if (amount == 7) {
                    carry[1][17] += amounts[1][7] / 2;
                    amounts[1][7] -= amounts[1][7] / 2;
                    laneState[1][18] = 18;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 5) {
                    carry[1][15] += amounts[1][5] / 2;
                    amounts[1][5] -= amounts[1][5] / 2;
                    laneState[1][15] = 15;
                }
                if (amount == 7) {
                    carry[1][17] += amounts[1][7] / 2;
                    amounts[1][7] -= amounts[1][7] / 2;
                    laneState[1][17] = 17;
                }
            }
        }
        // The level 5 cases come after level 8. Each call matches exactly one level value, so the
        // order of these blocks does not change the result.
        if (level == 5) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 3) {
                    carry[1][23] += amounts[1][3] / 2;
                    amounts[1][3] -= amounts[1][3] / 2;
                    laneState[1][23] = 23;
                }
                if (amount == 4) {
                    carry[1][14] += amounts[1][4] / 2;
                    amounts[1][4] -= amounts[1][4] / 2;
                    laneState[1][14] = 14;
                }
                if (amount == 8) {
                    carry[1][8] += amounts[1][8] / 2;
                    amounts[1][8] -= amounts[1][8] / 2;
                    laneState[1][8] = 8;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 6) {
                    carry[1][14] += amounts[1][6] / 2;
                    amounts[1][6] -= amounts[1][6] / 2;
                    laneState[1][15] = 15;
                }
                if (amount == 7) {
                    carry[1][6] += amounts[1][7] / 2;
                    amounts[1][7] -= amounts[1][7] / 2;
                    laneState[1][7] = 7;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 6) {
                    carry[1][16] += amounts[1][6] / 2;
                    amounts[1][6] -= amounts[1][6] / 2;
                    laneState[1][16] = 16;
                }
                if (amount == 8) {
                    carry[1][8] += amounts[1][8] / 2;
                    amounts[1][8] -= amounts[1][8] / 2;
                    laneState[1][8] = 8;
                }
            }
        }
    }



    // Moves half of the given slot's amount into a carry lane and marks the lane,
    // depending on the side, the slot and bestScore.
    private void launchTopAttack(int side, int slot) {

        // considerTopAttack calls this with side as the attacked slot and slot as the attacking
        // one, which is in the 10-19 band. Each matching case moves half of amounts[0][slot] into
        // a carry[0] entry and opens a laneState[0] lane that paint() checks for the same map
        // group. Example, map 1: slot 0 attacking slot 1 with amounts[0][0] 11 adds 5 to
        // carry[0][1], keeps 6, and opens lane 1, aimed at (66,25).
        if (side == 0) {
            if( bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (slot == 7) {
                    carry[0][7] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][7] = 7;
                }
            }
            // This map set and the one below are disjoint and together cover maps 1 to 24, so
            // exactly one of them handles slot 1. Groups 5, 7 and 8 use carry[0][1] and lane 1;
            // groups 1, 2, 3, 4 and 6 use carry[0][0] and lane 9.
            if( bestScore == 7 || bestScore == 8 || bestScore == 16 || bestScore == 24 || bestScore == 15 || bestScore == 23 || bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 1)
                {

                    carry[0][1] += amounts[0][1] /2;
                    amounts[0][1] -= amounts[0][1] / 2;
                    laneState[0][1] = 1;
                }
            }
            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 1)
                {
                    carry[0][0] += amounts[0][1] / 2;
                    amounts[0][1] -= amounts[0][1] / 2;
                    laneState[0][9] = 9;
                }
            }
            if ( bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (slot == 3) {
                    carry[0][4] += amounts[0][3] /2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][3] = 3;
                }
            }
            if(  bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (slot == 3) {
                    carry[0][3] += amounts[0][3] /2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][3] = 3;

                }
            }
            if( bestScore == 2 || bestScore == 3|| bestScore == 10 || bestScore == 18 || bestScore == 11 ||bestScore == 19)
            {
                if( slot == 2)
                {
                    carry[0][1] += amounts[0][2] /2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][10] = 10;
                }
            }
            // For slot 8 attacking slot 0, the 5 group and the groups 1, 2, 3, 4 and 6 each have a
            // case; the 7 and 8 groups have none.
            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 8)
                {
                    carry[0][8] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][8] = 8;
                }
            }
            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 8)
                {
                    carry[0][19] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][20] = 20;
                }
            }
        }
        if (side == 1) {
            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {

                if( slot == 4)
                {
                    carry[0][4] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][4] = 4;
                }
            } if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
        {
            if( slot == 0)
            {
                carry[0][1] += amounts[0][0] / 2;
                amounts[0][0] -= amounts[0][0]/2;
                laneState[0][1] = 1;
            }
        }
            if( bestScore == 7 || bestScore == 8 || bestScore == 15 || bestScore == 23 || bestScore == 16 || bestScore == 24 || bestScore == 5 || bestScore == 13 || bestScore == 21) {
                if (slot == 0) {
                    carry[0][0] += amounts[0][0] /2;
                    amounts[0][0] -= amounts[0][0] / 2;
                    laneState[0][10] = 10;
                }
            }
            if( bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 5 || bestScore == 13 || bestScore == 21)
            {

                if( slot == 2 || bestScore == 8)
                {
                    carry[0][2] += amounts[0][2] /2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][2] = 2;
                }
            }
            if( bestScore == 1|| bestScore == 2 || bestScore == 4 || bestScore == 6 || bestScore == 9 || bestScore == 17 ||
                    bestScore == 10 || bestScore == 18 || bestScore == 12 || bestScore == 20 || bestScore == 14 || bestScore == 22 )
            {

                if( slot == 2)
                {
                    carry[0][10] += amounts[0][2] /2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][11] = 11;
                }
            }
            // The slot 5 case for side 1 exists only for the map 3 group.
            if( slot == 5)
            {

                if( bestScore == 3 || bestScore == 11 || bestScore == 19)
                {
                    carry[0][10] += amounts[0][5] /2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][11] = 11;
                }
            }


        }
        if (side == 2) {

            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 3)
                {
                    carry[0][3] += amounts[0][3] /2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][3] = 3;
                }
            }

            if( bestScore == 8 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 3)
                {
                    carry[0][3] += amounts[0][3] /2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][3] = 3;
                }
                if( slot == 7)
                {
                    carry[0][17] += amounts[0][7] /2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][17] = 17;
                }
            }

            if( bestScore == 6 || bestScore == 14 || bestScore == 22)
            {
                if( slot == 6)
                {
                    carry[0][2] += amounts[0][6] /2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][2] = 2;
                }
            }
            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 6)
                {
                    carry[0][6] += amounts[0][6] /2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][6] = 6;
                }
            }
            if( bestScore == 7 || bestScore == 8|| bestScore == 15 || bestScore == 23 || bestScore == 16 || bestScore == 24 || bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 1)
                {
                    carry[0][11] += amounts[0][1] /2;
                    amounts[0][1] -= amounts[0][1] / 2;
                    laneState[0][11] = 11;
                }
            }
            if( bestScore == 4 || bestScore == 1|| bestScore == 12 || bestScore == 20 || bestScore == 9 || bestScore == 17)
            {
                if( slot == 3)
                {
                    carry[0][20] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][23] = 23;
                }
            }
            if( (bestScore < 4 && bestScore > 0)|| (bestScore < 12 && bestScore > 8)  || (bestScore > 16 && bestScore < 20))
            {
                if( slot == 0)
                {
                    carry[0][1] += amounts[0][0] / 2;
                    amounts[0][0] -= amounts[0][0]/2;
                    laneState[0][2] = 2;
                }
            }
            if( bestScore == 2 || bestScore == 4 || bestScore == 6 || bestScore == 1 || bestScore == 9 || bestScore == 17 ||
                    bestScore == 10 || bestScore == 18 || bestScore == 12 || bestScore == 20 || bestScore == 14 || bestScore == 22)
            {
                if( slot == 1)
                {
                    carry[0][11] += amounts[0][1] /2;
                    amounts[0][1] -= amounts[0][1] / 2;
                    laneState[0][12] = 12;
                }
            }
            if( slot == 4)
            {

                if( bestScore == 3 || bestScore == 11 || bestScore == 19)
                {
                    carry[0][11] += amounts[0][4] /2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][12] = 12;
                }
            }
            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 3)
                {
                    carry[0][20] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][22] = 22;
                }
            }
            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 4)
                {
                    carry[0][14] += amounts[0][4] /2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][14] = 14;
                }
            }

        }
        if (side == 3) {
            if( bestScore == 8 || bestScore == 16 || bestScore == 24 || bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 2)
                {
                    carry[0][12] += amounts[0][2] /2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][12] = 12;
                }
            }
            if( bestScore == 8 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 5)
                {
                    carry[0][5] += amounts[0][5] /2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][5] = 5;
                }
            }
            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 0)
                {
                    carry[0][10] += amounts[0][0] /2;
                    amounts[0][0] -= amounts[0][0] / 2;
                    laneState[0][20] = 20;
                }
            }
            if( bestScore == 6 || bestScore == 14 || bestScore == 22)
            {
                if( slot == 0)
                {
                    carry[0][20] += amounts[0][0] /2;
                    amounts[0][0] -= amounts[0][0] / 2;
                    laneState[0][10] = 10;
                }
            }
            if( bestScore == 4 || bestScore == 12 || bestScore == 20)
            {
                if( slot == 5)
                {
                    carry[0][8] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][5] = 5;
                }
                if( slot == 7)
                {
                    carry[0][18] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][19] = 19;
                }
            }
            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 2)
                {
                    carry[0][2] += amounts[0][2] / 2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][3] = 3;
                }
                if( slot == 4)
                {
                    carry[0][12] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][13] = 13;
                }
            }
            if( bestScore == 7 || bestScore == 8|| bestScore == 15 || bestScore == 23 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 4)
                {
                    carry[0][4] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][4] = 4;
                }
            }
            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 6)
                {
                    carry[0][6] += amounts[0][6] /2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][6] = 6;
                }
            }
        }

        if (side == 4) {


            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 1)
                {
                    carry[0][21] += amounts[0][1] / 2;
                    amounts[0][1] -= amounts[0][1] / 2;
                    laneState[0][21] = 21;
                }
                if( slot == 2)
                {
                    carry[0][22] += amounts[0][2] /2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][22] = 22;
                }
                if( slot == 5)
                {
                    carry[0][5] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][5] = 5;
                }
            }
            if( bestScore == 8 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 5)
                {
                    carry[0][15] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][15] = 15;
                }
                if( slot == 6)
                {
                    carry[0][6] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][6] = 6;
                }
            }
            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 3 || bestScore == 8)
                {
                    carry[0][13] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][13] = 13;
                }
            }


            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 3)
                {
                    carry[0][3] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][4] = 4;
                }
            }

            if( bestScore == 2 || bestScore == 10 || bestScore == 18)
            {
                if( slot == 5)
                {
                    carry[0][13] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][14] = 14;
                }
            }

            if( bestScore == 3 || bestScore == 11 || bestScore == 19)
            {
                if( slot == 2)
                {
                    carry[0][13] += amounts[0][2] / 2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][14] = 14;
                }
            }
            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 6)
                {
                    carry[0][21] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][24] = 24;
                }
            }


            if( bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 7)
                {
                    carry[0][7] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][7] = 7;
                }
            }

        }
        if (side == 5) {

            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 4)
                {
                    carry[0][23] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][23] = 23;
                }
                if( slot == 6)
                {
                    carry[0][16] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][16] = 16;
                }
                if( slot == 7)
                {
                    carry[0][17] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][17] = 17;
                }

            }
            if( bestScore == 8 || bestScore == 16 || bestScore == 24)
            {


                if( slot == 3)
                {
                    carry[0][23] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][23] = 23;
                }
                if( slot == 4)
                {
                    carry[0][14] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][14] = 14;
                }
            }


            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 6)
                {
                    carry[0][16] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][16] = 16;
                }
            }

            if( bestScore == 7 || bestScore == 8 || bestScore == 15 || bestScore == 23 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 8)
                {
                    carry[0][8] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][8] = 8;
                }
            }


            if( bestScore == 4 || bestScore == 12 || bestScore == 20)
            {
                if( slot == 3)
                {
                    carry[0][4] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][2] = 2;
                }
            }
            if( bestScore == 2 || bestScore == 10 || bestScore == 18)
            {
                if( slot == 4)
                {
                    carry[0][4] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][5] = 5;
                }
            }
            if( bestScore == 3 || bestScore == 11 || bestScore == 19)
            {
                if( slot == 1)
                {
                    carry[0][4] += amounts[0][1] / 2;
                    amounts[0][1] -= amounts[0][1] / 2;
                    laneState[0][5] = 5;
                }
            }

            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 6)
                {
                    carry[0][14] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][15] = 15;
                }
            }
            if( bestScore == 4 || bestScore == 1 || bestScore == 6 || bestScore == 9 || bestScore == 17 ||
                    bestScore == 12 || bestScore == 20 || bestScore == 14 || bestScore == 22)
            {
                if( slot == 7)
                {
                    carry[0][6] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][7] = 7;
                }
            }

        }
        if (side == 6) {
            if( bestScore == 8 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 4)
                {
                    carry[0][19] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][19] = 19;
                }
                if( slot == 8)
                {
                    carry[0][18] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][18] = 18;
                }
            }
            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 2)
                {
                    carry[0][12] += amounts[0][2] /2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][12] = 12;
                }
                if( slot == 5)
                {
                    carry[0][5] += amounts[0][5] /2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][5] = 5;
                }
            }
            if( bestScore == 6 || bestScore == 14 || bestScore == 22)
            {
                if( slot == 2)
                {
                    carry[0][7] += amounts[0][2] /2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][5] = 5;
                }
                if( slot == 8)
                {
                    carry[0][8] += amounts[0][8] /2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][8] = 8;
                }
            }
            // Sources 4 and 5 attacking slot 6 are handled here for every map number, before the
            // group-specific cases that follow.
            if( slot == 4)
            {
                carry[0][5] += amounts[0][4] / 2;
                amounts[0][4] -= amounts[0][4] / 2;
                laneState[0][6] = 6;
            }
            if( slot == 5)
            {
                carry[0][15] += amounts[0][5] / 2;
                amounts[0][5] -= amounts[0][5] / 2;
                laneState[0][16] = 16;
            }

            // In groups 2 and 3, slot 7 attacking slot 6 feeds carry[0][22] and opens lane 26,
            // which those groups' paint() blocks cap with carry[0][22].
            if( (bestScore > 1 && bestScore < 4) || (bestScore > 9 && bestScore < 12 ) || (bestScore > 17 && bestScore < 20) )
            {
                if( slot == 7)
                {
                    carry[0][22] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][26] = 26;
                }
            }
            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 3)
                {
                    carry[0][13] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][13] = 13;
                }
                if( slot == 5)
                {
                    carry[0][15] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][15] = 15;
                }
            }
        }

        if (side == 7) {
            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 4)
                {
                    carry[0][9] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][9] = 9;
                }
                if( slot == 5)
                {
                    carry[0][19] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][19] = 19;
                }
                if( slot == 8)
                {
                    carry[0][18] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][18] = 18;
                }

            }
            if( bestScore == 8 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 0)
                {
                    carry[0][10] += amounts[0][0] / 2;
                    amounts[0][0] -= amounts[0][0] / 2;
                    laneState[0][20] = 20;
                }
                if( slot == 2)
                {
                    carry[0][22] += amounts[0][2] / 2;
                    amounts[0][2] -= amounts[0][2] / 2;
                    laneState[0][22] = 22;
                }
            }
            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 4)
                {
                    carry[0][14] += amounts[0][4] / 2;
                    amounts[0][4] -= amounts[0][4] / 2;
                    laneState[0][14] = 14;
                }
                if( slot == 8)
                {
                    carry[0][18] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][18] = 18;
                }
            }
            if( (bestScore > 0 && bestScore < 4) || (bestScore > 8 && bestScore < 12 ) || (bestScore > 16 && bestScore < 20) )
            {
                if( slot == 6)
                {
                    carry[0][6] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][7] = 7;
                }
            }
            if( bestScore == 4 || bestScore == 6 || bestScore == 1 || bestScore == 9 || bestScore == 17 ||
                    bestScore == 12 || bestScore == 20 || bestScore == 14 || bestScore == 22)
            {
                if( slot == 5)
                {
                    carry[0][9] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][14] = 14;
                }
            }
            if( bestScore == 4 || bestScore == 12 || bestScore == 20)
            {
                if( slot == 3)
                {
                    carry[0][13] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][10] = 10;
                }

            }
            if( (bestScore < 7 && bestScore != 5) || (bestScore > 8 && bestScore < 15 && bestScore != 13) || (bestScore > 16 && bestScore < 23 && bestScore != 21) )
            {
                if( slot == 8)
                {
                    carry[0][16] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][17] = 17;
                }
            }
        }

        if (side == 8) {


            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 0)
                {
                    carry[0][10] += amounts[0][0] / 2;
                    amounts[0][0] -= amounts[0][0] / 2;
                    laneState[0][20] = 20;
                }
                if( slot == 7)
                {
                    carry[0][20] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][24] = 24;
                }
            }

            if( bestScore == 8 || bestScore == 16 || bestScore == 24)
            {
                if( slot == 5)
                {
                    carry[0][9] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][9] = 9;
                }
                if( slot == 6)
                {
                    carry[0][16] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][16] = 16;
                }
            }

            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 5)
                {
                    carry[0][15] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
                    laneState[0][15] = 15;
                }
                if( slot == 7)
                {
                    carry[0][17] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][17] = 17;
                }
            }
            if( bestScore == 6 || bestScore == 14 || bestScore == 22)
            {
                if( slot == 6)
                {
                    carry[0][13] += amounts[0][6] / 2;
                    amounts[0][6] -= amounts[0][6] / 2;
                    laneState[0][19] = 19;
                }
            }
            if( (bestScore > 0 && bestScore < 6) || (bestScore > 8 && bestScore < 14) || (bestScore > 16 && bestScore < 22) )
            {
                if( slot == 0)
                {
                    carry[0][7] += amounts[0][0] / 2;
                    amounts[0][0] -= amounts[0][0] / 2;
                    laneState[0][8] = 8;
                }
            }
            if( bestScore == 7 || bestScore == 15 || bestScore == 23)
            {
                if( slot == 7)
                {
                    carry[0][17] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][18] = 18;
                }
            }







        }
    }


   /**
    * Decides whether the source slot, in the band from 40 up, attacks target this frame.
    * selectPool sets aiMode from the target's band. Each band has a period per map range plus a
    * stock test against the target's stock for that band, except band 4. Example: map 6, target in
    * the 0-9 band with ammoA 5, source amounts[1] 12, tick 400: 12 > 10, so launchBottomAttack
    * runs.
    */
   private void considerBottomAttack(int target, int source) {
      selectPool(target);
      if (aiMode == 1) {
         // An attack fires only on ticks that are multiples of the period, and only inside listed
         // level bands. Levels outside every band, for example 9 to 13 here, never launch bottom
         // attacks in this depth.
         if (bestScore > 5 && bestScore < 9 && animationTick % 400 == 0 && amounts[1][source] > 2 * ammoA[target]) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 13 && bestScore < 17 && animationTick % 300 == 0 && amounts[1][source] > 2 * ammoA[target]) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 21 && bestScore < 24 && animationTick % 200 == 0 && amounts[1][source] > 2 * ammoA[target]) {
            launchBottomAttack(target, source);
         }
      }
      // Target in the 10-19 band. On maps 22 and 23 the factor 2 is dropped, so the source only
      // needs more than the target's amounts[0].
      if (aiMode == 2) {
         if (bestScore > 13 && bestScore < 17 && animationTick % 200 == 0 && amounts[1][source] > 2 * amounts[0][target]) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 21 && bestScore < 24 && animationTick % 100 == 0 && amounts[1][source] > amounts[0][target]) {
            launchBottomAttack(target, source);
         }
      }
      // Target in the 20-29 band: the source must hold more than twice the target's ammoB.
      if (aiMode == 3) {
         if (bestScore > 5 && bestScore < 9 && animationTick % 300 == 0 && amounts[1][source] > 2 * ammoB[target]) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 13 && bestScore < 17 && animationTick % 150 == 0 && amounts[1][source] > 2 * ammoB[target]) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 21 && bestScore < 24 && animationTick % 100 == 0 && amounts[1][source] > 2 * ammoB[target]) {
            launchBottomAttack(target, source);
         }
      }
      // A target in the 30-39 band has no stock test, so the attack fires on every period tick in
      // range, whatever the source holds.
      if (aiMode == 4) {
         if (bestScore > 5 && bestScore < 9 && animationTick % 300 == 0) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 13 && bestScore < 17 && animationTick % 200 == 0) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 21 && bestScore < 24 && animationTick % 100 == 0) {
            launchBottomAttack(target, source);
         }
      }
      // Target in the band from 40 up, tested against its amounts[1]; only maps 14 to 16, 22 and
      // 23 check this case.
      if (aiMode == 5) {
         if (bestScore > 13 && bestScore < 17 && animationTick % 300 == 0 && amounts[1][source] > 2 * amounts[1][target]) {
            launchBottomAttack(target, source);
         }
         if (bestScore > 21 && bestScore < 24 && animationTick % 150 == 0 && amounts[1][source] > 2 * amounts[1][target]) {
            launchBottomAttack(target, source);
         }
      }
   }

   /**
    * Makes the same decision for a source in the 10-19 band, using periods for maps 1-8, 9-16 and
    * 17-24 in most target bands, and launchTopAttack to act.
    */
   private void considerTopAttack(int target, int source) {
      selectPool(target);
      if (aiMode == 1) {
         // Top-attack bands are contiguous, so 1-8, 9-16 and 17-24 each get a period. Higher bands
         // attack more often; for example, depth 1 goes from every 300 ticks to every 70.
         if (bestScore > 0 && bestScore < 9) {
            if (animationTick % 300 == 0 && amounts[0][source] > 2 * ammoA[target]) {
               launchTopAttack(target, source);
            }
         } else if (bestScore > 8 && bestScore < 17) {
            if (animationTick % 200 == 0 && amounts[0][source] > 2 * ammoA[target]) {
               launchTopAttack(target, source);
            }
         } else if (bestScore > 16 && bestScore < 25 && animationTick % 70 == 0 && amounts[0][source] > 2 * ammoA[target]) {
            launchTopAttack(target, source);
         }
      }
      // Targets in the 10-19 band are never attacked on maps 1 to 8.
      if (aiMode == 2) {
         if (bestScore > 8 && bestScore < 17) {
            if (animationTick % 300 == 0 && amounts[0][source] > 2 * amounts[0][target]) {
               launchTopAttack(target, source);
            }
         } else if (bestScore > 16 && bestScore < 25 && animationTick % 150 == 0 && amounts[0][source] > 2 * amounts[0][target]) {
            launchTopAttack(target, source);
         }
      }
      if (aiMode == 3) {
         if (bestScore > 0 && bestScore < 9) {
            if (animationTick % 200 == 0 && amounts[0][source] > 2 * ammoB[target]) {
               launchTopAttack(target, source);
            }
         } else if (bestScore > 8 && bestScore < 17) {
            if (animationTick % 150 == 0 && amounts[0][source] > 2 * ammoB[target]) {
               launchTopAttack(target, source);
            }
         } else if (bestScore > 16 && bestScore < 25 && animationTick % 70 == 0 && amounts[0][source] > 2 * ammoB[target]) {
            launchTopAttack(target, source);
         }
      }
      // As in the bottom case, a target in the 30-39 band has no stock test.
      if (aiMode == 4) {
         if (bestScore > 0 && bestScore < 9) {
            if (animationTick % 300 == 0) {
               launchTopAttack(target, source);
            }
         } else if (bestScore > 8 && bestScore < 17) {
            if (animationTick % 200 == 0) {
               launchTopAttack(target, source);
            }
         } else if (bestScore > 16 && bestScore < 25 && animationTick % 100 == 0) {
            launchTopAttack(target, source);
         }
      }
      // Against a target in the band from 40 up, the source needs only more than the target's
      // amounts[1]. Maps 1 to 5 and 9 to 13 never attack it, and maps 17 to 24 use the longest
      // period, 300.
      if (aiMode == 5) {
         if (bestScore > 5 && bestScore < 9) {
            if (animationTick % 100 == 0 && amounts[0][source] > amounts[1][target]) {
               launchTopAttack(target, source);
               return;
            }
         } else if (bestScore > 13 && bestScore < 17) {
            if (animationTick % 200 == 0 && amounts[0][source] > amounts[1][target]) {
               launchTopAttack(target, source);
               return;
            }
         } else if (bestScore > 16 && bestScore < 25 && animationTick % 300 == 0 && amounts[0][source] > amounts[1][target]) {
            launchTopAttack(target, source);
         }
      }
   }

   /**
    * Runs the attack checks from colony on each neighbour: top attacks while colony is in the
    * 10-19 band, bottom attacks while it is in the band from 40 up. A colony in any other band
    * makes no checks.
    */
   private void checkFourNeighbours(int first, int second, int third, int fourth, int colony) {
      // every caller passes 5 as the third neighbour
      if (current[colony].getFrame() >= 10 && current[colony].getFrame() < 20) {
         considerTopAttack(first, colony);
         considerTopAttack(second, colony);
         considerTopAttack(5, colony);
         considerTopAttack(fourth, colony);
      }
      if (current[colony].getFrame() >= 40) {
         considerBottomAttack(first, colony);
         considerBottomAttack(second, colony);
         considerBottomAttack(5, colony);
         considerBottomAttack(fourth, colony);
      }
   }

   /**
    * Three-neighbour form of the same check.
    */
   private void checkThreeNeighbours(int first, int second, int third, int colony) {
      if (current[colony].getFrame() >= 10 && current[colony].getFrame() < 20) {
         considerTopAttack(first, colony);
         considerTopAttack(second, colony);
         considerTopAttack(third, colony);
      }
      if (current[colony].getFrame() >= 40) {
         considerBottomAttack(first, colony);
         considerBottomAttack(second, colony);
         considerBottomAttack(third, colony);
      }
   }

   /**
    * Two-neighbour form of the same check.
    */
   private void checkTwoNeighbours(int first, int second, int colony) {
      if (current[colony].getFrame() >= 10 && current[colony].getFrame() < 20) {
         considerTopAttack(first, colony);
         considerTopAttack(second, colony);
      }
      if (current[colony].getFrame() >= 40) {
         considerBottomAttack(first, colony);
         considerBottomAttack(second, colony);
      }
   }

   /**
    * Runs every frame once paused is set. For each map group it lists, for all nine colonies, the
    * neighbours that colony may attack, with the colony index last. The map 1 group forms a ring:
    * 0-1-2-3-4-6-5-7-8-0.
    */
   private void buildAttackLinks(int level) {
      switch (level) {
      case 1:
      case 9:
      case 17:
         // Writes a line to standard output on every frame in which attacks are checked.
         System.out.println(".....................isattack_level1....................");
         checkTwoNeighbours(1, 8, 0);
         checkTwoNeighbours(0, 2, 1);
         checkTwoNeighbours(1, 3, 2);
         checkTwoNeighbours(2, 4, 3);
         checkTwoNeighbours(3, 6, 4);
         checkTwoNeighbours(6, 7, 5);
         checkTwoNeighbours(4, 5, 6);
         checkTwoNeighbours(5, 8, 7);
         checkTwoNeighbours(0, 7, 8);
         return;
      case 2:
      case 10:
      case 18:
         System.out.println(".....................isattack_level2....................");
         checkThreeNeighbours(1, 2, 8, 0);
         checkTwoNeighbours(0, 2, 1);
         checkThreeNeighbours(0, 1, 3, 2);
         checkTwoNeighbours(2, 4, 3);
         checkThreeNeighbours(3, 5, 6, 4);
         checkTwoNeighbours(6, 4, 5);
         checkThreeNeighbours(4, 5, 7, 6);
         checkTwoNeighbours(6, 8, 7);
         checkTwoNeighbours(0, 7, 8);
         return;
      case 3:
      case 11:
      case 19:
         System.out.println(".....................isattack_level3....................");
         checkThreeNeighbours(1, 2, 8, 0);
         checkTwoNeighbours(0, 5, 1);
         checkThreeNeighbours(0, 3, 4, 2);
         checkTwoNeighbours(2, 4, 3);
         checkThreeNeighbours(2, 3, 6, 4);
         checkTwoNeighbours(1, 6, 5);
         checkThreeNeighbours(4, 5, 7, 6);
         checkTwoNeighbours(6, 8, 7);
         checkTwoNeighbours(0, 7, 8);
         return;
      case 4:
      case 12:
      case 20:
         System.out.println(".....................isattack_level4....................");
         checkTwoNeighbours(1, 8, 0);
         checkTwoNeighbours(0, 2, 1);
         checkTwoNeighbours(1, 3, 2);
         checkFourNeighbours(2, 4, 5, 7, 3);
         checkTwoNeighbours(3, 6, 4);
         checkThreeNeighbours(3, 6, 7, 5);
         checkTwoNeighbours(4, 5, 6);
         checkThreeNeighbours(3, 5, 8, 7);
         checkTwoNeighbours(0, 7, 8);
         return;
      case 5:
      case 13:
      case 21:
         System.out.println(".....................isattack_level5....................");
         checkTwoNeighbours(1, 8, 0);
         checkThreeNeighbours(0, 2, 4, 1);
         checkTwoNeighbours(1, 3, 2);
         checkFourNeighbours(1, 2, 5, 7, 4);
         checkTwoNeighbours(2, 6, 3);
         checkThreeNeighbours(4, 6, 7, 5);
         checkTwoNeighbours(3, 5, 6);
         checkThreeNeighbours(4, 5, 8, 7);
         checkTwoNeighbours(0, 7, 8);
         return;
      case 6:
      case 14:
      case 22:
         System.out.println(".....................isattack_level6....................");
         checkTwoNeighbours(1, 3, 0);
         checkTwoNeighbours(0, 2, 1);
         checkTwoNeighbours(1, 6, 2);
         checkTwoNeighbours(0, 4, 3);
         checkTwoNeighbours(3, 6, 4);
         checkTwoNeighbours(6, 7, 5);
         checkFourNeighbours(2, 4, 5, 8, 6);
         checkTwoNeighbours(5, 8, 7);
         checkTwoNeighbours(6, 7, 8);
         return;
      case 7:
      case 15:
      case 23:
         System.out.println(".....................isattack_level7....................");
         checkTwoNeighbours(1, 3, 0);
         checkTwoNeighbours(0, 2, 1);
         checkTwoNeighbours(1, 6, 2);
         checkTwoNeighbours(0, 4, 3);
         checkTwoNeighbours(3, 7, 4);
         checkTwoNeighbours(6, 8, 5);
         checkTwoNeighbours(2, 5, 6);
         checkTwoNeighbours(4, 8, 7);
         checkTwoNeighbours(5, 7, 8);
         return;
      case 8:
      case 16:
      case 24:
         System.out.println(".....................isattack_level8....................");
         checkTwoNeighbours(1, 7, 0);
         checkTwoNeighbours(0, 2, 1);
         checkThreeNeighbours(1, 3, 7, 2);
         checkThreeNeighbours(2, 4, 5, 3);
         checkThreeNeighbours(3, 5, 6, 4);
         checkThreeNeighbours(3, 4, 8, 5);
         checkTwoNeighbours(4, 8, 6);
         checkTwoNeighbours(0, 2, 7);
         checkTwoNeighbours(5, 6, 8);
         break;
      default:
         break;
      }
   }

   /**
    * Inclusive axis test, so boxes that only touch count as overlapping. Example: (0,0,18,18) and
    * (18,5,18,18) overlap because 18 <= 0 + 18.
    */
   private static boolean rectsOverlap(int x0, int y0, int w0, int h0, int x1, int y1, int w1, int h1) {
      if (y1 + h1 >= y0 && y1 <= y0 + h0 && x1 + w1 >= x0 && x1 <= x0 + w0) {
         return true;
      }
      return false;
   }

   /**
    * Badges the table panel that matches the slot's current band, so the badge returns to the base
    * whose hit ran the tally once no other base holds one. The table entry for that band must be
    * non-null.
    */
   private void checkRoundEnd(int slot) {
      if (NumberPanel.frameOf(current[slot]) >= 0 && NumberPanel.frameOf(current[slot]) < 10) {
         normalSprites[slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 10 && NumberPanel.frameOf(current[slot]) < 20) {
         secondary[0][slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 20 && NumberPanel.frameOf(current[slot]) < 30) {
         midSprites[slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 30 && NumberPanel.frameOf(current[slot]) < 40) {
         bigSprites[slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 40) {
         secondary[1][slot].showBadge = true;
      }
   }

   /**
    * Creates and paints the panel for one slot of the given table, using that slot's coordinate
    * pair and the id baseId + slot. Example: slot 4 with baseId 30 gives id 34 at (x4, y4). The
    * other eight pairs are ignored, and a slot outside 0-8 creates nothing.
    */
   private void createPanel(Graphics g, int slot, int layer, NumberPanel[] panels, int x0, int y0, int x1,
         int y1, int x2, int y2, int x3, int y3, int x4, int y4, int x5, int y5, int x6, int y6, int x7, int y7,
         int x8, int y8, int baseId) {
      switch (slot) {
      case 0:
         panels[0] = new NumberPanel(this, x0, y0, baseId);
         panels[0].paint(g);
         return;
      case 1:
         panels[1] = new NumberPanel(this, x1, y1, baseId + 1);
         panels[1].paint(g);
         return;
      case 2:
         panels[2] = new NumberPanel(this, x2, y2, baseId + 2);
         panels[2].paint(g);
         return;
      case 3:
         panels[3] = new NumberPanel(this, x3, y3, baseId + 3);
         panels[3].paint(g);
         return;
      case 4:
         panels[4] = new NumberPanel(this, x4, y4, baseId + 4);
         panels[4].paint(g);
         return;
      case 5:
         panels[5] = new NumberPanel(this, x5, y5, baseId + 5);
         panels[5].paint(g);
         return;
      case 6:
         panels[6] = new NumberPanel(this, x6, y6, baseId + 6);
         panels[6].paint(g);
         return;
      case 7:
         panels[7] = new NumberPanel(this, x7, y7, baseId + 7);
         panels[7].paint(g);
         return;
      case 8:
         panels[8] = new NumberPanel(this, x8, y8, baseId + 8);
         panels[8].paint(g);
         break;
      default:
         break;
      }
   }

   /**
    * Creates the 30-39 band panel for a slot, using the map group's coordinates and base id 30.
    * Map numbers outside 1-24 create nothing, which leaves bigSprites[slot] null.
    */
   private void drawRoad(Graphics g, int slot, int level) {
      switch (level) {
      case 1:
      case 9:
      case 17:
         this.createPanel(g, slot, 0, bigSprites, 121, 20, 66, 25, 10, 24, 53, 101, 17, 180, 180, 180, 93, 137, 144, 98, 187, 24, 30);
         return;
      case 2:
      case 10:
      case 18:
         this.createPanel(g, slot, 0, bigSprites, 6, 93, 36, 28, 87, 72, 134, 126, 180, 72, 241, 26, 238, 96, 198, 170, 66, 180, 30);
         return;
      case 3:
      case 11:
      case 19:
         this.createPanel(g, slot, 0, bigSprites, 7, 108, 44, 17, 66, 72, 102, 125, 136, 72, 161, 17, 188, 100, 156, 174, 46, 173, 30);
         return;
      case 4:
      case 12:
      case 20:
         this.createPanel(g, slot, 0, bigSprites, 6, 81, 38, 29, 72, 83, 122, 108, 122, 18, 191, 133, 189, 50, 122, 182, 41, 134, 30);
         return;
      case 5:
      case 13:
      case 21:
         this.createPanel(g, slot, 0, bigSprites, 180, 152, 187, 98, 173, 42, 101, 17, 102, 99, 17, 102, 14, 36, 36, 171, 108, 180, 30);
         return;
      case 6:
      case 14:
      case 22:
         this.createPanel(g, slot, 0, bigSprites, 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 168, 30);
         return;
      case 7:
      case 15:
      case 23:
         this.createPanel(g, slot, 0, bigSprites, 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 30);
         return;
      case 8:
      case 16:
      case 24:
         this.createPanel(g, slot, 0, bigSprites, 163, 231, 134, 180, 53, 180, 89, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 30);
         break;
      default:
         break;
      }
   }

   public final void releaseResources() {}

   public final void loadResources() {}

   /**
    * For a slot in the 30-39 band, paints its big panel (creating it first if needed), then counts
    * the other eight unbadged panels; a count of 8 badges this slot's big panel. idleCount is back
    * at 0 on return, and slots in other bands are left alone.
    */
   private void drawBigUnit(Graphics g, int slot, int level) {
      if (current[slot].getFrame() >= 30 && current[slot].getFrame() < 40) {
         if (bigSprites[slot] != null) {
            bigSprites[slot].paint(g);
         } else {
            drawRoad(g, slot, level);
         }
         for (int other = 0; other < 9; other++) {
            if (other != slot && !current[other].showBadge) {
               idleCount++;
            }
         }
         if (idleCount == 8) {
            // bigSprites[slot] exists here when bestScore is 1 to 24, because drawRoad has just
            // filled it.
            bigSprites[slot].showBadge = true;
            idleCount = 0;
            return;
         }
         if (idleCount != 8) {
            idleCount = 0;
         }
         return;
      }
   }

   /**
    * For a slot in the band from 40 up, drops its big, normal and secondary[0] panels so
    * findMonsterBySlot cannot switch to them. It then adds one to amounts[1][p0] on every 30th
    * call while the stock is below 150; for example, 20 becomes 21 on the 30th call.
    * recoverBottom[p2] advances only on calls where the slot is in this band.
    */
   private void regenerateBottom(int p0, int p1, int p2) {
      if (current[p0].getFrame() >= 40) {
         if (bigSprites[p0] != null) {
            bigSprites[p0] = null;
         }
         if (normalSprites[p0] != null) {
            normalSprites[p0] = null;
         }
         if (secondary[0][p0] != null) {
            secondary[0][p0] = null;
         }
         laneAmounts[1][p1] = amounts[1][p0];
         recoverBottom[p2]++;
         if (recoverBottom[p2] == 30) {
            if (amounts[1][p0] < 150) {
               laneAmounts[1][p1]++;
            }
            recoverBottom[p2] = 0;
         }
         amounts[1][p0] = laneAmounts[1][p1];
      }
   }

   /**
    * Same regrowth for a slot in the 10-19 band, using amounts[0] and recoverTop, after dropping
    * its big, normal and secondary[1] panels.
    */
   private void regenerateTop(int p0, int p1, int p2) {
      if (current[p0].getFrame() >= 10 && current[p0].getFrame() < 20) {
         if (bigSprites[p0] != null) {
            bigSprites[p0] = null;
         }
         if (normalSprites[p0] != null) {
            normalSprites[p0] = null;
         }
         if (secondary[1][p0] != null) {
            secondary[1][p0] = null;
         }
         laneAmounts[0][p1] = amounts[0][p0];
         recoverTop[p2]++;
         if (recoverTop[p2] == 30) {
            if (amounts[0][p0] < 150) {
               laneAmounts[0][p1]++;
            }
            recoverTop[p2] = 0;
         }
         amounts[0][p0] = laneAmounts[0][p1];
      }
   }

   /**
    * Same regrowth for a slot in the 0-9 band, using ammoA and recoverOrange, after dropping its
    * big and both secondary panels. A stock at 150 or more is kept but no longer grows.
    */
   private void regenerateOwn(int p0, int p1, int p2) {
      if (current[p0].getFrame() >= 0 && current[p0].getFrame() < 10) {
         if (bigSprites[p0] != null) {
            bigSprites[p0] = null;
         }
         if (secondary[0][p0] != null) {
            secondary[0][p0] = null;
         }
         if (secondary[1][p0] != null) {
            secondary[1][p0] = null;
         }
         laneAmountsP0[p1] = ammoA[p0];
         recoverOrange[p2]++;
         if (recoverOrange[p2] == 30) {
            if (ammoA[p0] < 150) {
               laneAmountsP0[p1]++;
            }
            recoverOrange[p2] = 0;
         }
         ammoA[p0] = laneAmountsP0[p1];
      }
   }

   /**
    * Draws the intro background and the map number as two digits centred around (88,104); anchor 3
    * is Graphics.HCENTER | Graphics.VCENTER. Example: map 14 draws 1 at x 73 and 4 at x 100, and
    * map 7 draws 0 and 7.
    */
   private void drawLevelNumber(Graphics p0) {
      p0.drawImage(this.background, 88, 104, 3);
      if (bestScore < 10) {
         p0.drawImage(this.digitImages[0], 73, 114, 3);
         p0.drawImage(this.digitImages[bestScore], 100, 114, 3);
         return;
      }
      if (bestScore >= 10 && bestScore < 20) {
         p0.drawImage(this.digitImages[bestScore / 10], 73, 114, 3);
         p0.drawImage(this.digitImages[bestScore - 10], 100, 114, 3);
         return;
      }
      if (bestScore >= 20) {
         p0.drawImage(this.digitImages[bestScore / 10], 73, 114, 3);
         p0.drawImage(this.digitImages[bestScore - 20], 100, 114, 3);
      }
   }

   /**
    * Counts 0-9 band panels into drawPhase. It then runs the loss sequence when no slot has a
    * normal panel, and the win sequence when all nine are in the 0-9 band with more than 2 ammoA
    * each. Both advance depth once per frame: the score texts on frame 4, a centred image before
    * 50, then the result screen from 50 with dirty set.
    */
   private void checkEndConditions(Graphics var1) {
      for (int slot = 0; slot < 9; slot++) {
         if (current[slot].getFrame() >= 0 && current[slot].getFrame() < 10) {
            ++this.drawPhase;
         }
      }

      // Loss test: every normalSprites entry is null. The hit code nulls an entry when that slot's
      // ammoA empties, and regrowth nulls it while the slot is in another band.
      if (normalSprites[0] == null && normalSprites[1] == null && normalSprites[2] == null
            && normalSprites[3] == null && normalSprites[4] == null && normalSprites[5] == null
            && normalSprites[6] == null && normalSprites[7] == null && normalSprites[8] == null) {
         ++depth;
         // The same depth counter drives the loss sequence: at frame 4 the score texts are built,
         // before frame 50 the game-over image shows, and from frame 50 on the result screen
         // shows. The image is loaded only on frame 1, so depth must start at 0 for the image to
         // exist.
         if (depth == 4) {
            this.colonyWonText = String.valueOf(coloniesWon);
            this.colonyLostText = String.valueOf(coloniesLost);
            this.killedText = String.valueOf(tribesmenKilled);
            this.lostText = String.valueOf(tribesmenKilled + extraLosses);
            // Example: 3 colonies won, 2 lost, 10 killed and 4 extra give 3 + 2 + 10 + 14 = 29.
            roundScore = coloniesWon + coloniesLost + tribesmenKilled + (tribesmenKilled + extraLosses);
            // lastPhase collects losing rounds and count collects winning ones. resetState clears
            // neither, so both keep growing across maps.
            lastPhase += roundScore;
            this.scoreText = String.valueOf(roundScore);
            this.totalText = String.valueOf(lastPhase);
         } else if (depth < 50) {
            if (depth == 1) {
               // The image is loaded only when depth is exactly 1. If depth skips past 1, the frames
               // that follow draw a null image.
               this.gameOverImage = ImageLoader.load("/go_lose.png");
            }
            // Frames 1 to 3 and 5 to 49 draw the game-over image centred; frame 4 takes the branch
            // above and draws nothing.
            var1.drawImage(this.gameOverImage, 88, 104, 3);
         } else {
            if (this.gameOverImage != null) {
               this.gameOverImage = null;
            }
            // The lose image loads on frame 50, the first frame that reaches this branch.
            if (depth == 50) {
               this.loseImage = ImageLoader.load("/lose.png");
            }
            // From frame 50 on, the lose image and the result text are drawn every frame, and
            // dirty lets the pound key leave.
            var1.drawImage(this.loseImage, 88, 104, 3);
            drawResultScreen(var1, this.colonyWonText, this.colonyLostText, this.killedText, this.lostText, this.scoreText, this.totalText);
            this.dirty = true;
         }
      }

      // A win needs all nine colonies in frames 0-9 and every colony holding more than 2 units.
      // drawPhase is never reset here, so it only equals exactly 9 on the first pass where
      // all nine match. Resetting or moving it changes when a win is detected.
      if (this.drawPhase == 9 && ammoA[0] > 2 && ammoA[1] > 2 && ammoA[2] > 2 && ammoA[3] > 2 && ammoA[4] > 2 && ammoA[5] > 2 && ammoA[6] > 2 && ammoA[7] > 2 && ammoA[8] > 2) {
         // The win sequence shares depth with the loss sequence.
         ++depth;
         // On frame 4 the texts are built and the method returns without drawing, so that frame
         // shows no popup.
         if (depth == 4) {
            this.colonyWonText = String.valueOf(coloniesWon);
            this.colonyLostText = String.valueOf(coloniesLost);
            this.killedText = String.valueOf(tribesmenKilled);
            this.lostText = String.valueOf(tribesmenKilled + extraLosses);
            roundScore = coloniesWon + coloniesLost + tribesmenKilled + (tribesmenKilled + extraLosses);
            count += roundScore;
            this.scoreText = String.valueOf(roundScore);
            this.totalText = String.valueOf(count);
            return;
         }

         if (depth < 50) {
            // Maps below 24 show the level-up popup, loaded on frame 1. Map 24 shows the final
            // image that loadLevel(24) loaded.
            if (bestScore < 24) {
               System.out.println("level ==" + bestScore);
               if (depth == 1) {
                  this.popupImage = ImageLoader.load("/levelup.png");
               }
               var1.drawImage(this.popupImage, 88, 104, 3);
               return;
            }
            if (bestScore == 24) {
               var1.drawImage(this.finalLevelImage, 88, 104, 3);
               return;
            }
         } else {
            // From frame 50 on, showPopup lets the select key ask for the next map, and the
            // request is served at the end of this branch on the following frame.
            showPopup = true;
            if (this.popupImage != null) {
               this.popupImage = null;
            }
            // Like the lose branch, the win image loads on frame 50.
            if (depth == 50) {
               this.win = ImageLoader.load("/win.png");
            }
            var1.drawImage(this.win, 88, 104, 3);
            drawResultScreen(var1, this.colonyWonText, this.colonyLostText, this.killedText, this.lostText, this.scoreText, this.totalText);
            this.dirty = true;
            // loadLevel runs resetState, which sets depth, dirty and cursor back to 0, so the next
            // frame starts the new map's intro. The two request flags are cleared here because
            // resetState does not touch them.
            if (levelAdvanceRequested) {
               bestScore++;
               loadLevel(bestScore);
               levelAdvanceRequested = false;
               showPopup = false;
            }
         }
      }
   }

   /**
    * Steps one of the five animation counters through 0 to 6: 6 becomes 7, fails the test and
    * wraps to 0. index must be 0 to 4.
    */
   public final void advanceFrame(int index) {
      this.animFrames[index]++;
      if (this.animFrames[index] > 6) {
         this.animFrames[index] = 0;
      }
   }

   /**
    * Lays out four labelled totals, a rule, then the score and the running total, with values at x
    * 150 and anchor 20 (TOP | LEFT). setColor(16777215) is 0xFFFFFF, white, for the two rule
    * lines. The hints at y 195 name the star and pound keys that handleKey acts on while this
    * screen is up.
    */
   private static void drawResultScreen(Graphics var0, String wonText, String lostColoniesText, String killed, String lost, String score, String total) {
      KamikazeTribesMIDlet.font.setStyle(1);
      KamikazeTribesMIDlet.font.drawString(var0, "COLONIES WON", 45, 60, 20);
      KamikazeTribesMIDlet.font.drawString(var0, wonText, 150, 60, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "COLONIES LOST", 40, 80, 20);
      KamikazeTribesMIDlet.font.drawString(var0, lostColoniesText, 150, 80, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "TRIBESMEN KILLED", 20, 100, 20);
      KamikazeTribesMIDlet.font.drawString(var0, killed, 150, 100, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "TRIBESMEN LOST", 32, 120, 20);
      KamikazeTribesMIDlet.font.drawString(var0, lost, 150, 120, 20);
      var0.setColor(16777215);
      var0.drawLine(40, 135, 145, 135);
      var0.drawLine(40, 136, 146, 136);
      KamikazeTribesMIDlet.font.drawString(var0, "+", 160, 132, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "+", 161, 132, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "SCORE", 85, 145, 20);
      KamikazeTribesMIDlet.font.drawString(var0, score, 150, 145, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "TOTAL SCORE", 50, 165, 20);
      KamikazeTribesMIDlet.font.drawString(var0, total, 150, 165, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "Menu(*)", 5, 195, 20);
      KamikazeTribesMIDlet.font.drawString(var0, "Submit(#)", 130, 195, 20);
   }
}
