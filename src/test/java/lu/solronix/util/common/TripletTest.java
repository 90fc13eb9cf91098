/*
 * Checks that Triplet equality, hash code and toString work when an element is null, and that a
 * null first element or a different middle element makes triplets unequal.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TripletTest
{
	@Test
	public void comparesWithNullElements()
	{
		Triplet t = new Triplet("a", null, 1);
		assertEquals(new Triplet("a", null, 1), t);
		assertEquals(new Triplet("a", null, 1).hashCode(), t.hashCode());
		assertNotEquals(new Triplet("a", 2, 1), t);
		assertNotEquals(new Triplet(null, null, 1), t);
		// Comparing with null gives false rather than an exception.
		assertNotEquals(t, null);
		assertEquals("(a, null, 1)", t.toString());
	}
}
