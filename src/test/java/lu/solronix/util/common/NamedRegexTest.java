/*
 * Checks that NamedRegex returns only groups written as ($name$...), keyed by name, that it finds
 * a match after leading text, and that it returns an empty map when nothing matches.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NamedRegexTest
{
	@Test
	public void capturesNamedGroupsOnly()
	{
		NamedRegex re = new NamedRegex("($key$\\w+)=(\\d+)(?:;)?($rest$.*)");
		// The unnamed group that matches 42 is left out of the map.
		assertEquals("{key=id, rest=tail}", re.parse("x: id=42;tail").toString());
		assertTrue(re.parse("nothing").isEmpty());
	}
}
