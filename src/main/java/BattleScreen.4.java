import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One battle screen that draws a whole frame in render(); the static bestScore picks which stage
 * layout is drawn.
 */
public final class BattleScreen extends BaseScreen {
   public static int bestScore;
   int count;
   int depth;
   private int imageCount;
   private int tick;
   private int drawPhase;
   int cursor;
   /**
    * Two lanes of 30 entries each. Entry k of a lane counts as set only when it holds k itself.
    */
   private int[][] laneState = new int[2][30];
   public int scrollX;
   public int scrollY = 0;
   private boolean paused;
   private boolean cleared;
   public boolean dirty;
   private boolean hasNewPath = false;
   private int particleAge = 0;
   /**
    * A slot k is active only when activeSlots[k] == k, so any other value, including the initial
    * 0, leaves it off. The layouts use indices from 1 to 24 of these 30.
    */
   private int[] activeSlots = new int[30];
   /**
    * pathX and pathY are parallel arrays of 50 entries, and imageCount must stay at 50 or below,
    * or the stamp loop in render() runs past their end.
    */
   private int[] pathX = new int[50];
   private int[] pathY = new int[50];
   int[] animFrames = new int[5];
   public int[] ammoA = new int[9];
   /**
    * Panels may be null; render() skips a null panel instead of painting it.
    */
   private NumberPanel[] current = new NumberPanel[9];
   private Image bloodImage;

   /**
    * Draws one frame, in painter's order: background, stage, blood stamps, structure layers,
    * units, bullets and paths, panels, then the level number or the timer. Anything drawn later
    * covers anything drawn earlier, so reordering the calls changes what ends up on top.
    */
   public final void render(Graphics graphics) {
     // Frame counter that runs 0..2000 and then wraps to 0. For example, 1999 becomes 2000, and
     // 2000 becomes 0.
     this.tick = this.tick < 2000?this.tick + 1:0;

     int i;
     // Every structure variant is chosen before any drawing starts, so all the regenerate and draw
     // calls below see this frame's choice.
     for(i = 0; i < 9; ++i) {
       this.selectStructureVariant(i);
     }

     this.drawBackground(graphics, bestScore);
     this.drawStageLayout(graphics, bestScore);
     // Blood stamps are drawn over the stage but under the structures and units.
     if(this.hasNewPath) {
       // particleAge goes up once for each stamp drawn, not once per frame. With 10 stamps on
       // screen it climbs by 10 each frame, so more stamps make them vanish sooner.
       for(i = 0; i < this.imageCount; ++i) {
         ++this.particleAge;
         // While the age is below 500 a stamp is drawn at its world position minus the scroll
         // offset.
         if(this.particleAge < 500) {
           // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the point given is the image's top-left
           // corner.
           graphics.drawImage(this.bloodImage, this.pathX[i] - this.scrollX, this.pathY[i] - this.scrollY, 20);
         } else if(this.particleAge == 501) {
           // imageCount is set to 0 here, so the loop test fails after ++i and the loop ends. The
           // stamp list is emptied and the age restarts from 0.
           i = 0;
           this.imageCount = 0;
           this.particleAge = 0;
         }
       }
     }

     // The bottom layers of each structure are drawn first, in this fixed order of arguments. They
     // must stay ahead of every drawBigUnit call so the units appear on top of them.
     this.regenerateBottom(2, 7, 1);
     this.regenerateBottom(1, 0, 0);
     this.regenerateBottom(3, 1, 2);
     this.regenerateBottom(0, 2, 3);
     this.regenerateBottom(4, 3, 4);
     this.regenerateBottom(5, 4, 5);
     this.regenerateBottom(6, 5, 6);
     this.regenerateBottom(8, 6, 7);
     // Each big unit is drawn between the layers around it. Top and own layers that come after a
     // unit cover it, and layers that come before it sit under it.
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
     // paused is only set at the end of render(), so the attack links first show one frame after
     // the level-number countdown has finished.
     if(this.paused) {
       this.buildAttackLinks(bestScore);
     }

     // These layers are added only after the countdown has finished, once cleared has been set at
     // the end of an earlier frame.
     if(this.cleared) {
       this.regenerateOwn(0, 2, 3);
       this.regenerateTop(6, 5, 6);
       this.regenerateBottom(7, 8, 8);
     }

     // Each stage layout repeats every eight levels.
     if(bestScore == 1 || bestScore == 9 || bestScore == 17) {
       // Layouts 1, 9 and 17 share this block. A bestScore of 0, or one above 24, matches no
       // block, so no units, bullets or paths are drawn for it.
       if(this.activeSlots[1] == 1) {
         // Each active slot spawns its unit and then advances its bullets. The number literals are
         // fixed screen positions and sizes for this layout, so they must be changed together with
         // the stage art.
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

       // Lane 0 paths follow. The lane index is checked the same way as activeSlots: the entry
       // must equal its own index.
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

       // Here the guard tests entry 24 but spawns and draws with index 22. The index passed to the
       // calls does not have to match the index that was tested.
       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 21, 22, 77, 146, 16, 0);
         this.drawPathSegment(graphics, 22, 22, 3, 35, 25, 170, 17, 180, 4, 0);
       }

       if(this.laneState[0][23] == 23) {
         this.spawnParticle(23, 23, 20, 23, 46, 84, 13, 0);
         this.drawPathSegment(graphics, 23, 23, 25, 5, 4, 41, 10, 24, 2, 0);
       }
     }

