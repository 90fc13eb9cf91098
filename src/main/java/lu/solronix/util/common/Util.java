/*
 * Static helpers grouped by topic: conversions between Date, Calendar and ISO-like strings, minute
 * arithmetic between instants, JavaBean introspection to dump readable properties or cache
 * BeanInfo, placeholder substitution, running an external command with its output logged, and a
 * delete-then-rename of a file. The date methods each work through a fresh Calendar in the default
 * time zone and locale, so their results depend on those JVM settings. The shared mutable state is
 * the BeanInfo cache and the lazily set temp directory, and the class cannot be instantiated.
 */
package lu.solronix.util.common;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import lu.solronix.util.log.LoggingHelper;

import org.apache.log4j.Logger;

public final class Util {
    public static final String SCCS_ID = "@(#),%version: 22 %,%date_created: Tue Feb 22 11:35:16 2011 %,%created_by: devuser %,%description: Package description %%eclipse_project: CMUN_DEV_JAVA_COMMON%";

    /**
     * Used only by forceRenaming, to trace deletions and rename failures.
     */
    private static Logger log = LoggingHelper.getBdlLogger(Util.class);

    private static final String ISO_DATE_FORMAT = "{0,number,0000}-{1,number,00}-{2,number,00}";
    private static final String ISO_DATE_TIME_FORMAT = "{0,number,0000}-{1,number,00}-{2,number,00}T{3,number,00}:{4,number,00}:{5,number,00}.{6,number,000}";
    private static Map beanInfoMap = new HashMap();

    private static File tmpDir = null;


    private Util() {
        super();
    }

