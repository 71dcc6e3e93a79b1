/*
 * call opens an HTTP connection to the URL and reads the whole body into memory in 8 KB chunks. It
 * then copies the bytes into a direct ByteBuffer sized exactly to the body and flips it for
 * reading. Any IOException goes to whoever runs the callable, and the connection is disconnected
 * in finally on both paths.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

/**
 * Downloads one GIF ad into a direct buffer, the form the GIF view reads it from.
 */
final class GifBytesCallable implements Callable<ByteBuffer> {
    private final String gifUrl;

    GifBytesCallable(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    @Override
    public final ByteBuffer call() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(gifUrl).openConnection();
        try {
            // HttpURLConnection throws an IOException here for a status of 400 or above.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream, and a shorter read writes only the
            // bytes actually read.
            while ((read = in.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            in.close();
            byte[] bytes = out.toByteArray();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
            buffer.put(bytes);
            // flip sets the limit to the body length and the position to zero. Without it the
            // reader would see no bytes remaining.
            buffer.flip();
            return buffer;
        } finally {
            // Runs after a return or an exception alike.
            connection.disconnect();
        }
    }
}
