import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless in MicroEmulator, once per test JVM, and runs test steps on the
 * emulator's event thread, where they do not race the MIDlet's own timed repaints.
 */
class Emulator {

	/**
	 * A test step; unlike Runnable it may throw checked exceptions, which on rethrows on the test
	 * thread.
	 */
	interface Step {
		void run() throws Exception;
	}

	/** Key codes as the emulator sends them: arrows, fire (Enter) and the right soft key. */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_RIGHT = -7;

	static JungleJumpin midlet;
	static JungleCanvas canvas;
	static Image frame;

	static synchronized void start() throws Exception {
		// Later calls return at once, so every test class may call start.
		if (midlet != null) {
			return;
		}
		Thread host = new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
				"--resizableDevice", "196", "208", "JungleJumpin"}));
		// Daemon, so the running emulator does not keep the test JVM alive.
		host.setDaemon(true);
		host.start();
		// Polls every 50 ms, for up to 60 s, until the emulator has created the MIDlet.
		long end = System.currentTimeMillis() + 60000;
		while (!(MIDletBridge.getCurrentMIDlet() instanceof JungleJumpin)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the MIDlet did not start");
			}
			Thread.sleep(50);
		}
		midlet = (JungleJumpin) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.gameCanvas;
		// Made on the event thread and sized 196 by 208, as the device screen is.
		on(() -> frame = Image.createImage(196, 208));
	}

	/** Runs the step between the emulator's own paints and waits for it. */
	static void on(Step step) throws Exception {
		// The step runs on the event thread, so its failure and completion come back through this
		// array and the latch.
		Throwable[] failure = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		midlet.display.callSerially(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				failure[0] = t;
			} finally {
				done.countDown();
			}
		});
		// A step that never runs fails the test after 20 s instead of hanging it.
		if (!done.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("the emulator's display did not run the step");
		}
		// A failed assertion is an Error and is rethrown as it is.
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		}
		if (failure[0] != null) {
			throw (Error) failure[0];
		}
	}

	/** Paints one frame of the canvas, as the emulator does on each repaint. Call it inside on. */
	static void paint() {
		canvas.paint(frame.getGraphics());
	}

	/** Paints frames until the canvas reaches the state, at most limit of them. */
	static void paintUntil(int state, int limit) {
		for (int i = 0; i < limit && canvas.state != state; i++) {
			paint();
		}
	}

	/**
	 * Paints one frame over a blank image and tells whether it drew the right and bottom frame
	 * pieces. Call it inside on.
	 */
	static boolean paintsTheFrame() {
		Graphics g = frame.getGraphics();
		// Magenta first, so a matching pixel was drawn by this frame. The checks expect frameRight
		// at 152, 38 (its 18, 62 lands on 170, 100) and frameBottom at 0, 167.
		g.setColor(0xFF00FF);
		g.fillRect(0, 0, 196, 208);
		paint();
		return pixel(frame, 170, 100) == pixel(JungleCanvas.screen.frameRight, 18, 62)
				&& pixel(frame, 100, 190) == pixel(JungleCanvas.screen.frameBottom, 100, 23);
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	/** Paints one frame and returns the text it drew, one string a line. */
	static String text() {
		// Only drawString is recorded. Text drawn with drawChar reaches the image but not the
		// text.
		TextGraphics g = new TextGraphics(frame.getGraphics());
		canvas.paint(g);
		return g.text.toString();
	}

	/**
	 * One tap. To hold a key over a frame, tests call keyPressed and keyReleased around a paint.
	 */
	static void key(int keyCode) {
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
	}

	/**
	 * Starts the MIDlet if need be, paints it through the splash and intro, and brings the game
	 * back to the main menu, with the first entry chosen, for the next test.
	 */
	static void menu() throws Exception {
		start();
		on(() -> {
			// Only a canvas still before the menu is painted through; otherwise the state is set
			// to the menu, 2, at once.
			if (canvas.state < 2) {
				paintUntil(2, 400);
			}
			canvas.state = 2;
			JungleCanvas.screen.selectedIndex = 0;
			JungleCanvas.screen.selection = 0;
		});
	}

	/** From the main menu: PLAY, past the level panel and GET READY, with the ball in play. */
	static void play() {
		key(FIRE);
		key(FIRE);
		key(FIRE);
	}

	/** Puts the ball, and its hit box, at x and y. */
	static void placeBall(int x, int y) {
		// The hit box moves too; otherwise collisions would still be tested at the old place.
		PlayerSprite ball = JungleCanvas.world.firstButton;
		ball.x = x;
		ball.y = y;
		ball.rect.x = x;
		ball.rect.y = y;
	}

	/** Draws on a real image and keeps the strings drawn. */
	static class TextGraphics extends Graphics {
		final Graphics g;
		final StringBuilder text = new StringBuilder();

		TextGraphics(Graphics g) {
			this.g = g;
		}

		public void drawString(String s, int x, int y, int anchor) {
			text.append(s).append('\n');
			g.drawString(s, x, y, anchor);
		}

		public void drawChar(char c, int x, int y, int anchor) {
			g.drawChar(c, x, y, anchor);
		}

		public void drawImage(Image image, int x, int y, int anchor) {
			g.drawImage(image, x, y, anchor);
		}

		public void drawRect(int x, int y, int width, int height) {
			g.drawRect(x, y, width, height);
		}

		public void fillRect(int x, int y, int width, int height) {
			g.fillRect(x, y, width, height);
		}

		public void setClip(int x, int y, int width, int height) {
			g.setClip(x, y, width, height);
		}

		public void setColor(int red, int green, int blue) {
			g.setColor(red, green, blue);
		}

		public void setColor(int rgb) {
			g.setColor(rgb);
		}

		public void setFont(Font font) {
			g.setFont(font);
		}
	}
}
