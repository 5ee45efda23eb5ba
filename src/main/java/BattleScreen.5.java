import javax.microedition.lcdui.Image;

/**
 * The battle board. It holds nine cell panels in current, with player as a parallel nine-entry int
 * array. The static bestScore chooses which of eight fixed cell layouts the key handler applies.
 */
public final class BattleScreen extends BaseScreen {

	/**
	 * Exit via the right soft key or '#' only works while this is true. Otherwise that key does
	 * nothing.
	 */
	public boolean dirty;
	public int playerScore;
	// Флаг нажатия кнопок
	private boolean keyDown = false;
	/**
	 * This is not changed anywhere in this class.
	 */
	public int moveCount = 0;
	/**
	 * This is set only when SELECT is pressed while exit is already true, so it marks a finished
	 * board.
	 */
	private boolean nextLevel = false;
	private boolean exit = false;
	/**
	 * This is indexed 0..8, the same as current.
	 */
	public int[] player = new int[9];
	/**
	 * Slots may be null. Every access in handleKey checks for null before reading showBadge.
	 */
	private NumberPanel[] current = new NumberPanel[9];
	private Image bgImage;
	private Image frameImage;

	// Обработка клавиш; схема ячеек повторяется каждые 8 уровней
	public final void handleKey(int keyCode) {
		switch (keyCode) {
		// Right soft key or '#'. The screen leaves only when dirty is set.
		case -7:
		case 35:
			if (dirty) {
				// Both image references are dropped before the switch, so this screen no longer
				// holds them once state 13 takes over.
				if (bgImage != null) {
					bgImage = null;
				}
				if (frameImage != null) {
					frameImage = null;
				}
				// The state is written before switchScreen, which receives the canvas and uses its
				// new state.
				KamikazeTribesMIDlet.canvas.state = 13;
				ScreenManager.switchScreen(KamikazeTribesMIDlet.canvas, false, true, true);
			}
			break;
		// Left soft key or '*'. This always goes to state 4, whatever dirty is, and keeps the
		// images.
		case -6:
		case 42:
			KamikazeTribesMIDlet.canvas.state = 4;
			ScreenManager.switchScreen(KamikazeTribesMIDlet.canvas, false, true, true);
			// This returns instead of breaking. Nothing follows the switch, so the result is the
			// same.
			return;
		case 56: // Вниз
		case -2:
			// keyDown is set on every arrow key but never on SELECT.
			keyDown = true;
			// Scrolling happens first and unconditionally, even when no panel shows a badge or the
			// level matches no layout. Directions are 1 down, 3 up, 2 right and 4 left.
			handleScroll(1);
			// Each layout block is an else-if chain. Only the first badged panel in the listed
			// order is cleared and passed to lockUnit, so one press handles at most one badge. The
			// order is the priority, and reordering changes which cell reacts.
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				// The panel's own index and the lockUnit target differ. Each pair is a fixed
				// mapping for this layout and direction, for example panel 2 leads to unit 3 here.
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				}
			}
			// At most one of these level tests can be true for a given bestScore, so the blocks
			// after the matching one fall through harmlessly.
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(7);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(7);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				}
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(7);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(6);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(6);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(8);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				}
			}
			// This layout uses separate ifs that each return, instead of an else-if chain. The
			// effect is the same, since only the first badged panel is handled. The return skips
			// the break at the end of the case.
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(5);
					return;
				}

				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(3);
					return;
				}

				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(7);
					return;
				}

				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
					return;
				}

				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(1);
					return;
				}

				if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
					return;
				}

				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
					return;
				}
			}
			break;
		case 50: // Вверх
		case -1:
			keyDown = true;
			// Up scrolls with direction 3 before badges are examined.
			handleScroll(3);
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
			}
			// Unlike the other layouts, this block can handle two badges in one press. The chain
			// below is followed by an independent check on panel 2.
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(3);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
				// This runs even when the chain above already cleared a badge. Panel 2 is not part
				// of that chain, so it is always tested here on its own.
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(0);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(2);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				}
			}
			// The early returns stop after the first match, in the order 5, 4, 2, 7, 0.
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(8);
					return;
				}

				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
					return;
				}

				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
					return;
				}

				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(2);
					return;
				}

				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
					return;
				}
			}
			break;
		case 54: // Вправо
		case -4:
			keyDown = true;
			// Right scrolls with direction 2.
			handleScroll(2);
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(7);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				}
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(5);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(6);
				}
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(5);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(1);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(5);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(8);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(8);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(3);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(4);
				}
			}
			// Panels 5 and 3 both map to unit 4. Panel 5 is checked first and returns, so panel 3
			// is reached only when 5 has no badge.
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(6);
					return;
				}

				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(4);
					return;
				}

				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
					return;
				}

				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(0);
					return;
				}

				if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(4);
					return;
				}
			}
			break;
		case 52: // Влево
		case -3:
			keyDown = true;
			// Left scrolls with direction 4.
			handleScroll(4);
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(1);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(3);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				}
			}
			// This chain is the longest, at eight entries. Several panels share a target: 2, 1 and
			// 8 all go to unit 0. The earlier entries win.
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(2);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(0);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(4);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(0);
				}
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(1);
				} else if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(0);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(2);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(0);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(2);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(4);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(0);
				}
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(3);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(6);
				} else if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(4);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(5);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(8);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(7);
				}
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				if (current[2] != null && current[2].showBadge) {
					current[2].showBadge = false;
					lockUnit(1);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(3);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(0);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(6);
				} else if (current[8] != null && current[8].showBadge) {
					current[8].showBadge = false;
					lockUnit(4);
				} else if (current[5] != null && current[5].showBadge) {
					current[5].showBadge = false;
					lockUnit(2);
				}
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
				} else if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(0);
				} else if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(6);
				} else if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(5);
				} else if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(7);
				} else if (current[7] != null && current[7].showBadge) {
					current[7].showBadge = false;
					lockUnit(8);
				}
			}
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				if (current[6] != null && current[6].showBadge) {
					current[6].showBadge = false;
					lockUnit(8);
					return;
				}

				if (current[4] != null && current[4].showBadge) {
					current[4].showBadge = false;
					lockUnit(5);
					return;
				}

				if (current[1] != null && current[1].showBadge) {
					current[1].showBadge = false;
					lockUnit(2);
					return;
				}

				if (current[0] != null && current[0].showBadge) {
					current[0].showBadge = false;
					lockUnit(7);
					return;
				}

				if (current[3] != null && current[3].showBadge) {
					current[3].showBadge = false;
					lockUnit(5);
					return;
				}
			}
			break;
		// SELECT, the centre key or the '5' key, does not scroll or touch keyDown.
		case -5: // Центр (SELECT)
		case 53: // Клавиша 5
			// Each layout issues nine merge calls whose first argument runs 0..8 in order, one per
			// cell. The calls are sequential, so each one runs after the previous has finished,
			// and their order is kept fixed.
			if (bestScore == 1 || bestScore == 9 || bestScore == 17) {
				// The three helper variants take 13 (Wide), 15 (plain) and 16 (Full) arguments.
				// The variant is chosen per cell and layout, so an argument list has to match the
				// helper it is written for.
				mergeCascadeWide(0, 1, 1,
						1, 8, 8,
						8, 2, 3,
						4, 5, 6, 7);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 3, 3,
						3, 0, 4,
						5, 6, 7, 8);

				mergeCascadeWide(3, 2, 12,
						12, 4, 4,
						4, 0, 1,
						5, 6, 7, 8);

				mergeCascadeWide(4, 3, 13,
						13, 6, 6,
						6, 0, 1,
						2, 5, 7, 8);

				mergeCascadeWide(5, 6, 16,
						16, 7, 7,
						7, 0, 1,
						2, 3, 4, 8);

				mergeCascadeWide(6, 4, 14,
						14, 5, 5,
						5, 0, 1,
						2, 3, 7, 8);

				mergeCascadeWide(7, 5, 15,
						15, 8, 18,
						18, 0, 1,
						2, 3, 4, 6);

				mergeCascadeWide(8, 0, 9,
						9, 7, 17,
						17, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 2 || bestScore == 10 || bestScore == 18) {
				// Layout 2 alternates plain and Wide calls. Switching a call between variants
				// changes its argument count.
				mergeCascade(0, 1, 1,
						1, 2, 2,
						2, 3, 4,
						5, 6, 7, 8,
						8, 8);

				mergeCascadeWide(1, 0, 22,
						22, 2, 12,
						12, 3, 4,
						5, 6, 7, 8);

				mergeCascade(2, 0, 10,
						10, 1, 11,
						11, 4, 5,
						6, 7, 8, 3,
						3, 3);

				mergeCascadeWide(3, 2, 21,
						21, 4, 4,
						4, 0, 1,
						5, 6, 7, 8);

				mergeCascade(4, 3, 13,
						13, 5, 5,
						5, 0, 1,
						2, 7, 8, 6,
						16, 16);

				mergeCascadeWide(5, 4, 14,
						14, 6, 6,
						6, 0, 1,
						2, 3, 7, 8);

				mergeCascade(6, 4, 19,
						19, 5, 15,
						15, 0, 1,
						2, 3, 8, 7,
						7, 7);

				mergeCascadeWide(7, 6, 9,
						9, 8, 18,
						18, 0, 1,
						2, 3, 4, 5);

				mergeCascadeWide(8, 0, 20,
						20, 7, 17,
						17, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 3 || bestScore == 11 || bestScore == 19) {
				mergeCascade(0, 1, 1,
						1, 2, 2,
						2, 3, 4,
						5, 6, 7, 8,
						8, 8);

				mergeCascadeWide(1, 0, 16,
						16, 5, 5,
						5, 3, 4,
						2, 6, 7, 8);

				mergeCascade(2, 0, 10,
						10, 4, 14,
						14, 1, 5,
						6, 7, 8, 3,
						3, 3);

				mergeCascadeWide(3, 2, 21,
						21, 4, 4,
						4, 0, 1,
						5, 6, 7, 8);

				mergeCascade(4, 2, 12,
						12, 3, 13,
						13, 0, 1,
						5, 7, 8, 6,
						6, 6);

				mergeCascadeWide(5, 1, 11,
						11, 6, 19,
						19, 0, 4,
						2, 3, 7, 8);

				mergeCascade(6, 4, 22,
						22, 5, 15,
						15, 0, 1,
						2, 3, 8, 7,
						7, 7);

				mergeCascadeWide(7, 6, 9,
						9, 8, 18,
						18, 0, 1,
						2, 3, 4, 5);

				mergeCascadeWide(8, 0, 20,
						20, 7, 17,
						17, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 4 || bestScore == 12 || bestScore == 20) {
				mergeCascadeWide(0, 1, 1,
						1, 8, 8,
						8, 2, 3,
						4, 5, 6, 7);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 3, 3,
						3, 0, 4,
						5, 6, 7, 8);

				// The Full variant is used for only one cell in layouts 4, 5 and 6: cell 3, cell 4
				// and cell 6 respectively.
				mergeCascadeFull(3, 2, 12,
						12, 4, 4,
						4, 0, 1,
						6, 8, 5,
						5, 5, 7,
						7, 7);

				mergeCascadeWide(4, 3, 13,
						13, 6, 6,
						6, 0, 1,
						2, 5, 7, 8);

				mergeCascade(5, 3, 21,
						21, 6, 16,
						16, 0, 1,
						2, 4, 8, 7,
						17, 17);

				mergeCascadeWide(6, 4, 14,
						14, 5, 15,
						15, 0, 1,
						2, 3, 7, 8);

				mergeCascade(7, 3, 9,
						9, 5, 22,
						22, 0, 1,
						2, 4, 6, 8,
						18, 18);

				mergeCascadeWide(8, 0, 20,
						20, 7, 19,
						19, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 5 || bestScore == 13 || bestScore == 21) {
				mergeCascadeWide(0, 1, 1,
						1, 8, 8,
						8, 2, 3,
						4, 5, 6, 7);

				mergeCascade(1, 0, 0,
						10, 2, 2,
						2, 3, 5,
						6, 7, 8, 4,
						4, 4);

				mergeCascade(2, 1, 11,
						11, 3, 3,
						3, 0, 5,
						6, 7, 8, 4,
						14, 14);

				mergeCascadeWide(3, 2, 12,
						12, 6, 6,
						6, 0, 1,
						4, 5, 7, 8);

				mergeCascadeFull(4, 1, 21,
						21, 2, 22,
						22, 0, 3,
						6, 8, 5,
						5, 5, 7,
						7, 7);

				mergeCascade(5, 4, 23,
						23, 6, 16,
						16, 0, 1,
						2, 3, 8, 7,
						17, 17);

				mergeCascadeWide(6, 3, 13,
						13, 5, 15,
						15, 0, 1,
						2, 4, 7, 8);

				mergeCascade(7, 4, 9,
						9, 5, 19,
						19, 0, 1,
						2, 3, 6, 8,
						18, 18);

				// Here the second and third values differ (10 and 20), and 24 appears. This
				// differs from the repeated-value pattern most of the other calls follow.
				mergeCascadeWide(8, 0, 10,
						20, 7, 20,
						24, 1, 2,
						3, 4, 5, 6);
			}
			if (bestScore == 6 || bestScore == 14 || bestScore == 22) {
				mergeCascadeWide(0, 1, 1,
						1, 3, 3,
						3, 2, 4,
						5, 6, 7, 8);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 6, 6,
						6, 0, 3,
						4, 5, 7, 8);

				mergeCascadeWide(3, 0, 10,
						20, 4, 4,
						4, 2, 1,
						6, 5, 7, 8);

				mergeCascadeWide(4, 3, 13,
						13, 6, 16,
						16, 0, 1,
						5, 8, 2, 7);

				mergeCascadeWide(5, 6, 19,
						19, 7, 7,
						7, 0, 1,
						2, 3, 4, 8);

				mergeCascadeFull(6, 2, 12,
						12, 4, 14,
						14, 0, 1,
						3, 7, 5,
						5, 5, 8,
						8, 8);

				mergeCascadeWide(7, 5, 15,
						15, 8, 18,
						18, 0, 1,
						2, 3, 4, 6);

				mergeCascadeWide(8, 6, 9,
						9, 7, 17,
						17, 1, 2,
						3, 4, 5, 0);
			}
			if (bestScore == 7 || bestScore == 15 || bestScore == 23) {
				mergeCascadeWide(0, 1, 1,
						1, 3, 3,
						3, 2, 4,
						5, 6, 7, 8);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascadeWide(2, 1, 11,
						11, 6, 6,
						6, 0, 3,
						4, 5, 7, 8);

				mergeCascadeWide(3, 0, 9,
						9, 4, 4,
						4, 2, 1,
						6, 5, 7, 8);

				mergeCascadeWide(4, 3, 13,
						13, 7, 7,
						7, 0, 1,
						5, 8, 2, 6);

				mergeCascadeWide(5, 6, 16,
						16, 8, 8,
						8, 0, 1,
						2, 3, 4, 7);

				mergeCascadeWide(6, 2, 12,
						12, 5, 5,
						5, 0, 1,
						3, 7, 4, 8);

				mergeCascadeWide(7, 8, 18,
						18, 4, 14,
						14, 0, 1,
						2, 3, 5, 6);

				mergeCascadeWide(8, 5, 15,
						15, 7, 17,
						17, 1, 2,
						3, 4, 6, 0);
			}
			// Layout 8 is the only layout that uses plain, non-Wide calls for four consecutive
			// cells, 2 through 5.
			if (bestScore == 8 || bestScore == 16 || bestScore == 24) {
				mergeCascadeWide(0, 1, 1,
						1, 7, 7,
						7, 2, 4,
						5, 6, 3, 8);

				mergeCascadeWide(1, 0, 0,
						10, 2, 2,
						2, 3, 4,
						5, 6, 7, 8);

				mergeCascade(2, 1, 11,
						11, 3, 3,
						3, 0, 6,
						4, 5, 8, 7,
						17, 17);

				mergeCascade(3, 2, 12,
						12, 4, 4,
						4, 0, 1,
						6, 8, 7, 5,
						5, 5);

				mergeCascade(4, 3, 13,
						13, 5, 15,
						15, 0, 1,
						7, 8, 2, 6,
						6, 6);

				mergeCascade(5, 3, 23,
						23, 4, 14,
						14, 0, 1,
						2, 6, 7, 8,
						8, 8);

				mergeCascadeWide(6, 4, 19,
						19, 8, 18,
						18, 0, 1,
						3, 7, 5, 2);

				mergeCascadeWide(7, 0, 10,
						20, 2, 22,
						22, 4, 1,
						8, 3, 5, 6);

				mergeCascadeWide(8, 5, 9,
						9, 6, 16,
						16, 1, 2,
						3, 4, 7, 0);
			}

			// exit is checked only after all nine merge calls for the layout have run, so a board
			// with exit set still processes this press before nextLevel is raised.
			if (exit) {
				// Once set, nothing in this class clears nextLevel again.
				nextLevel = true;
				return;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * bestScore is static, so every BattleScreen shares one layout selector. Changing it affects
	 * the next key press on any instance.
	 */
	public static int bestScore;

}
