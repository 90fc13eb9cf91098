/*
 * Reads and writes whole text files as Strings, converting bytes with a caller-named charset. Each
 * load reads all bytes through ResourceUtils.getByteArray, which closes the input, then decodes
 * them. save encodes the String and hands the bytes to ResourceUtils.saveToFile, which creates
 * missing parent directories. The String load picks its source from the path's form: a classpath:
 * prefix first, then any ":/" as a URL, otherwise a file.
 */
package lu.solronix.util.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * utility to load & save text file (character encoding given by caller)
 */
public final class TextFileUtils 
{
    private TextFileUtils() { /* constructor */ }

    public static String load(File path, String encoding) throws IOException
	{
		// The FileInputStream is closed by ResourceUtils.copy inside getByteArray, even when
		// reading fails.
		byte[] byteArray = ResourceUtils.getByteArray(new FileInputStream(path));
		return new String(byteArray, encoding);
	}
	
    public static String load(URL url, String encoding) throws IOException
    {
        byte[] byteArray = ResourceUtils.getByteArray(url);
        return new String(byteArray, encoding);
    }

    public static String loadFromClasspath(String classPath, String encoding) throws IOException
    {
        // A path without leading "/" resolves relative to this class's package.
        InputStream input = TextFileUtils.class.getResourceAsStream(classPath);
        // getResourceAsStream returns null for a missing resource, turned here into
        // FileNotFoundException.
        if (input == null) throw new FileNotFoundException("not in classpath: " + classPath);
        byte[] byteArray = ResourceUtils.getByteArray(input);
        return new String(byteArray, encoding);
    }

    public static void save(File path, String content, String encoding) throws IOException
	{
	    byte[] byteArray = content.getBytes(encoding);
	    ResourceUtils.saveToFile(path, byteArray);
	}

    /**
     * loads from URL, File, or classpath location (depending on format of path)
     * @param path
     * @param charset
     * @return content 
     * @throws IOException
     */
    public static String load(String path, String charset) throws IOException
    {
        String content;
        if (path.indexOf("classpath:") == 0)
        {
            // 10 is the length of "classpath:", so "classpath:/a.txt" loads "/a.txt".
            content = TextFileUtils.loadFromClasspath(path.substring(10), charset);
        } 
        else if (path.contains(":/"))
        {
            // A MalformedURLException is rethrown as IOException carrying the path and message, so
            // callers handle one exception type.
            try 
            { 
                URL url = new URL(path); 
                content = TextFileUtils.load(url, charset);
            }
            catch (MalformedURLException e) { throw new IOException("bad url: " + path + " ; msg = " + e.getMessage());}
        } 
        else 
        {
            // Any other path, relative or absolute, is read from the file system.
            content = TextFileUtils.load(new File(path), charset);
        }
        return content;
    }

}
