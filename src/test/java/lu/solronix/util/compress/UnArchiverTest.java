/*
 * Builds the same small tree into an archive of each supported kind with commons-compress,
 * extracts each archive with UnArchiver.decompress and compares the extracted bytes with the
 * sources. It also checks that an unknown extension throws IOException.
 */
package lu.solronix.util.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnArchiverTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Directories come before the files inside them and end with '/', so they are stored as
	 * directory entries.
	 */
	private static final String[] TREE = {"d/", "d/sub/", "d/a.txt", "d/sub/b.bin"};

	@Test
	public void extractsEveryKind() throws Exception {
		File src = tmp.newFolder("src");
		new File(src, "d/sub").mkdirs();
		Files.write(new File(src, "d/a.txt").toPath(), "hello\n".getBytes("US-ASCII"));
		Files.write(new File(src, "d/sub/b.bin").toPath(), new byte[] {0, 1, (byte) 0xff, 13, 10});
		// Each pair is a format and a compression suffix, and the file name built from them, such
		// as t.tar.gz or t.tgz, is what UnArchiver goes by, so both ways of naming a gzipped tar
		// are covered.
		String[][] kinds = {{"zip", ""}, {"jar", ""}, {"tar", ""}, {"tar", ".gz"}, {"tgz", ""}, {"tar", ".bz2"},
				{"cpio", ""}, {"cpio", ".gz"}};
		for (String[] kind : kinds) {
			File arch = new File(tmp.getRoot(), "t." + kind[0] + kind[1]);
			OutputStream out = new FileOutputStream(arch);
			// The compressor wraps the file stream before the archive stream is made, so the whole
			// archive is compressed as one stream.
			if (kind[1].equals(".bz2")) {
				out = new BZip2CompressorOutputStream(out);
			} else if (kind[1].equals(".gz") || kind[0].equals("tgz")) {
				out = new GzipCompressorOutputStream(out);
			}
			// tgz is a gzipped tar, and the factory knows only the name "tar".
			String format = kind[0].equals("tgz") ? "tar" : kind[0];
			// try-with-resources closes the archive stream, which finishes it and closes the
			// compressor and file under it before extraction reads the file.
			try (ArchiveOutputStream<ArchiveEntry> a = new ArchiveStreamFactory().createArchiveOutputStream(format, out)) {
				for (String name : TREE) {
					File f = new File(src, name);
					// createArchiveEntry takes the size and the directory flag from the file on
					// disk.
					a.putArchiveEntry(a.createArchiveEntry(f, name));
					if (f.isFile()) {
						Files.copy(f.toPath(), a);
					}
					a.closeArchiveEntry();
				}
			}
			File dest = new File(tmp.getRoot(), "out-" + arch.getName());
			// The output directory comes first, then the archive path.
			UnArchiver.decompress(dest.getPath(), arch.getPath());
			// The archive's name in each assertion message names the kind that failed.
			assertTrue(arch.getName(), new File(dest, "d/sub").isDirectory());
			for (String name : new String[] {"d/a.txt", "d/sub/b.bin"}) {
				assertArrayEquals(arch.getName(), Files.readAllBytes(new File(src, name).toPath()),
						Files.readAllBytes(new File(dest, name).toPath()));
			}
		}
	}

	@Test
	public void unknownExtensionThrows() {
		// No t.rar exists; the test only requires an IOException for this name.
		assertThrows(IOException.class, () -> UnArchiver.decompress(tmp.getRoot().getPath(), "t.rar"));
	}
}
