/*
 * Checks that FileUtils copies into a directory that does not exist yet, deletes a whole tree,
 * joins two path parts and takes the last name of a path.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesIntoNewDirThenDeletesTree() throws IOException
	{
		File src = tmp.newFile("a.txt");
		Files.write(src.toPath(), new byte[] {1, 2, 3});
		File top = new File(tmp.getRoot(), "x");
		FileUtils.copyToDir(src.getPath(), new File(top, "y").getPath());
		assertEquals(3, new File(top, "y/a.txt").length());
		FileUtils.deleteDirectory(top.getPath());
		assertFalse(top.exists());
		// mkdirs on a path that is an existing regular file throws IOException.
		assertThrows(IOException.class, () -> FileUtils.mkdirs(src.getPath()));
	}

	@Test
	public void buildsPathsAndNames()
	{
		assertEquals("a/b", FileUtils.concatPath("a/", "/b"));
		assertEquals("a/b", FileUtils.concatPath("a/", "b"));
		assertEquals("a/b", FileUtils.concatPath("a", "/b"));
		// Backslashes in the second part become slashes, and exactly one slash joins the two
		// parts, whatever slashes they bring.
		assertEquals("a/b/c", FileUtils.concatPath("a", "b\\c"));
		// A null first part yields the second part alone.
		assertEquals("b/c", FileUtils.concatPath(null, "b\\c"));
		assertThrows(IllegalArgumentException.class, () -> FileUtils.concatPath("a", ""));
		// A trailing slash is dropped before the last name is taken.
		assertEquals("dir", FileUtils.getNameFromPath("x/dir/"));
	}
}
