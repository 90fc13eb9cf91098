/*
 * Checks that a generated id is 13 digits, a dash, then 6 digits.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdUtilsTest
{
	@Test
	public void idHasTimestampAndRandomPart()
	{
		assertTrue(IdUtils.generateIdWithTimestamp().matches("\\d{13}-\\d{6}"));
	}
}
