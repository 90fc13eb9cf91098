package lu.solronix.util.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * FileUtils
 * <br>useful only for simple standard use cases
 * 
 * @see ResourceUtils for tools to read/write resource
 */
public final class FileUtils 
{
    private FileUtils() { /* no constructor */}
    
    /**
     * make directory & its ancestors, if they do not exist
     * @param dirPath
     * @throws IOException if can't create directory
     */
    public static File mkdirs(String dirPath) throws IOException
    {
        File dir = new File(dirPath);
        
        // An existing directory is accepted; mkdirs fails if a plain file exists at that path.
        if (!dir.isDirectory())
        {
            if (!dir.mkdirs()) throw new IOException("can't create directory: " + dirPath);
        }
        
        return dir;
    }

    /**
     * copy a file into directory
     * @param srcPath path to file to copy
     * @param dirPath path to destination directory
     * @throws IOException if can't make file
     */
    public static void copyToDir(String srcPath, String dirPath) throws IOException
    {
        File dir = mkdirs(dirPath);

        File src = new File(srcPath);
        FileInputStream input = new FileInputStream(src);
        // The destination file keeps the source name and is overwritten if present;
        // ResourceUtils.saveToFile closes both streams.
        ResourceUtils.saveToFile(new File(dir, src.getName()), input);
    }
    
    /**
     * delete directory & its content
     * @param directory
     * @throws IOException if can't delete one of the file, or directory
     */    
    public static final void deleteDirectory(String directory)
    throws IOException
    {
        deleteDirectory(new File(directory));
    }
    
    /**
     * delete directory & its content
     * @param directory
     * @throws IOException if can't delete one of the file, or directory
     */    
    public static final void deleteDirectory(File directory) 
    throws IOException
    {
        // A missing path or a plain file is silently ignored.
        if(!directory.isDirectory()) return;
        
        File[] list = directory.listFiles();
        for (int i = 0; i < list.length; i++)
        {
            File path = list[ i ];
            if(path.isDirectory())
            {
                deleteDirectory(path);
            }
            else
            {
                // Deletion stops at the first failure, leaving the tree partly deleted.
                if (!path.delete()) throw new IOException("can't delete file: " + path);
            }
        }
        if(!directory.delete()) throw new IOException("can't delete directory: " + directory);
    }      

    /**
     * build a path from path & base path
     * @param basePath
     * @param path
     * @return concatenated path
     */
    public static String concatPath(String basePath, String path)
    {
        if (path == null || path.length() == 0) throw new IllegalArgumentException("path can't be null or empty");
        
        path = path.replace('\\','/');
        
        // A null base returns path alone, with backslashes turned into slashes.
        if (basePath == null) return path;
        
        basePath = basePath.replace('\\','/');

        // Exactly one separator between parts, e.g. ("a/","/b") gives "a/b", ("a","b") gives
        // "a/b".
        boolean addSep = !path.startsWith("/");
        
        if (basePath.endsWith("/"))
        {
            if (addSep) 
            {
                addSep = false;
            }
            else
            {
                basePath = basePath.substring(0, basePath.length()-1);
            }
        }
        
        return addSep ? basePath + '/' + path : basePath + path;
    }
    
    public static String getNameFromPath(String path)
    {
        path = path.replace('\\','/');
        int end = path.length();
        // note: some folder have '/' at the end
        if (path.endsWith("/")) end --;
        
        // Search starts before a trailing slash, so "x/dir/" gives "dir"; with no slash begin
        // becomes 0.
        int begin = path.lastIndexOf('/', end-1);
        begin ++;
        
        return path.substring(begin, end);
    }
}
