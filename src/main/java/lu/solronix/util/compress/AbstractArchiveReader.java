/*
 * Opens an archive file as a commons-compress stream, picking the reader class by ArchiveType and,
 * for the gz and bz2 kinds, putting the matching decompressor between the file and the reader.
 * decompress walks the entries in archive order and calls the subclass's extract for each one. All
 * entries share the single archiveStream, so extract must read the current entry's data before it
 * returns, because the next getNextEntry moves past it. close ends the stream and the file under
 * it.
 */
package lu.solronix.util.compress;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.cpio.CpioArchiveInputStream;
import org.apache.commons.compress.archivers.jar.JarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

/**
 * Opens an archive as a stream and hands each of its entries, in archive order, to extract;
 * while extract runs, the entry's bytes are read from archiveStream.
 */
public abstract class AbstractArchiveReader {

	protected final ArchiveInputStream<?> archiveStream;

	/**
	 * @param parms may be null: zip entry names are then decoded with the library's default
	 */
	protected AbstractArchiveReader(File archivePath, ArchiveType archType, ArchiveParams parms) throws IOException {
		// Every case below wraps this same buffered file stream, so the archive and decompressor
		// layers read the file through one buffer.
		InputStream in = new BufferedInputStream(new FileInputStream(archivePath));
		switch (archType) {
		case ZIP:
			// A null parms keeps the library's default name encoding; otherwise the charset name
			// held in parms is passed to the zip reader.
			archiveStream = parms == null ? new ZipArchiveInputStream(in)
					: new ZipArchiveInputStream(in, parms.getCharsetForZipFilenames());
			break;
		case JAR:
			archiveStream = parms == null ? new JarArchiveInputStream(in)
					: new JarArchiveInputStream(in, parms.getCharsetForZipFilenames());
			break;
		case TAR:
			archiveStream = new TarArchiveInputStream(in);
			break;
		case TARGZ:
			// The gzip layer sits under the tar reader, so the whole tar is decompressed as one
			// stream before entries are split out.
			archiveStream = new TarArchiveInputStream(new GzipCompressorInputStream(in));
			break;
		case TARBZ2:
			archiveStream = new TarArchiveInputStream(new BZip2CompressorInputStream(in));
			break;
		case CPIO:
			archiveStream = new CpioArchiveInputStream(in);
			break;
		case CPIOGZ:
			archiveStream = new CpioArchiveInputStream(new GzipCompressorInputStream(in));
			break;
		default:
			// All seven current ArchiveType constants have a case, so this is reached only for a
			// constant added later.
			throw new IOException("unknown archive type: " + archType);
		}
	}

	public void decompress() throws IOException {
		ArchiveEntry entry;
		// getNextEntry returns null at the end of the archive, and it skips any part of the
		// previous entry that extract left unread.
		while ((entry = archiveStream.getNextEntry()) != null) {
			extract(entry);
		}
	}

	/**
	 * Called with archiveStream positioned at the start of entry's data; reading it yields that
	 * entry's bytes until the entry ends.
	 */
	public abstract void extract(ArchiveEntry entry) throws IOException;

	/**
	 * Closes archiveStream together with the file under it; decompress can't be called afterwards.
	 */
	public void close() throws IOException {
		archiveStream.close();
	}

}
