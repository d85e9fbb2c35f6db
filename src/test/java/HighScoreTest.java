import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class HighScoreTest {

	JungleCanvas canvas;
	HighScoreStore store;

	@Before
	public void emptyTable() throws Exception {
		Emulator.menu();
		canvas = Emulator.canvas;
		store = canvas.nameEntry;
		Emulator.on(() -> store.clearHighScores());
	}

	@Test
	public void aNewBestScoreOnAFullTableGetsNameEntry() throws Exception {
		Emulator.on(() -> {
			for (int score = 50; score > 0; score -= 10) {
				store.addHighScore(score, 1, "NAME" + score);
			}
			canvas.score = 60;
			canvas.state = 10;
			Emulator.paint();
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

			new HighScoreStore(Emulator.midlet).loadHighScores();
			assertArrayEquals(new String[] {"BBBBB", "AAAAA", " ", " ", " "}, canvas.names);
			assertArrayEquals(new int[] {100, 40, 0, 0, 0}, canvas.scores);
		});
	}
}
