/*
 * Reveals a screen's image as an animated transition. start stores the BaseScreen, picks one of
 * fifteen effects at random and sets a countdown of 16 steps. Each paint call clips the Graphics
 * to the regions that effect shows for the current step and draws the whole image through those
 * clips. Each paint ends in advance, which counts steps down and, on the call made at zero, drops
 * the screen and the box effect's cell list, so hasScreen turns false after seventeen paints. The
 * revealed regions grow with N_TRANSITION_STEPS - steps until the 176x208 area is covered.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds one transition at a time; calling start again replaces a transition that is still running.
 */
public final class TransitionEffect {

    /**
     * Effect ids are the values that start draws from 0 to MAX_EFFECTS - 1 and that paint switches
     * on, so a new id is only picked if it stays below MAX_EFFECTS.
     */
    private static final int EFFECT_VENETIAN_VERTICAL		= 0;
    private static final int EFFECT_VENETIAN_HORIZONTAL		= 1;
    private static final int EFFECT_VENETIAN_VERTICAL2		= 2;
    private static final int EFFECT_VENETIAN_HORIZONTAL2	= 3;
    private static final int EFFECT_CROSS					= 4;
    private static final int EFFECT_CORNERS					= 5;
    private static final int EFFECT_GRATE					= 6;
    private static final int EFFECT_LOUVRE					= 7;
    private static final int EFFECT_DIAGONAL				= 8;
    private static final int EFFECT_WIPE_DIAGONAL			= 9;
    private static final int EFFECT_WIPE_DIAGONAL2			= 10;
    private static final int EFFECT_WIPE_THIRDS				= 11;
    private static final int EFFECT_BOX						= 12;
    private static final int EFFECT_UPDOWN					= 13;
    private static final int EFFECT_LEFTRIGHT				= 14;

    private static final int MAX_EFFECTS					= 15;

    /**
     * The size formulas divide by this value through shifts: >>4 is /16, >>5 is half of that, >>6
     * a quarter and >>7 an eighth. They therefore assume it is 16.
     */
    private static final int N_TRANSITION_STEPS				= 16;

    // screen area
    private static final int SCREEN_X						= 0;
    private static final int SCREEN_Y						= 0;
    /**
     * Every clip rectangle is computed from this fixed area, not from the image's own size.
     */
    private static final int SCREEN_WIDTH					= 176;
    private static final int SCREEN_HEIGHT					= 208;

    /**
     * Used both by start to choose the effect and by shuffleInto to pick the box cells.
     */
    private Random random = new Random();

    /**
     * Image source of the running transition; null means no transition is running.
     */
    private BaseScreen screen;

    // current effect
    private int effect;

    // transition step
    private int steps;

    /**
     * Integer cell numbers 0..255 that the box effect has not yet drawn; built on its first frame,
     * shrunk as cells are taken, and reset to null by start and when the transition ends.
     */
    private Vector indices;


    /** Creates a new instance of TransitionEffect */
    public TransitionEffect() {
    }

    /**
     * paint needs this to be true, because every effect reads screen.getImage().
     */
    public final boolean hasScreen() {
        return screen != null;
    }

    // paint transition effect

    public final void paint(Graphics g) {
        // Every case passes anchor 0x14 (Graphics.TOP | Graphics.LEFT), for which alignX and
        // alignY return 0, so the clip origin is SCREEN_X, SCREEN_Y.
        switch(effect) {
            // Left and right strips grow toward the middle: at steps 8, w = 176*8 >> 5 = 44. At
            // steps 0 each strip is 88 wide, half the width, so the two meet.
            case EFFECT_VENETIAN_VERTICAL: {
                // width of each drawn strip
                int w = (SCREEN_WIDTH * (N_TRANSITION_STEPS - steps)) >> 5;
                Image img = screen.getImage();
                // left part
                g.setClip(SCREEN_X + alignX(SCREEN_WIDTH, 0x14), SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14), w, SCREEN_HEIGHT);
                g.drawImage(img, 0, 0, 0x14);
                // right part
                g.setClip(SCREEN_X + alignX(SCREEN_WIDTH, 0x14) + SCREEN_WIDTH - w, SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14), w, SCREEN_HEIGHT);
                g.drawImage(img, 0, 0, 0x14);
                advance();
            } break;

