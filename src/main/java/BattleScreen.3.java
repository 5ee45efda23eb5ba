import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a stage's route map as rows of small tiles, a two-digit stage number, and steps the map
 * around in fixed increments while a key is down.
 */
public final class BattleScreen extends BaseScreen {

    /**
     * Doubles as the stage id in handleScroll; stages 1-24 are grouped by their scroll limits
     * there.
     */
    public static int bestScore;
    int counter;

    // Scroll variables for layout navigation
    public int scrollX;
    /**
     * Subtracted from every drawn y, so a larger value moves the map up. handleScroll keeps it at
     * 0 or a whole number of steps.
     */
    public int scrollY = 0;

    public boolean active;
    public int[] values = new int[9];

    // ==================== STAGE-SPECIFIC BACKGROUND IMAGES ====================
    private Image flagging2Image;
    private Image imageB;

    // UI elements
    private Image[] digitImages;         // Digits 0-9
    private Image stageLabelImage;       // Label drawn before the stage number
    private Image roadBgImage;           // Road background (stage-specific)

    /**
     * Lets handleScroll act once per press. It is cleared only when the pressed direction has a
     * case for the current stage, so other directions leave it set.
     */
    private boolean keyDown = false;

    // Draws the label followed by the stage number as two digits
    private void drawStageNumber(Graphics g, int stage) {
        g.drawImage(stageLabelImage, 10 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
        if (stage < 10) {
            g.drawImage(digitImages[0], 55 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(digitImages[stage], 64 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            return;
        }
        // Within 10-19 the tens digit is always 1, so stage - 10 is the units digit. For example,
        // 15 gives 1 and 5.
        if (stage >= 10 && stage < 20) {
            g.drawImage(digitImages[stage / 10], 55 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(digitImages[stage - 10], 64 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            return;
        }
        // For 20-29 this gives the right pair, for example 23 gives 2 and 3. Every value passed
        // must keep both indexes inside digitImages.
        if (stage >= 20) {
            g.drawImage(digitImages[stage / 10], 55 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(digitImages[stage - 20], 64 - scrollX, 0 - scrollY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Layouts repeat every 8 stages, so stageId, stageId + 8 and stageId + 16 share one drawing.
     * An id outside 1-24 matches no case and draws nothing.
     */
    private void drawStageLayout(Graphics g, int stageId) {
        switch(stageId) {
            case 1: case 9: case 17: {
                // Each loop lays one straight stroke of tiles. It starts at a fixed point and adds
                // a fixed dx and dy per tile. Here the tiles run from x 12 to 12 + 15 * 11 = 177
                // along y 26.
                for (int i = 0; i < 16; i++) {
                    g.drawImage(roadBgImage, 12 + (i * 11) - scrollX, 26 - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                // This stroke starts where the first one does, at (12, 26), so the two form a
                // corner.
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
                // These layouts use flagging2Image instead of roadBgImage for their tiles, and so
                // does every other loop in this case.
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
                    // A dx of 0 makes a vertical column at x 246 that runs from y 29 to y 99.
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
                // Layouts 3 and 4 draw with imageB.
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
                    // This column and the next share x 130. They stack from y 20 to 100 and from y
                    // 108 to 188.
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
                // i << 2 is i * 4 and i << 3 is i * 8. This stroke goes from (10, 88) up to (46,
                // 16).
                for (int i = 0; i < 10; i++) {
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
                    // (i << 1) + i is 3 * i, so x steps by 3.
                    g.drawImage(roadBgImage, 10 + (i << 1) + i - scrollX, 90 + (i * 9) - scrollY, Graphics.TOP | Graphics.LEFT);
                }
                for (int i = 0; i < 8; i++) {
                    // (i << 3) - i is 7 * i, so x steps by 7 from 40 to 89.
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
                // At 20 tiles spaced 7 apart, this row spans x 20 to 153. The row at y 235 spans x
                // 18 to 165, the lowest point of any layout, which is why this group allows the
                // largest vertical scroll.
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
     * direction 1 and 3 raise and lower scrollY, and 2 and 4 raise and lower scrollX. Each if
     * block matches a separate set of stages, so at most one block runs per call. Every limit is
     * tested before the step is added.
     */
    private void handleScroll(int direction) {
        if (keyDown) {
            // Stage pattern 1 (stages 1, 9, 17)
            if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
                switch (direction) {
                    case 1:
                        // The test runs before the add, so one press from 0 reaches 16 and the
                        // next press does nothing.
                        if (scrollY < 16) scrollY += 16;
                        keyDown = false;
                        break;
                    case 2:
                        if (scrollX < 48) scrollX += 48;
                        keyDown = false;
                        break;
                    case 3:
                        // Steps down only while scrollY is above 0. Starting from 0 with equal
                        // steps, it returns to exactly 0 and never goes negative.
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
                        // The limit is two steps: 0, then 51, then 102. At 102 the test fails and
                        // scrolling stops.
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
                switch (direction) {
                    case 1:
                        // One 70-pixel vertical step uncovers the bottom rows of this layout,
                        // which reach y 235. The horizontal step is 30.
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
}
