/*
 * Scans ZIP entries without writing them out and records three encoding hints: whether any entry
 * sets the UTF-8 general purpose bit, whether any carries a Unicode path extra field, and whether
 * any has a character outside printable ASCII in its last name segment. Each flag only ever goes
 * from false to true, so after all entries pass through extract the flags describe the whole
 * archive.
 */
package lu.solronix.util.compress;

import java.io.File;
import java.io.IOException;

import lu.solronix.util.log.LoggingHelper;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.UnicodePathExtraField;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.log4j.Logger;

public class ZipInfoReader extends AbstractArchiveReader {

	private static final Logger log = LoggingHelper.getBdlLogger(ZipInfoReader.class);
	
	private boolean hasUtf8Flag;
	private boolean hasUtf8ExtraField;
	private boolean hasNonAsciiCharacter;
		
	protected ZipInfoReader(File archivePath, ArchiveType archType, ArchiveParams parms) throws IOException {
		super(archivePath, archType, parms);
	}

	@Override
	public void extract(ArchiveEntry entry) throws IOException {
		// Entries must be ZipArchiveEntry instances; the cast fails for any other type.
		ZipArchiveEntry ze = (ZipArchiveEntry)entry;
		
		boolean flag = ze.getGeneralPurposeBit().usesUTF8ForNames(); 

		if (flag)
			this.hasUtf8Flag = true;
		
		if (this.findNonAscii(ze)) {
			this.hasNonAsciiCharacter = true;
		}
		
		ZipExtraField extraField = ze.getExtraField(UnicodePathExtraField.UPATH_ID);
		if (extraField != null) {
			this.hasUtf8ExtraField = true;
		}
		
		log.info(
				"flag=" + flag +
				" - extra=" +  (extraField != null) + 
				" - " + ze.getName() +
				" - size=" + ze.getSize());
	}

	private boolean findNonAscii(ZipArchiveEntry ze) {
		String fn = ze.getName();
		// Only the part from the last '/' is checked, and the substring keeps the slash itself:
		// "dir/é.txt" gives "/é.txt", where 'é' (233) exceeds 126 and yields true.
		int p = fn.lastIndexOf('/');
		if (p != -1)
			fn = fn.substring(p);
		
		boolean rc = false;
		for (char c : fn.toCharArray()) {
			if (c < 32 || c > 126) {
				rc = true;
				break;
			}				
		}
		
		return rc;
	}

	public boolean isHasUtf8Flag() {
		return hasUtf8Flag;
	}

	public boolean isHasUtf8ExtraField() {
		return hasUtf8ExtraField;
	}

	public boolean isHasNonAsciiCharacter() {
		return hasNonAsciiCharacter;
	}

}
