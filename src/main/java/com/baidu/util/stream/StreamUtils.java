/*
 * Stream helpers: copyStream pumps every byte from an input to an output through a caller-supplied
 * buffer and closes both, while closeQuietly closes one resource and ignores failures.
 */
package com.baidu.util.stream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void copyStream(final InputStream inputStream,
            final OutputStream outputStream, byte[] bytes) throws IOException {
        // A null buffer is rejected too, with the same message.
        if (inputStream == null || outputStream == null || bytes == null) {
            throw new IOException("copyStream : outputStream or inputStream is null");
        }
        InputStream _inputStream = inputStream;
        OutputStream _outputStream = outputStream;
        try {
            // Wraps only streams not already buffered, so originals are closed through their
            // wrappers.
            if (!(inputStream instanceof BufferedInputStream)) {
                _inputStream = new BufferedInputStream(inputStream);
            }
            if (!(outputStream instanceof BufferedOutputStream)) {
                _outputStream = new BufferedOutputStream(outputStream);
            }
            int len = -1;
            // Each read fills at most bytes.length; only len bytes are written, until -1 marks end
            // of stream.
            while ((len = _inputStream.read(bytes)) != -1) {
                _outputStream.write(bytes, 0, len);
            }
            _outputStream.flush();
        } finally {
            closeQuietly(_inputStream);
            closeQuietly(_outputStream);
        }
    }

    /**
     * Ignores null, and swallows any Exception from close, not just IOException.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // nothing to do
        }
    }

}
