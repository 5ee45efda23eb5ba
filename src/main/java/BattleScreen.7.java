/**
 * The source slot index is at most 8 and fits amounts' 9 columns. The carry and laneState indices
 * written here are at most 26, within their 30 columns.
 */
public final class BattleScreen extends BaseScreen {
    /**
     * splitDemand reads this static as a selector that repeats with period 8 over 1..24. For
     * example, 5, 13 and 21 always take the same branches, and so do 8, 16 and 24. Since it is
     * static, every BattleScreen instance shares the value it branches on.
     */
    public static int bestScore;

    int count;

    /**
     * Holds marker values written by splitDemand. Each mark stores its own column index or a
     * nearby one, e.g. laneState[0][9] = 9, and is set even when nothing moves.
     */
    private int[][] laneState = new int[2][30];

    /**
     * Receives the halves taken out of amounts. It only accumulates here and is never reset, so
     * repeated calls keep adding.
     */
    private int[][] carry = new int[2][30];

    public int[] ammoA = new int[9];

    public boolean dirty;
    /**
     * splitDemand reads and shrinks row 0. Each matching move leaves ceil(a / 2) in the slot for a
     * >= 0.
     */
    public int[][] amounts = new int[2][9];


    // Moves half of the given slot's amount into a carry lane and marks the lane,
    // depending on the side, the slot and bestScore.
    private void splitDemand(int side, int slot) {

        // Each move below has the same form: carry += a / 2, then a -= a / 2, with both halves
        // read before amounts changes. The pair keeps carry plus amount unchanged. With a = 7,
        // carry gains 3 and the slot keeps 4, so the odd unit stays in the slot. For negative
        // amounts Java truncates toward zero: a = -7 moves -3 and leaves -4. An amount of 0 or 1
        // moves nothing, but the laneState mark is still written.
        if (side == 0) {
            if( bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (slot == 7) {
                    carry[0][7] += amounts[0][7] / 2;
                    amounts[0][7] -= amounts[0][7] / 2;
                    laneState[0][7] = 7;
                }
            }
            // This set (5, 7, 8, 13, 15, 16, 21, 23, 24) and the range test at line 39 are exact
            // complements over 0..24. So for slot 1 exactly one of the two moves runs on any such
            // score.
            if( bestScore == 7 || bestScore == 8 || bestScore == 16 || bestScore == 24 || bestScore == 15 || bestScore == 23 || bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 1)
                {

                    carry[0][1] += amounts[0][1] /2;
                    amounts[0][1] -= amounts[0][1] / 2;
                    laneState[0][1] = 1;
                }
            }
            // This range test is true for 0 and every negative score but false above 24. Scores
            // past 24 match none of the listed sets and fall through every branch of this shape.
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
            if( bestScore == 5 || bestScore == 13 || bestScore == 21)
            {
                if( slot == 8)
                {
                    carry[0][8] += amounts[0][8] / 2;
                    amounts[0][8] -= amounts[0][8] / 2;
                    laneState[0][8] = 8;
                }
            }
            // Same complement split as lines 29 and 39, applied to slot 8. Scores 5, 13 and 21
            // take line 72 instead, and 7, 8, 15, 16, 23 and 24 move nothing for slot 8 on this
            // side.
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
        // The side blocks are separate ifs, not else-ifs, but side holds one value, so only one
        // block runs per call.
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
            // For slot 0 this set and the range test at line 101 are complements over 0..24, so
            // slot 0 always moves once for scores in that range.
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
            if( slot == 5)
            {

                if( bestScore == 3)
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
            // For scores 1, 4, 9, 12, 17 and 20 with slot 3, both this branch and the one at line
            // 244 run. The second halves what the first left. With 8 units, carry[0][20] gains 4
            // and then 2, and the slot keeps 2.
            if( bestScore == 4 || bestScore == 1|| bestScore == 12 || bestScore == 20 || bestScore == 9 || bestScore == 17)
            {
                if( slot == 3)
                {
                    carry[0][20] += amounts[0][3] / 2;
                    amounts[0][3] -= amounts[0][3] / 2;
                    laneState[0][23] = 23;
                }
            }
            // Covers 1..3, 9..11 and 17..19. Unlike the other range tests, this one excludes 0 and
            // negatives.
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

                if( bestScore == 3)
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
        // Slots 2 and 4 here have a listed-set branch and a range-test branch that split 0..24
        // between them, so at most one of each pair runs.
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

        // Several branches below send different slots into the same carry column (13 and 21, for
        // example), so that column sums halves from more than one slot.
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
        // Scores 7, 15 and 23 with slot 6 match only line 495. Scores 5, 13 and 21 with slot 6
        // match line 462. Both move half of slot 6 into carry[0][16].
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
                    carry[0][4] += amounts[0][5] / 2;
                    amounts[0][5] -= amounts[0][5] / 2;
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
        // The slot 4 and slot 5 moves at lines 611 and 617 run for every score, including 0 and
        // out-of-range values.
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
                // With scores 7, 15 and 23 and slot 5, this move runs first and the unconditional
                // one at line 617 then halves the remainder. 12 units give 6 to carry[0][5], 3 to
                // carry[0][15], and leave 3.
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
            if( slot == 4)
            {
                carry[0][5] += amounts[0][4] / 2;
                amounts[0][4] -= amounts[0][4] / 2;
                laneState[0][6] = 6;
            }
            // With scores 5, 13 and 21 this runs before line 641, so carry[0][15] receives two
            // successive halves of slot 5.
            if( slot == 5)
            {
                carry[0][15] += amounts[0][5] / 2;
                amounts[0][5] -= amounts[0][5] / 2;
                laneState[0][16] = 16;
            }

            // Covers only 2..3, 10..11 and 18..19, so scores 1, 9 and 17 leave slot 7 untouched on
            // this side.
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

        // Slot 8 with scores 5, 13, 21, 7, 15 and 23 each moves once, into carry[0][18]. Every
        // other score in 0..24 moves it into carry[0][16] via line 732.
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
            // Covers 1..3, 9..11 and 17..19 and excludes 0 and negatives.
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

        // No slot 8 branch exists on this side, so slot 8 never moves when side is 8.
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
                // With scores 7, 15 and 23 and slot 7, both this move and the one at line 813 run.
                // 8 units give 4 and then 2 to carry[0][17], leaving 2.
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
            // Covers 1..5, 9..13 and 17..21. Scores 5, 13 and 21 therefore also take line 748 for
            // slot 0, halving it twice: first into carry[0][10], then into carry[0][7].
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

}
