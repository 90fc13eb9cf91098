/*
 * Checks that CopyBuffer.copy with a length moves exactly that many bytes, even through a buffer
 * smaller than the length, and fails when the input ends early.
 */
package lu.solronix.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class CopyBufferTest
{
	@Test
	public void copiesGivenLengthOnly() throws IOException
	{
		ByteArrayInputStream in = new ByteArrayInputStream("hello world".getBytes("US-ASCII"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new CopyBuffer(4).copy(out, in, 5);
		assertEquals("hello", out.toString("US-ASCII"));
		// 11 bytes minus the 5 copied leave 6, so copy read no further than asked.
		assertEquals(6, in.available());
		// Only 2 bytes exist for a requested 5, so the copy must throw IOException.
		assertThrows(IOException.class, () -> new CopyBuffer(4).copy(out, new ByteArrayInputStream(new byte[2]), 5));
	}
}
