/*
 * Tests the cold start: it paints up to state 1, by which time settings and the high score names
 * have been read, then until the logo starts, when the screen frame must be drawn, then on to
 * state 2, whose text includes MAIN MENU. It calls only Emulator.start, so it relies on the MIDlet
 * not yet being past the splash.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashAndIntroLeadToTheMainMenuReadingTheStores() throws Exception {
		Emulator.start();
		Emulator.on(() -> {
			Emulator.paintUntil(1, 100);
			// The splash has read both record stores: an empty settings store means sound on.
			assertTrue(Emulator.canvas.soundOn);
			assertNotNull(Emulator.canvas.names[0]);
			for (int i = 0; i < 100 && !JungleCanvas.screen.logoStarted; i++) {
				Emulator.paint();
			}
			assertTrue(Emulator.paintsTheFrame());
			Emulator.paintUntil(2, 200);
			assertEquals(2, Emulator.canvas.state);
			assertTrue(Emulator.text().contains("MAIN MENU"));
		});
	}
}
