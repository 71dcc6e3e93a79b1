package me.garsavio.cyutil.cache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Helpers shared by the disk cache classes.
 */
/*package*/final class Util {
    static final Charset US_ASCII = Charset.forName("US-ASCII");

    private Util() {
    }

    /**
     * Deletes the contents of dir, recursing into sub folders. Throws if a file cannot be deleted.
     */
    static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a directory or on an I/O error, so a missing
        // folder fails here instead of counting as empty.
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            // A sub folder is emptied first because File.delete fails on a directory that still
            // has entries.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    /**
     * Checked exceptions from close are dropped, but runtime exceptions still reach the caller.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
