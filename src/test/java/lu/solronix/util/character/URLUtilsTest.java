/*
 * Checks that URLUtils accepts or rejects whole URLs and URL parts, and that partialEncoding
 * percent-encodes only characters not allowed in a URL while leaving valid escapes alone.
 */
package lu.solronix.util.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class URLUtilsTest
{
	@Test
	public void validatesUrlsAndParts()
	{
		assertTrue(URLUtils.isValidURL("http://example.com/a/b?x=1"));
		assertFalse(URLUtils.isValidURL("http://example.com/a b"));
		assertTrue(URLUtils.isValidPart("a/b%20c"));
		assertFalse(URLUtils.isValidPart("a<b"));
	}

	@Test
	public void encodesOnlyInvalidChars()
	{
		// The boolean chooses how a space is written: true gives '+' and false gives %20, while
		// '/' stays as it is.
		assertEquals("a+b%3C%3E/c", URLUtils.partialEncoding("a b<>/c", true));
		assertEquals("a%20b%3C%3E/c", URLUtils.partialEncoding("a b<>/c", false));
		assertEquals("a/b%20c", URLUtils.partialEncoding("a/b%20c", false));
	}

	@Test
	public void encodesCharOutsideBmpWhole()
	{
		// The emoji is one code point held in two chars, and it becomes its four UTF-8 bytes
		// rather than two encoded surrogates.
		assertEquals("a%F0%9F%98%80%20b", URLUtils.partialEncoding("a\uD83D\uDE00 b", false));
	}
}
