/*
 * Moves and draws one enemy on a BattleScreen. A caller steps it with updateFast or update: both
 * switch on mode, move the sprite 2 pixels along one axis, add a random drift on the other axis
 * and advance the world's animation by 2 or 1. paint draws a shadow and then one of two enemy
 * frames at the position minus the world's scroll offset. The static getX and getY expose the
 * position to other code, and every random value comes from world.random.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Sprite {
	/**
	 * Picks the movement pattern in both update methods. Being public, other code may reassign it
	 * between ticks. A value with no case, such as 0, leaves the sprite still and the world's
	 * frame unadvanced.
	 */
	public int mode;
	/**
	 * Position in world pixels. It changes only through the update methods, and paint subtracts
	 * world.scrollX and world.scrollY to turn it into screen coordinates.
	 */
	private int x;
	private int y;
	/**
	 * Shared screen that supplies the random generator, the frame counter, the images and the
	 * scroll offsets; the sprite reads it but never replaces it.
	 */
	private BattleScreen world;

	/**
	 * Stores the start position and pattern with no range check, so any int is accepted as a
	 * pattern.
	 */
	public Sprite(BattleScreen world, int startX, int startY, int pattern) {
		this.world = world;
		x = startX;
		y = startY;
		mode = pattern;
	}

	/**
	 * Each case advances the world frame by 2 and then applies a fixed 2-pixel step plus a drift
	 * built from two draws of world.random. A term Math.abs(r) % n lies in 0..n-1, so mode 11
	 * changes y by -(0..3)+(0..1), that is -3..+1, while x grows by 2. Every case draws exactly
	 * two values, discarding the second where only one is used. Mode 26 has no case here, so it
	 * neither moves nor advances the frame.
	 */
	public final void updateFast() {
		switch (mode) {
		case 1:
			world.advanceFrame(2);
			y = y + (Math.abs(world.random.nextInt()) % 2);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			x = x + 2;
			return;

		case 21:
			world.advanceFrame(2);
			y = y + (Math.abs(world.random.nextInt()) % 3);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			x = x - 2;
			return;

		// Moves down 2 per tick while x wobbles by -1..+1, so the sprite falls almost straight.
		case 5:
			world.advanceFrame(2);
			y = y + 2;
			x = x + (Math.abs(world.random.nextInt()) % 2);
			x = x - (Math.abs(world.random.nextInt()) % 2);
			return;

		case 22:
			world.advanceFrame(2);
			x = x + 2;
			y = y + (Math.abs(world.random.nextInt()) % 3);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			return;

		case 11:
			world.advanceFrame(2);
			y = y - (Math.abs(world.random.nextInt()) % 4);
			y = y + (Math.abs(world.random.nextInt()) % 2);
			x = x + 2;
			return;

		case 14:
			world.advanceFrame(2);
			y = y - (Math.abs(world.random.nextInt()) % 4);
			y = y + (Math.abs(world.random.nextInt()) % 2);
			x = x - 2;
			return;

		case 2:
			world.advanceFrame(2);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			x = x - (Math.abs(world.random.nextInt()) % 2);
			y = y - 2;
			return;

		// The x drift nets -4..+1 per tick, so this upward path leans left.
		case 18:
			world.advanceFrame(2);
			x = x - (Math.abs(world.random.nextInt()) % 5);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			y = y - 2;
			return;

		case 10:
			world.advanceFrame(2);
			x = x + (Math.abs(world.random.nextInt()) % 4);
			x = x - (Math.abs(world.random.nextInt()) % 2);
			y = y + 2;
			return;

		case 27:
			world.advanceFrame(2);
			x = x - (Math.abs(world.random.nextInt()) % 3);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			y = y + 2;
			// The break ends the switch just as return does in the other cases, because nothing
			// follows the switch.
			break;
		case 24:
			world.advanceFrame(2);
			x = x - (Math.abs(world.random.nextInt()) % 4);
			x = x + (Math.abs(world.random.nextInt()) % 3);
			y = y - 2;
			return;

		case 6:
			world.advanceFrame(2);
			y = y + (Math.abs(world.random.nextInt()) % 4);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			x = x - 2;
			return;

		case 9:
			world.advanceFrame(2);
			x = x - (Math.abs(world.random.nextInt()) % 5);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			y = y + 2;
			return;

		// x only ever grows here, by 0..3, so the sprite drifts right while rising 2 per tick.
		case 3:
			world.advanceFrame(2);
			x = x + (Math.abs(world.random.nextInt()) % 4);
			// a random value is drawn and discarded
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 4:
			world.advanceFrame(2);
			x = x + (Math.abs(world.random.nextInt()) % 4);
			Math.abs(world.random.nextInt());
			y = y + 2;
			return;

		case 7:
			world.advanceFrame(2);
			x = x - 2;
			y = y + (Math.abs(world.random.nextInt()) % 2);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			return;

		// Modes 15 and 17 are identical: right 2 with y growing by 0..2, so the sprite slides down
		// and right.
		case 15:
			world.advanceFrame(2);
			x = x + 2;
			y = y + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			return;

		case 17:
			world.advanceFrame(2);
			x = x + 2;
			y = y + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			return;

		case 12:
			world.advanceFrame(2);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 19:
			world.advanceFrame(2);
			y = y - (Math.abs(world.random.nextInt()) % 3);
			y = y + (Math.abs(world.random.nextInt()) % 2);
			x = x - 2;
			return;

		case 16:
			world.advanceFrame(2);
			y = y + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			x = x - 2;
			return;

		case 20:
			world.advanceFrame(2);
			y = y + (Math.abs(world.random.nextInt()) % 5);
			Math.abs(world.random.nextInt());
			x = x - 2;
			return;

		case 13:
			world.advanceFrame(2);
			x = x - (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 25:
			world.advanceFrame(2);
			x = x + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			y = y + 2;
			return;

		case 23:
			world.advanceFrame(2);
			// The widest drift in the table: x loses 0..5 each tick while y rises by 2.
			x = x - (Math.abs(world.random.nextInt()) % 6);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 8:
			world.advanceFrame(2);
			x = x - (Math.abs(world.random.nextInt()) % 4);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		// x nets +(0..1)-(0..3), that is -3..+1, so the downward path leans left.
		case 28:
			world.advanceFrame(2);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			x = x - (Math.abs(world.random.nextInt()) % 4);
			y = y + 2;
			break;
		}
	}

	/**
	 * This has the same case table as updateFast, but the frame advances by 1 instead of 2.
	 * Cases 14 and 26 differ from it: here mode 14 drifts upward only, by 0..2 pixels, and mode 26
	 * moves only in this method.
	 */
	public final void update() {
		// Runs the same case order and draw count as updateFast, so switching between the two
		// methods keeps two draws per tick from world.random.
		switch (mode) {
		case 1:
			world.advanceFrame(1);
			y = y + (Math.abs(world.random.nextInt()) % 2);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			x = x + 2;
			return;

		case 21:
			world.advanceFrame(1);
			y = y + (Math.abs(world.random.nextInt()) % 3);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			x = x - 2;
			return;

		case 5:
			world.advanceFrame(1);
			y = y + 2;
			x = x + (Math.abs(world.random.nextInt()) % 2);
			x = x - (Math.abs(world.random.nextInt()) % 2);
			return;

		case 22:
			world.advanceFrame(1);
			x = x + 2;
			y = y + (Math.abs(world.random.nextInt()) % 3);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			return;

		case 11:
			world.advanceFrame(1);
			y = y - (Math.abs(world.random.nextInt()) % 4);
			y = y + (Math.abs(world.random.nextInt()) % 2);
			x = x + 2;
			return;

		case 14:
			world.advanceFrame(1);
			y = y - (Math.abs(world.random.nextInt()) % 3);
			// a random value is drawn and discarded
			Math.abs(world.random.nextInt());
			x = x - 2;
			return;

		case 2:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			x = x - (Math.abs(world.random.nextInt()) % 2);
			y = y - 2;
			return;

		case 18:
			world.advanceFrame(1);
			x = x - (Math.abs(world.random.nextInt()) % 5);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			y = y - 2;
			return;

		case 10:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 4);
			x = x - (Math.abs(world.random.nextInt()) % 2);
			y = y + 2;
			return;

		case 27:
			world.advanceFrame(1);
			x = x - (Math.abs(world.random.nextInt()) % 3);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			y = y + 2;
			break;
		case 24:
			world.advanceFrame(1);
			x = x - (Math.abs(world.random.nextInt()) % 4);
			x = x + (Math.abs(world.random.nextInt()) % 3);
			y = y - 2;
			return;

		case 6:
			world.advanceFrame(1);
			y = y + (Math.abs(world.random.nextInt()) % 4);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			x = x - 2;
			return;

		case 9:
			world.advanceFrame(1);
			x = x - (Math.abs(world.random.nextInt()) % 5);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			y = y + 2;
			return;

		case 3:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 4);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 4:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 4);
			Math.abs(world.random.nextInt());
			y = y + 2;
			return;

		case 7:
			world.advanceFrame(1);
			x = x - 2;
			y = y + (Math.abs(world.random.nextInt()) % 2);
			y = y - (Math.abs(world.random.nextInt()) % 2);
			return;

		case 15:
			world.advanceFrame(1);
			x = x + 2;
			y = y + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			return;

		case 17:
			world.advanceFrame(1);
			x = x + 2;
			y = y + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			return;

		case 12:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 19:
			world.advanceFrame(1);
			y = y - (Math.abs(world.random.nextInt()) % 3);
			y = y + (Math.abs(world.random.nextInt()) % 2);
			x = x - 2;
			return;

		case 16:
			world.advanceFrame(1);
			y = y + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			x = x - 2;
			return;

		case 20:
			world.advanceFrame(1);
			y = y + (Math.abs(world.random.nextInt()) % 5);
			Math.abs(world.random.nextInt());
			x = x - 2;
			return;

		case 13:
			world.advanceFrame(1);
			x = x - (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 25:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 3);
			Math.abs(world.random.nextInt());
			y = y + 2;
			return;

		case 23:
			world.advanceFrame(1);
			x = x - (Math.abs(world.random.nextInt()) % 6);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 8:
			world.advanceFrame(1);
			x = x - (Math.abs(world.random.nextInt()) % 4);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		// Here x grows by 0..4 while y rises by 2, so the sprite heads up and to the right.
		case 26:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 5);
			Math.abs(world.random.nextInt());
			y = y - 2;
			return;

		case 28:
			world.advanceFrame(1);
			x = x + (Math.abs(world.random.nextInt()) % 2);
			x = x - (Math.abs(world.random.nextInt()) % 4);
			y = y + 2;
			break;
		}
	}

	/**
	 * For world.animFrames[1] values below 3 the firstFrame image is shown, and from 3 up the
	 * secondFrame image. Both frame arguments must be valid indexes into world.enemy1Images. The
	 * shadow is drawn first so the enemy image covers it. The anchor 20 is Graphics.TOP |
	 * Graphics.LEFT (16 + 4), so the screen point is the top-left corner of both images.
	 */
	public final void paint(Graphics g, int firstFrame, int secondFrame) {
		if (world.animFrames[1] < 3) {
			g.drawImage(world.shadowImage, x - world.scrollX, y
					- world.scrollY, 20);
			g.drawImage(world.enemy1Images[firstFrame], x - world.scrollX,
					y - world.scrollY, 20);
		} else {
			g.drawImage(world.shadowImage, x - world.scrollX, y
					- world.scrollY, 20);
			g.drawImage(world.enemy1Images[secondFrame], x - world.scrollX,
					y - world.scrollY, 20);
		}
	}

	/**
	 * Static read-only access to the private position. Callers can read x and y this way, but only
	 * the update methods change them.
	 */
	static int getX(Sprite obj) {
		return obj.x;
	}

	static int getY(Sprite obj) {
		return obj.y;
	}
}
