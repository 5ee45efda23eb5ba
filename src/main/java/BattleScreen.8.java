import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleScreen extends BaseScreen {

   // score of the round that just ended
   private static int roundScore;
   public static int currentLevel;
   private int coloniesWon;
   private int coloniesLost;
   private int tribesmenKilled;
   private int extraLosses;
   // running total of the round scores after a win
   int count;
   // running total of the round scores after a loss
   int lastPhase = 0;

   private String colonyWonText;
   private String colonyLostText;
   private String killedText;
   private String lostText;
   private String scoreText;
   private String totalText;

   // frames spent on the end-of-round screen
   int mode;
   private int animationTick;
   private int invertedProgress;
   // selects which of the enemy attack patterns is used
   private int aiMode;
   int auxValue;
   public boolean dirty;

   private boolean levelAdvanceRequested = false;
   private boolean showPopup = false;

   private int idleCount = 0;
   private int[] laneAmountsP0 = new int[30];
   private int[][] laneAmounts = new int[2][30];
   int[] frameCounters = new int[5];

   private int[] recoverTop = new int[30];
   private int[] recoverBottom = new int[30];
   private int[] recoverOrange = new int[30];

   Random random = new Random();

   public int[] ammoA = new int[9];
   public int[] ammoB = new int[9];
   public int[][] amounts = new int[2][9];

   private NumberPanel[] drawUnitsFrames = new NumberPanel[9];
   private NumberPanel[][] drawDigit35x35previous = new NumberPanel[2][9];
   private NumberPanel[] drawDigit24x24 = new NumberPanel[9];
   private NumberPanel[] drawDigit35x35 = new NumberPanel[9];
   private NumberPanel[] current = new NumberPanel[9];

   private Image popupImage;
   private Image finalLevelImage;
   private Image gameOverImage;
   private Image background;
   private Image loseImage;
   private Image win;
   private Image[] digitImages;

   private void considerBottomAttack(int target, int source) {
      selectPool(target);
      if (aiMode == 1) {
         // An attack fires only on ticks that are multiples of the period, and only inside listed
         // level bands. Levels outside every band, for example 9 to 13 here, never launch bottom
         // attacks in this mode.
         if (currentLevel > 5 && currentLevel < 9 && animationTick % 400 == 0 && amounts[1][source] > 2 * ammoA[target]) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 13 && currentLevel < 17 && animationTick % 300 == 0 && amounts[1][source] > 2 * ammoA[target]) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 21 && currentLevel < 24 && animationTick % 200 == 0 && amounts[1][source] > 2 * ammoA[target]) {
            launchBottomAttack(target, source);
         }
      }
      if (aiMode == 2) {
         // Mode 2 compares against the top-side amount at the target rather than ammo. At levels
         // 22-23 a simple majority is enough instead of double.
         if (currentLevel > 13 && currentLevel < 17 && animationTick % 200 == 0 && amounts[1][source] > 2 * amounts[0][target]) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 21 && currentLevel < 24 && animationTick % 100 == 0 && amounts[1][source] > amounts[0][target]) {
            launchBottomAttack(target, source);
         }
      }
      if (aiMode == 3) {
         if (currentLevel > 5 && currentLevel < 9 && animationTick % 300 == 0 && amounts[1][source] > 2 * ammoB[target]) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 13 && currentLevel < 17 && animationTick % 150 == 0 && amounts[1][source] > 2 * ammoB[target]) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 21 && currentLevel < 24 && animationTick % 100 == 0 && amounts[1][source] > 2 * ammoB[target]) {
            launchBottomAttack(target, source);
         }
      }
      if (aiMode == 4) {
         if (currentLevel > 5 && currentLevel < 9 && animationTick % 300 == 0) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 13 && currentLevel < 17 && animationTick % 200 == 0) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 21 && currentLevel < 24 && animationTick % 100 == 0) {
            launchBottomAttack(target, source);
         }
      }
      if (aiMode == 5) {
         if (currentLevel > 13 && currentLevel < 17 && animationTick % 300 == 0 && amounts[1][source] > 2 * amounts[1][target]) {
            launchBottomAttack(target, source);
         }
         if (currentLevel > 21 && currentLevel < 24 && animationTick % 150 == 0 && amounts[1][source] > 2 * amounts[1][target]) {
            launchBottomAttack(target, source);
         }
      }
   }

   private void considerTopAttack(int target, int source) {
      selectPool(target);
      if (aiMode == 1) {
         // Top-attack bands are contiguous, so 1-8, 9-16 and 17-24 each get a period. Higher bands
         // attack more often; for example, mode 1 goes from every 300 ticks to every 70.
         if (currentLevel > 0 && currentLevel < 9) {
            if (animationTick % 300 == 0 && amounts[0][source] > 2 * ammoA[target]) {
               launchTopAttack(target, source);
            }
         } else if (currentLevel > 8 && currentLevel < 17) {
            if (animationTick % 200 == 0 && amounts[0][source] > 2 * ammoA[target]) {
               launchTopAttack(target, source);
            }
         } else if (currentLevel > 16 && currentLevel < 25 && animationTick % 70 == 0 && amounts[0][source] > 2 * ammoA[target]) {
            launchTopAttack(target, source);
         }
      }
      if (aiMode == 2) {
         if (currentLevel > 8 && currentLevel < 17) {
            if (animationTick % 300 == 0 && amounts[0][source] > 2 * amounts[0][target]) {
               launchTopAttack(target, source);
            }
         } else if (currentLevel > 16 && currentLevel < 25 && animationTick % 150 == 0 && amounts[0][source] > 2 * amounts[0][target]) {
            launchTopAttack(target, source);
         }
      }
      if (aiMode == 3) {
         if (currentLevel > 0 && currentLevel < 9) {
            if (animationTick % 200 == 0 && amounts[0][source] > 2 * ammoB[target]) {
               launchTopAttack(target, source);
            }
         } else if (currentLevel > 8 && currentLevel < 17) {
            if (animationTick % 150 == 0 && amounts[0][source] > 2 * ammoB[target]) {
               launchTopAttack(target, source);
            }
         } else if (currentLevel > 16 && currentLevel < 25 && animationTick % 70 == 0 && amounts[0][source] > 2 * ammoB[target]) {
            launchTopAttack(target, source);
         }
      }
      if (aiMode == 4) {
         if (currentLevel > 0 && currentLevel < 9) {
            if (animationTick % 300 == 0) {
               launchTopAttack(target, source);
            }
         } else if (currentLevel > 8 && currentLevel < 17) {
            if (animationTick % 200 == 0) {
               launchTopAttack(target, source);
            }
         } else if (currentLevel > 16 && currentLevel < 25 && animationTick % 100 == 0) {
            launchTopAttack(target, source);
         }
      }
      // Mode 5 is the reverse case: higher levels attack less often. Its period goes 100, 200,
      // 300, and levels 1-5 and 9-13 never attack.
      if (aiMode == 5) {
         if (currentLevel > 5 && currentLevel < 9) {
            if (animationTick % 100 == 0 && amounts[0][source] > amounts[1][target]) {
               launchTopAttack(target, source);
               return;
            }
         } else if (currentLevel > 13 && currentLevel < 17) {
            if (animationTick % 200 == 0 && amounts[0][source] > amounts[1][target]) {
               launchTopAttack(target, source);
               return;
            }
         } else if (currentLevel > 16 && currentLevel < 25 && animationTick % 300 == 0 && amounts[0][source] > amounts[1][target]) {
            launchTopAttack(target, source);
         }
      }
   }

   /**
    * The third argument is ignored and neighbour 5 is always used. Every caller passes 5 as the
    * third neighbour, so the results match.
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
    * The neighbour layout repeats every 8 levels, so levels 1, 9 and 17 share one map. Each call
    * lists a colony's adjacent colonies followed by the colony itself, and each pair is checked
    * from both ends.
    */
   private void setLevelAttacks(int level) {
      switch (level) {
      case 1:
      case 9:
      case 17:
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
    * This is an inclusive overlap test between two rectangles, each given as x, y, width, height.
    * Touching edges count as overlapping.
    */
   private static boolean rectsOverlap(int var0, int var1, int var2, int var3, int var4, int var5, int var6, int var7) {
      if (var5 + var7 >= var1 && var5 <= var1 + var3 && var4 + var6 >= var0 && var4 <= var0 + var2) {
         return true;
      }
      return false;
   }

   /**
    * A click marks a badge on whichever panel set matches the slot's frame band: 0-9, 10-19,
    * 20-29, 30-39, or 40 and up.
    */
   private void onSpriteClicked(int slot) {
      if (NumberPanel.frameOf(current[slot]) >= 0 && NumberPanel.frameOf(current[slot]) < 10) {
         drawUnitsFrames[slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 10 && NumberPanel.frameOf(current[slot]) < 20) {
         drawDigit35x35previous[0][slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 20 && NumberPanel.frameOf(current[slot]) < 30) {
         drawDigit35x35[slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 30 && NumberPanel.frameOf(current[slot]) < 40) {
         drawDigit24x24[slot].showBadge = true;
         return;
      }
      if (NumberPanel.frameOf(current[slot]) >= 40) {
         drawDigit35x35previous[1][slot].showBadge = true;
      }
   }

   /**
    * Only the coordinate pair matching the slot is used. The panel id is baseId plus the slot, so
    * slot 4 with base 30 gets id 34. The layer argument is unused.
    */
   private void damageSpriteSlot(Graphics g, int slot, int layer, NumberPanel[] panels, int x0, int y0, int x1,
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
    * Each level supplies nine x,y pairs for the 24x24 panels, one pair per slot in order 0 to 8.
    */
   private void drawLevelSprites(Graphics g, int slot, int level) {
      switch (level) {
      case 1:
      case 9:
      case 17:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 121, 20, 66, 25, 10, 24, 53, 101, 17, 180, 180, 180, 93, 137, 144, 98, 187, 24, 30);
         return;
      case 2:
      case 10:
      case 18:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 6, 93, 36, 28, 87, 72, 134, 126, 180, 72, 241, 26, 238, 96, 198, 170, 66, 180, 30);
         return;
      case 3:
      case 11:
      case 19:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 7, 108, 44, 17, 66, 72, 102, 125, 136, 72, 161, 17, 188, 100, 156, 174, 46, 173, 30);
         return;
      case 4:
      case 12:
      case 20:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 6, 81, 38, 29, 72, 83, 122, 108, 122, 18, 191, 133, 189, 50, 122, 182, 41, 134, 30);
         return;
      case 5:
      case 13:
      case 21:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 180, 52, 187, 98, 173, 42, 101, 17, 102, 99, 17, 102, 14, 36, 36, 171, 108, 180, 30);
         return;
      case 6:
      case 14:
      case 22:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 168, 30);
         return;
      case 7:
      case 15:
      case 23:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 30);
         return;
      case 8:
      case 16:
      case 24:
         this.damageSpriteSlot(g, slot, 0, drawDigit24x24, 163, 231, 134, 180, 53, 180, 89, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 30);
         break;
      default:
         break;
      }
   }

   public final void onPause() {}

   public final void onResume() {}

   /**
    * Panels in frames 30-39 are created lazily on first draw. idleCount counts the other slots
    * that have no badge; when all 8 others are clear, this slot gets a badge.
    */
   private void drawPendingSlot(Graphics g, int slot, int level) {
      if (current[slot].getFrame() >= 30 && current[slot].getFrame() < 40) {
         if (drawDigit24x24[slot] != null) {
            drawDigit24x24[slot].paint(g);
         } else {
            drawLevelSprites(g, slot, level);
         }
         for (int other = 0; other < 9; other++) {
            if (other != slot && !current[other].showBadge) {
               // idleCount is a field and is reset after every check, so it never carries over
               // between slots.
               idleCount++;
            }
         }
         if (idleCount == 8) {
            drawDigit24x24[slot].showBadge = true;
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
    * The three parameters are: the colony slot, the lane index, and the counter index. Every 30
    * calls the colony gains one unit, but only while it holds fewer than 150, so growth stops at
    * 150.
    */
   private void regenerateBottom(int p0, int p1, int p2) {
      if (current[p0].getFrame() >= 40) {
         if (drawDigit24x24[p0] != null) {
            drawDigit24x24[p0] = null;
         }
         if (drawUnitsFrames[p0] != null) {
            drawUnitsFrames[p0] = null;
         }
         if (drawDigit35x35previous[0][p0] != null) {
            drawDigit35x35previous[0][p0] = null;
         }
         // The amount is copied through the lane buffer and written back. Without an increment,
         // the colony keeps its value.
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

   private void regenerateTop(int p0, int p1, int p2) {
      // Frames 10-19 mark top-side colonies. Stale panels from other sides are dropped so they are
      // rebuilt for the new owner.
      if (current[p0].getFrame() >= 10 && current[p0].getFrame() < 20) {
         if (drawDigit24x24[p0] != null) {
            drawDigit24x24[p0] = null;
         }
         if (drawUnitsFrames[p0] != null) {
            drawUnitsFrames[p0] = null;
         }
         if (drawDigit35x35previous[1][p0] != null) {
            drawDigit35x35previous[1][p0] = null;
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

   private void regenerateOwn(int p0, int p1, int p2) {
      // Own colonies in frames 0-9 grow ammoA by the same rule: one unit every 30 calls while
      // below 150.
      if (current[p0].getFrame() >= 0 && current[p0].getFrame() < 10) {
         if (drawDigit24x24[p0] != null) {
            drawDigit24x24[p0] = null;
         }
         if (drawDigit35x35previous[0][p0] != null) {
            drawDigit35x35previous[0][p0] = null;
         }
         if (drawDigit35x35previous[1][p0] != null) {
            drawDigit35x35previous[1][p0] = null;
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

   private void drawLevelNumber(Graphics p0) {
      p0.drawImage(this.background, 88, 104, 3);
      if (currentLevel < 10) {
         p0.drawImage(this.digitImages[0], 73, 114, 3);
         // The tens digit is always drawn, so single-digit levels show a leading zero. For
         // example, level 7 draws 0 and 7.
         p0.drawImage(this.digitImages[currentLevel], 100, 114, 3);
         return;
      }
      if (currentLevel >= 10 && currentLevel < 20) {
         p0.drawImage(this.digitImages[currentLevel / 10], 73, 114, 3);
         // The ones digit is taken by subtracting 10 or 20, not by modulo. This only works for
         // levels up to 29; for example, level 23 draws 2 and 3.
         p0.drawImage(this.digitImages[currentLevel - 10], 100, 114, 3);
         return;
      }
      if (currentLevel >= 20) {
         p0.drawImage(this.digitImages[currentLevel / 10], 73, 114, 3);
         p0.drawImage(this.digitImages[currentLevel - 20], 100, 114, 3);
      }
   }

   private void checkEndConditions(Graphics var1) {
      for (int slot = 0; slot < 9; slot++) {
         if (current[slot].getFrame() >= 0 && current[slot].getFrame() < 10) {
            // This counts the colonies in frames 0-9 on every call without clearing the count
            // first.
            ++this.invertedProgress;
         }
      }

      if (drawUnitsFrames[0] == null && drawUnitsFrames[1] == null && drawUnitsFrames[2] == null
            && drawUnitsFrames[3] == null && drawUnitsFrames[4] == null && drawUnitsFrames[5] == null
            && drawUnitsFrames[6] == null && drawUnitsFrames[7] == null && drawUnitsFrames[8] == null) {
         ++mode;
         // The same mode counter drives the loss sequence: at frame 4 the score texts are built,
         // before frame 50 the game-over image shows, and from frame 50 on the result screen
         // shows. The image is loaded only on frame 1, so mode must start at 0 for the image to
         // exist.
         if (mode == 4) {
            this.colonyWonText = String.valueOf(coloniesWon);
            this.colonyLostText = String.valueOf(coloniesLost);
            this.killedText = String.valueOf(tribesmenKilled);
            this.lostText = String.valueOf(tribesmenKilled + extraLosses);
            // The lost tribesmen figure is counted twice, once as tribesmenKilled inside the lost
            // total and once on its own. For example, 3 won, 1 lost, 10 killed and 4 extra gives
            // 3+1+10+14 = 28.
            roundScore = coloniesWon + coloniesLost + tribesmenKilled + (tribesmenKilled + extraLosses);
            // The loss total goes into lastPhase, while the win branch adds to count. The two
            // running totals never mix.
            lastPhase += roundScore;
            this.scoreText = String.valueOf(roundScore);
            this.totalText = String.valueOf(lastPhase);
         } else if (mode < 50) {
            if (mode == 1) {
               // The image is loaded only when mode is exactly 1. If mode skips past 1, the frames
               // that follow draw a null image.
               this.gameOverImage = ImageLoader.loadImage("/go_lose.png");
            }
            var1.drawImage(this.gameOverImage, 88, 104, 3);
         } else {
            if (this.gameOverImage != null) {
               this.gameOverImage = null;
            }
            // The lose image loads on frame 51, but frame 50 already reaches this branch. That one
            // frame draws with loseImage still unset.
            if (mode == 51) {
               this.loseImage = ImageLoader.loadImage("/lose.png");
            }
            var1.drawImage(this.loseImage, 88, 104, 3);
            drawResultScreen(var1, this.colonyWonText, this.colonyLostText, this.killedText, this.lostText, this.scoreText, this.totalText);
            this.dirty = true;
         }
      }

      // A win needs all nine colonies in frames 0-9 and every colony holding more than 2 units.
      // invertedProgress is never reset here, so it only equals exactly 9 on the first pass where
      // all nine match. Resetting or moving it changes when a win is detected.
      if (this.invertedProgress == 9 && ammoA[0] > 2 && ammoA[1] > 2 && ammoA[2] > 2 && ammoA[3] > 2 && ammoA[4] > 2 && ammoA[5] > 2 && ammoA[6] > 2 && ammoA[7] > 2 && ammoA[8] > 2) {
         ++mode;
         if (mode == 4) {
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

         if (mode < 50) {
            if (currentLevel < 24) {
               System.out.println("level ==" + currentLevel);
               if (mode == 1) {
                  this.popupImage = ImageLoader.loadImage("/levelup.png");
               }
               var1.drawImage(this.popupImage, 88, 104, 3);
               return;
            }
            // On level 24 there is no level-up popup. The preloaded finalLevelImage is drawn
            // instead.
            if (currentLevel == 24) {
               var1.drawImage(this.finalLevelImage, 88, 104, 3);
               return;
            }
         } else {
            showPopup = true;
            if (this.popupImage != null) {
               this.popupImage = null;
            }
            // Like the lose branch, the win image loads on frame 51 while frame 50 already draws
            // here.
            if (mode == 51) {
               this.win = ImageLoader.loadImage("/win.png");
            }
            var1.drawImage(this.win, 88, 104, 3);
            drawResultScreen(var1, this.colonyWonText, this.colonyLostText, this.killedText, this.lostText, this.scoreText, this.totalText);
            this.dirty = true;
            // The level advances only after an outside request during the result screen. loadLevel
            // runs before the flags are cleared, so the next level starts with the popup flag off.
            if (levelAdvanceRequested) {
               currentLevel++;
               loadLevel(currentLevel);
               levelAdvanceRequested = false;
               showPopup = false;
            }
         }
      }
   }

   /**
    * Each counter cycles from 0 to 6 and then wraps to 0 on the next call.
    */
   public final void advanceFrame(int index) {
      this.frameCounters[index]++;
      if (this.frameCounters[index] > 6) {
         this.frameCounters[index] = 0;
      }
   }

   /**
    * The labels are left-positioned so their text ends near x 145, and the values sit in a column
    * at x 150. The "+" is drawn twice, one pixel apart, to make it bold.
    */
   private static void drawResultScreen(Graphics var0, String wonText, String lostColoniesText, String killed, String lost, String score, String total) {
      KamikazeTribesMIDlet.font.selectStyle(1);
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
