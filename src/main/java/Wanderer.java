/*
 * Moves and draws a small figure across the battle field, reading the parent BattleScreen's random
 * source, scroll offsets, animation counter and images. Its state, fixed at construction, selects
 * both a movement rule and a pair of hero frames. Each paint call first moves the figure one step
 * through updateState and then draws it through drawFrame, so movement speed follows the repaint
 * rate. Positions are kept in world coordinates and turned into screen coordinates only when
 * drawing, and the static getters expose them to other code.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Wanderer {

    /**
     * World coordinates of the figure's top-left corner; the scroll offset is subtracted only at
     * draw time.
     */
    private int posX;
    private int posY;
    /**
     * Selects the movement rule and the frame pair; no shown code changes it after construction,
     * and values outside 1 to 27 make the figure neither move nor draw.
     */
    private int state;
    private BattleScreen parent;

    public Wanderer(BattleScreen battleScreenObj, int startX, int startY, int startState) {
        parent = battleScreenObj;
        posX = startX;
        posY = startY;
        state = startState;
    }

    /**
     * Applies one step of movement. Each case moves 2 pixels along one axis and adds a random
     * wobble on the other, built as one random remainder minus another. Every moving case calls
     * parent.advanceFrame(0) first, once per step.
     */
    private void updateState() {
        switch (state) {
            case 1:
                parent.advanceFrame(0);
                // Both remainders are 0 or 1, so the vertical wobble per step is -1, 0 or +1 while
                // x advances by 2.
                posY += Math.abs(parent.random.nextInt()) % 2;
                posY -= Math.abs(parent.random.nextInt()) % 2;
                posX += 2;
                break;

            case 2:
                parent.advanceFrame(0);
                posY-=2;
                posX += Math.abs(parent.random.nextInt()) % 2;
                posX -= Math.abs(parent.random.nextInt()) % 2;
                break;

            case 3:
                parent.advanceFrame(0);
                // Here x gains 0 to 3 per step while y drops by 2, so the figure drifts right as
                // it climbs; unequal divisors such as % 4 against % 2 in other cases give the same
                // kind of one-sided drift.
                posX += Math.abs(parent.random.nextInt()) % 4;
                // % 1 always yields zero, but a random value is still drawn
                posX -= Math.abs(parent.random.nextInt()) % 1;
                posY-=2;
                break;

            case 4:
                parent.advanceFrame(0);
                posX += Math.abs(parent.random.nextInt()) % 4;
                posX -= Math.abs(parent.random.nextInt()) % 1;
                posY+=2;
                break;

            case 5:
                parent.advanceFrame(0);
                posY+=2;
                posX += Math.abs(parent.random.nextInt()) % 2;
                posX -= Math.abs(parent.random.nextInt()) % 2;
                break;

            case 6:
                parent.advanceFrame(0);
                 // y gains 0 to 3 and loses 0 or 1, so the net vertical change is -1 to +3 while x
                 // falls by 2, a downward lean while moving left.
                 posY += Math.abs(parent.random.nextInt()) % 4;
                posY -= Math.abs(parent.random.nextInt()) % 2;
                posX-=2;
                break;

            case 7:
                parent.advanceFrame(0);
                posX-=2;
                posY += Math.abs(parent.random.nextInt()) % 2;
                posY -= Math.abs(parent.random.nextInt()) % 2;
                break;

            case 8:
                parent.advanceFrame(0);
                posX -= Math.abs(parent.random.nextInt()) % 4;
                posX += Math.abs(parent.random.nextInt()) % 1;
                posY -= 2;
                break;

            case 9:
                parent.advanceFrame(0);
                posX -= Math.abs(parent.random.nextInt()) % 4;
                posX += Math.abs(parent.random.nextInt()) % 2;
                posY +=2;
                break;

            case 10:
                parent.advanceFrame(0);
                // Remainders 0 to 2 and 0 or 1 give a net x change of -1 to +2; for example, draws
                // giving 2 and 1 move x by +1.
                posX+=Math.abs(parent.random.nextInt()) % 3;
                posX-=Math.abs(parent.random.nextInt()) % 2;
                posY+=2;
                break;

            case 11:
                parent.advanceFrame(0);
                posY -= Math.abs(parent.random.nextInt()) % 4;
                posY += Math.abs(parent.random.nextInt()) % 2;
                posX += 2;
                break;

            case 12:
                parent.advanceFrame(0);
                posX += Math.abs(parent.random.nextInt()) % 4;
                posX -= Math.abs(parent.random.nextInt()) % 2;
                posY-=2;
                break;

            case 13:
                parent.advanceFrame(0);
                posX -= Math.abs(parent.random.nextInt()) % 4;
                posX += Math.abs(parent.random.nextInt()) % 2;
                posY -= 2;
                break;

            case 14:
                parent.advanceFrame(0);
                posY -= Math.abs(parent.random.nextInt()) % 4;
                posY += Math.abs(parent.random.nextInt()) % 2;
                posX-=2;
                break;

            case 15:
                parent.advanceFrame(0);
                posX += 2;
                posY += Math.abs(parent.random.nextInt()) % 4;
                posY -= Math.abs(parent.random.nextInt()) % 1;
                break;

            case 16:
                parent.advanceFrame(0);
                posY += Math.abs(parent.random.nextInt()) % 4;
                posY -= Math.abs(parent.random.nextInt()) % 2;
                posX -= 2;
                break;

            case 17:
                parent.advanceFrame(0);
                posX += 2;
                posY += Math.abs(parent.random.nextInt()) % 3;
                posY -= Math.abs(parent.random.nextInt()) % 1;
                break;

            case 18:
                parent.advanceFrame(0);
                // Net x change is -4 to +1 per step while y falls by 2.
                posX -= Math.abs(parent.random.nextInt()) % 5;
                posX += Math.abs(parent.random.nextInt()) % 2;
                posY-=2;
                break;

            case 19:
                parent.advanceFrame(0);
                posY -= Math.abs(parent.random.nextInt()) % 3;
                posY += Math.abs(parent.random.nextInt()) % 2;
                posX-=2;
                break;

            case 20:
                parent.advanceFrame(0);
                posY += Math.abs(parent.random.nextInt()) % 5;
                posY -= Math.abs(parent.random.nextInt()) % 1;
                posX-=2;
                break;

            case 21:
                parent.advanceFrame(0);
                posY += Math.abs(parent.random.nextInt()) % 3;
                posY -= Math.abs(parent.random.nextInt()) % 2;
                posX-=2;
                break;

            case 22:
                parent.advanceFrame(0);
                posX += 2;
                posY += Math.abs(parent.random.nextInt()) % 3;
                posY -= Math.abs(parent.random.nextInt()) % 2;
                break;

            case 23:
                parent.advanceFrame(0);
                posX -= Math.abs(parent.random.nextInt()) % 6;
                posX += Math.abs(parent.random.nextInt()) % 1;
                posY -= 2;
                break;

            case 24:
                parent.advanceFrame(0);
                posX -= Math.abs(parent.random.nextInt()) % 4;
                posX += Math.abs(parent.random.nextInt()) % 3;
                posY -= 2;
                break;

            case 25:
                parent.advanceFrame(0);
                posX += Math.abs(parent.random.nextInt()) % 3;
                posX -= Math.abs(parent.random.nextInt()) % 1;
                posY += 2;
                break;

            case 26:
                parent.advanceFrame(0);
                posX += Math.abs(parent.random.nextInt()) % 5;
                posX -= Math.abs(parent.random.nextInt()) % 1;
                posY -= 2;
                break;

            case 27:
                parent.advanceFrame(0);
                posX -= Math.abs(parent.random.nextInt()) % 3;
                posX += Math.abs(parent.random.nextInt()) % 2;
                posY+=2;
                break;

            // Any other state leaves the position unchanged.
            default:
                break;
        }
    }

    /**
     * Draws the shadow and then the hero image at the same screen point, so the hero covers the
     * shadow. The first frame index is used while parent.animFrames[0] is below 3, the second
     * otherwise. Screen position is world position minus the parent's scroll; for example, posX
     * 100 with scrollX 40 draws at x 60. Anchor 20 is Graphics.TOP | Graphics.LEFT, so the point
     * is the image's top-left corner.
     */
    private void drawFrame(Graphics graphObj, int firstFrameIndex, int secondFrameIndex) {
        if (parent.animFrames[0] < 3) {
            graphObj.drawImage(parent.shadowImage, posX - parent.scrollX, posY - parent.scrollY, 20);
            graphObj.drawImage(parent.heroImages[firstFrameIndex], posX - parent.scrollX, posY - parent.scrollY, 20);
        } else {
            graphObj.drawImage(parent.shadowImage, posX - parent.scrollX, posY - parent.scrollY, 20);
            graphObj.drawImage(parent.heroImages[secondFrameIndex], posX - parent.scrollX, posY - parent.scrollY, 20);
        }
    }

    /**
     * Maps each state to a pair of hero frames, grouping states that share a pair. The move always
     * happens before the draw, so the image shows the new position.
     */
    public final void paint(Graphics graphObj) {
        switch (state) {
            case 1:
                updateState();
                drawFrame(graphObj, 4, 5);
                break;

            case 2:
                updateState();
                drawFrame(graphObj, 0, 1);
                break;

            // Each of these four states moves up and to the right, whether mainly upward with
            // rightward drift or mainly rightward with upward lean, and they share frames 2 and 3.
            case 3:
            case 11:
            case 12:
            case 26:
                updateState();
                drawFrame(graphObj, 2, 3);
                break;

            case 4:
            case 10:
            case 15:
            case 17:
            case 22:
            case 25:
                updateState();
                drawFrame(graphObj, 6, 7);
                break;

            case 5:
                updateState();
                drawFrame(graphObj, 8, 9);
                break;

            case 6:
            case 9:
            case 16:
            case 20:
            case 21:
            case 27:
                updateState();
                drawFrame(graphObj, 10, 11);
                break;

            case 7:
                updateState();
                drawFrame(graphObj, 14, 15);
                break;

            case 8:
            case 13:
            case 14:
            case 18:
            case 19:
            case 23:
            case 24:
                updateState();
                drawFrame(graphObj, 12, 13);
                break;

            default:
                break;
        }
    }

    /**
     * These static accessors take the instance explicitly because posX and posY are private; they
     * return world coordinates, not screen coordinates.
     */
    static int getPosX(Wanderer wanderer) {
        return wanderer.posX;
    }

    static int getPosY(Wanderer wanderer) {
        return wanderer.posY;
    }
}
