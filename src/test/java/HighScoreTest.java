/*
 * Tests the high score table kept by the canvas's HighScoreStore: the order entries take, the
 * choice between name entry (state 9) and game over (state 13) when a game ends in state 10,
 * five-letter name entry, saving and reloading, and the high scores screen (state 6). Each test
 * starts at the main menu with the table cleared and runs its steps on the emulator's event thread
 * through Emulator.on.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class HighScoreTest {

	JungleCanvas canvas;
	HighScoreStore store;

	@Before
	public void emptyTable() throws Exception {
		Emulator.menu();
		canvas = Emulator.canvas;
		store = canvas.highScoreStore;
		// Emulator starts the MIDlet once per test JVM, so scores saved by an earlier test would
		// still be there without this clear.
		Emulator.on(() -> store.clearHighScores());
	}

	@Test
	public void aNewBestScoreOnAFullTableGetsNameEntry() throws Exception {
		Emulator.on(() -> {
			// Fills the five slots with 50, 40, 30, 20 and 10.
			for (int score = 50; score > 0; score -= 10) {
				store.addHighScore(score, 1, "NAME" + score);
			}
			canvas.score = 60;
			canvas.state = 10;
			Emulator.paint();
			// 60 beats the lowest entry, 10, so one frame in state 10 moves to name entry; the
			// score of 5 below beats none and goes straight to game over.
			assertEquals(9, canvas.state);

			canvas.score = 5;
			canvas.state = 10;
			Emulator.paint();
			assertEquals(13, canvas.state);
		});
	}

	@Test
	public void everyEntryOfTheTableComesBackAfterARestart() throws Exception {
		Emulator.on(() -> {
			canvas.name = "AAAAA";
			store.addHighScore(40, 1, canvas.name);
			store.saveHighScore();
			canvas.name = "BBBBB";
			store.addHighScore(100, 1, canvas.name);
			store.saveHighScore();

			// A new store reads the saved records back into canvas.names and canvas.scores; slots
			// never filled come back as a single space with score 0, while in memory after a clear
			// they hold an empty name (see the ordering test).
			new HighScoreStore(Emulator.midlet).loadHighScores();
			assertArrayEquals(new String[] {"BBBBB", "AAAAA", " ", " ", " "}, canvas.names);
			assertArrayEquals(new int[] {100, 40, 0, 0, 0}, canvas.scores);
		});
	}

	@Test
	public void nameEntryTakesFiveLettersThenSavesAndShowsGameOver() throws Exception {
		Emulator.on(() -> {
			canvas.score = 70;
			canvas.state = 10;
			Emulator.paint();
			assertEquals(9, canvas.state);
			Emulator.paint();
			StringBuilder expected = new StringBuilder();
			// Each round nets one step up from the current letter, and the paint sets
			// JungleCanvas.letterCode to the letter shown, so the expected name does not depend on
			// the starting letter; FIRE accepts it, and the fifth acceptance saves and shows game
			// over.
			for (int i = 0; i < 5; i++) {
				Emulator.key(Emulator.UP);
				Emulator.key(Emulator.UP);
				Emulator.key(Emulator.DOWN);
				Emulator.paint();
				expected.append((char) JungleCanvas.letterCode);
				Emulator.key(Emulator.FIRE);
				Emulator.paint();
			}
			assertEquals(13, canvas.state);
			assertTrue(Emulator.text().contains("GAME OVER "));

			new HighScoreStore(Emulator.midlet).loadHighScores();
			assertEquals(expected.toString(), canvas.names[0]);
			assertEquals(70, canvas.scores[0]);
		});
	}

	@Test
	public void theHighScoresScreenListsTheTableAndGoesBack() throws Exception {
		Emulator.on(() -> {
			store.addHighScore(100, 1, "BBBBB");
			// Entry 2 of the main menu opens the high scores screen.
			JungleCanvas.screen.selectedIndex = 2;
			Emulator.key(Emulator.FIRE);
			assertEquals(6, canvas.state);
			String text = Emulator.text();
			assertTrue(text.contains("1) BBBBB : 100"));
			assertTrue(text.contains("2)  : 0"));
			Emulator.key(Emulator.FIRE);
			assertEquals(2, canvas.state);

			JungleCanvas.screen.selectedIndex = 2;
			Emulator.key(Emulator.FIRE);
			// Key 5 leaves this screen as FIRE does.
			Emulator.key(Canvas.KEY_NUM5);
			assertEquals(2, canvas.state);
		});
	}

	@Test
	public void addHighScoreKeepsTheTableInOrder() throws Exception {
		Emulator.on(() -> {
			assertTrue(store.addHighScore(30, 1, "C"));
			assertTrue(store.addHighScore(50, 1, "A"));
			assertTrue(store.addHighScore(40, 1, "B"));
			// A second 40 goes above the earlier 40, and a score of 0 is refused and leaves the
			// empty fifth slot as it was.
			assertTrue(store.addHighScore(40, 1, "T"));
			assertFalse(store.addHighScore(0, 1, "Z"));
			assertArrayEquals(new String[] {"A", "T", "B", "C", ""}, canvas.names);
			assertTrue(store.addHighScore(10, 1, "E"));
			// With all five slots full, 60 goes to the top and the lowest entry, E at 10, drops
			// off.
			assertTrue(store.addHighScore(60, 1, "F"));
			assertArrayEquals(new String[] {"F", "A", "T", "B", "C"}, canvas.names);
			assertArrayEquals(new int[] {60, 50, 40, 40, 30}, canvas.scores);
		});
	}
}
