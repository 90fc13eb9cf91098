/*
 * Turns a pattern with "($name$...)" groups into a plain Pattern and maps named captures from the
 * first match. The constructor strips the names while recording them by group position. parse then
 * reads each named group by that position.
 */
package lu.solronix.util.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * NamedRegex extends Pattern to specify groups by ($name$... ) rather than by ( ... ) 
 * escaped parenthesis and non-capturing groups "(?" are not counted as groups
 */
public class NamedRegex 
{
	/**
	 * Matches each "(" that is not escaped and not followed by "?", with an optional "$name$"
	 * right after it in group 2; "($id$\d+)" yields name "id".
	 */
	private static final Pattern FIND_PARENTHESIS_PTRN = Pattern.compile("(?<!\\\\)\\((\\$(\\w+?)\\$)?(?!\\?)");
	
	protected List<String> groupNames;
	protected Pattern pattern;
	
	public NamedRegex(String patternStr)
	{
		groupNames = new ArrayList<String>();
		
		Matcher matcher = FIND_PARENTHESIS_PTRN.matcher(patternStr);
		StringBuffer buffer = new StringBuffer();

		while (matcher.find()) 
		{
			// Names follow opening-parenthesis order, which is how Java numbers capture groups;
			// unnamed groups add null to keep positions aligned.
			groupNames.add(matcher.group(2));
			matcher.appendReplacement(buffer, "(");
		}
		 
		matcher.appendTail(buffer);
		// DOTALL lets "." also match line breaks.
		pattern = Pattern.compile(buffer.toString(),Pattern.DOTALL);
	}
	
	public Map<String,String> parse(String text)
	{
		Map<String,String> captures = new LinkedHashMap<String, String>();
		Matcher matcher = pattern.matcher(text);
		if (matcher.find())
		{
			int n = matcher.groupCount();
			for (int i=0; i < n; ++i) 
			{
				String name = groupNames.get(i);
				// Only named groups enter the map, keyed by name in pattern order; no match gives
				// an empty map.
				if (name != null)
				{					
					captures.put(name, matcher.group(i+1));
				}
			}
		}
		return captures;
	}
}
