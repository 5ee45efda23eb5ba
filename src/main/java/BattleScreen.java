import java.util.Random;
import javax.microedition.lcdui.Image;

public final class BattleScreen extends BaseScreen { 
	
	private static int sharedCount;
	public static int globalState;
	private int bonusCount;
	private int colonyLosses;
	private int hitCount;
	private int firedCount;
	int state;
	int lastPhase = 0;
	private String titleText;
	private String infoText;
	private String hintText;
	private String scoreText;
	private String levelText;
	private String statusText;
	int depth;
	private int imageCount;
	private int tick;
	private int drawPhase;
	private int mode;
	int cursor;
	private int[][] laneState = new int[2][30];
	public int scrollY;
	public int scrollX = 0;
	private boolean paused;
	private boolean readyFlag0;
	private boolean defeat;
	private boolean readyFlag2;
	private boolean cleared;
	public boolean dirty;
	private boolean hasNewPath = false;
	private boolean advanceLevel = false;
	private boolean exitRequested = false;
	private int particleAge = 0;
	private int[] activeSlots = new int[30];
	private int lastLane = -3;
	private int lastSpawnLane = -3;
	private int[] pathX = new int[50];
	private int[] pathY = new int[50];
	private int[][] cellCount = new int[2][30];
	private int[][] carry = new int[2][30];
	private int frameCount = 0;
	private int shots = 0;
	private int kills = 0;
	private int goldCount = 0;
	private int blockedCount = 0;
	private int sunCount = 0;
	private int[] lanePos = new int[30];
	private int[][] laneCount = new int[2][30];
	int[] stats = new int[5];
	private int[] spawnTicks = new int[30];
	private int[] fireTicks = new int[30];
	private int[] bulletCounts = new int[30];
	private int[] recoverTicksTop = new int[30];
	private int[] effectTicks = new int[30];
	private int[] extraTicks = new int[30];
	private int[] cooldowns = new int[30];
	Random random = new Random();
	public int[] ammoA = new int[9];
	public int[] ammoB = new int[9];
	public int[][] amounts = new int[2][9];
	public int[] lanePower = new int[9];
	private NumberPanel[] normalSprites = new NumberPanel[9];
	private NumberPanel[][] secondary = new NumberPanel[2][9];
	private NumberPanel[] bigSprites = new NumberPanel[9];
	private NumberPanel[] midSprites = new NumberPanel[9];
	private NumberPanel[] current = new NumberPanel[9];//当前关卡图片精灵对象
	private Wanderer[][] bullets = new Wanderer[24][200];
	private Sprite[][][] missiles = new Sprite[2][26][150];
	Image bgImage, roadImage, flagImage, panelImage;
	Image myHouseImage, nullHouseImage, enemyHouseImage, plasmodiumHouseImage, myHouse2Image, nullHouse2Image, enemyHouse2Image, bianHouse2Image;
	private Image bgLevel3Image;
	Image myHouse3Image, nullHouse3Image, enemyHouse3Image, bianHouse3Image;
	private Image bgPictureImage, bgLevel2Image, bgLevel4Image, bgLevel5Image, bgLevel6Image, bgPanelImage;
	Image shadowImage;//阴影图片
	private Image flagging2Image, imageB;
	Image selectImage, selectedImage;
	private Image bloodImage;//血条图片
	private Image finalLevelImage, imageMenu;
	private Image background, helpImage, pauseImage;
	Image[] enemy1Images;
	Image[] heroImages;
	Image[] vestinBgImages;
	Image[] vestinImages;
	Image[] peopleImages;
	private Image[] digitImages, digitImages2;
	private Image hudBackground;
	private Image roadBgImage;
	private boolean keyDown = false;

	public BattleScreen() {		
		for(int i=0; i<9; i++){
			lanePower[i]=0;
		}
	}


