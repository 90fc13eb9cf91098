package lu.solronix.util.compress;

/**
 * Kinds of archive that UnArchiver extracts; the GZ and BZ2 kinds are compressed as a whole.
 */
public enum ArchiveType {
	/**
	 * TARGZ and TARBZ2 are tar inside gzip or bzip2, and CPIOGZ is cpio inside gzip.
	 */
	ZIP, TAR, CPIO, TARGZ, TARBZ2, CPIOGZ, JAR
}
