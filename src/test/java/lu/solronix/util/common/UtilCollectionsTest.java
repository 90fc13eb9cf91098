/*
 * Checks the exact text of UtilCollections dumps of maps, lists and arrays, with and without
 * header and footer lines, and what each dump prints for null.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class UtilCollectionsTest
{
	@Test
	public void dumpsMapsListsAndArrays()
	{
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		map.put("a", 1);
		map.put("b", 2);
		// LinkedHashMap keeps a before b, so the text is fixed; false gives only the entry lines,
		// each indented six spaces, with no trailing newline.
		assertEquals("      [ a , 1 ]\n      [ b , 2 ]", UtilCollections.dumpMap(map, "m", false));
		// True wraps the entries in a header naming m and a footer that gives the entry count.
		assertEquals("--------- map < m >-------------------------\n      [ a , 1 ]\n      [ b , 2 ]\n"
				+ "--- end of map < m > : 2 entries ----", UtilCollections.dumpMap(map, "m", true));
		assertEquals("{a,b}", UtilCollections.dumpList(Arrays.asList("a", "b"), "l", false));
		// The extra true flag starts the text with a newline and puts each later element on its
		// own line with a one-space indent.
		assertEquals("\n{a,\n b}", UtilCollections.dumpList(Arrays.asList("a", "b"), "l", false, true));
		assertEquals("--------- < n > -------------------------\n{a,b}\n--- end of list < n > : 2 entries ----",
				UtilCollections.dumpArray(new Object[] {"a", "b"}, "n", true, false));
		// The two-argument form starts the text with a newline.
		assertEquals("\n{a}", UtilCollections.dumpArray(new Object[] {"a"}, "n"));
		// True adds the entry count after the braces, without header lines.
		assertEquals("{1,2} : 2 entries", UtilCollections.dumpArrayInt(new int[] {1, 2}, "i", true));
	}

	@Test
	public void dumpsNullInputs()
	{
		// For null, maps print [ null ] and the other dumps print { null }, with no header even
		// when one is asked for.
		assertEquals("[ null ]", UtilCollections.dumpMap(null, "m", true));
		assertEquals("{ null }", UtilCollections.dumpList(null, "l", true));
		assertEquals("{ null }", UtilCollections.dumpArray(null, "n"));
		assertEquals("{ null }", UtilCollections.dumpArrayInt(null, "i", true));
	}
}
