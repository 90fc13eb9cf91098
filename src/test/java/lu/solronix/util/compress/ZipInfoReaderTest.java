/*
 * Writes a one-entry zip either with Unicode markings or plain, reads it back with ZipInfoReader,
 * and checks that its UTF-8 flag, Unicode extra field and non-ASCII flags all equal the expected
 * value.
 */
package lu.solronix.util.compress;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipInfoReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * An empty entry is enough, since only the name and its markings are checked.
	 */
	private File zip(String entryName, boolean unicode) throws IOException {
		File zip = tmp.newFile();
		try (ZipArchiveOutputStream out = new ZipArchiveOutputStream(zip)) {
			// Sets the general-purpose UTF-8 flag on the entry name when unicode is true.
			out.setUseLanguageEncodingFlag(unicode);
			if (unicode) {
				// ALWAYS adds the Unicode path extra field to every entry.
				out.setCreateUnicodeExtraFields(ZipArchiveOutputStream.UnicodeExtraFieldPolicy.ALWAYS);
			}
			out.putArchiveEntry(new ZipArchiveEntry(entryName));
			out.closeArchiveEntry();
		}
		return zip;
	}

	private static void assertFlags(File zip, boolean expected) throws IOException {
		ArchiveParams parms = new ArchiveParams();
		parms.setCharsetForZipFilenames("UTF-8");
		ZipInfoReader reader = new ZipInfoReader(zip, ArchiveType.ZIP, parms);
		// decompress passes every entry to the reader, so its flags are set before they are read
		// after close.
		reader.decompress();
		reader.close();
		assertEquals(expected, reader.isHasUtf8Flag());
		assertEquals(expected, reader.isHasUtf8ExtraField());
		assertEquals(expected, reader.isHasNonAsciiCharacter());
	}

	@Test
	public void reportsUnicodeNamesAndPlainNames() throws IOException {
		// é makes the name non-ASCII, while the plain name written without markings must give
		// false for all three flags.
		assertFlags(zip("d/caf\u00e9.txt", true), true);
		assertFlags(zip("d/plain.txt", false), false);
	}
}
