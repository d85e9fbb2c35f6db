/*
 * Tests quitting: UP from the first entry wraps to the last, and FIRE on it gives state 8; frames
 * are painted, 60 at most, until the display has no current screen. The test thread then waits up
 * to ten seconds for the emulator to stop reporting this MIDlet as current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

	@Test
	public void quitClosesTheDoorsAndEndsTheMIDlet() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.key(Emulator.UP);
			Emulator.key(Emulator.FIRE);
			assertEquals(8, Emulator.canvas.state);
			for (int i = 0; i < 60 && Emulator.midlet.display.getCurrent() != null; i++) {
				Emulator.paint();
			}
		});
		long end = System.currentTimeMillis() + 10000;
		while (MIDletBridge.getCurrentMIDlet() == Emulator.midlet && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
