/*
 * Holds the charset name that AbstractArchiveReader passes to zip and jar readers for entry names;
 * other kinds ignore it.
 */
package lu.solronix.util.compress;

/**
 * Options of an archive reader.
 */
public class ArchiveParams {

	private String charsetForZipFilenames;

	public String getCharsetForZipFilenames() {
		return charsetForZipFilenames;
	}

	public void setCharsetForZipFilenames(String charsetForZipFilenames) {
		this.charsetForZipFilenames = charsetForZipFilenames;
	}

}
