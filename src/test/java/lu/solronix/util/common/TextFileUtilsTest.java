/*
 * Checks that TextFileUtils saves text in the given charset and loads it back from a plain path, a
 * file URL and a classpath: resource.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileUtilsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savesAndLoadsByPathUrlAndClasspath() throws IOException
	{
		File f = new File(tmp.getRoot(), "t.txt");
		TextFileUtils.save(f, "d\u00e9j\u00e0", "ISO-8859-1");
		// ISO-8859-1 writes é and à as one byte each, so four characters make four bytes.
		assertEquals(4, f.length());
		assertEquals("d\u00e9j\u00e0", TextFileUtils.load(f.getPath(), "ISO-8859-1"));
		assertEquals("d\u00e9j\u00e0", TextFileUtils.load(f.toURI().toURL().toString(), "ISO-8859-1"));
		// Read as ISO-8859-1, each byte of the class file becomes one char, so the first four
		// bytes show as those four characters.
		String cls = TextFileUtils.load("classpath:/lu/solronix/util/common/TextFileUtilsTest.class", "ISO-8859-1");
		assertTrue(cls.startsWith("\u00ca\u00fe\u00ba\u00be")); // 0xCAFEBABE
	}
}
