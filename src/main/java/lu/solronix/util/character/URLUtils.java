package lu.solronix.util.character;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * utility methods for URL: validation, partial encoding when necessary
 * <br> use case: user enter value that is used to build a URL, we should make sure it is acceptable as part of a URL 
 * 
 * <br> characters outside [-A-Za-z0-9+&@#/%=~_|?!:,.;] are encoded, e.g.:  "<>{}[] ` ^ \
 * <br> and spaces
 *
 * one typical questions asked: what chars are allowed in a URL?
 * <ul>
 * <li> "A URI is composed from a limited set of characters consisting of digits, letters, and a few graphic symbols. A reserved subset of those characters may be used to delimit syntax components within a URI while the remaining characters, including both the unreserved set and those reserved characters not acting as delimiters within a particular URI scheme, must be considered to be identifying data."
 * <li> What reserved symbols can be in a URL? RFC3986 gives the list, &nbsp; not more than: gen-delims: ":", "/", "?", "#", "[", "]", "@", sub-delims: "!", "$", "&", "'", "(", ")" "*", "+", "," ";" "=" and maybe some more if explicitly allowed by usage. 
 * </ul> 
 */
public final class URLUtils 
{
    private URLUtils() {}
    
	private static Pattern URL_PTRN = Pattern.compile(
			"[a-zA-Z0-9]+:/[-A-Za-z0-9+&@#/%=~_|?!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");
	
    /**
     * Single char outside the allowed set; used by both validation (find) and encoding (per-char
     * scan).
     */
    private static Pattern URL_INVALID_CHAR_PTRN = Pattern.compile(
            "[^-A-Za-z0-9+&@#/%=~_|?!:,.;]");

    
    /**
     * tests if url is valid (i.e. can be parsed by web browser and java.net.URL)
     * @param url
     * @return true for valid URL
     */
    public static boolean isValidURL(CharSequence url)
    {
        return URL_PTRN.matcher(url).matches();
    }
    
    /**
     * tests if part of url is valid (e.g. if only a path can be parsed by web browser and java.net.URL)
     * @param urlPart
     * @return true for valid URL
     */
    public static boolean isValidPart(CharSequence urlPart)
    {
        return !URL_INVALID_CHAR_PTRN.matcher(urlPart).find();
    }
    
    /**
     * makes "partial encoding" for part of a url (typically a path)
     * <br> i.e. it encodes (must encode) only the characters that you absolutely need to encode to make the URL functional
     * 
     * <br> please see isValidURL if you want to create an encoded full url from the parts: 
     * <p> <code>String encodedURL = "http://" + domain + "/" + partialEncoding(urlPart, false);</code>
     * 
     * @param urlPart
     * @param usePlusForSpace true to use + for encoding spaces, false for %20 
     * @return encoded url (if urlPart is valid then it is just returned as is)
     */
    public static String partialEncoding(CharSequence urlPart, boolean usePlusForSpace)
    {
        // Fast path: valid input is returned unchanged, so existing %XX sequences are never
        // re-encoded.
        if (isValidPart(urlPart)) return urlPart.toString();
        
        StringBuilder out = new StringBuilder(urlPart.length() + 10);
        Matcher m = URL_INVALID_CHAR_PTRN.matcher(urlPart);

        int ix = 0;
        int len = urlPart.length();
        while (ix < len)
        {
            // find(ix) resets the matcher and searches from ix, so each invalid char is located
            // afresh.
            if (!m.find(ix))
            {
                out.append(urlPart.subSequence(ix, len));
                ix = len;
            }
            else
            {
                int fix = m.start();
                // Copy the run of allowed chars before the invalid one verbatim.
                if (fix > ix) { out.append(urlPart.subSequence(ix, fix)); ix = fix; }
                
                char c = urlPart.charAt(ix);
                if (c != ' ')
                {
                    // The match is one whole code point, so a surrogate pair is encoded together.
                    try { out.append(URLEncoder.encode(m.group(), "UTF-8")); }
                    catch (UnsupportedEncodingException e) 
                    {
                        System.out.println(e.getMessage());
                    }
                }
                else
                {
                    // URLEncoder would give "+", so space is handled here to allow %20.
                    out.append(usePlusForSpace ? "+" : "%20");
                }
                // Exactly one code point consumed per invalid match; the loop ends when no invalid
                // char remains.
                ix = m.end();
            }
        }
        
        return out.toString();
    }

}