    /**
     * Writes straight to standard output, bypassing the class logger.
     */
    public static void log(final String message) {
        System.out.println(message);
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads.
     */
    public static String getFormatedDate(Date d, String dateFormat) {
        SimpleDateFormat myDateFormat = new SimpleDateFormat(dateFormat);
        return myDateFormat.format(d);
    }

    /**
     * Builds one "[name=value]" block per readable property, in the order the Introspector returns
     * them, e.g. "[count=3][label=abc]"; if introspection itself fails, the whole result is a
     * French error text naming the class instead.
     */
    public static String getPropertiesString(Object obj) {
        BeanInfo bi = null;
        try {
            bi = Introspector.getBeanInfo(obj.getClass());
        } catch (Exception ie) {
            return "Impossible de récupérer BeanInfo pour " + obj.getClass();
        }
        PropertyDescriptor[] pds = bi.getPropertyDescriptors();
        StringBuffer buf = new StringBuffer();
        int len = pds.length;
        Method read;
        PropertyDescriptor property;
        Object currentField;
        Class type;
        for (int i = 0; i < len; ++i) {
            property = pds[i];
            type = property.getPropertyType();
            // Only properties whose declared type is a JDK class (name starting with "java.") are
            // printed, so primitives such as int, whose type name is "int", and application types
            // are skipped.
            if (!type.getName().startsWith("java.")) {
                continue;
            }
            read = property.getReadMethod();
            if (read != null) {
                try {
                    currentField = read.invoke(obj, null);
                    buf.append("[").append(property.getName()).append("=").append(currentField).append("]");
                } catch (Exception e) {
                    // A getter that throws puts its exception message in place of the value
                    // instead of aborting the dump.
                    buf.append("[").append(property.getName())
                            .append("=").append(e.getMessage()).append("]");
                }
            }
        }
        return buf.toString();
    }

    /**
     * Reads the first six numeric fields, separated by any of '-', 'T', ':', '.' or space, as
     * year, month, day, hour, minute and second, with an optional seventh as the fraction; fields
     * after the seventh are ignored, and fewer than six or a non-numeric one raise
     * IllegalArgumentException.
     */
    public static Date isoDateToDate(final String isoDateTime) {
        final StringTokenizer st = new StringTokenizer(isoDateTime, "-T:. ");
        final Calendar rtn = Calendar.getInstance();
        Integer year, month, day, hh, mm, ss, ms;
        try {
            year = Integer.valueOf(st.nextToken());
            month = Integer.valueOf(st.nextToken());
            day = Integer.valueOf(st.nextToken());
            hh = Integer.valueOf(st.nextToken());
            mm = Integer.valueOf(st.nextToken());
            ss = Integer.valueOf(st.nextToken());
            // Calendar months are zero-based, hence the minus one; the calendar is lenient by
            // default, so an out-of-range field such as month 13 rolls over instead of failing.
            rtn.set(year.intValue(), month.intValue() - 1 , day.intValue(), hh.intValue(), mm.intValue(), ss.intValue());
            // A trailing token is the fraction of a second: ".5" sets 500 ms, ".007" sets 7 ms.
            if (st.hasMoreTokens()) {
                // A fraction longer than three digits keeps only its first three, so ".1239" gives
                // 123 ms.
                ms = Integer.valueOf((st.nextToken() + "00").substring(0, 3));
                rtn.set(Calendar.MILLISECOND, ms.intValue());
            } else {
                // Clears the millisecond left over from Calendar.getInstance(), which starts at
                // the current time.
                rtn.set(Calendar.MILLISECOND, 0);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Format de date incorrect: " + isoDateTime + " (format attendu YYYY-MM-JJ hh:mm:ss)");
        }
        return rtn.getTime();
    }

    /**
     * Reads segments delimited by '<' and '>', e.g. "<a=1><b>" gives a="1" and b=""; a segment
     * splits at its first '=', so "<k=x=y>" gives k="x=y", and a repeated key keeps its last
     * value.
     */
    public static Properties parseProperties(String strValues) {
        Properties rtn = new Properties();
        int posSep = -1;
        String key, val, token;
        StringTokenizer st = new StringTokenizer(strValues, "<>");
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            posSep = token.indexOf('=');
            if (posSep >= 0) {
                key = token.substring(0, posSep);
                val = token.substring(posSep + 1);
                rtn.setProperty(key, val);
            } else {
                key = token;
                rtn.put(key, "");
            }
        }
        return rtn;
    }

    /**
     * Adds the minutes through Calendar, so a negative delay yields an earlier date.
     */
    public static Date computeEndDate(Date startDate, int delayInMinute) {
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(startDate);
        endDate.add(Calendar.MINUTE, delayInMinute);
        return endDate.getTime();
    }

    /**
     * The result truncates toward zero to whole minutes: 90 minutes 59 seconds gives 90, and minus
     * 59 seconds gives 0.
     */
    public static int computeDelayInMinutes(Date startDate, Date endDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        long startDateInMillis = calendar.getTimeInMillis();
        calendar.setTime(endDate);
        long endDateInMillis = calendar.getTimeInMillis();
        long deltaInMillis = endDateInMillis - startDateInMillis;
        // split into whole hours and remaining minutes, then recombine as minutes
        long deltaInHours = deltaInMillis / 3600000;
        deltaInMillis = deltaInMillis - deltaInHours * 60 * 60 * 1000;
        int deltaInMinutes = (int) (deltaInMillis / 60000);
        // For 2 h 30 min 10 s: hours is 2, the remainder of 1,810,000 ms gives 30 minutes,
        // recombined as 150.
        deltaInMinutes = (int) (deltaInHours * 60 + deltaInMinutes);
        return deltaInMinutes;
    }

    /**
     * Targets the given time of day on the start date's own day, so an end time earlier than the
     * start's time gives a negative delay rather than wrapping to the next day.
     */
    public static int computeDelayInMinutes(Date startDate, int endHour, int endMinute, int endSecond) {
        Date endDate = computeDateHavingTime(startDate, endHour, endMinute, endSecond);
        return computeDelayInMinutes(startDate, endDate);
    }


    /**
     * Keeps the day and the milliseconds of dateToHave and replaces only hour, minute and second.
     */
    public static Date computeDateHavingTime(Date dateToHave, int hourOfDay, int minuteOfHour, int secondOfMinutes) {
        Calendar tmpDate = Calendar.getInstance();
        tmpDate.setTime(dateToHave);
        tmpDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        tmpDate.set(Calendar.MINUTE, minuteOfHour);
        tmpDate.set(Calendar.SECOND, secondOfMinutes);
        return tmpDate.getTime();
    }

    /**
     * Produces "YYYY-MM-DDThh:mm:ss.mmm" in the default time zone, each field zero-padded by its
     * number pattern, with the month shifted by one because Calendar counts from zero;
     * isoDateToDate reads this form back.
     */
    public static String dateToIsoDateTime(Date date) {
        String rtn;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        rtn = MessageFormat.format(ISO_DATE_TIME_FORMAT,
                cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND),
                cal.get(Calendar.MILLISECOND));
        return rtn;
    }


    /**
     * Introspector.getBeanInfo runs at most once per class for the life of the JVM, and later
     * calls return the same cached instance.
     */
    public static synchronized BeanInfo getBeanInfo(Class objectClass) throws IntrospectionException {
        // The cache is a HashMap shared by all callers, guarded by this method's lock, and never evicted.
        BeanInfo rtn = (BeanInfo) beanInfoMap.get(objectClass);
        if (rtn == null) {
            rtn = Introspector.getBeanInfo(objectClass);
            beanInfoMap.put(objectClass, rtn);
        }
        return rtn;
    }

