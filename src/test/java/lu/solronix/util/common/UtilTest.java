/*
 * Checks Util date parsing, formatting and minute arithmetic, property and string helpers, literal
 * key substitution, renaming over an existing file, running a shell command with its output
 * logged, and the temp directory. The exec tests catch log lines through one named logger that
 * writes to a StringWriter, and they need a Unix-like system with echo, ls, seq and sh.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Bean has a String getter and an int getter; the expected property string names only the
	 * class and name.
	 */
	public static class Bean
	{
		public String getName() { return "x"; }
		public int getCount() { return 1; }
	}

	@Test
	public void convertsIsoDates()
	{
		Date d = Util.isoDateToDate("2011-02-22T11:35:16.007");
		assertEquals("2011-02-22T11:35:16.007", Util.dateToIsoDateTime(d));
		// A space in place of the T gives the same instant.
		assertEquals(Util.isoDateToDate("2011-02-22T11:35:16"), Util.isoDateToDate("2011-02-22 11:35:16"));
		// A date with no time part is rejected.
		assertThrows(IllegalArgumentException.class, () -> Util.isoDateToDate("2011-02-22"));
	}

	@Test
	public void readsFractionOfSecond()
	{
		// The digits after the dot are read as a decimal fraction of a second, so .5 is 500 ms and
		// .25 is 250 ms, not 5 or 25 ms.
		assertEquals("2011-02-22T11:35:16.500", Util.dateToIsoDateTime(Util.isoDateToDate("2011-02-22T11:35:16.5")));
		assertEquals("2011-02-22T11:35:16.250", Util.dateToIsoDateTime(Util.isoDateToDate("2011-02-22T11:35:16.25")));
	}

	@Test
	public void computesDatesAndDelays()
	{
		Date start = Util.isoDateToDate("2011-02-22T11:35:16");
		Date end = Util.computeEndDate(start, 90);
		// 90 minutes after 11:35:16 is 13:05:16.
		assertEquals("2011-02-22T13:05:16.000", Util.dateToIsoDateTime(end));
		assertEquals(90, Util.computeDelayInMinutes(start, end));
		// The day is kept and the time is set to 08:00:00.000.
		assertEquals("2011-02-22T08:00:00.000", Util.dateToIsoDateTime(Util.computeDateHavingTime(start, 8, 0, 0)));
		// 08:00 is 3 h 35 min 16 s before 11:35:16; the result is -215, so the 16 seconds are
		// dropped.
		assertEquals(-215, Util.computeDelayInMinutes(start, 8, 0, 0));
		assertEquals("22/02/2011 11:35", Util.getFormatedDate(start, "dd/MM/yyyy HH:mm"));
	}

	@Test
	public void computesDelayOverMonth()
	{
		Date start = new Date();
		// 30 * 24 * 60 is 43200 minutes, and this delay must come back unchanged over a month
		// counted from the current date.
		assertEquals(43200, Util.computeDelayInMinutes(start, Util.computeEndDate(start, 30 * 24 * 60)));
	}

	@Test
	public void parsesAndFormatsStrings()
	{
		// Each <...> holds one property and the value starts after the first '=', so a later '='
		// belongs to the value, and a key with no '=' gets an empty value.
		Properties p = Util.parseProperties("<a=1=2><b>");
		assertEquals("1=2", p.getProperty("a"));
		assertEquals("", p.getProperty("b"));
		// An underscore goes only where a lowercase letter meets a capital, so the run of capitals
		// URLV stays whole and myURLValue gives MY_URLVALUE.
		assertEquals("MY_URLVALUE", Util.camelCaseToAllCaps("myURLValue"));
		// The simple class name of the exception comes first, then its message.
		assertEquals("IOException: boom", Util.getShortExceptionMessage(new IOException("boom")));
		assertEquals("[class=" + Bean.class + "][name=x]", Util.getPropertiesString(new Bean()));
	}

	@Test
	public void substitutesKeysAndValuesLiterally()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("p", "$5");
		// "$5" and the backslash are written as they are, not read as group references or escapes.
		assertEquals("price $5", Util.substitute("price {p}", map));
		map.put("p", "C:\\dir");
		assertEquals("price C:\\dir", Util.substitute("price {p}", map));
	}

	@Test
	public void renamesOverExistingTarget() throws Exception
	{
		File src = tmp.newFile("src.txt");
		File dst = tmp.newFile("dst.txt");
		Files.write(src.toPath(), new byte[] {1, 2});
		// Renaming succeeds even though dst exists, and dst then holds the 2 bytes of src.
		Util.forceRenaming(src.getPath(), dst.getPath());
		assertFalse(src.exists());
		assertEquals(2, dst.length());
		// src is gone by now, so renaming it again throws BdlException.
		assertThrows(BdlException.class, () -> Util.forceRenaming(src.getPath(), dst.getPath()));
	}

	/**
	 * Sends this one logger, without its parents' appenders, to out at DEBUG and above with one
	 * message per line; removing the old appenders first keeps repeated calls on the same named
	 * logger from doubling the output.
	 */
	private static Logger logTo(StringWriter out)
	{
		Logger logger = Logger.getLogger("UtilTest.exec");
		logger.removeAllAppenders();
		logger.setAdditivity(false);
		logger.setLevel(Level.DEBUG);
		logger.addAppender(new WriterAppender(new PatternLayout("%m%n"), out));
		return logger;
	}

	@Test
	public void execReturnsExitCodeAndLogsOutput() throws Exception
	{
		StringWriter out = new StringWriter();
		// Standard output lines are logged after "(out) " and standard error lines after "(err) ";
		// the return value is the process exit code.
		assertEquals(0, Util.exec("echo hi", logTo(out)));
		assertEquals("(out) hi\n", out.toString());
		// out still holds the first command's line; ls fails on a missing directory with exit code
		// 2 and writes to standard error.
		assertEquals(2, Util.exec("ls /no-such-dir", logTo(out)));
		assertEquals(true, out.toString().contains("(err) "));
	}

	/**
	 * 100000 lines fill the pipe buffer, so exec has to drain output while the process runs;
	 * waiting for the process first would block until the timeout.
	 */
	@Test(timeout = 30000)
	public void execReadsLongOutputBeforeWaiting() throws Exception
	{
		StringWriter out = new StringWriter();
		assertEquals(0, Util.exec("seq 1 100000", logTo(out)));
		assertEquals(true, out.toString().endsWith("(out) 100000\n"));
		File script = tmp.newFile("err.sh");
		Files.write(script.toPath(), "seq 1 100000 >&2\n".getBytes());
		// The script sends the same lines to standard error, so that stream also has to be drained
		// while the process runs.
		assertEquals(0, Util.exec("sh " + script.getPath(), logTo(out)));
		assertEquals(true, out.toString().endsWith("(err) 100000\n"));
	}

	@Test
	public void tempDirIsJavaTmpdir()
	{
		// getTempDir must match the java.io.tmpdir property as a File.
		assertEquals(new File(System.getProperty("java.io.tmpdir")), Util.getTempDir());
	}
}
