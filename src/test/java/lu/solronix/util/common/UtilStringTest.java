/*
 * Checks UtilString splitting, joining, integer parsing with a default, zero-padded formatting in
 * a base, hex dumps, taking the last path item of a URL, cutting a prefix or suffix, and trimming
 * by a set of chars.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class UtilStringTest
{
	@Test
	public void splitsAndJoins()
	{
		// A trailing separator keeps an empty last item; false means the items are not trimmed.
		assertArrayEquals(new String[] {"a", "b", ""}, UtilString.split("a,b,", ",", false));
		assertArrayEquals(new String[] {"a", "b"}, UtilString.split(" a , b ", ",", true));
		// A null element is joined as an empty string.
		assertEquals("a,,c", UtilString.join(new Object[] {"a", null, "c"}, ","));
	}

	@Test
	public void parsesAndFormatsNumbers()
	{
		// Text that isn't a number gives the default, 7.
		assertEquals(7, UtilString.parseInt("x", 7));
		assertEquals(12, UtilString.parseInt("12", 7));
		// 255 in base 16 is ff, padded with zeros to a width of 4.
		assertEquals("00ff", UtilString.prefixWithZero(255, 4, 16));
		// Each char is shown above its two hex digits, and the newline shows as '.' over 0a.
		assertEquals("\n     [ A  . ]\n  => [41 0a ]", UtilString.toStringHexa("A\n"));
	}

	@Test
	public void cutsPathsAndAffixes()
	{
		assertEquals("file.txt", UtilString.lastPathItem("http://h/dir/file.txt?x=1"));
		// The query is cut off before the path is split, so slashes inside the query are ignored.
		assertEquals("file.txt", UtilString.lastPathItem("http://h/dir/file.txt?next=/a/b"));
		// A path ending in '/' has no last item and is rejected.
		assertThrows(IllegalArgumentException.class, () -> UtilString.lastPathItem("a/b/"));
		assertEquals("b", UtilString.cutPrefix("ab", "a"));
		assertEquals("ab", UtilString.cutPrefix("ab", "x"));
		assertEquals("a", UtilString.cutSuffix("ab", "b"));
	}

	@Test
	public void trimsEveryCharOfTheSet()
	{
		char[] set = {' ', '\t'};
		// Every leading or trailing char in the set is removed in any mix; the two booleans choose
		// the left end and the right end.
		assertEquals("x", UtilString.trim(" \t x", true, true, set));
		assertEquals("x \t", UtilString.trim("\t x \t", true, false, set));
		assertEquals("\t x", UtilString.trim("\t x \t", false, true, set));
	}
}
