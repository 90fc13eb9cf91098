/*
 * Checks that NormalizedFile.normalize turns unsafe characters into '_', and that
 * createFileOutputStream makes a new file directly in the given directory, named by an id, a dash
 * and the normalized name.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NormalizedFileTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createsNewFileWithIdAndNormalizedName() throws IOException
	{
		// The space and the '?' each become '_', while letters and the dot stay.
		assertEquals("a_b_.txt", NormalizedFile.normalize("a b?.txt"));
		NormalizedFile nf = new NormalizedFile();
		nf.createFileOutputStream(tmp.getRoot().getPath(), "a b?.txt").close();
		assertTrue(nf.getFile().isFile());
		assertEquals(tmp.getRoot(), nf.getFile().getParentFile());
		// The name starts with the same 13-digit, dash, 6-digit id form that IdUtils produces.
		assertTrue(nf.getFile().getName().matches("\\d{13}-\\d{6}-a_b_\\.txt"));
		String missing = new File(tmp.getRoot(), "none").getPath();
		// A directory that doesn't exist is rejected with IllegalArgumentException, not created.
		assertThrows(IllegalArgumentException.class, () -> nf.createFileOutputStream(missing, "x"));
	}
}
