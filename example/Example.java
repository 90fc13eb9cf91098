import lu.solronix.util.compress.UnArchiver;
import lu.solronix.util.compress.ZipInfoChecker;

import org.apache.log4j.BasicConfigurator;

/**
 * Extracts ARCHIVE into OUTPUT_DIR; for a zip, also logs the flags of its entry names.
 */
public class Example 
{
	public static void main(String[] args) throws Exception
	{
		BasicConfigurator.configure();
		// The archive path is args[0] and the output directory args[1], the reverse of
		// decompress's argument order.
		UnArchiver.decompress(args[1], args[0]);
		if (args[0].toLowerCase().endsWith(".zip"))
		{
			ZipInfoChecker.parse(args[0], "UTF-8");
		}
	}
}