    /**
     * Drops the package from the class name: an IOException with message "disk full" gives
     * "IOException: disk full", and a null message prints as "null".
     */
    public static String getShortExceptionMessage(Throwable t) {
        String fullName = t.getClass().getName();
        int index = fullName.lastIndexOf('.');

        String className = (index >= 0 ? fullName.substring(index + 1) : fullName);

        return (className + ": " + t.getMessage());
    }


    /**
     * Inserts '_' before an uppercase letter only when the previous character is neither uppercase
     * nor '_', then upper-cases everything: "camelCaseName" gives "CAMEL_CASE_NAME", "HTTPServer"
     * gives "HTTPSERVER", and "a_B" gives "A_B".
     */
    public static String camelCaseToAllCaps(String camelCase) {
        final StringBuffer rtn = new StringBuffer();
        for (int i = 0; i < camelCase.length(); i++) {
            if (i != 0
                    && Character.isUpperCase(camelCase.charAt(i))
                    && Character.isUpperCase(camelCase.charAt(i - 1)) == false
                    && camelCase.charAt(i - 1) != '_') {
                rtn.append('_');
            }
            rtn.append(camelCase.charAt(i));
        }
        return rtn.toString().toUpperCase();
    }

    /**
     * Resolves the java.io.tmpdir system property on first use and caches the resulting File.
     */
    public static File getTempDir() {
        if (null == tmpDir) {
            String tmppath = System.getProperty("java.io.tmpdir");
            synchronized (Util.class) {
                tmpDir = new File(tmppath);
            }
        }
        return tmpDir;
    }

    /**
     * Replaces every literal "{key}" with the value's toString(), e.g. "Hi {name}" with name=Bob
     * gives "Hi Bob"; keys must be Strings and values non-null, or a ClassCastException or
     * NullPointerException is thrown, and entries apply in map iteration order, so a value
     * containing another "{key}" may or may not be replaced.
     */
    public static String substitute(String template, Map map) {
        Set<Entry> setMap = map.entrySet();
        Iterator<Entry> iterator = setMap.iterator();
        String key;
        Entry entry;
        String value;
        while (iterator.hasNext()) {
            entry = iterator.next();
            key = (String) entry.getKey();
            value = map.get(key).toString();
            template = template.replace("{" + key + "}", value);
        }
        return template;
    }

    /**
     * Runtime.exec(String) splits the command on whitespace with no shell parsing, so quotes and
     * pipes reach the program as literal arguments; output lines are logged at debug level with
     * "(out)" or "(err)" prefixes, and the call blocks until the process ends, returning its exit
     * code.
     */
    public static int exec(String cmd, Logger logger) throws IOException, InterruptedException {
        Process proc = Runtime.getRuntime().exec(cmd);
        BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        // stderr is drained beside stdout, so neither pipe can fill up and block the child.
        BufferedReader err = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
        Thread errReader = new Thread(() -> err.lines().forEach(line -> logger.debug("(err) " + line)));
        errReader.start();

        String currentLine = null;
        while ((currentLine = in.readLine()) != null) {
            logger.debug("(out) " + currentLine);
        }
        in.close();

        // Joining the stderr reader before waitFor ensures every error line is logged before the
        // exit code is returned.
        errReader.join();
        err.close();
        proc.waitFor();
        return proc.exitValue();
    }

    /**
     * An existing target is deleted first because File.renameTo may refuse to overwrite, and
     * either failed step is logged and raised as BdlException; the two steps are separate, so a
     * failed rename leaves the target already removed.
     */
    public static void forceRenaming(String exportedFilePath, String renamedFilePath) throws BdlException {
        File exportedFile = new File(exportedFilePath);
        File renamedFile = new File(renamedFilePath);

        if (renamedFile.exists()) {
            log.debug("Le fichier '" + renamedFile.getPath() + "' existe deja. Tentative de suppression...");
            if (!renamedFile.delete()) {
                String msg = "Le fichier '" + renamedFile.getPath() + "' n'a pas pu etre supprime";
                log.error(msg);
                throw new BdlException(msg);
            }
            log.debug("Le fichier '" + renamedFile.getPath() + "' a ete supprime");
        }

        if (exportedFile.renameTo(renamedFile)) {
            log.debug("Le fichier '" + exportedFile.getPath() + "' a ete renomme en '" + renamedFile.getPath() + "'");
        } else {
            String msg = "Impossible de renommer le fichier '" + exportedFile.getPath() + "' en '" + renamedFile.getPath() + "'";
            log.error(msg);
            throw new BdlException(msg);
        }
    }

}
