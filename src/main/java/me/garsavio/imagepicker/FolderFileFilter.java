package me.garsavio.imagepicker;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the image files of a folder, by their extension; folders themselves are skipped.
 */
final class FolderFileFilter implements FileFilter {

    final ImageFolder folder;

    FolderFileFilter(ImageFolder folder) {
        this.folder = folder;
    }

    @Override
    public boolean accept(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // Lowercasing with Locale.US lets ".JPG" match and keeps locale rules, such as the Turkish
        // dotless i, from changing the name.
        String name = file.getName().toLowerCase(Locale.US);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
    }
}
