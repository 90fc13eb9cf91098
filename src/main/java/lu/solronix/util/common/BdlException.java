/*
 * Checked exception that carries a message, a cause, or both, so callers must declare or catch it.
 */
package lu.solronix.util.common;

public class BdlException extends Exception 
{
	private static final long serialVersionUID = -5338182540330073747L;

	public BdlException(Throwable t)
	{
		super(t);
	}
	
	public BdlException(String msg)
	{
		super(msg);
	}
	
	public BdlException(String msg, Throwable t)
	{
		super(msg,t);
	}
}