	/**
	 * Returns every per-battle counter, flag and lane table to zero before a map is built. The
	 * sentinels lastLane and lastSpawnLane are set back to -3 rather than 0.
	 */
	private void resetState() {
		imageCount = 0;	
		hasNewPath=false;		
		pathX = null;		
		pathY = null;
		pathX = new int[50];
		pathY = new int[50];	
		bonusCount = 0;
		colonyLosses = 0;
		hitCount = 0;
		firedCount = 0;
		depth = 0;
		scrollY = 0;
		scrollX = 0;
		mode = 0;
		tick = 0;
		drawPhase = 0;
		paused = false;
		dirty = false;
		readyFlag0 = false;
		defeat = false;
		cleared = false;
		cursor = 0;
		lastLane = -3;
		lastSpawnLane = -3;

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
				laneCount[t][i] = 0;
			}
		}
		
		for(int i = 0; i < 30; i++) {			
			lanePos[i] = 0;
			spawnTicks[i] = 0;
			fireTicks[i] = 0;
			bulletCounts[i] = 0;
			recoverTicksTop[i] = 0;
			activeSlots[i] = 0;
			cooldowns[i] = 0;
		}
		
		// The array is replaced rather than cleared, so old units and sprites can be collected
		// before the next map loads its images.
		stats = null;
		stats = new int[5];
		bullets = null;
		bullets = new Wanderer[24][200];
		missiles = null;
		missiles = new Sprite[2][26][150];
		System.gc();
	}
	
	/**
	 * Loads the images shared by all maps once. Map-specific images are loaded in loadLevel.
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
		
		for(int i = 0; i<10; i++){			
			peopleImages[i]=ImageLoader.load("/people/"+i+".png");
			digitImages2[i] = ImageLoader.load("/panel/"+i+".png");
			digitImages[i] = ImageLoader.load("/level/"+i+".png");
		}
		
		// Index 0 of vestinImages stays null and index 3 of vestinBgImages stays null, so drawing
		// must skip them.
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

		roadBgImage=ImageLoader.load("/road.png");
		myHouseImage=ImageLoader.load("/myhouse.png");
		enemyHouseImage=ImageLoader.load("/enemyhouse.png");
		nullHouseImage=ImageLoader.load("/nullhouse.png");
		plasmodiumHouseImage=ImageLoader.load("/plasmodiumhouse.png");
		
	}
	

	/**
	 * Only clears the alt badge. A null slot is skipped.
	 */
	private void releaseStructure(int i) {
		if (current[i] != null) {
			if (current[i].showAltBadge) {
				current[i].showAltBadge = false;
			}
		}
	}

	/**
	 * Picks the panel variant from the current frame in bands of ten: 0-9 normal, 10-19
	 * secondary[0], 20-29 mid, 30-39 big, 40 and up secondary[1]. If that variant is null, the
	 * current panel is kept.
	 */
	private void selectStructureVariant(int i) {
		// Needs current[i] to be non-null; a negative frame matches no band and leaves the panel
		// unchanged.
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
	 * 新建地图
	 */
	public final void loadLevel(int mapId) {
		// Both branches build the same nine panels except panel 7. The first set of maps places it
		// at frame 27, and all other ids place it at frame 47.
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
		// Ids repeat with a period of 8, so 1, 9 and 17 share one layout. Each case clears the
		// panels of the previous layout and drops its images before loading its own, keeping only
		// one map's images in memory at a time.
		switch (mapId) {			
			case 1:	case 9:	case 17:	
				// Map 4 leaves bgLevel4Image loaded, so a map 1 reached by wrapping around from a
				// later cycle releases it here. On the very first map 1 it is still unset.
				if(mapId>8){
					bgLevel4Image=null;
					}
				resetState();		
				for(int s=0;s< 9;s++){														 
						normalSprites[s] = null;	
						secondary[0][s] = null;	
						secondary[1][s] = null;	
						midSprites[s] = null;	
						bigSprites[s] = null;	
					}
				System.gc();
				bgPictureImage = ImageLoader.load("/bgpicturecell.png");
				normalSprites[0] = new NumberPanel(this, 121, 20, 0);
				midSprites[1] = new NumberPanel(this, 66, 25, 21);	
				midSprites[2] = new NumberPanel(this, 10, 24, 22);	
				midSprites[3] = new NumberPanel(this, 53, 101, 23);	
				midSprites[4] = new NumberPanel(this, 17, 180, 24);	
				midSprites[5] = new NumberPanel(this, 180, 180, 25);	
				secondary[0][6] = new  NumberPanel(this, 93, 137, 16);	
				midSprites[7] = new NumberPanel(this, 144, 98, 27);	
				midSprites[8] = new NumberPanel(this,   187, 24, 28);
				midSprites[1].showBadge = true;
				break;		
			case 2: case 10: case 18: 
				resetState();
				if(bgPictureImage!=null){
					bgPictureImage = null;	
					}			 
				// Unlike the map 1 case, this loop leaves secondary[1] as it is. Entries from an
				// earlier map stay in place unless a later case clears them.
				for(int s=0;s< 9;s++){										 
						normalSprites[s] = null;	
						secondary[0][s] = null;	
						midSprites[s] = null;	
						bigSprites[s] = null;	
					}
				System.gc();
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
				// Only the last map, 24, loads the extra ending image.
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
			// Any other id builds no variant panels and resets no state, yet still rolls the ammoB
			// values below.
			default:				
				break;
		}	
		// Each value is 5 or 6: nextInt() % 2 is -1, 0 or 1, and abs folds -1 to 1. For example,
		// -7 % 2 = -1 gives 1, then 6.
		ammoB[2]=Math.abs(random.nextInt() % 2)+5;
		ammoB[1]=Math.abs(random.nextInt() % 2)+5;
		ammoB[3]=Math.abs(random.nextInt() % 2)+5;
		ammoB[8]=Math.abs(random.nextInt() % 2)+5;
		ammoB[4]=Math.abs(random.nextInt() % 2)+5;
		ammoB[5]=Math.abs(random.nextInt() % 2)+5;
		// Maps 1-5, 9-13 and 17-21 put 11 in slot 6 of side 0 and in ammoA[0], and also roll slot
		// 7 of ammoB.
		if((mapId> 0 && mapId < 6)||(mapId> 8 && mapId < 14)||(mapId> 16 && mapId < 22)){
			amounts[0][6] = 11;
			ammoA[0] = 11;
			ammoB[7]=Math.abs(random.nextInt() % 2)+5;
		}
		// Maps 6-8, 14-16 and 22-24 instead put 11 in slot 7 of side 1; these are the maps that
		// build secondary[1][7].
		if((mapId> 5 && mapId < 9)||(mapId> 13 && mapId < 17)||(mapId> 21 && mapId < 25)){
			amounts[0][6] = 11;
			ammoA[0] = 11;
			amounts[1][7] = 11;
		}		
		
	}

	//每6次调用生成一个士兵，第4次时类型改为3
	private void spawnUnit(int i, int j, int k, int l, int i3, int k3, int type) {
		spawnTicks[i]++;
		// The type is switched only on the fourth tick, which produces nothing; a unit is created
		// on the sixth tick, and by then the type passed in is used unchanged.
		if(spawnTicks[i]==4){
			type = 3;
		}
		if (spawnTicks[i] == 6) {
				     // A unit is only created while the lane's count is below the cap; at the cap,
				     // the sixth tick still resets the counter, so that spawn is dropped rather
				     // than deferred.
				     if (bulletCounts[j] < cooldowns[k]) {
				    int startX = i3;
				    int startY = k3;
				    int kind = type;
				    int lane = j;
				    int cell = l;
				    Wanderer wd = new Wanderer(this, startX, startY, kind);
					// Bullets are stored by cell index but numbered by the lane's counter, so cell
					// and lane must agree or the slot index can pass the 200 entries in a row.
					bullets[cell][bulletCounts[lane]]=wd;
					bulletCounts[lane]++;
					}				
		    spawnTicks[i] = 0;
		} 		
	}
	
	//每6次调用为阵营t2生成一个对象，数量不超过上限
	private void spawnParticle(int i, int j, int k, int l, int i1, int j1, int k1, int t2) {
				fireTicks[i]++;			
				if (fireTicks[i] == 6) {
					int startX,  startY,  kind,  lane,  cell;
				// The cap is read from carry for the same side t2, so one side's limit never
				// bounds the other side.
				if (cellCount[t2][j] < carry[t2][k]) {		
					startX = i1;
					startY = j1;
					kind = k1;
					lane = j;
					cell = l;
					Sprite ball = new Sprite(this, startX, startY, kind);
					// The slot is taken from cellCount of lane j but written into row l, so j and
					// l are expected to name the same row. The next free index must stay below
					// 150.
					missiles[t2][cell][cellCount[t2][lane]] = ball;
					cellCount[t2][lane]++;					
				}
				fireTicks[i] = 0;					
			}
	}
}
