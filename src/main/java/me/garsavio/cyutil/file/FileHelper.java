package me.garsavio.cyutil.file;

import java.io.File;
import java.io.IOException;

import me.garsavio.common.util.StorageUtils;

/**
 * Files in the app's storage folder; see StorageUtils.
 */
public final class FileHelper {

    /**
     * A new empty .jpg file with a unique name in the image folder.
     */
    public static File getTempImageFile() throws IOException {
        // Each call makes another file, and nothing here removes it.
        return StorageUtils.getTempImageFile();
    }
}
