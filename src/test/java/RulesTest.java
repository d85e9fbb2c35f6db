/*
 * Unit tests, with no emulator, for Tokenizer and CollisionRect.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import org.junit.Test;

public class RulesTest {

	@Test
	public void tokenizerTreatsARunOfDelimitersAsOneAndThrowsPastTheEnd() {
		// Leading, repeated and trailing '|' give no empty tokens, so the only tokens are AB, 0
		// and 120; after the last, hasMoreTokens is false and nextToken throws
		// NoSuchElementException.
		Tokenizer tokens = new Tokenizer("||AB|||0|120|", '|');
		assertEquals("AB", tokens.nextToken());
		assertTrue(tokens.hasMoreTokens());
		assertEquals("0", tokens.nextToken());
		assertEquals("120", tokens.nextToken());
		assertFalse(tokens.hasMoreTokens());
		try {
			tokens.nextToken();
			throw new AssertionError("no exception past the end");
		} catch (NoSuchElementException expected) {
		}
	}

	@Test
	public void rectanglesMeetWhenTheyOverlapOrTheEdgesTouch() {
		// This rectangle covers x 10 to 30 and y 10 to 20, edges included: a square ending at (10,
		// 10) and one starting at (30, 20) touch corners and count as meeting, while starting at x
		// 31 or y 21 misses by one pixel.
		CollisionRect rect = new CollisionRect(10, 10, 20, 10);
		// No corner of the other rectangle inside: it encloses this one, or crosses it.
		assertTrue(rect.intersects(new CollisionRect(0, 0, 50, 50)));
		assertTrue(rect.intersects(new CollisionRect(15, 0, 5, 30)));
		assertTrue(rect.intersects(new CollisionRect(25, 15, 20, 20)));
		assertTrue(rect.intersects(new CollisionRect(0, 0, 10, 10)));
		assertTrue(rect.intersects(new CollisionRect(30, 20, 5, 5)));
		assertFalse(rect.intersects(new CollisionRect(31, 10, 5, 5)));
		assertFalse(rect.intersects(new CollisionRect(10, 21, 5, 5)));
	}
}
