package lu.solronix.util.log;

import org.apache.log4j.Logger;

/**
 * Hands out the log4j Logger of a class.
 */
public final class LoggingHelper 
{
	private LoggingHelper() { /* no constructor */ }

	/**
	 * Same as Logger.getLogger(clazz); log4j returns one shared logger per class name.
	 */
	public static Logger getBdlLogger(Class clazz)
	{
		return Logger.getLogger(clazz);
	}
}
