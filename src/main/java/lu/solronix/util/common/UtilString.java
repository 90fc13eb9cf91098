/*
 * String helpers for debug output and parsing: trimming a chosen set of characters, a two-row
 * character and hex dump, zero-padding in any radix, splitting and joining on a literal separator,
 * integer parsing with a default, and taking the last item of a file path or URL. Each method is
 * static and keeps no state; toStringHexa also reads the public STRING_HEXA_FOR_UTF8_CONSOLE flag.
 */
package lu.solronix.util.common;

import java.util.ArrayList;
import java.util.List;

final public class UtilString {
    private UtilString() {
        super();
    }

    /**
     * The right end is stripped before the left, each while its edge character is in charsToTrim:
     * trimming "--ab-" of '-' on both sides gives "ab"; a null s or null set returns null, and an
     * empty s is returned as is.
     */
    public static String trim(String s, boolean left, boolean right, char[] charsToTrim) {
        if (s != null && charsToTrim != null) {
            if (s.length() == 0)
                return (s);
            int len = 0;
            StringBuffer buf = new StringBuffer(s);
            String set = new String(charsToTrim);
            if (right) {
                while ((len = buf.length()) > 0 && set.indexOf(buf.charAt(len - 1)) != -1)
                    buf.deleteCharAt(len - 1);
            }
            if (left) {
                while (buf.length() > 0 && set.indexOf(buf.charAt(0)) != -1)
                    buf.deleteCharAt(0);
            }
            return buf.toString();
        }
        return null;
    }


    /**
     * When true, toStringHexa shows every character above 127 as '.' in its text row, as it always
     * does for control characters.
     */
    public static boolean STRING_HEXA_FOR_UTF8_CONSOLE = true;


    /**
     * Returns a newline, then a text row with each character padded to three columns, then a row
     * of hex codes, e.g. "A\n" gives "     [ A  . ]" over "  => [41 0a ]".
     */
    public static String toStringHexa(final String s) {
        if (s == null)
            return ("null");
        final StringBuffer bufText = new StringBuffer("\n     [");
        final StringBuffer bufHexa = new StringBuffer("  => [");
        String hexa;
        char c, cText;
        for (int i = 0; i < s.length(); ++i) {
            c = s.charAt(i);
            cText = c;
            if (Character.isISOControl(cText) || (STRING_HEXA_FOR_UTF8_CONSOLE && cText > 127)) {
                cText = '.';
            }
            bufText.append(' ').append(cText).append(' ');
            hexa = Integer.toHexString(c);
            if (hexa.length() == 1)
                hexa = "0" + hexa;
            bufHexa.append(hexa).append(' ');
        }
        bufText.append(']');
        bufHexa.append(']');
        bufText.append('\n').append(bufHexa);
        return (bufText.toString());
    }



    /**
     * Left-pads the digits of num in the given radix to nbdigit characters and never truncates:
     * (255, 4, 16) gives "00ff", and (12345, 3, 10) gives "12345".
     */
    public static String prefixWithZero(long num, int nbdigit, int base) {
        String digits = Long.toString(num, base);
        StringBuilder padded = new StringBuilder(nbdigit);
        for (int i = digits.length(); i < nbdigit; ++i) {
            padded.append('0');
        }
        padded.append(digits);
        return (padded.toString());
    }

    /**
     * Splits on each literal occurrence of limit and keeps empty fields: "a,,b" gives [a, "", b],
     * a trailing separator as in "a," adds a final "", "" gives one empty item, and a null str
     * gives an empty array.
     */
    public static String[] split(final String str, final String limit, boolean doTrim) {
        if (str == null)
            return new String[0];
        final List<String> resultList = new ArrayList<String>();
        int pos = 0, begin = 0;

        String token;
        // The begin check stops once a separator ends the string, leaving the final empty field to
        // the else branch below.
        while ((-1 != (pos = str.indexOf(limit, begin))) && begin < str.length()) {
            token = str.substring(begin, pos);
            if (doTrim)
                token = token.trim();
            if (token.length() == 0)
                token = "";
            resultList.add(token);
            begin = pos + limit.length();
        }

        if (begin < str.length()) {
            token = str.substring(begin);
            if (doTrim)
                token = token.trim();
            resultList.add(token);
        } else
            resultList.add("");


        return resultList.toArray(new String[resultList.size()]);
    }


    /**
     * Null elements leave an empty slot between separators, so {a, null, b} with "," gives "a,,b";
     * a null array gives "".
     */
    public static String join(Object arr[], String limit) {
        if (arr == null)
            return "";
        StringBuilder buffer = new StringBuilder(100);
        for (int i = 0; i < arr.length; ++i) {
            if (i > 0)
                buffer.append(limit);
            if (arr[i] != null)
                buffer.append(arr[i]);
        }
        return buffer.toString();
    }

    /**
     * Returns defVal for null or any text Integer.parseInt rejects, such as "12a" or an
     * out-of-range number.
     */
    public static int parseInt(String str, int defVal) {
        int rtn = defVal;
        if (str != null) {
            try {
                rtn = Integer.parseInt(str);
            } catch (NumberFormatException e) {
            }
        }
        return rtn;
    }

    public static String lastPathItem(String path) {
        int index = path.lastIndexOf('/');
        if (index == -1)
            index = path.lastIndexOf('\\');
        int end = path.length();
        if (index == (end - 1))
            throw new IllegalArgumentException("bad path ending: " + path);

        if (path.indexOf(':') != -1) {
            int endurl = path.indexOf('?');
            if (endurl == -1)
                endurl = path.indexOf('#');
            if (endurl != -1)
                end = endurl;
            // a '/' in the query or fragment is not the path's separator
            if (index >= end)
                index = path.lastIndexOf('/', end - 1);
        }

        return path.substring(index + 1, end);
    }


    /**
     * Removes at most one occurrence: cutting ".txt" from "a.txt.txt" gives "a.txt".
     */
    public static String cutSuffix(String string, String suffix) {
        if (string.endsWith(suffix)) {
            string = string.substring(0, string.length() - suffix.length());
        }
        return (string);
    }

    public static String cutPrefix(String string, String prefix) {
        if (string.startsWith(prefix)) {
            string = string.substring(prefix.length());
        }
        return string;
    }
}