            // One centred strip that widens by 11 pixels a step and is full width at steps 0. At
            // steps 8 it is 88 wide and starts at x 44.
            case EFFECT_VENETIAN_HORIZONTAL: {
                // width of the drawn strip
                int w = SCREEN_WIDTH * (N_TRANSITION_STEPS - steps) >> 4;
                g.setClip(
                        SCREEN_X + alignX(SCREEN_WIDTH, 0x14) + (SCREEN_WIDTH >> 1) - (w >> 1),
                        SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14),
                        w, SCREEN_HEIGHT);
                g.drawImage(screen.getImage(), 0, 0, 0x14);
                advance();
            } break;

            // The vertical case turned into rows: the top and bottom bands each reach 104, half of
            // 208, at steps 0.
            case EFFECT_VENETIAN_VERTICAL2: {
                // height of each drawn strip
                int h = (SCREEN_HEIGHT * (N_TRANSITION_STEPS - steps)) >> 5;
                Image img = screen.getImage();

                // upper part
                g.setClip(SCREEN_X + alignX(SCREEN_WIDTH, 0x14), SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14), SCREEN_WIDTH, h);
                g.drawImage(img, 0, 0, 0x14);
                // lower part
                g.setClip(SCREEN_X + alignX(SCREEN_WIDTH, 0x14), SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14) + SCREEN_HEIGHT - h, SCREEN_WIDTH, h);
                g.drawImage(img, 0, 0, 0x14);
                advance();
            } break;

            // A centred band that grows by 13 rows a step, reaching 208 at steps 0.
            case EFFECT_VENETIAN_HORIZONTAL2: {
                // height of the drawn strip
                int h = SCREEN_HEIGHT * (N_TRANSITION_STEPS - steps) >> 4;
                g.setClip(SCREEN_X + alignX(SCREEN_WIDTH, 0x14),
                        SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14) + (SCREEN_HEIGHT >> 1) - (h >> 1),
                        SCREEN_WIDTH, h);
                g.drawImage(screen.getImage(), 0, 0, 0x14);
                advance();
            } break;

            case EFFECT_CROSS: {
                // thickness of both bars
                int w = ceilShift(SCREEN_WIDTH * (N_TRANSITION_STEPS - steps), 4);
                int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);
                Image img = screen.getImage();

                // vertical bar
                g.setClip(x + (SCREEN_WIDTH >> 1) - (w >> 1),
                        y,
                        w, SCREEN_HEIGHT);
                g.drawImage(img, 0, 0, 0x14);
                // horizontal bar
                g.setClip(x,
                        y + (SCREEN_HEIGHT >> 1) - (w >> 1),
                        SCREEN_WIDTH, w);
                g.drawImage(img, 0, 0, 0x14);
                advance();
            }   break;

            // Four blocks grow inward from the corners to half the width and half the height each,
            // so together they cover the area at steps 0.
            case EFFECT_CORNERS: {
                // size of each corner block
                int w = SCREEN_WIDTH * (N_TRANSITION_STEPS - steps) >> 5;
                int h = SCREEN_HEIGHT * (N_TRANSITION_STEPS - steps) >> 5;
                int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);
                Image img = screen.getImage();

                // top left
                g.setClip(x, y, w, h);
                g.drawImage(img, 0, 0, 0x14);
                // bottom left
                g.setClip(x, y + SCREEN_HEIGHT - h, w, h);
                g.drawImage(img, 0, 0, 0x14);
                // top right
                g.setClip(x + SCREEN_WIDTH - w, y, w, h);
                g.drawImage(img, 0, 0, 0x14);
                // bottom right
                g.setClip(x + SCREEN_WIDTH - w, y + SCREEN_HEIGHT - h, w, h);
                g.drawImage(img, 0, 0, 0x14);
                advance();
            } break;

            // Four horizontal bands have lower edges at 52, 104, 156 and 208 and grow upward by h;
            // at steps 0 h is 104, so the bands overlap and cover everything. Sixteen slivers sit
            // against the right edge of each 4x4 cell, widening with w while bottomHeight shrinks
            // from 104 at steps 16 to 0.
            case EFFECT_GRATE: {
                int w = ceilShift(SCREEN_WIDTH * (N_TRANSITION_STEPS - steps), 5);
                int h = ceilShift(SCREEN_HEIGHT * (N_TRANSITION_STEPS - steps), 5);
                int bottomHeight = ceilShift(SCREEN_HEIGHT * steps, 5);
                int xx = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int yy = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);
                Image img = screen.getImage();

                for (int j = 1; j < 5; ++j) {
                    g.setClip(xx, yy + (j * SCREEN_HEIGHT >> 2) - h, SCREEN_WIDTH, h);
                    g.drawImage(img, 0, 0, 0x14);
                }

                // i >> 2 picks the column 0..3 and i & 3 picks the row.
                for (int i = 0; i < 16; ++i) {
                    g.setClip(xx + (SCREEN_WIDTH * ((i >> 2) + 1) >> 2) - w, yy + (i & 3) * (SCREEN_HEIGHT >> 2), w, bottomHeight);
                    g.drawImage(img, 0, 0, 0x14);
                }
                advance();
            } break;

            // Each 4x4 cell is revealed from its top-left corner. Since >>6 is a sixty-fourth, w =
            // 44 and h = 52 at steps 0, exactly one cell.
            case EFFECT_LOUVRE: {
                int w = ceilShift(SCREEN_WIDTH * (N_TRANSITION_STEPS - steps), 6);
                int h = ceilShift(SCREEN_HEIGHT * (N_TRANSITION_STEPS - steps), 6);
                int xx = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int yy = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);
                Image img = screen.getImage();

                for (int i = 0; i < 16; ++i) {
                    g.setClip(
                            xx + (SCREEN_WIDTH * (i >> 2) >> 2), yy + (SCREEN_HEIGHT * (i & 3) >> 2),
                            w, h);
                    g.drawImage(img, 0, 0, 0x14);
                }
                advance();
            } break;

            case EFFECT_DIAGONAL: {
                paintDiagonal(g);
            } break;

            case EFFECT_WIPE_DIAGONAL: {
                // frame closing in from all four edges
                int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);

                // slices
                Image img = screen.getImage();
                // At steps 0 each band covers half the screen, so the bands meet in the middle.
                int h = SCREEN_HEIGHT * (N_TRANSITION_STEPS - steps) >> 5;
                int w = SCREEN_WIDTH * (N_TRANSITION_STEPS - steps) >> 5;
                g.setClip(x, y, SCREEN_WIDTH, h);
                g.drawImage(img, 0, 0, 0x14);
                g.setClip(x, y + SCREEN_HEIGHT - h, SCREEN_WIDTH, h);
                g.drawImage(img, 0, 0, 0x14);

                g.setClip(x, y, w, SCREEN_HEIGHT);
                g.drawImage(img, 0, 0, 0x14);
                g.setClip(x + SCREEN_WIDTH - w, y, w, SCREEN_HEIGHT);

                g.drawImage(img, 0, 0, 0x14);
                advance();
            } break;

            // The top half's image is drawn at x = 176 - 11*(16 - steps): fully off to the right
            // at steps 16 and at 0 by steps 0. The bottom half mirrors this, starting from -176,
            // so both halves meet in place.
            case EFFECT_WIPE_DIAGONAL2: {
                // two halves sliding in from opposite sides
                int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);

                // top
                Image img = screen.getImage();
                g.setClip(x, y, SCREEN_WIDTH, SCREEN_HEIGHT >> 1);
                g.drawImage(img, 0 + SCREEN_WIDTH - ((N_TRANSITION_STEPS - steps) * SCREEN_WIDTH >> 4), 0, 0x14);
                // bottom
                g.setClip(x, y + (SCREEN_HEIGHT >> 1), SCREEN_WIDTH, SCREEN_HEIGHT >> 1);
                g.drawImage(img, 0 + ((N_TRANSITION_STEPS - steps) * SCREEN_WIDTH >> 4) - SCREEN_WIDTH, 0, 0x14);
                advance();
            } break;

            // SCREEN_HEIGHT / 3 is 69, so the middle band takes the remaining 208 - 138 = 70 rows
            // and the bottom band starts at row 139.
            case EFFECT_WIPE_THIRDS: {
                // three bands, the middle one sliding in from the opposite side
                int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);

                // top
                Image img = screen.getImage();
                g.setClip(x, y, SCREEN_WIDTH, SCREEN_HEIGHT / 3);
                g.drawImage(img, 0 + SCREEN_WIDTH - ((N_TRANSITION_STEPS - steps) * SCREEN_WIDTH >> 4), 0, 0x14);
                // middle
                g.setClip(x, y + SCREEN_HEIGHT / 3, SCREEN_WIDTH, SCREEN_HEIGHT - (SCREEN_HEIGHT / 3 << 1));
                g.drawImage(img, 0 + ((N_TRANSITION_STEPS - steps) * SCREEN_WIDTH >> 4) - SCREEN_WIDTH, 0, 0x14);
                // bottom
                g.setClip(x, y + SCREEN_HEIGHT - SCREEN_HEIGHT / 3, SCREEN_WIDTH, SCREEN_HEIGHT / 3);
                g.drawImage(img, 0 + SCREEN_WIDTH - ((N_TRANSITION_STEPS - steps) * SCREEN_WIDTH >> 4), 0, 0x14);
                advance();
            } break;

            case EFFECT_UPDOWN:
                paintRows(g);
                break;

            case EFFECT_LEFTRIGHT:
                paintColumns(g);
                break;

            // Cells are 11x13 (176/16 and 208/16, rounded up), so a grid of 16 columns by 16 rows
            // covers the area.
            case EFFECT_BOX: {
                // width
                int w = ceilShift(SCREEN_WIDTH, 4);
                int h = ceilShift(SCREEN_HEIGHT, 4);

                int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
                int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);
                Image img = screen.getImage();

                // parts count
                int nParts = 16;
                // The frames at steps 16..1 take 16 cells each, exactly 256 in all, so the frame
                // at steps 0 finds the list empty.
                int nCells = 256;
                if (indices == null) {
                    indices = new Vector();
                    for (int i = 0; i < nCells; ++i)
                        indices.addElement(new Integer(i));
                }
                // randomly picked cells of a 16x16 grid, taken from those not yet drawn; the frame
                // at steps 0 draws all that are left, so each cell is drawn once
                int[] ii = new int[steps > 0 ? nParts : indices.size()];
                shuffleInto(ii, indices);

                for (int i = 0; i < ii.length; ++i) {
                    // The high four bits of a cell number give its column and the low four give
                    // its row. Cells taken in earlier frames are not drawn again.
                    g.setClip(x + ((ii[i] >> 4) * w), y + ((ii[i] & 15) * h), w, h);
                    g.drawImage(img, 0, 0, 0x14);
                }
                advance();
            } break;
        } // switch
    } // paint


    /**
     * Masking the sign bit before the modulus keeps the effect within 0..14.
     */
    public final void start(BaseScreen screen) {
        this.screen = screen;
        // Clearing the box list makes that effect rebuild all 256 cells on its next frame.
        indices = null;
        this.effect = (random.nextInt() & Integer.MAX_VALUE) % MAX_EFFECTS;
        steps = N_TRANSITION_STEPS;
    } // start


    // internal functions

    private void paintRows(Graphics g) {
        // vertical crop
        int h = SCREEN_HEIGHT * (N_TRANSITION_STEPS - steps) >> 7;
        int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
        int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);
        Image img = screen.getImage();

        // Eight bands with lower edges at multiples of 26 rows each grow upward by h = 208*(16 -
        // steps) >> 7. For example, h is 13 at steps 8 and 26, a full band, at steps 0.
        for (int j = 1; j < 9; ++j) {
            g.setClip(x, y + (j * SCREEN_HEIGHT >> 3) - h, SCREEN_WIDTH, h);
            g.drawImage(img, 0, 0, 0x14);
        }
        advance();
    } // paintRows


    private void paintColumns(Graphics g) {
        // horizontal crop
        int w = SCREEN_WIDTH * (N_TRANSITION_STEPS - steps) >> 7;
        int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
        int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);

        Image img = screen.getImage();
        // Works like paintRows with columns: eight bands ending at multiples of 22 pixels widen
        // leftward and reach 22 at steps 0.
        for (int j = 1; j < 9; ++j) {
            g.setClip(x + (j * SCREEN_WIDTH >> 3) - w, y, w, SCREEN_HEIGHT);
            g.drawImage(img, 0, 0, 0x14);
        }
        advance();
    } // paintColumns


    /**
     * Draws one diagonal band, built from one-pixel columns that drop one row per pixel to the
     * right. yy starts at 208 at steps 16 and rises by 26 each step to -208 at steps 0, so the
     * bands of successive frames tile the area from the lower left to the upper right.
     */
    private void paintDiagonal(Graphics g) {
        // diagonal directed from top left to bottom right corner
        int x = SCREEN_X + alignX(SCREEN_WIDTH, 0x14);
        int y = SCREEN_Y + alignY(SCREEN_HEIGHT, 0x14);

        Image img = screen.getImage();

        if (SCREEN_HEIGHT >= SCREEN_WIDTH) {
            int yy = y + (steps - (N_TRANSITION_STEPS >> 1)) * (SCREEN_HEIGHT >> 3);
            // While the band still reaches below the screen, columns are walked left to right. The
            // loop stops at the first column whose top is past the bottom edge, because later
            // columns only lie lower.
            if (steps >= (N_TRANSITION_STEPS >> 1)) {
                // bottom part
                for (int i = x; i <= x + SCREEN_WIDTH; ++i) {
                    if (yy + i - x >= y + SCREEN_HEIGHT)
                        break;
                    g.setClip(i, yy + i - x, 1, SCREEN_HEIGHT >> 3);
                    g.drawImage(img, 0, 0, 0x14);
                }
            } else {
                // Once the band has risen, the walk starts at the right edge, where the band is
                // lowest, and stops at the first column lying wholly above the top. At steps 0
                // that already holds at the right edge, so nothing is drawn.
                for (int i = x + SCREEN_WIDTH; i >= x; --i) {
                    if (yy + i - x <= -y - (SCREEN_HEIGHT >> 3))
                        break;
                    g.setClip(i, yy + i - x, 1, SCREEN_HEIGHT >> 3);
                    g.drawImage(img, 0, 0, 0x14);
                }
            }
        } else {
            // Taken when the screen is wider than it is tall: the same sweep, using one-pixel rows
            // and a band SCREEN_WIDTH / 8 wide that moves left.
            int xx = x + (steps - (N_TRANSITION_STEPS >> 1)) * (SCREEN_WIDTH >> 3);
            if (steps >= (N_TRANSITION_STEPS >> 1)) {
                // bottom part
                for (int i = y; i <= y + SCREEN_HEIGHT; ++i) {
                    if (xx + i - y >= x + SCREEN_WIDTH)
                        break;
                    g.setClip(xx + i - y, i, SCREEN_WIDTH >> 3, 1);
                    g.drawImage(img, 0, 0, 0x14);
                }
            } else {
                for (int i = y + SCREEN_HEIGHT; i >= y; --i) {
                    if (xx + i - y <= -x - (SCREEN_WIDTH >> 3))
                        break;
                    g.setClip(xx + i - y, i, SCREEN_WIDTH >> 3, 1);
                    g.drawImage(img, 0, 0, 0x14);
                }
            }
        }
        advance();
    } // paintDiagonal


    /**
     * Halves v shift times and rounds each odd value up. So ceilShift(13, 1) is 7, and
     * ceilShift(208, 5) is 7 where 208 >> 5 gives 6.
     */
    private static int ceilShift(int v, int shift) {
        for (int i = 0; i < shift; ++i) {
            if ((v & 1) != 0)
                v = (v >> 1) + 1;
            else
                v = v >> 1;
        }
        return v;
    } // ceilShift


    /**
     * Updates effect state
     */
    private void advance() {
        // steps reaches 0 after sixteen calls. Only the call made at 0 ends the transition, so the
        // frame painted at steps 0 is still drawn from the screen.
        if (steps > 0)
            --steps;
        else {
            screen = null;
            indices = null;
        }
    } // advance


    /**
     * Moves ii.length random elements of v into ii and removes each one so none repeats. v must
     * hold at least that many, since an empty v makes the modulus divide by zero.
     */
    private Vector shuffleInto(int[] ii, Vector v) {
        for (int i = 0; i < ii.length; ++i) {
            // shuffle indices
            int j = random.nextInt() & Integer.MAX_VALUE;
            j %= v.size();
            ii[i] = ((Integer)v.elementAt(j)).intValue();
            v.removeElementAt(j);
        }
        return v;
    } // shuffleInto


    /**
     * horizontal alignment value
     */
    private static int alignX(int w, int align) {
        // Bit 8 is Graphics.RIGHT and bit 1 is HCENTER; they shift a box of width w so that the
        // given x lands on its right edge or its centre.
        int x = 0;
        if ((align & 8) != 0) {
            x = -w;
        } else if ((align & 1) != 0) {
            x = -(w >> 1);
        }
        return x;
    } // alignX


    /**
     * vertical alignment value
     */
    private static int alignY(int h, int align) {
        // 0x20 is Graphics.BOTTOM and 2 is VCENTER; TOP alone, or no vertical bit, gives an offset
        // of 0.
        int y = 0;
        if ((align & 0x20) != 0) {
            y = -h;
        } else if ((align & 2) != 0) {
            y = -(h >> 1);
        }
        return y;
    } // alignY
} // class
