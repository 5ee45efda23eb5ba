/*
 * Draws one map building at fixed world coordinates, shifted by the owning BattleScreen's scroll
 * offset, with a count shown as digit images and optional selection markers. The frame value picks
 * both the building kind and the index into one of the owner's count arrays, in the ranges 0–8,
 * 10–18, 20–28, 30–38 and 40–48. Any other frame draws nothing. Each paint first chooses an image
 * set from BattleScreen.bestScore and writes it into the owner's image fields, so the choice
 * applies to every panel and to anything else reading those fields.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class NumberPanel {
    /**
     * Draws selectImage above the building.
     */
    boolean showBadge;
    /**
     * Draws selectedImage at the same spot after selectImage, so it is on top when both are set.
     */
    boolean showAltBadge;
    
    private BattleScreen owner;
    /**
     * Top-left corner in world coordinates; scrollX and scrollY are subtracted at paint time.
     */
    private int originX;
    private int originY;
    /**
     * The tens pick the building kind and the units pick the array index; for example, 23 draws
     * roadImage with ammoB[3].
     */
    private int frame;
    
    /**
     * Layout constants fixed in the constructor. Each xSpacing is halved with integer division to
     * place the digits, and each yOffset is the digit row's distance below originY. Kind A gives
     * 31 / 2 = 15, so its three digits sit at x offsets 7, 15 and 23.
     */
    private int xSpacingA;
    private int yOffsetA;
    private int xSpacingB;
    private int yOffsetB;
    private int xSpacingC;
    private int yOffsetC;
    private int xSpacingD;
    private int yOffsetD;

    /**
     * baseFrame sets the initial frame, and both markers start hidden.
     */
    public NumberPanel(final BattleScreen battleScreen, final int px, final int py, final int baseFrame) {
        owner = battleScreen;
        xSpacingA = 31;
        yOffsetA = 29;
        xSpacingB = 28;
        yOffsetB = 32;
        xSpacingC = 18;
        yOffsetC = 18;
        xSpacingD = 27;
        yOffsetD = 28;
        showBadge = false;
        showAltBadge = false;
        originX = px;
        originY = py;
        frame = baseFrame;
    }
    
    /**
     * Changes both the building image and which count is read on the next paint.
     */
    public final void setFrame(final int frame) {
        this.frame = frame;
    }
    
    public final int getFrame() {
        return frame;
    }

    public final void paint(final Graphics gc) {
        // Three groups of bestScore values pick the first, second or third image set. Any value
        // not listed keeps whatever images the owner already holds.
        if (BattleScreen.bestScore == 1 || BattleScreen.bestScore == 5 || BattleScreen.bestScore == 6 || BattleScreen.bestScore == 7 || BattleScreen.bestScore == 9 || BattleScreen.bestScore == 17 || BattleScreen.bestScore == 14 || BattleScreen.bestScore == 22 || BattleScreen.bestScore == 15 || BattleScreen.bestScore == 23 || BattleScreen.bestScore == 13 || BattleScreen.bestScore == 21) {
            owner.bgImage = owner.myHouseImage;
            owner.roadImage = owner.nullHouseImage;
            owner.panelImage = owner.enemyHouseImage;
            owner.flagImage = owner.plasmodiumHouseImage;
        }
        if (BattleScreen.bestScore == 2 || BattleScreen.bestScore == 4 || BattleScreen.bestScore == 8 || BattleScreen.bestScore == 10 || BattleScreen.bestScore == 18 || BattleScreen.bestScore == 12 || BattleScreen.bestScore == 20 || BattleScreen.bestScore == 16 || BattleScreen.bestScore == 24) {
            owner.bgImage = owner.myHouse2Image;
            owner.roadImage = owner.nullHouse2Image;
            owner.panelImage = owner.enemyHouse2Image;
            owner.flagImage = owner.bianHouse2Image;
        }
        if (BattleScreen.bestScore == 3 || BattleScreen.bestScore == 11 || BattleScreen.bestScore == 19) {
            owner.bgImage = owner.myHouse3Image;
            owner.roadImage = owner.nullHouse3Image;
            owner.panelImage = owner.enemyHouse3Image;
            owner.flagImage = owner.bianHouse3Image;
        }
        switch (frame) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                // Frames 0–8 draw bgImage with the count from ammoA[frame], plus vestinBgImages[0]
                // and vestinImages[1].
                gc.drawImage(owner.bgImage, originX - owner.scrollX, originY - owner.scrollY, 20);
                // Splits the count into hundreds, tens and units, each used as an index into
                // peopleImages. For 257 the indexes are 257 / 100 = 2, (257 - 200) / 10 = 5 and
                // 257 - 250 = 7. The split yields one decimal digit per index only for counts 0 to
                // 999.
                gc.drawImage(owner.peopleImages[owner.ammoA[frame] / 100], originX - owner.scrollX + xSpacingA / 2 - 8, originY + 1 - owner.scrollY + yOffsetA, 20);
                gc.drawImage(owner.peopleImages[(owner.ammoA[frame] - owner.ammoA[frame] / 100 * 100) / 10], originX - owner.scrollX + xSpacingA / 2, originY + 1 - owner.scrollY + yOffsetA, 20);
                gc.drawImage(owner.peopleImages[owner.ammoA[frame] - owner.ammoA[frame] / 10 * 10], originX - owner.scrollX + xSpacingA / 2 + 8, originY + 1 - owner.scrollY + yOffsetA, 20);
                gc.drawImage(owner.vestinBgImages[0], originX - owner.scrollX + 11, originY + 4 - owner.scrollY, 20);
                gc.drawImage(owner.vestinImages[1], originX + 16 - owner.scrollX, originY + 9 - owner.scrollY, 20);
                if (showBadge) {
                    gc.drawImage(owner.selectImage, originX + 3 - owner.scrollX, originY - 18 - owner.scrollY, 20);
                }
                if (showAltBadge) {
                    gc.drawImage(owner.selectedImage, originX + 3 - owner.scrollX, originY - 18 - owner.scrollY, 20);
                    break;
                }
                break;
            }
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                // Frames 10–18 read row 0 of amounts at frame - 10. The digits are 7 pixels apart
                // around 28 / 2 = 14, at offsets 7, 14 and 21, and the markers sit 24 pixels above
                // the origin.
                int n = frame - 10;
                gc.drawImage(owner.panelImage, originX - owner.scrollX, originY - owner.scrollY, 20);
                gc.drawImage(owner.peopleImages[owner.amounts[0][n] / 100], originX - owner.scrollX + xSpacingB / 2 - 7, originY - owner.scrollY + yOffsetB, 20);
                gc.drawImage(owner.peopleImages[(owner.amounts[0][n] - owner.amounts[0][n] / 100 * 100) / 10], originX - owner.scrollX + xSpacingB / 2, originY - owner.scrollY + yOffsetB, 20);
                gc.drawImage(owner.peopleImages[owner.amounts[0][n] - owner.amounts[0][n] / 10 * 10], originX - owner.scrollX + xSpacingB / 2 + 7, originY - owner.scrollY + yOffsetB, 20);
                gc.drawImage(owner.vestinBgImages[2], originX + 8 - owner.scrollX, originY + 2 - owner.scrollY, 20);
                gc.drawImage(owner.vestinImages[2], originX + 14 - owner.scrollX, originY + 7 - owner.scrollY, 20);
                if (showBadge) {
                    gc.drawImage(owner.selectImage, originX - owner.scrollX, originY - 24 - owner.scrollY, 20);
                }
                if (showAltBadge) {
                    gc.drawImage(owner.selectedImage, originX - owner.scrollX, originY - 24 - owner.scrollY, 20);
                    break;
                }
                break;
            }
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28: {
                // Frames 20–28 draw roadImage and ammoB[frame - 20], with digits at offsets 1, 9
                // and 17 from 18 / 2 = 9. The markers are 4 pixels left of and 20 above the
                // origin.
                int m = frame - 20;
                gc.drawImage(owner.roadImage, originX - owner.scrollX, originY - owner.scrollY, 20);
                gc.drawImage(owner.peopleImages[owner.ammoB[m] / 100], originX - owner.scrollX + xSpacingC / 2 - 8, originY - owner.scrollY + yOffsetC, 20);
                gc.drawImage(owner.peopleImages[(owner.ammoB[m] - owner.ammoB[m] / 100 * 100) / 10], originX - owner.scrollX + xSpacingC / 2, originY - owner.scrollY + yOffsetC, 20);
                gc.drawImage(owner.peopleImages[owner.ammoB[m] - owner.ammoB[m] / 10 * 10], originX - owner.scrollX + xSpacingC / 2 + 8, originY - owner.scrollY + yOffsetC, 20);
                gc.drawImage(owner.vestinBgImages[1], originX + 4 - owner.scrollX, originY - owner.scrollY, 20);
                gc.drawImage(owner.vestinImages[3], originX + 9 - owner.scrollX, originY + 6 - owner.scrollY, 20);
                if (showBadge) {
                    gc.drawImage(owner.selectImage, originX - 4 - owner.scrollX, originY - 20 - owner.scrollY, 20);
                }
                if (showAltBadge) {
                    gc.drawImage(owner.selectedImage, originX - 4 - owner.scrollX, originY - 20 - owner.scrollY, 20);
                    break;
                }
                break;
            }
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38: {
                // Frames 30–38 show one image whose index is lanePower[frame - 30] itself, with no
                // digit split. The markers are drawn at the origin.
                int n = frame - 30;
                gc.drawImage(owner.flagImage, originX - owner.scrollX, originY - owner.scrollY, 20);
                gc.drawImage(owner.peopleImages[owner.lanePower[n]], originX - owner.scrollX + xSpacingD / 2, originY - owner.scrollY + yOffsetD, 20);
                if (showBadge) {
                    gc.drawImage(owner.selectImage, originX - owner.scrollX, originY - owner.scrollY, 20);
                }
                if (showAltBadge) {
                    gc.drawImage(owner.selectedImage, originX - owner.scrollX, originY - owner.scrollY, 20);
                    break;
                }
                break;
            }
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48: {
                // Frames 40–48 share the 10–18 layout but read row 1 of amounts and use
                // vestinImages[3].
                int n = frame - 40;
                gc.drawImage(owner.panelImage, originX - owner.scrollX, originY - owner.scrollY, 20);
                gc.drawImage(owner.peopleImages[owner.amounts[1][n] / 100], originX - owner.scrollX + xSpacingB / 2 - 7, originY - owner.scrollY + yOffsetB, 20);
                gc.drawImage(owner.peopleImages[(owner.amounts[1][n] - owner.amounts[1][n] / 100 * 100) / 10], originX - owner.scrollX + xSpacingB / 2, originY - owner.scrollY + yOffsetB, 20);
                gc.drawImage(owner.peopleImages[owner.amounts[1][n] - owner.amounts[1][n] / 10 * 10], originX - owner.scrollX + xSpacingB / 2 + 7, originY - owner.scrollY + yOffsetB, 20);
                gc.drawImage(owner.vestinBgImages[2], originX + 8 - owner.scrollX, originY + 2 - owner.scrollY, 20);
                gc.drawImage(owner.vestinImages[3], originX + 14 - owner.scrollX, originY + 7 - owner.scrollY, 20);
                if (showBadge) {
                    gc.drawImage(owner.selectImage, originX - owner.scrollX, originY - 24 - owner.scrollY, 20);
                }
                if (showAltBadge) {
                    gc.drawImage(owner.selectedImage, originX - owner.scrollX, originY - 24 - owner.scrollY, 20);
                    break;
                }
                break;
            }
            // Frames 9, 19, 29, 39 and anything outside 0–48 draw nothing, though the image set
            // above has still been written to the owner.
            default:
                break;
        }
    }

    /**
     * Returns the same value as getFrame.
     */
    static int frameOf(final NumberPanel panel) {
        return panel.frame;
    }
}
