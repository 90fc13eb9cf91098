/*
 * Reads a ZIP archive through ZipInfoReader, with the given charset for entry names, and logs
 * whether any entry carried the UTF-8 name flag, a Unicode path extra field, or a non-ASCII name.
 */
package lu.solronix.util.compress;

import java.io.File;
import java.io.IOException;

import lu.solronix.util.log.LoggingHelper;

import org.apache.log4j.Logger;

public class ZipInfoChecker {
	private static final Logger log = LoggingHelper.getBdlLogger(ZipInfoChecker.class);


	public static void parse(String archivePath, String encoding) throws IOException {
		
		ArchiveParams parms = new ArchiveParams();
		parms.setCharsetForZipFilenames(encoding);
		
		ZipInfoReader reader = new ZipInfoReader(new File(archivePath), ArchiveType.ZIP, parms);
		try {
			reader.decompress();
		}
		finally {
			try { reader.close(); } catch (IOException ex) {
				log.warn("fail to close: " + archivePath, ex);
			}
		}
		
		// The flags are read after close and cover every entry the reader processed.
		log.info("HasUtf8Flag = " + reader.isHasUtf8Flag());
		log.info("HasUtf8ExtraField = " + reader.isHasUtf8ExtraField());
		log.info("HasNonAsciiChar = " + reader.isHasNonAsciiCharacter());

	}

}