     // Layouts 2, 10 and 18.
     if(bestScore == 2 || bestScore == 10 || bestScore == 18) {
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

     // Layouts 3, 11 and 19.
     if(bestScore == 3 || bestScore == 11 || bestScore == 19) {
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

       if(this.laneState[0][1] == 1) {
         this.spawnParticle(1, 1, 0, 1, 7, 92, 12, 0);
         this.drawPathSegment(graphics, 1, 1, 15, 34, 5, 33, 7, 108, 1, 0);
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

     // Layouts 4, 12 and 20.
     if(bestScore == 4 || bestScore == 12 || bestScore == 20) {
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

     // Layouts 5, 13 and 21. This block uses slots up to 24, the highest index any layout uses in
     // activeSlots.
     if(bestScore == 5 || bestScore == 13 || bestScore == 21) {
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
         this.drawPathSegment(graphics, 23, 23, 5, 32, 25, 92, 20, 17, 102, 0);
       }

       if(this.laneState[0][24] == 24) {
         this.spawnParticle(22, 22, 20, 22, 52, 171, 22, 0);
         this.drawPathSegment(graphics, 22, 22, 5, 78, 25, 170, 108, 180, 8, 0);
       }
     }

     // Layouts 6, 14 and 22. From here on both lanes are drawn: lane 1 repeats lane 0's positions
     // and passes 1 as the last argument.
     if(bestScore == 6 || bestScore == 14 || bestScore == 22) {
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
         this.drawPathSegment(graphics, 12, 12, 5, 75, 25, 7, 17, 99, 2, 0);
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

       // The second lane is drawn after the whole first lane, so its segments cover lane 0's
       // segments wherever they overlap.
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
         this.drawPathSegment(graphics, 12, 12, 5, 75, 25, 7, 17, 99, 2, 1);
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

     // Layouts 7, 15 and 23, which also draw both lanes.
     if(bestScore == 7 || bestScore == 15 || bestScore == 23) {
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

     // Layouts 8, 16 and 24, which also draw both lanes.
     if(bestScore == 8 || bestScore == 16 || bestScore == 24) {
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
         // This call spawns with index 21 while it is guarded by slot 17. The slot tested and the
         // unit index do not have to match.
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
         this.drawPathSegment(graphics, 15, 15, 5, 105, 20, 62, 20, 62, 4, 0);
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
         this.drawPathSegment(graphics, 15, 15, 5, 105, 20, 62, 20, 62, 4, 1);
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

     // Panels are painted in the fixed order 1, 7, 0, 3, 8, 4, 5, 2, 6, not by index. A later
     // panel covers an earlier one, and any null panel is skipped.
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

     // For the first 50 frames the level number is shown, with cursor counting 0..50. After that,
     // every frame sets cleared and paused again and draws the timer instead.
     if(this.cursor < 50) {
       ++this.cursor;
       this.drawLevelNumber(graphics);
     } else {
       // cleared and paused take effect from the next frame on, because both are checked earlier
       // in render().
       this.cleared = true;
       this.drawTimer(graphics, bestScore);
       this.paused = true;
     }

     // End conditions are checked only after everything has been drawn, so whatever they draw
     // appears on top of the whole frame.
     this.checkEndConditions(graphics);
     // drawPhase goes back to 0 at the end of each frame, so each frame starts from phase 0.
     this.drawPhase = 0;
   }
}
