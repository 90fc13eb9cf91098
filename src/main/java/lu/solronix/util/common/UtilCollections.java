/*
 * Builds readable debug text for maps, lists and arrays, either one entry per line or
 * comma-separated, with optional header and footer lines naming the collection and giving its
 * size. The list variants convert to an array and delegate to dumpArray, and every method returns
 * a marker text for null input instead of throwing.
 */
package lu.solronix.util.common;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final public class UtilCollections
{
  /**
   * Not final, so changing it to a multi-character separator breaks the trailing-character
   * trimming of dumpMap and dumpArray.
   */
  public static String LINE_SEP = "\n" ;

  private UtilCollections()
  {
    super() ;
  }

  /**
   * Each entry becomes "      [ key , value ]" followed by LINE_SEP; an empty map without verbose
   * gives an empty string, and verbose adds a footer with the entry count.
   */
  public static String dumpMap(final Map<?,?> map,
                               final String name,
                               final boolean verbose)
  {
    if (map == null)
    	return "[ null ]" ;
  	
    final StringBuffer buf = new StringBuffer() ;

    if (verbose) buf.append("--------- map < " + name + " >-------------------------" + LINE_SEP) ;

    Object key, val ;
    final Iterator<?> it = map.entrySet().iterator() ;
    while (it.hasNext()) {
      final Map.Entry me = (Map.Entry)it.next() ;
      key = me.getKey() ;
      val = me.getValue() ;
      buf.append("      [ ").append(key).append(" , ").append(val).append(" ]" ).append(LINE_SEP) ;
    }

    // Removes the separator after the last entry, or the header's trailing separator when the map
    // is empty in verbose mode.
    if (buf.length() > 0)
      buf.deleteCharAt(buf.length() - 1) ;

    if (verbose) buf.append(LINE_SEP).append("--- end of map < ").append(name).append(" > : ").append(map.size()).append(" entries ----");

    return(buf.toString()) ;

  }

  public static String dumpList(final List<?> lst, final String name, final boolean verbose)
  {
    if (lst == null)
      return "{ null }" ;
    else
      return dumpArray(lst.toArray(), name, verbose, false) ;
  }


  public static String dumpList(final List<?> lst, final String name, final boolean verbose, final boolean withNewLine)
  {
    if (lst == null)
      return "{ null }" ;
    else
      return dumpArray(lst.toArray(), name, verbose, withNewLine) ;
  }



  /**
   * Comma-joins the values without spaces, e.g. "{1,2,3}", and with verbose appends " : 3
   * entries".
   */
  public static String dumpArrayInt(final int[] arr, final String name, final boolean verbose) {
    if (arr == null)
      return "{ null }" ;
    final StringBuffer buf = new StringBuffer() ;
    buf.append('{') ;
    for (int i = 0 ; i < arr.length ; ++i) {
        buf.append(arr[i]) ;
        if (i < arr.length - 1)
            buf.append(",") ;
    }
    buf.append("}") ;
    if (verbose)
      buf.append(" : ").append(arr.length).append(" entries");
    return buf.toString() ;
  }

	/**
	 * Defaults to one element per line with no header or footer.
	 */
	public static String dumpArray(final Object[] arr, final String name){
  	return dumpArray(arr, name, false, true);
  }
  /**
   * Each element is followed by ','; with withNewLine, it is also followed by LINE_SEP and, from
   * the second on, preceded by a space, so elements a and b give "\n{a,\n b}", and without
   * withNewLine they give "{a,b}".
   */
  public static String dumpArray(final Object[] arr, final String name, boolean verbose, boolean withNewLine) {

    if (arr == null)
      return "{ null }" ;

    final StringBuffer buf = new StringBuffer() ;

    if (verbose)
      buf.append("--------- < " + name + " > -------------------------" + LINE_SEP) ;
    else if(withNewLine)
    	buf.append(LINE_SEP);

    buf.append("{");
    for (int i = 0 ; i < arr.length ; ++i) {
      if(withNewLine){
    		if(i!=0) buf.append(" ");
    	}
    	buf.append(arr[i]) ;
    	buf.append(',');
		if(withNewLine) buf.append(LINE_SEP);	        
    }
    // drop the trailing separator(s) of the last element
    if (arr.length > 0) {
    // With withNewLine, two characters are removed, the LINE_SEP and then the comma; otherwise
    // only the comma is removed.
    if(withNewLine)  
    	buf.deleteCharAt(buf.length() - 1) ;
		buf.deleteCharAt(buf.length() - 1) ;
    }
    buf.append("}") ;

    if (verbose){
      buf.append(LINE_SEP).append("--- end of list < ").append(name).append(" > : ").append(arr.length).append(" entries ----") ;
    }
    return(buf.toString()) ;
  }
}
