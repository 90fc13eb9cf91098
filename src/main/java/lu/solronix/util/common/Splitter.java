package lu.solronix.util.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Splitter 
{
	private String str;
	/**
	 * Starts at 0; moves past each separator found.
	 */
	private int index; // current position
	
	public Splitter(String s)
	{
		str = s;
	}
	
	/**
	 * cut string before separator
	 * @param separator
	 * @return chunk of string before separator (null, if separator not found)
	 */
	public String cutBy(String separator)
	{
		String part = null;
		int ix = str.indexOf(separator, index);
		if (ix != -1)
		{
			part = str.substring(index, ix);
			// Skips the separator so the next cut starts after it; a failed cut leaves index
			// unchanged.
			index = ix + separator.length();
		}
		
		return part;
	}

	/**
	 * cut string before separator
	 * @param separatorPtrn
	 * @return chunk of string before separator (null, if separator not found)
	 */
	public String cutBy(Pattern separatorPtrn)
	{
		String part = null;
		// Matches on the remaining suffix, so anchors like ^ apply at the current position.
		Matcher m = separatorPtrn.matcher(str.subSequence(index, str.length()));
		if (m.find())
		{
			int ix = index + m.start();
			part = str.substring(index, ix);
			index = ix + m.group().length();
		}
		
		return part;
	}
	
	/**
	 * 
	 * @return chunk of string that remain to by split
	 */
	public String getRemaining()
	{
		return str.substring(index);
	}
		
	/**
	 * set position (index to start next cut)
	 * @param index position
	 */
	public void setPosition(int index)
	{
		// Rejects only values at or past the end; negative values are not checked.
		if (index >= str.length())
		{
			throw new IllegalArgumentException("out of bound index " + index + ", string length is only " + str.length());
		}
		this.index = index;
	}

}
