package lu.solronix.util.common;

/**
 * Unchecked exception for a resource that cannot be reached or named.
 */
public class ResourceException extends RuntimeException 
{
	private static final long serialVersionUID = 1L;

	public ResourceException(String msg)
	{
		super(msg);
	}
	
	/**
	 * Keeps t as the cause, so its stack trace is reported too.
	 */
	public ResourceException(String msg, Throwable t)
	{
		super(msg,t);
	}
}
