package lu.solronix.util.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import lu.solronix.util.log.LoggingHelper;

import org.apache.log4j.Logger;

/**
 *  util: load & save of resource using URL
 * 
 * @see FileUtils for simple file operations (no standard exception catching mechanism)
 * 
 */
public final class ResourceUtils 
{
	private static final Logger log = LoggingHelper.getBdlLogger(ResourceUtils.class);

	/**
	 * 4096 bytes, used for copy buffers and initial array capacity.
	 */
	private final static int DEFAULT_BUFFER_SIZE = 0x1000; // 4K
	
	
	private ResourceUtils() { /* private constructor */ }
	
	
	/**
	 * converts file to URL, by adding file: prefix to file path
	 * 
	 * @param filepath
	 * @return URL
	 * @throws ResourceException if problem
	 */
	public static URL fileToURL(File filepath)
	{
		try {
			return filepath.getAbsoluteFile().toURI().toURL(); // note: File.toURL() is deprecated
		} catch (MalformedURLException e) {
			final String msg = "MalformedURLException: " + filepath;
			log.error(msg);
			throw new ResourceException(msg, e);
		}
	}
	
	public static URL fileToURL(String filepath)
	{
		File f = new File(filepath);
		return fileToURL(f);
	}

	public static String fileToUrlWithAnchor(String relativePath)
	{
        String[] parts = UtilString.split(relativePath, "#", false);
		File relFile = new File(parts[0]);
		// The anchor is required; a path without "#" throws ResourceException.
		if (parts.length < 2) throw new ResourceException("missing anchor part (after #) : "+ relativePath);
		
		String anchor = parts[1];
		return fileToURL(relFile) + "#" + anchor;
	}

	/**
	 * convert URL to file
	 * @param url
	 * @return file
	 * @throws ResourceException if problem
	 */
	public static File urlToFile(URL url)
	{
		try {
			return new File(url.toURI().getPath());
		} catch (URISyntaxException e) {
			final String msg = "URISyntaxException: " + url;
			log.error(msg);
			throw new ResourceException(msg, e);
		}
	}	
	
	/**
	 * converts url string to URL
	 * 
	 * @param url
	 * @return URL
	 * @throws ResourceException if problem
	 */
	public static URL toURL(String url)
	{
		URL urlobject;
		try
		{
			urlobject = new URL(url);
		} catch (MalformedURLException e)
		{
			final String msg = "MalformedURLException: " + url;
			log.error(msg);
			throw new ResourceException(msg, e);
		}
		return urlobject;
	}

	/**
	 * opens a connection to indicated resource and return an InputStream
	 * 
	 * @param url
	 * @return InputStream
	 * @throws IOException
	 */
	public static InputStream getInputStream(URL url) throws IOException
	{
		URLConnection connection = null;
		try
		{
			connection = url.openConnection();
		} catch (IOException e)
		{
			final String msg = "error opening: " + url;
			log.error(msg );
			throw e;
		}
		// Failures from getInputStream are not logged here, unlike openConnection.
		return connection.getInputStream();
	}

	/**
	 * returns an InputStream reading the given byte array
	 * 
	 * @param data
	 * @return InputStream
	 */
	public static InputStream getInputStream(byte[] data)
	{
		return new ByteArrayInputStream(data);
	}

