package lu.solronix.util.compress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import lu.solronix.util.common.CopyBuffer;
import lu.solronix.util.common.ResourceUtils;

import org.apache.commons.compress.archivers.ArchiveEntry;

/**
 * Writes each entry of an archive under outputDir, at the entry's own path.
 */
public class ArchiveReader extends AbstractArchiveReader {

	private final File outputDir;

	/**
	 * 0x1000 is 4096 bytes, and this one buffer is reused for every entry of the archive.
	 */
	private final CopyBuffer buffer = new CopyBuffer(0x1000);

	public ArchiveReader(File outputDir, File archive, ArchiveType archType, ArchiveParams parms) throws IOException {
		super(archive, archType, parms);
		this.outputDir = outputDir;
	}

	@Override
	public void extract(ArchiveEntry entry) throws IOException {
		File target = new File(outputDir, entry.getName());
		// Directory entries only create the directory; they have no bytes to copy.
		if (entry.isDirectory()) {
			ResourceUtils.ensureDirs(target);
			return;
		}
		// Parents are created here too, because an archive may list a file before its directory or
		// leave the directory out.
		ResourceUtils.ensureDirs(target.getParentFile());
		// The archive stream stays open for the next entry; only the file is closed.
		OutputStream output = new FileOutputStream(target);
		try {
			// Copies until the current entry's data ends; archiveStream reports end of stream at
			// the entry boundary.
			buffer.copy(output, archiveStream);
		} finally {
			output.close();
		}
	}

}
