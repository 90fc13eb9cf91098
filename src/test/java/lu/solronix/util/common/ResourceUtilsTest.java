/*
 * Checks that ResourceUtils saves a byte array or a stream into files whose parent directories it
 * creates, and reads them back through file URLs built from a File or a path. Also checks that it
 * turns a path with an anchor into a file URL, throws ResourceException for inputs it can't
 * convert, and opens an output stream to an HTTP URL.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceUtilsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savesIntoNewDirsAndReadsBack() throws IOException
	{
		File bytes = new File(tmp.getRoot(), "a/b/one.bin");
		// a/b does not exist yet, so saveToFile has to create both directories.
		ResourceUtils.saveToFile(bytes, new byte[] {1, 2, 3});
		assertArrayEquals(new byte[] {1, 2, 3}, ResourceUtils.getByteArray(ResourceUtils.fileToURL(bytes)));
		File stream = new File(tmp.getRoot(), "c/two.bin");
		ResourceUtils.saveToFile(stream, new ByteArrayInputStream(new byte[] {4, 5}));
		assertArrayEquals(new byte[] {4, 5}, ResourceUtils.getByteArray(ResourceUtils.fileToURL(stream.getPath())));
		// ensureDirs on an existing regular file throws IOException, since that path can't become
		// a directory.
		assertThrows(IOException.class, () -> ResourceUtils.ensureDirs(bytes));
	}

	@Test
	public void convertsUrlsOrThrowsResourceException()
	{
		// The relative path is made absolute and the #top anchor is kept at the end.
		assertTrue(ResourceUtils.fileToUrlWithAnchor("x.html#top").matches("file:/.*/x\\.html#top"));
		// A path without '#' is refused with the unchecked ResourceException.
		assertThrows(ResourceException.class, () -> ResourceUtils.fileToUrlWithAnchor("x.html"));
		// A string with no scheme can't be made into a URL.
		assertThrows(ResourceException.class, () -> ResourceUtils.toURL("no-scheme"));
	}

	@Test
	public void opensOutputStreamToHttpUrl() throws IOException
	{
		// Port 0 lets the system choose a free port; the server never accepts, so the test only
		// requires getOutputStream, write and close to return without an exception.
		try (ServerSocket server = new ServerSocket(0))
		{
			OutputStream out = ResourceUtils.getOutputStream(new URL("http://localhost:" + server.getLocalPort() + "/"));
			out.write(1);
			out.close();
		}
	}
}
