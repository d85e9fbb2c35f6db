/*
 * Sets up and draws a board of random card cells inside JungleCanvas. setLevel writes per-level
 * card counts, spawn limits and spawn intervals, resets shared JungleCanvas flags, loads a strip
 * background and rebuilds the deck arrays, cells, buttons and paddle. buildCells fills the shared
 * cells Hashtable with a fixed grid of Platform cells, chosen by the layout field and laid out as
 * vertical pairs. pickCard removes a random index from deckOrder and flags its cell, and drawCards
 * paints a slice of the card sheet into each flagged cell, while chooseSlot draws a random index
 * whose pair has no entry in usedSlots. setLevel has to run before any pick, draw or slot call,
 * because it creates the arrays, cells and images those calls read; resetGame only restores
 * starting values for a new game.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CardGame {

	/**
	 * The owning canvas; setLevel and resetGame write its instance flags, and drawCards reads its
	 * screenWidth and screenHeight to restore the full clip.
	 */
	JungleCanvas game;
	int areaWidth = 128;
	/**
	 * drawBackground lines the strip's bottom edge up with areaHeight + 39, and every bottom bar
	 * sits at areaHeight - 19 + 39.
	 */
	int areaHeight = 128;
	/**
	 * buildCells reads this, setLevel never changes it, and inside this class only resetGame
	 * writes it, back to 1.
	 */
	int layout = 1; // Cell Layout selector
	int cardCount;   // Used to shorten card array via slicing
	/**
	 * Starting positions for the buttons and paddle; setLevel adds the 24 and 39 offsets to them
	 * when it builds the sprites.
	 */
	int leftX;
	int topY;
	int rightX;
	int midX;
	/**
	 * Card indices still in the deck; setLevel fills it with 0 to cardCount - 1 and pickCard swaps
	 * in an array one shorter after each pick.
	 */
	int[] deckOrder;
	/**
	 * One entry per pair, zero-filled by setLevel; chooseSlot retries whenever its draw or the
	 * draw's pair partner equals any entry.
	 */
	int[] usedSlots;
	/**
	 * Scratch copy sized to the level's full card count; cardCount only shrinks after setLevel, so
	 * each pickCard copy fits.
	 */
	int[] prevDeck;
	int pairCount; // Reference to cell pair count for each layout
	int pickIndex; // Used to randomly pick index positions from deckOrder array
	int pickedCard = 0; // Reference to a card face slot (index)
	/**
	 * Loaded by setLevel and dereferenced by drawBackground, so it must be non-null by the time
	 * the background is drawn.
	 */
	Image background;
	Image cardSheet; // Window graphic from sprites file used as card face
	CollisionRect paddle;
	CollisionRect cancelButton;
	PlayerSprite firstButton;
	PlayerSprite secondButton;
	PlayerSprite thirdButton;
	CollisionRect bottomBar;
	CollisionRect gridArea;
	/**
	 * Keys are decimal strings of the cell index, such as "0" and "15"; pickCard and drawCards
	 * build keys with String.valueOf, so other key forms would not be found.
	 */
	public Hashtable cells = new Hashtable();
	int pairTotal;  // Keep a record of full pair count
	int cardTotal;  // Keep a record of full card count
	/**
	 * Index values handed to the button sprites in setLevel: stateOne to secondButton, stateTwo to
	 * firstButton and stateThree to thirdButton; resetGame restores 1, 0 and 2.
	 */
	int stateOne = 1;
	int stateTwo = 0;
	int stateThree = 2;
	int maxMisses;
	/**
	 * Kept in fields so a nested chooseSlot call's draw replaces the outer one; every call returns
	 * this field, so the innermost accepted draw is the result.
	 */
	int randomValue;
	int neighborValue;

	public CardGame(JungleCanvas game) {
		this.game = game;

		try {
			// If windows.png fails to load, the exception is swallowed and cardSheet stays null;
			// drawCards then passes null to Graphics.drawImage, which throws NullPointerException
			// under MIDP.
			cardSheet = Image.createImage("/windows.png");
		}
		catch (Exception e) {}

		// These starting positions are used to place the buttons and paddle in setLevel. resetGame
		// restores the same values.
		leftX = 41;
		rightX = 72;
		midX = 52;
		topY = 82;

	}

	/**
	 * Per-level values come first, then shared flags, then arrays, cells and sprites, and this
	 * order matters because the later steps read cardCount, pairCount and spawnLimit from the
	 * first block. A level outside 1 to 8 keeps the previous level's counts and rectangles.
	 */
	public void setLevel(int level) {
		System.out.println("Level: " + level);

		// Saves the current buttons' indices so the buttons rebuilt below keep them; this needs
		// buttons from an earlier call, since firstButton is null before the first setLevel and
		// this would throw NullPointerException.
		if (level < 1) {
			stateOne = secondButton.index;
			stateTwo = firstButton.index;
			stateThree = thirdButton.index;
		}
		// Level 1 sets no spawn limits or intervals and leaves background as it is, so it carries
		// over whatever JungleCanvas and an earlier level left there.
		if (level == 1) {
			cardCount = 16;
			// The bottom bar's y is areaHeight - 19 + 39, which is 128 - 19 + 39 = 148. It is the
			// same for every level.
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(30, 54, 117, 94);
			pairCount = 4;
		}
		else if (level == 2) {
			cardCount = 16;
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(46, 54, 88, 95);
			// pairCount is set apart from cardCount; here it is 6 pairs against 16 cards.
			pairCount = 6;
			// Cleared so that a failed strip load below leaves null, not the previous level's
			// image.
			background = null;
			// Entries 0 and 1 of these shared arrays line up with entries 0 and 1 of spriteIds,
			// spawnReady, spriteProgress and spriteSlots, which are reset below.
			JungleCanvas.spawnLimit[0] = 40;
			JungleCanvas.spawnInterval[0] = 287 - 120; // 167;
			JungleCanvas.spawnLimit[1] = 12;
			JungleCanvas.spawnInterval[1] = 200 - 120; // 80;
		}
		else if (level == 3) {
			cardCount = 20;
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(30, 53, 117, 96);
			pairCount = 8;
			background = null;
			JungleCanvas.spawnLimit[0] = 12;
			JungleCanvas.spawnInterval[0] = 164 - 120; // 44;
			JungleCanvas.spawnLimit[1] = 12;
			JungleCanvas.spawnInterval[1] = 160 - 120; // 40;
		}
		else if (level == 4) {
			cardCount = 20;
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(45, 56, 89, 96);
			pairCount = 10;
			background = null;
			JungleCanvas.spawnLimit[0] = 16;
			JungleCanvas.spawnInterval[0] = 40;
			JungleCanvas.spawnLimit[1] = 10;
			JungleCanvas.spawnInterval[1] = 190 - 120; // 70;
		}
		else if (level == 5) {
			cardCount = 30;
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(30, 52, 119, 96);
			pairCount = 12;
			background = null;
			JungleCanvas.spawnLimit[0] = 16;
			JungleCanvas.spawnInterval[0] = 156 - 120; // 36;
			JungleCanvas.spawnLimit[1] = 20;
			JungleCanvas.spawnInterval[1] = 156 - 120; // 36;
		}
		else if (level == 6) {
			cardCount = 30;
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(31, 52, 102, 96);
			pairCount = 14;
			background = null;
			JungleCanvas.spawnLimit[0] = 16;
			JungleCanvas.spawnInterval[0] = 36;
			JungleCanvas.spawnLimit[1] = 18;
			JungleCanvas.spawnInterval[1] = 150 - 120; // 30;
		}
		else if (level == 7) {
			cardCount = 42;
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(26, 56, 122, 93);
			pairCount = 16;
			background = null;
			JungleCanvas.spawnLimit[0] = 16;
			JungleCanvas.spawnInterval[0] = 152 - 120; // 32;
			JungleCanvas.spawnLimit[1] = 18;
			JungleCanvas.spawnInterval[1] = 150 - 120; // 30;
		}
		else if (level == 8) {
			cardCount = 42;
			bottomBar = new CollisionRect(0 + 24,
									   areaHeight - 19 +39,
									   128,
									   22);
			gridArea = new CollisionRect(26, 56, 122, 93);
			pairCount = 18;
			background = null;
			JungleCanvas.spawnLimit[0] = 24;
			JungleCanvas.spawnInterval[0] = 144 - 120; // 24;
			JungleCanvas.spawnLimit[1] = 20;
			JungleCanvas.spawnInterval[1] = 150 - 120; // 30;
		}

		// Clear the former contents of the cells
		cells.clear();

		// Some variables are reset below
		JungleCanvas.redraw = false;
		game.pausing = false;
		JungleCanvas.gameOverFlag = false;
		JungleCanvas.spriteIds[0] = 0;
		JungleCanvas.spriteIds[1] = 0;
		JungleCanvas.spawnReady[0] = false;
		JungleCanvas.spawnReady[1] = false;

		JungleCanvas.scrollBack = false;
		JungleCanvas.collided = false;
		JungleCanvas.spawning = false;
		JungleCanvas.levelDone = false;
		JungleCanvas.hits = 0;
		game.pressed = false;
		game.stopped = false;
		JungleCanvas.playing = false;
		JungleCanvas.blocked = false;
		JungleCanvas.waitTicks = 36;

		// Set one past the limit just assigned, for example 12 + 1 = 13 for both entries on level
		// 3; this has to follow the per-level block, and on level 1 it uses the carried-over
		// limits.
		JungleCanvas.spriteProgress[0] = JungleCanvas.spawnLimit[0] + 1;
		JungleCanvas.spriteProgress[1] = JungleCanvas.spawnLimit[1] + 1;
		JungleCanvas.spawnReady[0] = false;
		JungleCanvas.spawnReady[1] = false;

		// Drops any sprite left in either slot by the previous level.
		if (game.spriteSlots[0] != null) {
			game.spriteSlots[0] = null;
		}

		if (game.spriteSlots[1] != null) {
			game.spriteSlots[1] = null;
		}

		// Keep the full pair and card counts
		pairTotal = pairCount;
		// cardTotal keeps the level's full count because pickCard decrements cardCount; chooseSlot
		// draws from cardTotal, not from cardCount.
		cardTotal = cardCount;

		// Tracks the card slots and tests for matches
		usedSlots = new int[pairCount];

		// Load level background image
		try {
			// Levels 5 to 8 reuse strips 1 to 4, so level 6 loads /strip2.png while level 3 loads
			// /strip3.png; on failure only a message prints, and background stays null for levels
			// 2 to 8.
			if (level >= 5 && level <= 8) {
				background = Image.createImage("/strip" + (level - 4) + ".png");
			}
			else
				background = Image.createImage("/strip" + level + ".png");
		}
		catch (Exception e) {System.out.println("Exception caught Bg not found");}

		// Filled with indices for each card
		deckOrder = new int[cardCount];

		// Tracks card indices against matches
		usedSlots = new int[pairCount];

		// Copy of the deck used while removing a card
		prevDeck = new int[cardCount];

		// Identity order, so 16 cards give 0 to 15; the randomness comes from pickCard's draws,
		// not from a shuffle here.
		for (int i = 0; i < cardCount; i++) {
			deckOrder[i] = i;
		}

		// Build the cells for the current layout
		buildCells();

		// With the starting positions, firstButton sits at 52 + 5 + 24 = 81, 82 - 15 + 39 = 106,
		// secondButton at 41 + 24 = 65, 82 without the 39 offset, and thirdButton at 72 + 24 = 96,
		// 82 + 39 = 121.
		firstButton = new PlayerSprite(midX + 5 + 24,
										topY - 15 + 39,
										20,
										30,
										stateTwo,
										0);

		secondButton = new PlayerSprite(leftX + 24,
										topY,
										59,
										30,
										stateOne,
										1);

		thirdButton = new PlayerSprite(rightX + 24,
										topY + 39,
										20,
										30,
										stateThree,
										2);

		// The paddle's x is midX + 24 = 76.
		paddle = new CollisionRect(midX + 24, topY + 17 + 39, 50, 17);

		// Offset a further 24 and 39 from firstButton's x and y, so firstButton has to be built
		// before this line.
		cancelButton = new CollisionRect(firstButton.x + 24,
										 firstButton.y + 39,
										 22,
										 17);

		// Random initial direction: 0 or 1
		JungleCanvas.direction = Math.abs(new Random().nextInt() % 2);
		JungleCanvas.hits = 0;

		game.idle = true;
		JungleCanvas.collided = false;
	}

	/**
	 * The strip's left edge sits at 24 and its bottom edge at areaHeight + 39 = 167, so a
	 * 40-pixel-tall strip is drawn at y 128 - 40 + 39 = 127. If setLevel left background null,
	 * background.getHeight() throws NullPointerException.
	 */
	public void drawBackground(Graphics screen) {
		if (layout == 1
			|| layout == 2
				|| layout == 3
					|| layout == 4
						|| layout == 5
							|| layout == 6
								|| layout == 7
									|| layout == 8) {
		}

		screen.drawImage(background,
						 0 + 24,
						 areaHeight - background.getHeight() + 39,
						 Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Adds one Platform for each index under keys "0" up to n - 1, where n is 16 for layouts 1 and
	 * 2, 20 for 3 and 4, 30 for 5 and 6 and 42 for 7 and 8; this matches setLevel's cardCount for
	 * the level of the same number. It does not clear the table itself, which setLevel does first,
	 * and a layout outside 1 to 8 adds nothing.
	 */
	public void buildCells() {

		// Each cell is 11 x 7 pixels
		if (layout == 1) {
			int k;
			k = 0;
			// Each even key and the next odd key share an x value and sit 7 pixels apart, such as
			// [0] at (38, 59) and [1] at (38, 66); chooseSlot's even and odd pairing and
			// drawCards' even and odd sheet offsets follow this shape.
			cells.put(Integer.toString(k), new Platform(38, 59, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 66, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 59, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 66, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 59, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 66, 11, 7, 0, 0)); // [5]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 59, 11, 7, 0, 0));// [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 66, 11, 7, 0, 0));// [7]
			k += 1;

			cells.put(Integer.toString(k), new Platform(38, 91, 11, 7, 0, 0));// [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 98, 11, 7, 0, 0));// [9]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 91, 11, 7, 0, 0)); // [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 98, 11, 7, 0, 0)); // [11]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 91, 11, 7, 0, 0)); // [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 98, 11, 7, 0, 0)); // [13]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 91, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 98, 11, 7, 0, 0));// [15]
		}
		else if (layout == 2) {
			// Sixteen cells like layout 1, with columns at 53, 68, 83 and 113.
			int k = 0;
			cells.put(Integer.toString(k), new Platform(53, 59, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 66, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 59, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 66, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 59, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 66, 11, 7, 0, 0)); // [5]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 59, 11, 7, 0, 0));// [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 66, 11, 7, 0, 0));// [7]
			k += 1;

			cells.put(Integer.toString(k), new Platform(53, 91, 11, 7, 0, 0));// [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 98, 11, 7, 0, 0));// [9]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 91, 11, 7, 0, 0)); // [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 98, 11, 7, 0, 0)); // [11]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 91, 11, 7, 0, 0)); // [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 98, 11, 7, 0, 0)); // [13]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 91, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 98, 11, 7, 0, 0));// [15]

		}
		else if (layout == 3) {
			// Twenty cells: top and bottom bands of four columns, plus a middle band that holds
			// only the outer columns 38 and 128.
			int k = 0;
			cells.put(Integer.toString(k), new Platform(38, 58, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 65, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 58, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 65, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 58, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 65, 11, 7, 0, 0)); // [5]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 58, 11, 7, 0, 0));// [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 65, 11, 7, 0, 0));// [7]
			k += 1;

			cells.put(Integer.toString(k), new Platform(38, 74, 11, 7, 0, 0));// [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 81, 11, 7, 0, 0));// [9]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 74, 11, 7, 0, 0));// [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 81, 11, 7, 0, 0));// [11]
			k += 1;

			cells.put(Integer.toString(k), new Platform(38, 90, 11, 7, 0, 0));// [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 97, 11, 7, 0, 0));// [13]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 90, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 97, 11, 7, 0, 0));// [15]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 90, 11, 7, 0, 0));// [16]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 97, 11, 7, 0, 0));// [17]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 90, 11, 7, 0, 0));// [18]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 97, 11, 7, 0, 0));// [19]
		}
		else if (layout == 4) {
			// Twenty cells: columns 53, 83 and 113 in the top and bottom bands, and four columns
			// in the middle band.
			int k = 0;
			cells.put(Integer.toString(k), new Platform(53, 58, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 65, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 58, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 65, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 58, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 65, 11, 7, 0, 0)); // [5]
			k += 1;

			cells.put(Integer.toString(k), new Platform(53, 74, 11, 7, 0, 0));// [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 81, 11, 7, 0, 0));// [7]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 74, 11, 7, 0, 0)); // [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 81, 11, 7, 0, 0)); // [9]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 74, 11, 7, 0, 0)); // [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 81, 11, 7, 0, 0)); // [11]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 74, 11, 7, 0, 0));// [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 81, 11, 7, 0, 0));// [13]
			k += 1;

			cells.put(Integer.toString(k), new Platform(53, 90, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 97, 11, 7, 0, 0));// [15]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 90, 11, 7, 0, 0));// [16]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 97, 11, 7, 0, 0));// [17]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 90, 11, 7, 0, 0));// [18]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 97, 11, 7, 0, 0));// [19]
		}
		else if (layout == 5) {
			// Thirty cells: a top band of seven columns 15 pixels apart from 38 to 128, then
			// middle and bottom bands of four columns 30 apart.
			int k = 0;
			cells.put(Integer.toString(k), new Platform(38, 57, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 64, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 57, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 64, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 57, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 64, 11, 7, 0, 0)); // [5]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 57, 11, 7, 0, 0)); // [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 64, 11, 7, 0, 0)); // [7]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 57, 11, 7, 0, 0)); // [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 64, 11, 7, 0, 0)); // [9]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 57, 11, 7, 0, 0)); // [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 64, 11, 7, 0, 0)); // [11]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 57, 11, 7, 0, 0)); // [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 64, 11, 7, 0, 0)); // [13]
			k += 1;

			cells.put(Integer.toString(k), new Platform(38, 73, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 80, 11, 7, 0, 0));// [15]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 73, 11, 7, 0, 0));// [16]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 80, 11, 7, 0, 0));// [17]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 73, 11, 7, 0, 0));// [18]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 80, 11, 7, 0, 0));// [19]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 73, 11, 7, 0, 0));// [20]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 80, 11, 7, 0, 0));// [21]
			k += 1;

			cells.put(Integer.toString(k), new Platform(38, 89, 11, 7, 0, 0));// [22]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 96, 11, 7, 0, 0));// [23]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 89, 11, 7, 0, 0));// [24]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 96, 11, 7, 0, 0));// [25]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 89, 11, 7, 0, 0));// [26]
			k += 1;
			cells.put(Integer.toString(k), new Platform(98, 96, 11, 7, 0, 0));// [27]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 89, 11, 7, 0, 0));// [28]
			k += 1;
			cells.put(Integer.toString(k), new Platform(128, 96, 11, 7, 0, 0));// [29]
		}
		else if (layout == 6) {
			// Thirty cells: three bands, each with columns 38, 53, 68, 83 and 113.
			int k = 0;
			cells.put(Integer.toString(k), new Platform(38, 58, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 65, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 58, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 65, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 58, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 65, 11, 7, 0, 0)); // [5]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 58, 11, 7, 0, 0)); // [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 65, 11, 7, 0, 0)); // [7]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 58, 11, 7, 0, 0)); // [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 65, 11, 7, 0, 0)); // [9]
			k += 1;

			cells.put(Integer.toString(k), new Platform(38, 74, 11, 7, 0, 0));// [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 81, 11, 7, 0, 0));// [11]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 74, 11, 7, 0, 0));// [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 81, 11, 7, 0, 0));// [13]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 74, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 81, 11, 7, 0, 0));// [15]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 74, 11, 7, 0, 0));// [16]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 81, 11, 7, 0, 0));// [17]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 74, 11, 7, 0, 0));// [18]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 81, 11, 7, 0, 0));// [19]
			k += 1;

			cells.put(Integer.toString(k), new Platform(38, 90, 11, 7, 0, 0));// [20]
			k += 1;
			cells.put(Integer.toString(k), new Platform(38, 97, 11, 7, 0, 0));// [21]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 90, 11, 7, 0, 0));// [22]
			k += 1;
			cells.put(Integer.toString(k), new Platform(53, 97, 11, 7, 0, 0));// [23]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 90, 11, 7, 0, 0));// [24]
			k += 1;
			cells.put(Integer.toString(k), new Platform(68, 97, 11, 7, 0, 0));// [25]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 90, 11, 7, 0, 0));// [26]
			k += 1;
			cells.put(Integer.toString(k), new Platform(83, 97, 11, 7, 0, 0));// [27]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 90, 11, 7, 0, 0));// [28]
			k += 1;
			cells.put(Integer.toString(k), new Platform(113, 97, 11, 7, 0, 0));// [29]
		}
		else if (layout == 7) {
			// Forty-two cells: three bands of seven columns 15 apart from 34 to 124, with bands
			// starting at y 61, 77 and 93.
			int k = 0;
			cells.put(Integer.toString(k), new Platform(34, 61, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(34, 68, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 61, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 68, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 61, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 68, 11, 7, 0, 0)); // [5]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 61, 11, 7, 0, 0)); // [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 68, 11, 7, 0, 0)); // [7]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 61, 11, 7, 0, 0)); // [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 68, 11, 7, 0, 0)); // [9]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 61, 11, 7, 0, 0)); // [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 68, 11, 7, 0, 0)); // [11]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 61, 11, 7, 0, 0)); // [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 68, 11, 7, 0, 0)); // [13]
			k += 1;

			cells.put(Integer.toString(k), new Platform(34, 77, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(34, 84, 11, 7, 0, 0));// [15]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 77, 11, 7, 0, 0));// [16]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 84, 11, 7, 0, 0));// [17]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 77, 11, 7, 0, 0));// [18]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 84, 11, 7, 0, 0));// [19]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 77, 11, 7, 0, 0));// [20]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 84, 11, 7, 0, 0));// [21]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 77, 11, 7, 0, 0));// [22]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 84, 11, 7, 0, 0));// [23]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 77, 11, 7, 0, 0));// [24]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 84, 11, 7, 0, 0));// [25]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 77, 11, 7, 0, 0));// [26]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 84, 11, 7, 0, 0));// [27]
			k += 1;

			cells.put(Integer.toString(k), new Platform(34, 93, 11, 7, 0, 0));// [28]
			k += 1;
			cells.put(Integer.toString(k), new Platform(34, 100, 11, 7, 0, 0));// [29]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 93, 11, 7, 0, 0));// [30]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 100, 11, 7, 0, 0));// [31]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 93, 11, 7, 0, 0));// [32]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 100, 11, 7, 0, 0));// [33]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 93, 11, 7, 0, 0));// [34]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 100, 11, 7, 0, 0));// [35]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 93, 11, 7, 0, 0));// [36]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 100, 11, 7, 0, 0));// [37]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 93, 11, 7, 0, 0));// [38]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 100, 11, 7, 0, 0));// [39]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 93, 11, 7, 0, 0));// [40]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 100, 11, 7, 0, 0));// [41]

		}
		else if (layout == 8) {
			// Same coordinates as layout 7, cell for cell.
			int k = 0;
			cells.put(Integer.toString(k), new Platform(34, 61, 11, 7, 0, 0)); // [0]
			k += 1;
			cells.put(Integer.toString(k), new Platform(34, 68, 11, 7, 0, 0));// [1]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 61, 11, 7, 0, 0)); // [2]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 68, 11, 7, 0, 0)); // [3]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 61, 11, 7, 0, 0)); // [4]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 68, 11, 7, 0, 0)); // [5]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 61, 11, 7, 0, 0)); // [6]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 68, 11, 7, 0, 0)); // [7]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 61, 11, 7, 0, 0)); // [8]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 68, 11, 7, 0, 0)); // [9]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 61, 11, 7, 0, 0)); // [10]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 68, 11, 7, 0, 0)); // [11]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 61, 11, 7, 0, 0)); // [12]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 68, 11, 7, 0, 0)); // [13]
			k += 1;

			cells.put(Integer.toString(k), new Platform(34, 77, 11, 7, 0, 0));// [14]
			k += 1;
			cells.put(Integer.toString(k), new Platform(34, 84, 11, 7, 0, 0));// [15]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 77, 11, 7, 0, 0));// [16]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 84, 11, 7, 0, 0));// [17]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 77, 11, 7, 0, 0));// [18]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 84, 11, 7, 0, 0));// [19]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 77, 11, 7, 0, 0));// [20]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 84, 11, 7, 0, 0));// [21]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 77, 11, 7, 0, 0));// [22]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 84, 11, 7, 0, 0));// [23]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 77, 11, 7, 0, 0));// [24]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 84, 11, 7, 0, 0));// [25]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 77, 11, 7, 0, 0));// [26]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 84, 11, 7, 0, 0));// [27]
			k += 1;

			cells.put(Integer.toString(k), new Platform(34, 93, 11, 7, 0, 0));// [28]
			k += 1;
			cells.put(Integer.toString(k), new Platform(34, 100, 11, 7, 0, 0));// [29]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 93, 11, 7, 0, 0));// [30]
			k += 1;
			cells.put(Integer.toString(k), new Platform(49, 100, 11, 7, 0, 0));// [31]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 93, 11, 7, 0, 0));// [32]
			k += 1;
			cells.put(Integer.toString(k), new Platform(64, 100, 11, 7, 0, 0));// [33]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 93, 11, 7, 0, 0));// [34]
			k += 1;
			cells.put(Integer.toString(k), new Platform(79, 100, 11, 7, 0, 0));// [35]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 93, 11, 7, 0, 0));// [36]
			k += 1;
			cells.put(Integer.toString(k), new Platform(94, 100, 11, 7, 0, 0));// [37]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 93, 11, 7, 0, 0));// [38]
			k += 1;
			cells.put(Integer.toString(k), new Platform(109, 100, 11, 7, 0, 0));// [39]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 93, 11, 7, 0, 0));// [40]
			k += 1;
			cells.put(Integer.toString(k), new Platform(124, 100, 11, 7, 0, 0));// [41]

		}

	}

	public void updateCells(Graphics screen) {

		Enumeration keys = cells.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Platform val = (Platform) cells.get(key);
		}
	}

	public void drawPaddle(Graphics graph) {
		paddle.draw(graph);
	}

	/**
	 * A pick happens only while pairCount is above zero; otherwise the previous pickedCard, 0 at
	 * first, is flagged again. cardCount must be above zero when picking, or the modulo below
	 * divides by zero and throws ArithmeticException.
	 */
	public int pickCard() {
		// Randomly remove a card index from the deckOrder array
		// and return it

		if (pairCount > 0) {
			// Backup the current deckOrder
			for (int i = 0; i < cardCount; i++) {

				// The copy is needed because deckOrder is replaced by a shorter array below, and
				// the rebuild loop reads only from prevDeck.
				prevDeck[i] = deckOrder[i];
			}

			// Random index into the current deck
			pickIndex = (new Random().nextInt() >>> 1) % cardCount;
			pickedCard = deckOrder[pickIndex];
			cardCount--;

			deckOrder = new int[cardCount];

			// Example: 16 cards with pickIndex 5 keep entries 0 to 4, move entries 6 to 15 down
			// into 5 to 14, and leave cardCount at 15.
			for (int i = 0; i < cardCount; i++) {
				if (i < pickIndex) {
					deckOrder[i] = prevDeck[i]; // Only keep the first part
				}
				else
					deckOrder[i] = prevDeck[i + 1]; // second part
			}

		}

		// Flag cell for later drawing
		String key = String.valueOf(pickedCard);
		// A card index with no cell gives null here, and the next line then throws
		// NullPointerException, so buildCells must have stored a cell for every index in the deck.
		Platform p = (Platform) cells.get(key);

		// targetState == 1 marks the cell as picked. drawCards draws a card face only for cells
		// with this mark.
		p.targetState = 1;

		return pickedCard; // Returns from deck order
	}

	/**
	 * Checks keys 0 to cardCount - 1 using the current count, which pickCard lowers, so after k
	 * picks only the first cardTotal - k cells are checked. Each key in that range must have a
	 * cell, or reading targetState throws NullPointerException.
	 */
	public void drawCards(Graphics screen) {

		// Draw the card face of every flagged cell
		for (int i = 0; i < cardCount; i++) {
			String key = String.valueOf(i);

			Platform p = (Platform) cells.get(key);

			if (p.targetState == 1) {

				// The clip limits the large card sheet to this cell's rectangle.
				screen.setClip(p.x, p.y, p.width, p.height);

				// Even and odd cells show different parts of the card sheet
				if (i % 2 == 0) {
					// The sheet is drawn 33 pixels left of the cell, so the clip shows sheet
					// columns from 33; an even cell at (38, 59) shows sheet rows from 0, and an
					// odd cell at (38, 66) shows rows from 6, because the sheet is then drawn at y
					// 60.
					screen.drawImage(cardSheet,
									 p.x - 33,
									 p.y,
									 Graphics.TOP | Graphics.LEFT);
				}
				else
					screen.drawImage(cardSheet,
									 p.x - 33,
									 p.y - 6,
									 Graphics.TOP | Graphics.LEFT);

				// Restore the whole screen's clip so drawing after this call, the frame pieces
				// included, is not confined to the last cell.
				screen.setClip(0, 0, game.screenWidth, game.screenHeight);

			}
		}
	}

	/**
	 * Returns a random index in 0 to cardTotal - 1 whose pair, an even index with the next odd
	 * one, has no entry in usedSlots, and calls itself again until one passes. The inner call's
	 * draw lands in randomValue, so the last accepted draw is returned.
	 */
	public int chooseSlot(Graphics screen, int layout, int hint) {
		// hint indexes spawnReady, whose entries 0 and 1 setLevel resets; the chosen entry is
		// cleared before the draw.
		JungleCanvas.spawnReady[hint] = false;

		randomValue = (new Random().nextInt() >>> 1) % cardTotal;

		// Cells come in pairs (even, odd); pick again if either cell
		// of the pair is already used
		if (randomValue % 2 == 0) {
			// Example: a draw of 6 has neighbour 7, and if usedSlots holds 6 or 7 a new draw is
			// made; while usedSlots is still all zeros, draws of 0 and 1 always lead to a new
			// draw.
			neighborValue = randomValue + 1;

			for (int i = 0; i < pairTotal; i++) {
				if (randomValue == usedSlots[i] || neighborValue
												   == usedSlots[i]) {
					chooseSlot(screen, this.layout, hint);
					break;
				}
			}
		}
		else if (randomValue % 2 != 0) {
			// An odd draw pairs with the index below it, so 5 is checked together with 4.
			neighborValue = randomValue - 1;

			for (int i = 0; i < pairTotal; i++) {
				if (randomValue == usedSlots[i] || neighborValue
												   == usedSlots[i]){
					chooseSlot(screen, this.layout, hint);
					break;
				}
			}
		}

		return randomValue;
	}

	/**
	 * Restores game-wide values for a new game: starting positions for buttons and paddle, the
	 * default layout and button indices, 3 lives, score 0 and several JungleCanvas flags. It
	 * builds no cells or sprites, so setLevel still has to run before the board is drawn.
	 */
	public void resetGame() {
		leftX = 41;
		rightX = 72;
		midX = 52;
		topY = 82;

		JungleCanvas.redraw = false;
		game.pausing = false;
		JungleCanvas.gameOverFlag = false;
		JungleCanvas.scrollBack = false;
		JungleCanvas.playing = false;
		game.lives = 3;
		JungleCanvas.beginning = false;
		JungleCanvas.lost = false;
		JungleCanvas.blocked = false;
		game.exitTimer = 0;
		game.temp = 0;
		JungleCanvas.moveStep = 4;
		// Layout 1 with indices 1, 0 and 2 matches the field initializers, so the next setLevel
		// for a level of 1 or more builds the board as it did on the first run.
		layout = 1;
		stateOne = 1;
		stateTwo = 0;
		stateThree = 2;
		game.score = 0;

		// Reset menu image
		try {
			// The level panel that drawPanel shows. If page1.png fails to load, panel keeps its
			// previous image and only a message is printed.
			JungleCanvas.screen.panel = Image.createImage("/page1.png");
		}
		catch (Exception e) {
			System.out.println("Loading the page 1 exception here");
		}
	}
}