	/**
	 * creates an output stream to a byte array
	 * 
	 * @return ByteArrayOutputStream
	 */
	public static ByteArrayOutputStream getOutputStreamToByteArray()
	{
		return new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);
	}

	/**
	 * return a byte array built from an InputStream (input closed)
	 * 
	 * @param input
	 * @return content of resource
	 * @throws IOException
	 */
	public static byte[] getByteArray(InputStream input) throws IOException
	{
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(
				DEFAULT_BUFFER_SIZE);
		ResourceUtils.copy(byteOutput, input);
		return byteOutput.toByteArray();
	}

	/**
	 * return a byte array built from an indicated resource
	 * @param url
	 * @return content of resource
	 * @throws IOException
	 */
	public static byte[] getByteArray(URL url) throws IOException
	{
		InputStream input = getInputStream(url);
		return getByteArray(input);
	}


	/**
	 * opens a connection to indicated resource and return an OutputStream that sends to the resource
	 * 
	 * @param url of ressource
	 * @return OutputStream
	 * @throws IOException
	 */
	public static OutputStream getOutputStream(URL url) throws IOException
	{
		try
		{
			URLConnection connection = url.openConnection();
			connection.setDoOutput(true);
			return connection.getOutputStream();
		} catch (IOException e)
		{
			final String msg = "error opening: " + url;
			log.error(msg);
			throw e;
		}
	}

	
	/**
	 * @precondition output is writable, input is readable
	 * @postcondition all data from input copied in output, streams closed
	 * @param output
	 * @param input
	 * @return count : number of bytes copied
	 * @throws IOException
	 */
	public static long copy(OutputStream output, InputStream input)
	throws IOException
	{
		// Both streams are always closed; the first exception, from reading or closing, is
		// rethrown after cleanup.
		byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
		long count = 0;
		int n = 0;
		IOException e1 = null;
		try
		{
			while (-1 != (n = input.read(buffer)))
			{
				output.write(buffer, 0, n);
				count += n;
			}
		} catch (IOException e)
		{
			e1 = e;
		} finally
		{
			try
			{
				output.close();
			} catch (IOException e)
			{
				log.error("failed to close", e);
				// A read error takes priority over later close errors, which are only logged.
				if (e1 == null)
				{
					e1 = e;
				}
			}
			try
			{
				input.close();
			} catch (IOException e)
			{
				log.error("failed to close", e);
				if (e1 == null)
				{
					e1 = e;
				}
			}
		}

		if (e1 != null) throw e1;

		return count;
	}

	
	/**
	 * @precondition output is writable
	 * @postcondition all bytes of data copied in output, output closed
	 * @param output
	 * @param data
	 * @throws IOException
	 */
	public static void copy(OutputStream output, byte[] data) throws IOException
	{
		IOException e1 = null;
		try
		{
			// Writes one byte per call; output is closed even when writing fails.
			for (int i = 0; i < data.length; ++i)
			{
				output.write(data[i]);
			}
		} catch (IOException e)
		{
			e1 = e;
		} finally
		{
			try
			{
				output.close();
			} catch (IOException e)
			{
				log.error("failed to close", e);
				if (e1 == null)
				{
					e1 = e;
				}
			}
		}

		if (e1 != null) throw e1;
	}

	
	/**
	 * make sure directory and its parent directories exist, created if needed
	 * 
	 * @param dirpath
	 *            : full path of directory to create (nothing done if null)
	 * @throws IOException
	 *             : if problem creating directory, or path is not a directory
	 */
	public static void ensureDirs(File dirpath)
	throws IOException
	{
		if (dirpath == null) return;
		
		// An existing directory succeeds with no change; an existing plain file throws.
		if (!dirpath.exists())
		{
			boolean ok = dirpath.mkdirs();
			if (!ok)
			{
				final String msg = "cannot create directory: "
						+ dirpath.getAbsolutePath();
				log.debug(msg);
				throw new IOException(msg);
			}
		} else if (!dirpath.isDirectory())
		{
			final String msg = "not a directory: " + dirpath.getAbsolutePath();
			log.debug(msg);
			throw new IOException(msg);
		}

	}

	
	public static void saveToFile(File filepath, byte[] content)
	throws IOException
	{
		IOException e1 = null;

		FileOutputStream output = null;
		try
		{
			// Parent dirs are created first; a null parent (bare filename) is skipped by
			// ensureDirs.
			ensureDirs(filepath.getParentFile());
			output = new FileOutputStream(filepath);
			output.write(content);
		}
		catch (IOException e)
		{
			e1 = e;
		}
		finally
		{
			// output stays null if directory creation or opening failed, so nothing to close.
			if (output != null) 
			{
				try 
				{ 
					output.close(); 
				}
				catch (IOException e) 
				{
					log.error("failed to close", e);
					if (e1 == null) e1 = e;
				}
			}
		}
		
		if (e1 != null) throw e1; 
	}	

	/**
	 * save input to filepath, close streams 
	 * 
	 * @param filepath
	 * @param input
	 * @throws IOException if problem writing content or making files/directory
	 */
	public static void saveToFile(File filepath, InputStream input) 
	throws IOException
	{
		FileOutputStream output;
		try
		{
			ensureDirs(filepath.getParentFile());
			output = new FileOutputStream(filepath);
		} catch (IOException e)
		{
			input.close();
			throw e;
		}
		// copy closes both output and input.
		ResourceUtils.copy(output, input);
	}	
}
