/*
 * Unchecked Error whose message always starts with "Not Implemented", followed by ": " and the
 * caller's detail when one is given.
 */
package lu.solronix.util.common;

/**
 * NotImplementedError indicates that a method hasn't been implemented 
 */
public class NotImplementedError extends Error {

    private static final long serialVersionUID = 8103720827925767448L;
    private static String DEFAULT_NOT_IMPLEMENTED_MESSAGE = "Not Implemented";
    
    public NotImplementedError() {
        super(DEFAULT_NOT_IMPLEMENTED_MESSAGE);
    }
    
    public NotImplementedError(String message) 
    {
    	super(DEFAULT_NOT_IMPLEMENTED_MESSAGE + ": " + message);
    }
}
