package lu.solronix.util.character;

/**
 * escape string
 * 
 * 
 */
public interface Escaper 
{
	/**
	 * escape string
	 * @param str
	 * @return escaped string
	 */
	String escape(String str);
	
	/**
	 * append escape string
	 * @param a
	 * @return same Appendable
	 */
	Appendable escape(Appendable a);
	
}
