import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Battle screen logic. Each base's frame number selects its state band: 0-9, 10-19, 20-29, 30-39,
 * or 40 and above. The hit handlers below switch behaviour on that band.
 */
public final class BattleScreen extends BaseScreen {

    public static int bestScore;
    private int captureCount;
    private int destroyedCount;
    private int hitCount;
    private int reserveHitCount;

    int stage;
    private int Count1;
    int stageCount;

    public int cameraX;

    public int cameraY = 0;

    private boolean stopFlag;
    private boolean bulletFlag;
    private boolean secondStopFlag;
    public boolean ready;
    private boolean release = false;

    // 最近一次命中时随机生成的落点
    private int dropX = -3;
    private int dropY = -3;

    // 落点队列, 以 Count1 为下标
    private int[] sx = new int[50];
    private int[] sy = new int[50];

    // listSprite 每组的元素个数: [阵营][组]
    private int[][] monsterList = new int[2][30];

    private int sunCount = 0;
    private int kills = 0;
    private int turretKills = 0;
    private int waveKills = 0;
    private int monsterKills = 0;

    // listWanderer 每组的元素个数
    private int[] wandererCounts = new int[30];

    Random random = new Random();

    public int[] numero = new int[9];

    public int[] countMonsters = new int[9];

    public int[][] amounts = new int[2][9];

    private NumberPanel[] structure = new NumberPanel[9];

    private NumberPanel[][] structure1 = new NumberPanel[2][9];

    private NumberPanel[] normalMonsters = new NumberPanel[9];

    private NumberPanel[] level2Monsters = new NumberPanel[9];

    // 据点, 帧号表示其归属状态
    private NumberPanel[] bases = new NumberPanel[9];

    private Wanderer[][] listWanderer = new Wanderer[24][200];

    private Sprite[][][] listSprite = new Sprite[2][26][150];

    private Image bgLevel3Image;
    private Image bgPictureImage;
    private Image bgLevel2Image;
    private Image bgLevel4Image;
    private Image bgLevel5Image;
    private Image bgLevel6Image;

