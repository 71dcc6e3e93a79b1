package me.garsavio.cyutil.cache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Byte buffer whose {@code #toString()} decodes the collected line without a
 * trailing {@code '\r'}. Used by {@code LineReader.readLine}.
 */
/*package*/final class LineBuffer extends ByteArrayOutputStream {
    final LineReader reader;

    /*package*/LineBuffer(LineReader lineReader, int capacity) {
        // capacity is only the starting size; the buffer grows on write.
        super(capacity);
        this.reader = lineReader;
    }

    /**
     * Access directly the byte buf member. Use this instead
     * of {@code toByteArray} to avoid array cloning.
     * Trigger the charset decoder.
     *
     * @return the contents of the line as a String.
     */
    @Override
    public final String toString() {
        // Drops one trailing '\r' left when "\r\n" was split across buffer fills; e.g. bytes 'a',
        // '\r' give "a".
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
        }
    }
}
