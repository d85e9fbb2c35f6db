/*
 * Tests the game through the shared emulator: the level panel (state 3) and GET READY (state 4),
 * paddle moves, scoring and level change, hazards, misses and lives, pause (state 12), game over,
 * and the layout generator. Each test returns to the main menu, enters play with keys, then places
 * the ball with Emulator.placeBall and advances one frame at a time with Emulator.paint, all
 * inside Emulator.on. A target is a world cell whose targetState is 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {

	static JungleCanvas canvas() {
		return Emulator.canvas;
	}

	static CardGame world() {
		return JungleCanvas.world;
	}

	static List<Platform> targets() {
		// Walks cells keyed "0" up to cardTotal - 1 in key order; a cell that has been hit has
		// targetState 2, so it drops out of the list.
		List<Platform> targets = new ArrayList<>();
		for (int i = 0; i < world().cardTotal; i++) {
			Platform cell = (Platform) world().cells.get(String.valueOf(i));
			if (cell.targetState == 1) {
				targets.add(cell);
			}
		}
		return targets;
	}

	/** Drops the ball below the bar and paints the 8 frames a miss takes. */
	static void miss() {
		// Two pixels below the bottom bar counts as a miss, and the life is taken on the eighth
		// frame, as aMissCostsALifeAndFireResumes shows.
		Emulator.placeBall(world().firstButton.x, world().bottomBar.y + 2);
		for (int i = 0; i < 8; i++) {
			Emulator.paint();
		}
	}

	@Test
	public void playShowsTheLevelPanelThenGetReadyThenTargetsAndTheBall() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.key(Emulator.FIRE);
			assertEquals(3, canvas().state);
			// Without any key, 41 frames carry the level panel on to GET READY; the second half
			// shows one frame and FIRE do the same.
			for (int i = 0; i < 41; i++) {
				Emulator.paint();
			}
			assertEquals(4, canvas().state);
		});
		Emulator.menu();
		Emulator.on(() -> {
			// Key 5 selects and fires as the fire key does.
			Emulator.key(Canvas.KEY_NUM5);
			assertEquals(3, canvas().state);
			Emulator.paint();
			Emulator.key(Emulator.FIRE);
			assertEquals(4, canvas().state);
			assertEquals(1, world().layout);
			assertTrue(Emulator.text().contains("GET READY... "));
			Emulator.key(Canvas.KEY_NUM5);
			assertTrue(JungleCanvas.playing);
			// As in the first game after the start, before the overlay draws the frame first.
			canvas().overlay = false;
			assertTrue(Emulator.paintsTheFrame());
			// Layout 1 has four pairs, and all four of its targets are still to be hit.
			assertEquals(4, world().pairTotal);
			assertEquals(4, targets().size());

			// One frame with LEFT held moves the paddle 10 pixels left, and one with RIGHT held
			// moves it back.
			int paddleX = world().paddle.x;
			canvas().keyPressed(Emulator.LEFT);
			Emulator.paint();
			canvas().keyReleased(Emulator.LEFT);
			assertEquals(paddleX - 10, world().paddle.x);
			canvas().keyPressed(Emulator.RIGHT);
			Emulator.paint();
			canvas().keyReleased(Emulator.RIGHT);
			assertEquals(paddleX, world().paddle.x);
		});
	}

	@Test
	public void hittingEveryTargetScoresAndEndsTheLevel() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.play();
			// Highest cell first, the ball just below each cell's top: the ball then touches no
			// other target that is still to be hit.
			List<Platform> targets = targets();
			Collections.reverse(targets);
			Platform first = targets.get(0);
			Emulator.placeBall(first.x, first.y + 1);
			Emulator.paint();
			// A hit scores 20 and turns the cell to state 2.
			assertEquals(20, canvas().score);
			assertEquals(2, first.targetState);
			// collided is cleared so the next placement counts as a fresh touch; a second touch of
			// the same cell adds nothing.
			JungleCanvas.collided = false;
			Emulator.placeBall(first.x, first.y + 1);
			Emulator.paint();
			assertEquals(20, canvas().score);

			for (Platform target : targets.subList(1, targets.size())) {
				JungleCanvas.collided = false;
				Emulator.placeBall(target.x, target.y + 1);
				Emulator.paint();
			}
			// Four targets at 20 each make 80, end the level and show the PAW-PAWS text; FIRE then
			// moves on to layout 2 with the game idle.
			assertEquals(80, canvas().score);
			assertTrue(JungleCanvas.levelDone);
			assertTrue(Emulator.text().contains("PAW-PAWS"));
			Emulator.key(Emulator.FIRE);
			assertEquals(2, world().layout);
			assertTrue(canvas().idle);

			// After the last layout play goes back to the first one, faster.
			world().layout = 8;
			JungleCanvas.levelDone = true;
			Emulator.key(Emulator.FIRE);
			assertEquals(1, world().layout);
			// Wrapping from layout 8 back to 1 sets moveStep to 6.
			assertEquals(6, JungleCanvas.moveStep);
		});
	}

	@Test
	public void aHazardCatchesTheBallWhichIsScrolledBackAndDroppedAgain() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.play();
			// Marking the level done and pressing FIRE reaches layout 2 without hitting targets;
			// the second FIRE starts play there.
			JungleCanvas.levelDone = true;
			Emulator.key(Emulator.FIRE);
			assertEquals(2, world().layout);
			Emulator.key(Emulator.FIRE);

			// Let the first hazard slot's interval run out, so a hazard opens on the next frames.
			canvas().spawnTimer[0] = JungleCanvas.spawnInterval[0];
			Emulator.paint();
			Emulator.paint();
			// Two frames after the interval runs out, slot 0 holds a platform whose hazardState is
			// 1.
			Platform slot = canvas().spriteSlots[0];
			assertNotNull(slot);
			assertEquals(1, slot.hazardState);

			// A ball on the hazard starts the spawning sequence; within 20 frames it ends with the
			// ball put back at y -36, above the field, and six more frames bring it down, with no
			// life lost.
			Emulator.placeBall(slot.x, slot.y);
			Emulator.paint();
			assertTrue(JungleCanvas.spawning);
			for (int i = 0; i < 20 && JungleCanvas.spawning; i++) {
				Emulator.paint();
			}
			assertFalse(JungleCanvas.spawning);
			assertEquals(-36, world().firstButton.y);
			for (int i = 0; i < 6; i++) {
				Emulator.paint();
			}
			assertTrue(world().firstButton.y > -36);
			assertEquals(3, canvas().lives);
		});
	}

	@Test
	public void aMissCostsALifeAndFireResumes() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.play();
			Emulator.placeBall(world().firstButton.x, world().bottomBar.y + 2);
			// Seven frames after the drop the lives are still 3; the eighth takes one, stops play
			// and shows the tries left.
			for (int i = 0; i < 7; i++) {
				Emulator.paint();
			}
			assertEquals(3, canvas().lives);
			Emulator.paint();
			assertEquals(2, canvas().lives);
			assertFalse(JungleCanvas.playing);
			assertTrue(Emulator.text().contains("2 TRIES"));
			Emulator.key(Emulator.FIRE);
			assertTrue(JungleCanvas.playing);
		});
	}

	@Test
	public void pauseResumesOrGoesBackThroughTheLogoToTheMenu() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.play();
			// The right soft key pauses; FIRE on the first pause entry resumes, while DOWN then
			// FIRE goes to state 0, from which painting reaches the menu within 20 frames.
			Emulator.key(Emulator.SOFT_RIGHT);
			assertEquals(12, canvas().state);
			assertTrue(Emulator.text().contains("PAUSED"));
			Emulator.key(Emulator.FIRE);
			assertEquals(4, canvas().state);

			Emulator.key(Emulator.SOFT_RIGHT);
			Emulator.key(Emulator.DOWN);
			Emulator.key(Emulator.FIRE);
			assertEquals(0, canvas().state);
			Emulator.paintUntil(2, 20);
			assertEquals(2, canvas().state);
		});
	}

	@Test
	public void gameOverOffersReplayAndMain() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.play();
			// Two misses each followed by FIRE, then a third, leave 0 lives; FIRE and one frame
			// then reach game over.
			for (int life = 3; life > 1; life--) {
				miss();
				Emulator.key(Emulator.FIRE);
			}
			miss();
			assertEquals(0, canvas().lives);
			assertTrue(Emulator.text().contains("NO MORE "));
			Emulator.key(Emulator.FIRE);
			Emulator.paint();
			assertEquals(13, canvas().state);
			assertTrue(Emulator.text().contains("GAME OVER "));

			// The first game over entry replays from layout 1 with 3 lives, idle until FIRE.
			Emulator.key(Emulator.FIRE);
			assertEquals(4, canvas().state);
			assertEquals(1, world().layout);
			assertEquals(3, canvas().lives);
			assertTrue(canvas().idle);

			// This time three misses end the game, and the second game over entry leads through
			// state 0 back to the menu.
			Emulator.key(Emulator.FIRE);
			for (int life = 3; life > 0; life--) {
				miss();
				Emulator.key(Emulator.FIRE);
			}
			Emulator.paint();
			Emulator.key(Emulator.DOWN);
			Emulator.key(Emulator.FIRE);
			Emulator.paintUntil(2, 20);
			assertEquals(2, canvas().state);

			// The next game's pause menu still answers.
			Emulator.key(Emulator.FIRE);
			Emulator.key(Emulator.FIRE);
			Emulator.key(Emulator.FIRE);
			Emulator.key(Emulator.SOFT_RIGHT);
			Emulator.key(Emulator.FIRE);
			assertEquals(4, canvas().state);
		});
	}

	@Test
	public void aBounceOffThePaddlePlaysItsSoundOnlyWithSoundOn() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			Emulator.play();
			CollisionRect paddle = world().paddle;
			// stopAll and the cleared ready flag make each pass start fresh, so the asserts show
			// what this one frame did; in the Sound stub state 0 means playing and 1 stopped.
			for (boolean soundOn : new boolean[] {true, false}) {
				canvas().sound.stopAll();
				canvas().soundOn = soundOn;
				canvas().ready = false;
				canvas().pausing = false;
				// Ten pixels in from the paddle's left and 28 above its top, one frame brings the
				// ball onto the paddle and bounces it.
				Emulator.placeBall(paddle.x + 10, paddle.y - 28);
				Emulator.paint();
				assertTrue(canvas().ready);
				assertEquals(soundOn ? 0 : 1, SoundManager.bounceSound.getState());
			}
		});
	}

	@Test
	public void everyLayoutGetsDistinctTargetsAndHazardsKeepOffTheirPairs() throws Exception {
		Emulator.menu();
		Emulator.on(() -> {
			// For each of the eight layouts, setLevel and flushQueue build the level, which must
			// have one target per pair, and every cell listed in usedSlots must be a target.
			for (int layout = 1; layout <= 8; layout++) {
				world().layout = layout;
				world().setLevel(layout);
				canvas().flushQueue();
				List<Platform> targets = targets();
				assertEquals(world().pairTotal, targets.size());
				for (int used : world().usedSlots) {
					assertEquals(1, ((Platform) world().cells.get(String.valueOf(used))).targetState);
				}
				if (layout > 1) {
					// Slots 2k and 2k + 1 form a pair (6 and 7 both give 3), so 30 draws from
					// chooseSlot must never land in a used slot's pair.
					for (int i = 0; i < 30; i++) {
						int slot = world().chooseSlot(null, layout, 0);
						for (int used : world().usedSlots) {
							assertTrue(used / 2 != slot / 2);
						}
					}
				}
			}
		});
	}
}
