public final class BattleScreen extends BaseScreen {
    public static int bestScore;

    int count;
    int depth;
    private int[][] laneState = new int[2][30];
    private int mode;

    public boolean dirty;

    private int[] activeSlots = new int[30];
    private int[][] contributions = new int[2][30];
    private int[] cooldowns = new int[30];

    public int[] amounts = new int[9];
    public int[][] laneAmounts = new int[2][9];

    private NumberPanel[] normalSprites = new NumberPanel[9];
    private NumberPanel[][] secondary = new NumberPanel[2][9];
    private NumberPanel[] bigSprites = new NumberPanel[9];
    private NumberPanel[] midSprites = new NumberPanel[9];

    private NumberPanel[] current = new NumberPanel[9];

    /**
     * Does nothing unless the panel in current at argIndex exists and is active. Otherwise it
     * marks that panel, then releases two carries and six structures in a fixed order. All indices
     * are passed straight through, so each carry triple must fit releaseCarry's ranges.
     */
    private void mergeCascadeWide(int argIndex, int argA, int argB, int argC,
                              int argD, int argE, int argF, int argG, int argH, int argI,
                              int argJ, int argK, int argL) {
        if (current[argIndex] == null || !current[argIndex].active) return;

        current[argIndex].marked = true;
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
     * Same guard as mergeCascadeWide, but with three carries and five structures. The third carry
     * is taken from argL, argM and argN, which come after the structure arguments in the parameter
     * list.
     */
    private void mergeCascade(int argIndex, int argA, int argB, int argC,
                              int argD, int argE, int argF, int argG, int argH, int argI,
                              int argJ, int argK, int argL, int argM, int argN) {
        if (current[argIndex] == null || !current[argIndex].active) return;

        current[argIndex].marked = true;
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
     * Same guard again, with four carries: two from the arguments, one fixed at slot 5 and one
     * from argN, argO and argP. Structure 0 is always released here whatever the arguments,
     * followed by argH, argI and argJ.
     */
    private void mergeCascadeFull(int argIndex, int argA, int argB, int argC,
                              int argD, int argE, int argF, int argG, int argH, int argI,
                              int argJ, int argK, int argL, int argM, int argN, int argO, int argP) {
        if (current[argIndex] == null || !current[argIndex].active) return;

        current[argIndex].marked = true;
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
     * Moves half of a slot's amount into a cooldown exactly once per mark. slot indexes the
     * 9-element arrays, so it must be 0 to 8. cooldownSlot and activeIndex index the 30-element
     * arrays, so they must be 0 to 29.
     */
    private void releaseCarry(int slot, int cooldownSlot, int activeIndex) {
        // The current panel's mark is cleared only once its frame is past 9. A panel at frame 0 to
        // 9 keeps its mark.
        if (current[slot] != null && current[slot].getFrame() > 9) {
            if (current[slot].marked) {
                current[slot].marked = false;
            }
        }

        // With no normal panel, or one that is not marked, nothing is added. A repeated call after
        // the mark is cleared below is therefore a no-op.
        if (normalSprites[slot] == null || !normalSprites[slot].marked) return;

        // Integer division rounds down. An amount of 7 adds 3, and an amount of 1 adds 0 but still
        // consumes the mark.
        cooldowns[cooldownSlot] = cooldowns[cooldownSlot] + amounts[slot] / 2;
        // The slot records its own index, so a nonzero entry means it was released. Index 0 looks
        // the same as a slot that was never set.
        activeSlots[activeIndex] = activeIndex;
        // Clearing the mark last makes the addition above happen at most once until something
        // marks this panel again.
        normalSprites[slot].marked = false;
    }

    /**
     * Replaces the panel at index with one from the pool that matches its frame band, in steps of
     * 10: 0 to 9 normal, 10 to 19 secondary[0], 20 to 29 mid, 30 to 39 big, and 40 or more
     * secondary[1]. current[index] must not be null.
     */
    private void selectPool(int index) {
        if (current[index].getFrame() >= 0 && current[index].getFrame() < 10) {
            current[index] = normalSprites[index];
            mode = 1;
        }
        // Each test reads current[index] after any earlier swap, so one call can move through
        // several bands. For example, frame 15 picks secondary[0]; if that panel sits at frame 25,
        // the mid panel is chosen next and mode ends as 3. Every panel reached this way must be
        // non-null.
        if (current[index].getFrame() >= 10 && current[index].getFrame() < 20) {
            current[index] = secondary[0][index];
            mode = 2;
        }
        if (current[index].getFrame() >= 20 && current[index].getFrame() < 30) {
            current[index] = midSprites[index];
            mode = 3;
        }
        if (current[index].getFrame() >= 30 && current[index].getFrame() < 40) {
            current[index] = bigSprites[index];
            mode = 4;
        }
        // A negative frame matches no band and returns here, leaving both the panel and mode
        // unchanged.
        if (current[index].getFrame() < 40) return;
        current[index] = secondary[1][index];
        mode = 5;
    }

    // Moves half of a lane amount into a contribution slot, depending on the stage held in bestScore.
    private void redistribute(int level, int amount) {
        // Every transfer below follows one pattern. The contribution gains the rounded-down half,
        // and the lane keeps the rounded-up remainder. For example, 7 moves 3 and leaves 4, while
        // 1 moves nothing, so repeated calls stop changing a lane once it reaches 1 or 0.
        if (level == 0) {
            // The contribution and laneState indices often differ from the source lane index. Each
            // branch's three indices are independent and must be kept as written; they range up to
            // 23 and 24 within the 30-element rows.
            if ((bestScore == 8 || bestScore == 16 || bestScore == 24) && amount == 7) {
                contributions[1][7] += laneAmounts[1][7] / 2;
                laneAmounts[1][7] -= laneAmounts[1][7] / 2;
                laneState[1][7] = 7;
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 1) {
                    contributions[1][0] += laneAmounts[1][1] / 2;
                    laneAmounts[1][1] -= laneAmounts[1][1] / 2;
                    laneState[1][9] = 9;
                }
                if (amount == 3) {
                    contributions[1][4] += laneAmounts[1][3] / 2;
                    laneAmounts[1][3] -= laneAmounts[1][3] / 2;
                    laneState[1][3] = 3;
                }
            }
            // This branch covers both the 7 and the 8 groups. With bestScore 8 and amount 1 it is
            // the only branch that fires, because the branch above only handles amount 7.
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 8 || bestScore == 16 || bestScore == 24) && amount == 1) {
                contributions[1][1] += laneAmounts[1][1] / 2;
                laneAmounts[1][1] -= laneAmounts[1][1] / 2;
                laneState[1][1] = 1;
            }
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23) && amount == 3) {
                contributions[1][3] += laneAmounts[1][3] / 2;
                laneAmounts[1][3] -= laneAmounts[1][3] / 2;
                laneState[1][3] = 3;
            }
        }
        if (level == 1) {
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 0) {
                    contributions[1][1] += laneAmounts[1][0] / 2;
                    laneAmounts[1][0] -= laneAmounts[1][0] / 2;
                    laneState[1][1] = 1;
                }
                if (amount == 2) {
                    contributions[1][10] += laneAmounts[1][2] / 2;
                    laneAmounts[1][2] -= laneAmounts[1][2] / 2;
                    laneState[1][11] = 11;
                }
            }
            // Here the 7 and 8 groups share one branch for amounts 0 and 2. The 6 group above
            // sends the same lanes to different contribution slots.
            if (bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 0) {
                    contributions[1][0] += laneAmounts[1][0] / 2;
                    laneAmounts[1][0] -= laneAmounts[1][0] / 2;
                    laneState[1][10] = 10;
                }
                if (amount == 2) {
                    contributions[1][2] += laneAmounts[1][2] / 2;
                    laneAmounts[1][2] -= laneAmounts[1][2] / 2;
                    laneState[1][2] = 2;
                }
            }
        }
        if (level == 2) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 3) {
                    contributions[1][3] += laneAmounts[1][3] / 2;
                    laneAmounts[1][3] -= laneAmounts[1][3] / 2;
                    laneState[1][3] = 3;
                }
                if (amount == 7) {
                    contributions[1][17] += laneAmounts[1][7] / 2;
                    laneAmounts[1][7] -= laneAmounts[1][7] / 2;
                    laneState[1][17] = 17;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 6) {
                    contributions[1][2] += laneAmounts[1][6] / 2;
                    laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                    laneState[1][2] = 2;
                }
                if (amount == 1) {
                    contributions[1][11] += laneAmounts[1][1] / 2;
                    laneAmounts[1][1] -= laneAmounts[1][1] / 2;
                    laneState[1][12] = 12;
                }
            }
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23) && amount == 6) {
                contributions[1][6] += laneAmounts[1][6] / 2;
                laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                laneState[1][6] = 6;
            }
            // For amount 1 at level 2, the 7 and 8 groups share this branch, while the 6 group
            // uses the one above. Both add to contribution 11 but set different laneState entries.
            if ((bestScore == 7 || bestScore == 15 || bestScore == 23 || bestScore == 8 || bestScore == 16 || bestScore == 24) && amount == 1) {
                contributions[1][11] += laneAmounts[1][1] / 2;
                laneAmounts[1][1] -= laneAmounts[1][1] / 2;
                laneState[1][11] = 11;
            }
        }
        if (level == 3) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 2) {
                    contributions[1][12] += laneAmounts[1][2] / 2;
                    laneAmounts[1][2] -= laneAmounts[1][2] / 2;
                    laneState[1][12] = 12;
                }
                if (amount == 4) {
                    contributions[1][4] += laneAmounts[1][4] / 2;
                    laneAmounts[1][4] -= laneAmounts[1][4] / 2;
                    laneState[1][4] = 4;
                }
                if (amount == 5) {
                    contributions[1][5] += laneAmounts[1][5] / 2;
                    laneAmounts[1][5] -= laneAmounts[1][5] / 2;
                    laneState[1][5] = 5;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 0) {
                    contributions[1][20] += laneAmounts[1][0] / 2;
                    laneAmounts[1][0] -= laneAmounts[1][0] / 2;
                    laneState[1][10] = 10;
                }
                if (amount == 4) {
                    contributions[1][12] += laneAmounts[1][4] / 2;
                    laneAmounts[1][4] -= laneAmounts[1][4] / 2;
                    laneState[1][13] = 13;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 0) {
                    contributions[1][10] += laneAmounts[1][0] / 2;
                    laneAmounts[1][0] -= laneAmounts[1][0] / 2;
                    laneState[1][20] = 20;
                }
                if (amount == 4) {
                    contributions[1][4] += laneAmounts[1][4] / 2;
                    laneAmounts[1][4] -= laneAmounts[1][4] / 2;
                    laneState[1][4] = 4;
                }
            }
        }
        if (level == 4) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 3) {
                    contributions[1][13] += laneAmounts[1][3] / 2;
                    laneAmounts[1][3] -= laneAmounts[1][3] / 2;
                    laneState[1][13] = 13;
                }
                if (amount == 5) {
                    contributions[1][15] += laneAmounts[1][5] / 2;
                    laneAmounts[1][5] -= laneAmounts[1][5] / 2;
                    laneState[1][15] = 15;
                }
                if (amount == 6) {
                    contributions[1][6] += laneAmounts[1][6] / 2;
                    laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                    laneState[1][6] = 6;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 3) {
                    contributions[1][3] += laneAmounts[1][3] / 2;
                    laneAmounts[1][3] -= laneAmounts[1][3] / 2;
                    laneState[1][4] = 4;
                }
                if (amount == 6) {
                    contributions[1][21] += laneAmounts[1][6] / 2;
                    laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                    laneState[1][24] = 24;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 3) {
                    contributions[1][13] += laneAmounts[1][3] / 2;
                    laneAmounts[1][3] -= laneAmounts[1][3] / 2;
                    laneState[1][13] = 13;
                }
                if (amount == 7) {
                    contributions[1][7] += laneAmounts[1][7] / 2;
                    laneAmounts[1][7] -= laneAmounts[1][7] / 2;
                    laneState[1][7] = 7;
                }
            }
        }
        if (level == 6) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 4) {
                    contributions[1][19] += laneAmounts[1][4] / 2;
                    laneAmounts[1][4] -= laneAmounts[1][4] / 2;
                    laneState[1][19] = 19;
                }
                if (amount == 8) {
                    contributions[1][18] += laneAmounts[1][8] / 2;
                    laneAmounts[1][8] -= laneAmounts[1][8] / 2;
                    laneState[1][18] = 18;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 2) {
                    contributions[1][7] += laneAmounts[1][2] / 2;
                    laneAmounts[1][2] -= laneAmounts[1][2] / 2;
                    laneState[1][5] = 5;
                }
                if (amount == 8) {
                    contributions[1][8] += laneAmounts[1][8] / 2;
                    laneAmounts[1][8] -= laneAmounts[1][8] / 2;
                    laneState[1][8] = 8;
                }
                if (amount == 4) {
                    contributions[1][5] += laneAmounts[1][4] / 2;
                    laneAmounts[1][4] -= laneAmounts[1][4] / 2;
                    laneState[1][6] = 6;
                }
                if (amount == 5) {
                    contributions[1][15] += laneAmounts[1][5] / 2;
                    laneAmounts[1][5] -= laneAmounts[1][5] / 2;
                    laneState[1][16] = 16;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 2) {
                    contributions[1][12] += laneAmounts[1][2] / 2;
                    laneAmounts[1][2] -= laneAmounts[1][2] / 2;
                    laneState[1][12] = 12;
                }
                if (amount == 5) {
                    contributions[1][5] += laneAmounts[1][5] / 2;
                    laneAmounts[1][5] -= laneAmounts[1][5] / 2;
                    laneState[1][5] = 5;
                }
            }
        }
        if (level == 7) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 0) {
                    contributions[1][10] += laneAmounts[1][0] / 2;
                    laneAmounts[1][0] -= laneAmounts[1][0] / 2;
                    laneState[1][20] = 20;
                }
                if (amount == 2) {
                    contributions[1][22] += laneAmounts[1][2] / 2;
                    laneAmounts[1][2] -= laneAmounts[1][2] / 2;
                    laneState[1][22] = 22;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 8) {
                    contributions[1][16] += laneAmounts[1][8] / 2;
                    laneAmounts[1][8] -= laneAmounts[1][8] / 2;
                    laneState[1][17] = 17;
                }
                if (amount == 5) {
                    contributions[1][9] += laneAmounts[1][5] / 2;
                    laneAmounts[1][5] -= laneAmounts[1][5] / 2;
                    laneState[1][14] = 14;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 8) {
                    contributions[1][18] += laneAmounts[1][8] / 2;
                    laneAmounts[1][8] -= laneAmounts[1][8] / 2;
                    laneState[1][18] = 18;
                }
                if (amount == 4) {
                    contributions[1][14] += laneAmounts[1][4] / 2;
                    laneAmounts[1][4] -= laneAmounts[1][4] / 2;
                    laneState[1][14] = 14;
                }
            }
        }
        if (level == 8) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 5) {
                    contributions[1][9] += laneAmounts[1][5] / 2;
                    laneAmounts[1][5] -= laneAmounts[1][5] / 2;
                    laneState[1][9] = 9;
                }
                if (amount == 6) {
                    contributions[1][16] += laneAmounts[1][6] / 2;
                    laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                    laneState[1][16] = 16;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 6) {
                    contributions[1][13] += laneAmounts[1][6] / 2;
                    laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                    laneState[1][19] = 19;
                }
                if (amount == 7) {
                    contributions[1][17] += laneAmounts[1][7] / 2;
                    laneAmounts[1][7] -= laneAmounts[1][7] / 2;
                    laneState[1][18] = 18;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 5) {
                    contributions[1][15] += laneAmounts[1][5] / 2;
                    laneAmounts[1][5] -= laneAmounts[1][5] / 2;
                    laneState[1][15] = 15;
                }
                if (amount == 7) {
                    contributions[1][17] += laneAmounts[1][7] / 2;
                    laneAmounts[1][7] -= laneAmounts[1][7] / 2;
                    laneState[1][17] = 17;
                }
            }
        }
        // Level 5 is tested after levels 6 to 8. Because the levels are compared for equality, at
        // most one level block runs per call, so this order does not change the result.
        if (level == 5) {
            if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
                if (amount == 3) {
                    contributions[1][23] += laneAmounts[1][3] / 2;
                    laneAmounts[1][3] -= laneAmounts[1][3] / 2;
                    laneState[1][23] = 23;
                }
                if (amount == 4) {
                    contributions[1][14] += laneAmounts[1][4] / 2;
                    laneAmounts[1][4] -= laneAmounts[1][4] / 2;
                    laneState[1][14] = 14;
                }
                if (amount == 8) {
                    contributions[1][8] += laneAmounts[1][8] / 2;
                    laneAmounts[1][8] -= laneAmounts[1][8] / 2;
                    laneState[1][8] = 8;
                }
            }
            if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
                if (amount == 6) {
                    contributions[1][14] += laneAmounts[1][6] / 2;
                    laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                    laneState[1][15] = 15;
                }
                if (amount == 7) {
                    contributions[1][6] += laneAmounts[1][7] / 2;
                    laneAmounts[1][7] -= laneAmounts[1][7] / 2;
                    laneState[1][7] = 7;
                }
            }
            if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
                if (amount == 6) {
                    contributions[1][16] += laneAmounts[1][6] / 2;
                    laneAmounts[1][6] -= laneAmounts[1][6] / 2;
                    laneState[1][16] = 16;
                }
                if (amount == 8) {
                    contributions[1][8] += laneAmounts[1][8] / 2;
                    laneAmounts[1][8] -= laneAmounts[1][8] / 2;
                    laneState[1][8] = 8;
                }
            }
        }
    }

}
