/*
 * Tests main menu navigation from the state Emulator.menu leaves, state 2 with the first entry
 * chosen: wrapping over six entries, the help (state 5) and about (state 7) pages, and the options
 * screen (state 11), whose sound setting the store saves. Keys go straight to the canvas inside
 * Emulator.on, and screen text is read by painting one frame through Emulator.text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

	JungleCanvas canvas;
	GameInterface screen;

	@Before
	public void atTheMainMenu() throws Exception {
		Emulator.menu();
		canvas = Emulator.canvas;
		screen = JungleCanvas.screen;
	}

	@Test
	public void upAndDownWrapOverTheSixEntries() throws Exception {
		Emulator.on(() -> {
			// UP from entry 0 wraps to the last entry, 5, and DOWN from 5 wraps back to 0.
			Emulator.key(Emulator.UP);
			assertEquals(5, screen.selectedIndex);
			Emulator.key(Emulator.DOWN);
			assertEquals(0, screen.selectedIndex);
			Emulator.key(Emulator.DOWN);
			assertEquals(1, screen.selectedIndex);
		});
	}

	@Test
	public void helpAndAboutTurnPagesAndGoBack() throws Exception {
		Emulator.on(() -> {
			Emulator.key(Emulator.DOWN);
			Emulator.key(Emulator.FIRE);
			assertEquals(5, canvas.state);
			assertTrue(Emulator.text().contains("USE THE "));
			// RIGHT turns help pages forward; the fifth turn shows the GOOD LUCK! page, and LEFT
			// goes back one.
			for (int i = 0; i < 5; i++) {
				Emulator.key(Emulator.RIGHT);
			}
			assertTrue(Emulator.text().contains("GOOD LUCK!"));
			Emulator.key(Emulator.LEFT);
			assertTrue(Emulator.text().contains("3 TIMES..."));
			Emulator.key(Emulator.FIRE);
			assertEquals(2, canvas.state);
			// Leaving help resets helpPage, so the next visit opens on the first page.
			assertEquals(0, screen.helpPage);

			screen.selectedIndex = 3;
			Emulator.key(Emulator.FIRE);
			assertEquals(7, canvas.state);
			assertTrue(Emulator.text().contains("VERSION "));
			for (int i = 0; i < 3; i++) {
				Emulator.key(Emulator.RIGHT);
			}
			assertTrue(Emulator.text().contains("FOR TECHNICAL  "));
			Emulator.key(Emulator.LEFT);
			assertTrue(Emulator.text().contains("ALL RIGHTS "));
			// Key 5 leaves the about pages as FIRE leaves help.
			Emulator.key(Canvas.KEY_NUM5);
			assertEquals(2, canvas.state);
			assertEquals(0, screen.aboutPage);
		});
	}

	@Test
	public void optionsTurnSoundOffAndOnAndKeepTheSetting() throws Exception {
		Emulator.on(() -> {
			canvas.soundOn = true;
			screen.selectedIndex = 4;
			Emulator.key(Emulator.FIRE);
			assertEquals(11, canvas.state);
			assertTrue(Emulator.text().contains("        -ON"));
			// FIRE on the first option flips the sound setting; DOWN then FIRE returns to the main
			// menu.
			Emulator.key(Emulator.FIRE);
			assertTrue(Emulator.text().contains("        -OFF"));
			Emulator.key(Emulator.DOWN);
			Emulator.key(Emulator.FIRE);
			assertEquals(2, canvas.state);
			// soundOn is forced true first, so reading false after the reload can only come from
			// the saved setting.
			canvas.soundOn = true;
			new HighScoreStore(Emulator.midlet).loadSettings();
			assertFalse(canvas.soundOn);

			// Back into options, the sound is turned on again and options are left, and a second
			// reload shows on was saved.
			Emulator.key(Emulator.FIRE);
			Emulator.key(Emulator.FIRE);
			Emulator.key(Emulator.UP);
			Emulator.key(Emulator.FIRE);
			new HighScoreStore(Emulator.midlet).loadSettings();
			assertTrue(canvas.soundOn);
		});
	}
}