    /**
     * Advances and draws one side's missiles, then resolves any that overlap the target rectangle
     * at mttX, mttY. The loop bound comes from monsterList[note][side], while the sprites are read
     * from row type. note selects the side: 0 uses update(), anything else uses updateFast().
     */
    private void drawMissiles(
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
        while (i < this.monsterList[note][side]) {
            if (this.listSprite[note][type][i] != null) {
                if (note == 0) {
                    Sprite sprite = this.listSprite[note][type][i];
                    Graphics graphics = g;
                    Sprite sprite1 = sprite;
                    Sprite sprite2 = sprite;
                    // The sprite type picks a pair of frame indices for paint. Side 0 also maps
                    // type 26 to frames 2 and 3, but side 1 leaves type 26 undrawn.
                    switch (sprite2.type) {
                        case 1:
                            sprite1.update();
                            sprite1.paint(graphics, 4, 5);
                            break;
                        case 2:
                            sprite1.update();
                            sprite1.paint(graphics, 0, 1);
                            break;
                        case 3:
                        case 11:
                        case 12:
                        case 26:
                            sprite1.update();
                            sprite1.paint(graphics, 2, 3);
                            break;
                        case 4:
                        case 10:
                        case 15:
                        case 17:
                        case 22:
                        case 25:
                            sprite1.update();
                            sprite1.paint(graphics, 6, 7);
                            break;
                        case 5:
                            sprite1.update();
                            sprite1.paint(graphics, 8, 9);
                            break;
                        case 6:
                        case 9:
                        case 16:
                        case 20:
                        case 21:
                        case 27:
                        case 28:
                            sprite1.update();
                            sprite1.paint(graphics, 10, 11);
                            break;
                        case 7:
                            sprite1.update();
                            sprite1.paint(graphics, 14, 15);
                            break;
                        case 8:
                        case 13:
                        case 14:
                        case 18:
                        case 19:
                        case 23:
                        case 24:
                            sprite1.update();
                            sprite1.paint(graphics, 12, 13);
                            break;
                        default:
                            break;
                    }
                } else {
                    Sprite sprite = this.listSprite[note][type][i];
                    Graphics graphics = g;
                    Sprite sprite1 = sprite;
                    Sprite sprite2 = sprite;
                    switch (sprite2.type) {
                        case 1:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 4, 5);
                            break;
                        case 2:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 0, 1);
                            break;
                        case 3:
                        case 11:
                        case 12:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 2, 3);
                            break;
                        case 4:
                        case 10:
                        case 15:
                        case 17:
                        case 22:
                        case 25:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 6, 7);
                            break;
                        case 5:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 8, 9);
                            break;
                        case 6:
                        case 9:
                        case 16:
                        case 20:
                        case 21:
                        case 27:
                        case 28:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 10, 11);
                            break;
                        case 7:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 14, 15);
                            break;
                        case 8:
                        case 13:
                        case 14:
                        case 18:
                        case 19:
                        case 23:
                        case 24:
                            sprite1.updateFast();
                            sprite1.paint(graphics, 12, 13);
                            break;
                        default:
                            break;
                    }
                }
                // Math.abs is applied before the modulo here. yOffset and xRange must be positive,
                // otherwise the modulo throws ArithmeticException.
                this.dropX = Math.abs(this.random.nextInt()) % yOffset + xOffset;
                this.dropY = Math.abs(this.random.nextInt()) % xRange + xBase;
                // The missile box is 18x18 and the target box is 28x28.
                if (this.listSprite[note][type][i] != null
                        && Common_rectCollision(
                            Sprite.getX(this.listSprite[note][type][i]),
                            Sprite.getY(this.listSprite[note][type][i]),
                            18,
                            18,
                            mttX,
                            mttY,
                            28,
                            28)) {
                    if (note == 0) {
                        int pabc = this.dropX;
                        int jjj = this.dropY;
                        int jc = bestScore;
                        int jjc = jjj;
                        int jabc = pabc;
                        int iii = main;
                        BattleScreen me = this;
                        // The band checks that follow are separate ifs, not else-ifs, and they run
                        // in this order. So a frame set in one block is seen by the later blocks
                        // on the same hit. For example, when countMonsters reaches 0 here, the
                        // frame becomes 33, and the 30-39 block below runs in the same call.
                        if (me.bases[iii].getFrame() >= 20 && me.bases[iii].getFrame() < 30) {
                            if (me.countMonsters[iii] > 0) {
                                // Each hit's drop point is queued at Count1. sx and sy hold 50
                                // slots, so Count1 must stay below 50 or this store throws
                                // ArrayIndexOutOfBoundsException.
                                me.sx[me.Count1] = jabc;
                                me.sy[me.Count1] = jjc;
                                me.release = true;
                                me.countMonsters[iii]--;
                                me.Count1++;
                                me.reserveHitCount++;
                            }
                            if (me.countMonsters[iii] == 0) {
                                me.level2Monsters[iii] = null;
                                me.stopFlag = true;
                                me.bases[iii].setFrame(33);
                            }
                        }
                        // The turret tally below runs only on the hit that just emptied a base,
                        // while stopFlag is still set. The amount increment further down then
                        // clears stopFlag and moves the frame to 14.
                        if (me.bases[iii].getFrame() >= 30 && me.bases[iii].getFrame() < 40) {
                            if (me.stopFlag) {
                                if (me.normalMonsters[iii] == null) {
                                    me.drawRoad(g, iii, jc);
                                } else {
                                    me.normalMonsters[iii].paint(g);
                                }
                                // Counts the other eight bases that do not show a badge. A total
                                // of 8 means every other base is unbadged, which triggers
                                // checkRoundEnd. The counter is reset on both paths, so it is only
                                // scratch for this one check.
                                int i2 = 0;
                                for (; i2 < 9; ++i2) {
                                    if (i2 != iii) {
                                        if (me.bases[i2].showBadge) {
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
                            // amounts[0] starts at zero or above, so after this increment it is
                            // always positive. The frame therefore always leaves the 30-39 band
                            // here and drops into the 10-19 band checked next.
                            me.amounts[0][iii] = me.amounts[0][iii] + 1;
                            if (me.amounts[0][iii] > 0) {
                                me.bases[iii].setFrame(14);
                                me.stopFlag = false;
                            }
                        }
                        // Reached in the same call right after the switch to frame 14, so a
                        // freshly taken base gets its structure built on this very hit.
                        if (me.bases[iii].getFrame() >= 10 && me.bases[iii].getFrame() < 20) {
                            me.amounts[0][iii] = me.amounts[0][iii] + 1;
                            if (me.structure1[0][iii] == null) {
                                // 按地图编号选择布局
                                switch (jc) {
                                    case 1:
                                    case 9:
                                    case 17:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 121, 20, 66, 20, 10, 20, 49, 100, 17, 176, 180, 176, 93, 137, 144, 97, 183, 20, 10);
                                        break;
                                    case 2:
                                    case 10:
                                    case 18:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 6, 93, 36, 22, 85, 67, 134, 126, 180, 72, 241, 26, 238, 96, 189, 170, 66, 180, 10);
                                        break;
                                    case 3:
                                    case 11:
                                    case 19:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 7, 108, 44, 17, 66, 72, 98, 115, 136, 72, 161, 17, 188, 100, 156, 170, 46, 170, 10);
                                        break;
                                    case 4:
                                    case 12:
                                    case 20:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 6, 81, 38, 29, 72, 83, 122, 108, 122, 18, 191, 133, 189, 50, 122, 182, 41, 134, 10);
                                        break;
                                    case 5:
                                    case 13:
                                    case 21:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 180, 52, 187, 98, 173, 42, 101, 17, 102, 99, 17, 102, 14, 36, 36, 171, 108, 180, 10);
                                        break;
                                    case 6:
                                    case 14:
                                    case 22:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 160, 10);
                                        break;
                                    case 7:
                                    case 15:
                                    case 23:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 10);
                                        break;
                                    case 8:
                                    case 16:
                                    case 24:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[0], 163, 231, 134, 180, 43, 180, 79, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 10);
                                        break;
                                    default:
                                        break;
                                }
                                me.structure1[0][iii].paint(g);
                                // findMonsterBySlot runs for every slot, including the base
                                // itself. Only the other eight bases feed the kills tally.
                                int dmon1 = 0;
                                while (dmon1 < 9) {
                                    me.findMonsterBySlot(dmon1);
                                    if (dmon1 != iii) {
                                        if (me.bases[dmon1].showBadge) {
                                            dmon1++;
                                            continue;
                                        }
                                        ++me.kills;
                                    }
                                    ++dmon1;
                                }
                                if (me.kills == 8) {
                                    me.checkRoundEnd(iii);
                                    me.kills = 0;
                                } else if (me.kills != 8) {
                                    me.kills = 0;
                                }
                            }
                        }
                        // Plain bases lose one numero per hit. When numero hits 0, the base counts
                        // as destroyed and moves to frame 33, which the 30-39 block can handle on
                        // a later hit.
                        if (me.bases[iii].getFrame() >= 0 && me.bases[iii].getFrame() < 10) {
                            if (me.numero[iii] > 0) {
                                me.sx[me.Count1] = jabc;
                                me.sy[me.Count1] = jjc;
                                me.release = true;
                                me.numero[iii] = me.numero[iii] - 1;
                                me.Count1++;
                                me.hitCount++;
                            }
                            if (me.numero[iii] == 0) {
                                me.destroyedCount++;
                                me.stopFlag = true;
                                me.bases[iii].setFrame(33);
                                me.structure[iii] = null;
                            }
                        }
                        // Frames 40 and above belong to the second side's stock in amounts[1].
                        // Emptying it clears that side's structure and sets frame 31.
                        if (me.bases[iii].getFrame() >= 40) {
                            if (me.amounts[1][iii] > 0) {
                                me.sx[me.Count1] = jabc;
                                me.sy[me.Count1] = jjc;
                                me.release = true;
                                me.amounts[1][iii] = me.amounts[1][iii] - 1;
                                me.Count1++;
                            }
                            if (me.amounts[1][iii] == 0) {
                                me.stopFlag = true;
                                me.structure1[1][iii] = null;
                                me.bases[iii].setFrame(31);
                            }
                        }
                    } else {
                        // Second-side branch. It mirrors the first, but it uses secondStopFlag,
                        // sends emptied bases to frame 31 instead of 33, and does not touch the
                        // hit or destroyed counters.
                        int pabc = this.dropX;
                        int jjj = this.dropY;
                        int jc = bestScore;
                        int jjc = jjj;
                        int jabc = pabc;
                        int iii = main;
                        BattleScreen me = this;
                        if (me.bases[iii].getFrame() >= 20 && me.bases[iii].getFrame() < 30) {
                            if (me.countMonsters[iii] > 0) {
                                me.sx[me.Count1] = jabc;
                                me.sy[me.Count1] = jjc;
                                me.release = true;
                                me.countMonsters[iii]--;
                                me.Count1++;
                            }
                            if (me.countMonsters[iii] == 0) {
                                me.level2Monsters[iii] = null;
                                me.secondStopFlag = true;
                                me.bases[iii].setFrame(31);
                            }
                        }
                        if (me.bases[iii].getFrame() >= 30 && me.bases[iii].getFrame() < 40) {
                            if (me.secondStopFlag) {
                                if (me.normalMonsters[iii] == null) {
                                    me.drawRoad(g, iii, jc);
                                } else {
                                    me.normalMonsters[iii].paint(g);
                                }
                            }
                            me.amounts[1][iii] = me.amounts[1][iii] + 1;
                            if (me.amounts[1][iii] > 0) {
                                // The frame encodes the base index (iii + 40), so it is always at
                                // least 40 and the block after this one runs in the same call.
                                me.bases[iii].setFrame(iii + 40);
                                me.secondStopFlag = false;
                            }
                        }
                        if (me.bases[iii].getFrame() >= 40) {
                            me.amounts[1][iii] = me.amounts[1][iii] + 1;
                            if (me.structure1[1][iii] == null) {
                                // On this side, only maps with the 6, 7 and 8 layouts create a
                                // structure. For other maps, structure1[1][iii] stays null, so
                                // creation is tried again on every later hit.
                                switch (jc) {
                                    case 6:
                                    case 14:
                                    case 22:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[1], 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 160, 40);
                                        break;
                                    case 7:
                                    case 15:
                                    case 23:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[1], 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 40);
                                        break;
                                    case 8:
                                    case 16:
                                    case 24:
                                        me.Common_createImageXY(g, iii, 0, me.structure1[1], 163, 231, 134, 180, 43, 180, 79, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 40);
                                        break;
                                    default:
                                        break;
                                }
                                int c = 0;
                                while (c < 9) {
                                    me.findMonsterBySlot(c);
                                    if (c != iii) {
                                        if (me.bases[c].showBadge) {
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
                                me.structure1[1][iii].paint(g);
                            }
                        }
                        if (me.bases[iii].getFrame() >= 0 && me.bases[iii].getFrame() < 10) {
                            if (me.numero[iii] > 0) {
                                me.sx[me.Count1] = jabc;
                                me.sy[me.Count1] = jjc;
                                me.release = true;
                                me.numero[iii] = me.numero[iii] - 1;
                                me.Count1++;
                            }
                            if (me.numero[iii] == 0) {
                                me.secondStopFlag = true;
                                me.bases[iii].setFrame(31);
                                me.structure[iii] = null;
                            }
                        }
                        if (me.bases[iii].getFrame() >= 10 && me.bases[iii].getFrame() < 20) {
                            if (me.amounts[0][iii] > 0) {
                                me.sx[me.Count1] = jabc;
                                me.sy[me.Count1] = jjc;
                                me.release = true;
                                me.amounts[0][iii]--;
                                me.Count1++;
                            }
                            if (me.amounts[0][iii] == 0) {
                                me.secondStopFlag = true;
                                // Sets the frame to iii + 30, which stays inside the 30-39 band
                                // only for base indices 0 to 9. With nine bases, that always
                                // holds.
                                me.bases[iii].setFrame(iii + 30);
                                me.structure1[1][iii] = null;
                            }
                        }
                    }
                    // A sprite that hits the target is used up. Its slot is cleared so it cannot
                    // score again on the next frame.
                    this.listSprite[note][type][i] = null;
                }
            }
            ++i;
        }
    }

    /**
     * Draws the wanderers in row wager and resolves two collisions for each one. The first is
     * against the p2 box, which drains numero[main]. The second is against the mttX, mttY target,
     * which runs the capture logic for base note. The loop bound is wandererCounts[tt].
     */
    private void updateBullets(
            Graphics g,
            int tt,
            int wager,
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
        while (i < this.wandererCounts[tt]) {
            if (this.listWanderer[wager][i] != null) {
                this.listWanderer[wager][i].draw(g);
                // This drain stops once numero[main] reaches 2, so this path never takes it below
                // 2. For example, a value of 3 becomes 2 and then stays there.
                if (Common_rectCollision(Wanderer.getPosX(this.listWanderer[wager][i]), Wanderer.getPosY(this.listWanderer[wager][i]), 18, 18, p2x, p2y, 18, 18)
                        && this.numero[main] > 2) {
                    this.numero[main] = this.numero[main] - 1;
                }
                // The modulo is taken before Math.abs here, so the result lies in 0 to yOffset-1
                // even when nextInt is negative. For example, -57 % 50 = -7, abs gives 7, and the
                // drop point becomes 7 + xOffset.
                this.dropX = Math.abs(this.random.nextInt() % yOffset) + xOffset;
                this.dropY = Math.abs(this.random.nextInt() % xRange) + xBase;
                if (this.listWanderer[wager][i] != null && Common_rectCollision(Wanderer.getPosX(this.listWanderer[wager][i]), Wanderer.getPosY(this.listWanderer[wager][i]), 18, 18, mttX, mttY, 18, 18)) {
                    int jc2 = jc;
                    int iii = note;
                    Graphics g2 = g;
                    BattleScreen me = this;
                    // The same band-by-band ordering applies as in drawMissiles. An emptied base
                    // set to frame 31 is handled by the 30-39 block in the same call.
                    if (me.bases[iii].getFrame() >= 20 && me.bases[iii].getFrame() < 30) {
                        if (me.countMonsters[iii] > 0) {
                            me.sx[me.Count1] = me.dropX;
                            me.sy[me.Count1] = me.dropY;
                            me.release = true;
                            me.countMonsters[iii]--;
                            me.Count1++;
                            me.hitCount++;
                        }
                        if (me.countMonsters[iii] == 0) {
                            me.level2Monsters[iii] = null;
                            me.bulletFlag = true;
                            me.bases[iii].setFrame(31);
                        }
                    }
                    if (me.bases[iii].getFrame() >= 30 && me.bases[iii].getFrame() < 40) {
                        if (me.bulletFlag) {
                            if (me.normalMonsters[iii] == null) {
                                me.drawRoad(g2, iii, jc2);
                            } else {
                                me.normalMonsters[iii].paint(g2);
                            }
                            // The wave tally counts unbadged bases other than iii. It is cleared
                            // after every check.
                            for (int i2 = 0; i2 < 9; ++i2) {
                                if (i2 != iii) {
                                    if (me.bases[i2].showBadge) {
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
                        // numero is not negative at this point, so after the increment it is
                        // positive. The base is always captured, moved to frame 2, and its
                        // structure is built below on the same hit.
                        me.numero[iii]++;
                        if (me.numero[iii] > 0) {
                            // captureCount rises once for each capture through this path.
                            me.captureCount++;
                            me.bases[iii].setFrame(2);
                            me.bulletFlag = false;
                        }
                    }
                    if (me.bases[iii].getFrame() >= 0 && me.bases[iii].getFrame() < 10) {
                        me.numero[iii]++;
                        // Layout for map jc2. Maps repeat every 8, so 1, 9 and 17 share one
                        // layout. The final argument 0 matches the first state band, where this
                        // structure belongs.
                        if (me.structure[iii] == null) {
                            switch (jc2) {
                                case 1:
                                case 9:
                                case 17:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 121, 20, 66, 20, 10, 20, 49, 100, 17, 176, 180, 176, 93, 137, 144, 97, 183, 20, 0);
                                    break;
                                case 2:
                                case 10:
                                case 18:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 6, 93, 36, 22, 85, 67, 130, 126, 170, 72, 241, 26, 238, 96, 189, 170, 66, 180, 0);
                                    break;
                                case 3:
                                case 11:
                                case 19:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 7, 108, 44, 17, 66, 72, 98, 115, 136, 72, 161, 17, 188, 100, 156, 170, 46, 170, 0);
                                    break;
                                case 4:
                                case 12:
                                case 20:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 6, 81, 38, 29, 72, 83, 122, 108, 122, 18, 191, 133, 189, 50, 122, 182, 41, 134, 0);
                                    break;
                                case 5:
                                case 13:
                                case 21:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 180, 52, 187, 98, 163, 40, 101, 17, 102, 99, 17, 102, 14, 36, 36, 171, 108, 180, 0);
                                    break;
                                case 6:
                                case 14:
                                case 22:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 5, 88, 36, 17, 99, 17, 36, 160, 99, 160, 169, 17, 132, 87, 208, 88, 173, 160, 0);
                                    break;
                                case 7:
                                case 15:
                                case 23:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 113, 72, 144, 17, 47, 17, 187, 72, 161, 169, 9, 79, 66, 72, 92, 114, 36, 167, 0);
                                    break;
                                case 8:
                                case 16:
                                case 24:
                                    me.Common_createImageXY(g2, iii, 0, me.structure, 163, 231, 134, 180, 43, 180, 79, 125, 125, 72, 53, 72, 160, 13, 16, 231, 17, 17, 0);
                                    break;
                                default:
                                    break;
                            }
                            me.structure[iii].paint(g2);
                            // sunCount only reaches 8 when none of the other eight bases shows a
                            // badge.
                            for (int i2 = 0; i2 < 9; ++i2) {
                                me.findMonsterBySlot(i2);
                                if (i2 == iii) {
                                    continue;
                                }
                                if (me.bases[i2].showBadge) {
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
                    // Frame 10-19 bases lose their amounts[0] stock one per hit. At 0 they drop to
                    // frame 31 and set bulletFlag, so the next hit on the 30-39 band runs the wave
                    // tally.
                    if (me.bases[iii].getFrame() >= 10 && me.bases[iii].getFrame() < 20) {
                        if (me.amounts[0][iii] > 0) {
                            me.sx[me.Count1] = me.dropX;
                            me.sy[me.Count1] = me.dropY;
                            me.release = true;
                            me.amounts[0][iii]--;
                            me.Count1++;
                            me.hitCount++;
                        }
                        if (me.amounts[0][iii] == 0) {
                            me.bulletFlag = true;
                            me.structure1[0][iii] = null;
                            me.bases[iii].setFrame(31);
                        }
                    }
                    if (me.bases[iii].getFrame() >= 40) {
                        if (me.amounts[1][iii] > 0) {
                            me.sx[me.Count1] = me.dropX;
                            me.sy[me.Count1] = me.dropY;
                            me.release = true;
                            me.amounts[1][iii]--;
                            me.Count1++;
                            me.hitCount++;
                        }
                        if (me.amounts[1][iii] == 0) {
                            me.bulletFlag = true;
                            me.structure1[1][iii] = null;
                            me.bases[iii].setFrame(31);
                        }
                    }
                    // The wanderer is consumed on contact with the target, so each one scores at
                    // most once.
                    this.listWanderer[wager][i] = null;
                }
            }
            ++i;
        }
    }

    /**
     * Marks a base with a badge. Badged bases are skipped by every tally that checks for all eight
     * other bases, so locking a base blocks the checkRoundEnd trigger.
     */
    private void lockUnit(int idx) {
        if (this.bases[idx] != null) this.bases[idx].showBadge = true;
    }

    // 按地图编号平铺背景图
    private void drawBackground(Graphics g, int type) {
        int bx, by;
        switch (type) {
            case 7:
            case 15:
            case 23:
            case 9:
            case 1:
            case 17:
                // Five by five tiles of 56 pixels cover a 280 by 280 pixel area.
                for (bx = 0; bx < 5; ++bx) {
                    for (by = 0; by < 5; ++by) {
                        g.drawImage(bgPictureImage, bx * 56 - cameraX, by * 56 - cameraY, 20);
                    }
                }
                break;
            case 10:
            case 18:
            case 2:
                // Two by two tiles cover 366 by 234 pixels.
                for (bx = 0; bx < 2; ++bx) {
                    for (by = 0; by < 2; ++by) {
                        g.drawImage(bgLevel2Image, bx * 183 - cameraX, by * 117 - cameraY, 20);
                    }
                }
                break;
            case 11:
            case 19:
            case 3:
                // Two by two tiles cover 352 by 416 pixels.
                for (bx = 0; bx < 2; ++bx) {
                    for (by = 0; by < 2; ++by) {
                        g.drawImage(bgLevel3Image, bx * 176 - cameraX, by * 208 - cameraY, 20);
                    }
                }
                break;
            case 12:
            case 16:
            case 20:
            case 24:
            case 8:
            case 4:
                // Three by three tiles of 97 by 94 pixels cover 291 by 282 pixels. The two cases
                // after this one use the same grid with different images.
                for (bx = 0; bx < 3; ++bx) {
                    for (by = 0; by < 3; ++by) {
                        g.drawImage(bgLevel4Image, bx * 97 - cameraX, by * 94 - cameraY, 20);
                    }
                }
                break;
            case 13:
            case 21:
            case 5:
                for (bx = 0; bx < 3; ++bx) {
                    for (by = 0; by < 3; ++by) {
                        g.drawImage(bgLevel5Image, bx * 97 - cameraX, by * 94 - cameraY, 20);
                    }
                }
                break;
            case 14:
            case 22:
            case 6:
                for (bx = 0; bx < 3; ++bx) {
                    for (by = 0; by < 3; ++by) {
                        g.drawImage(bgLevel6Image, bx * 97 - cameraX, by * 94 - cameraY, 20);
                    }
                }
                break;
            // Map numbers outside the listed cases draw no background.
            default:
                break;
        }
    }

}
