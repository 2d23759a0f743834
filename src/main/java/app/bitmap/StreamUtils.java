/*
 * Copies a stream in chunks of a given size while reporting progress to an optional CancelSignal,
 * which can end the copy early. closeQuietly closes anything closeable and drops whatever the
 * close throws.
 */
package app.bitmap;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public final class StreamUtils {
    // Stops the copy only when the task no longer wants to go on and less than 75% has been copied.
    public static boolean isBelowThreshold(final CancelSignal cancelSignal, final int read, final int length) {
        if (cancelSignal == null) {
            return false;
        }
        final boolean keepLoading = cancelSignal.onBytesCopied(read, length);
        // The percent is integer math: 300 of 500 bytes gives 60, so a declining signal stops the
        // copy, while 400 of 500 gives 80 and the copy goes on anyway.
        return !keepLoading && read * 100 / length < 75;
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {

            }
        }
    }

    public static boolean copyStream(InputStream inputStream, final OutputStream outputStream, final CancelSignal cancelSignal, final int n) throws IOException {
        int n2;
        // When available() reports zero or less, the total is taken as 512000 bytes, so the
        // percent is an estimate and can pass 100.
        if ((n2 = inputStream.available()) <= 0) {
            n2 = 512000;
        }
        int i = 0;
        final byte[] buffer = new byte[n];
        // Asking before the first read lets a signal that already declines end the copy at 0% with
        // nothing written.
        if (isBelowThreshold(cancelSignal, 0, n2)) {
            return false;
        }
        while (true) {
            final int read;
            if ((read = inputStream.read(buffer, 0, n)) == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
            i += read;
            if (isBelowThreshold(cancelSignal, i, n2)) {
                return false;
            }
        }
        // Only a copy that reaches end of stream flushes and returns true; a stop returns false
        // with the bytes written so far left in the output.
        outputStream.flush();
        return true;
    }

    public interface CancelSignal {
        boolean onBytesCopied(int current, int total);
    }
}
