/*
 * Copies bytes between streams through one byte array allocated at construction and reused by
 * every call, so calls on one instance share it. Neither method closes either stream.
 */
package lu.solronix.util.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyBuffer 
{
    private byte[] buffer = null;

    public CopyBuffer(int bufferSize)
    {
        buffer = new byte[bufferSize];
    }
    
    /**
     * Reads until end of stream and returns the byte total; an empty input returns 0.
     */
    public long copy(OutputStream output, InputStream input)
    throws IOException
    {
        int n = 0;
        long count = 0;

        while (-1 != (n = input.read(buffer)))
        {
             output.write(buffer, 0, n);
             count += n;
        }
        return count;
    }
    
    public void copy(OutputStream output, InputStream input, long sizeToCopy)
    throws IOException
    {
        while (sizeToCopy > 0)
        {
            int bytesRead;
            if (sizeToCopy >= buffer.length)
            {
                bytesRead = input.read(buffer);
            }
            else
            {
                // The cast cannot overflow because sizeToCopy is below buffer.length here, and
                // capping the read leaves bytes past the requested size in the input.
                bytesRead = input.read(buffer, 0, (int) sizeToCopy);
            }
            // Input that ends before sizeToCopy bytes arrive throws, after earlier chunks were
            // already written.
            if (bytesRead == -1)
            {
                throw new IOException("prematured end of stream");
            }
            sizeToCopy -= bytesRead;
            output.write(buffer, 0, bytesRead);
        }
    }
}
