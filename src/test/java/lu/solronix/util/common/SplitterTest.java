/*
 * Checks that Splitter.cutBy, given a string or a pattern, returns the text before the separator
 * and keeps the text after it for later cuts.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.regex.Pattern;

import org.junit.Test;

public class SplitterTest
{
	@Test
	public void cutsByStringAndPattern()
	{
		Splitter s = new Splitter("a=b;  c");
		assertEquals("a", s.cutBy("="));
		// With no match cutBy returns null and leaves the remaining text unchanged, so the next
		// cut still sees "b;  c".
		assertNull(s.cutBy("#"));
		assertNull(s.cutBy(Pattern.compile("#")));
		// The pattern ;\s* takes both spaces, so the remaining text is just "c".
		assertEquals("b", s.cutBy(Pattern.compile(";\\s*")));
		assertEquals("c", s.getRemaining());
	}
}
