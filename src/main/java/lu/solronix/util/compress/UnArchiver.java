/*
 * Extracts an archive into a directory, either with an explicit archive type or with the type
 * chosen from the file name's ending. The path-based variant maps the extension to an ArchiveType
 * and hands over to the File-based variant. That variant runs an ArchiveReader and closes it
 * afterwards.
 */
package lu.solronix.util.compress;

import java.io.File;
import java.io.IOException;

import lu.solronix.util.log.LoggingHelper;

import org.apache.log4j.Logger;

public class UnArchiver {

	private static final Logger log = LoggingHelper.getBdlLogger(UnArchiver.class);
	
    
    /**
     * Decompresse une archive
     * 
     * @param outputDir
     * @param archive
     * @param archType
     * @throws IOException
     */
    public static void decompress(File outputDir, File archive, ArchiveType archType) throws IOException {        
    	ArchiveReader reader = new ArchiveReader(outputDir, archive, archType,  null);
        try {
        	reader.decompress();
        }
        finally {
        	// A failure to close is only logged, so it never hides an exception thrown by
        	// decompress and never turns a successful extraction into a failure.
        	try { reader.close(); } catch (IOException ex) {
        		log.warn("fail to close: " + archive, ex);
        	}
        }
        
        
    }
    /**
     * idem methode precedente sauf que le type d'archive est determine
     * a partir de l'extension
     * 
     * @param outputDir
     * @param archPath
     * @throws IOException
     */
    public static void decompress(String outputDir, String archPath) throws IOException {
        File arch = new File(archPath);
        // Lower-cased so matching ignores case: "Backup.TGZ" becomes "backup.tgz" and selects
        // TARGZ; only the name is tested, never the archive content.
        String name = arch.getName().toLowerCase();
        ArchiveType archType = null;
        if (name.endsWith(".zip"))
            archType = ArchiveType.ZIP;
        else if (name.endsWith(".tar"))
            archType = ArchiveType.TAR;
        else if (name.endsWith(".cpio"))
            archType = ArchiveType.CPIO;
        else if (name.endsWith(".tar.gz") || name.endsWith(".tgz"))
            archType = ArchiveType.TARGZ;
        else if (name.endsWith(".tar.bz2") || name.endsWith(".tbz") || name.endsWith(".tb2"))
            archType = ArchiveType.TARBZ2;
        else if (name.endsWith(".cpio.gz") || name.endsWith(".cpgz"))
            archType = ArchiveType.CPIOGZ;
        else if (name.endsWith(".jar"))
            archType = ArchiveType.JAR;
        else
            throw new IOException("unknown archive extension: " + arch.getName());
        
        // Reached only when an extension matched; an unknown one throws before any extraction
        // starts.
        decompress(new File(outputDir), arch, archType);
    }
    
    
}
