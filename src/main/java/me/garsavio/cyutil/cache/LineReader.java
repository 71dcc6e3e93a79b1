package me.garsavio.cyutil.cache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads {@code "\r\n"} or {@code "\n"} terminated lines from an input stream.
 * Lines are decoded with the charset supplied in the constructor.
 *
 * <p>This class is used for buffered reading of lines. For purposes of this
 * class, a line ends with {@code "\n"} or {@code "\r\n"}.
 */
/*package*/final class LineReader implements Closeable {
    private static final int DEFAULT_CAPACITY = 8192;

    private final InputStream in;
    final Charset charset;

    /**
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <= end
     * and the data in the range [pos, end) is buffered for reading. At end of input, if there is
     * an unterminated line, we set end == -1, otherwise end == pos. If the underlying
     * {@code InputStream} throws an {@code IOException}, end may remain as either pos or -1.
     */
    private byte[] buf;
    private int pos;
    private int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, charset, DEFAULT_CAPACITY);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param in       the {@code InputStream} to read data from.
     * @param charset  the charset used to decode data. Only US-ASCII is supported.
     * @param capacity the capacity of the buffer.
     * @throws NullPointerException     if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    private LineReader(InputStream in, Charset charset, int capacity) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        // With US-ASCII each byte is one character, so '\n' and '\r' can be matched on raw bytes.
        if (!(charset.equals(Util.US_ASCII))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     */
    @Override
    public final void close() throws IOException {
        // Locking on in serializes close with readLine; buf == null marks the reader closed, so a
        // second close does nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input, or an empty string if reading fails
     * while the line continues past the buffered data.
     * @throws IOException for underlying {@code InputStream} errors.
     */
    public final String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            if (pos >= end) {
                // An EOFException here propagates to the caller when input ends exactly at a line
                // boundary.
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Strips '\r' only when it sits in the current buffer; e.g. "a\r\n" gives "a".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new LineBuffer(this, (end - pos) + 80);

            try {
                while (true) {
                    out.write(buf, pos, end - pos);
                    // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                    end = -1;
                    fillBuffer();
                    // Try to find LF in the buffered data and return the line if successful.
                    for (int i = pos; i != end; ++i) {
                        if (buf[i] == '\n') {
                            // A '\r' that ended the previous chunk is stripped by
                            // LineBuffer.toString.
                            if (i != pos) {
                                out.write(buf, pos, i - pos);
                            }
                            pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // At end of input or on a read error mid-line, the partial line is discarded and
                // "" is returned.
                return "";
            } finally {
                Util.closeQuietly(out);
            }
        }
    }

    public final boolean isEndReached() {
        // True only after input ended inside an unterminated line.
        return end == -1;
    }

    /**
     * Reads new input data into the buffer. Call only with pos == end or end == -1,
     * depending on the desired outcome if the function throws.
     */
    private void fillBuffer() throws IOException {
        // Overwrites buf from index 0, so bytes in [pos, end) must already be consumed.
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}
