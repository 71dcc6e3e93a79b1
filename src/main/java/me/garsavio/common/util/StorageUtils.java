/*
 * Builds paths under a hidden per-app folder on external storage and offers small helpers that
 * create, read, write, copy, rename and delete files. setAppStorageDir must run before any path
 * getter, because each getter passes APP_TEMP_DIR as a child name to the File constructor, which
 * throws NullPointerException while it is still null. Name-based getters create the folder and
 * return a File without creating the file. Temp getters use File.createTempFile to make an empty
 * file with a unique name. The text helpers swallow IO errors and fall back to an empty string, no
 * write, or null.
 */
package me.garsavio.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class StorageUtils {
    /**
     * Shared mutable state read by every path getter; it stays null until setAppStorageDir assigns
     * it.
     */
    private static String APP_TEMP_DIR = null;
    private static final String DataPrefix = "data";
    private static final String DataPostfix = ".dat";
    private static final String ImagePrefix = "image_";
    private static final String ImagePostfix = ".jpg";
    private static final String AudioPrefix = "audio_";
    private static final String AudioPostfix = ".3gp";

    public static void setAppStorageDir(String appName) {
        // For appName "demo" this stores "/.demo/", so getTempImagePath resolves to the external
        // storage root, then .demo, then .image.
        APP_TEMP_DIR = String.format(Locale.getDefault(), "/.%s/", appName);
    }

    public static File getTempLogPath() {
        // Only builds the path; neither the folder nor the log file is created here.
        return new File(new File(Environment.getExternalStorageDirectory(), APP_TEMP_DIR), ".log");
    }

    public static File getTempDownloadPath() {
        return new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_TEMP_DIR), ".download/");
    }

    public static File getTempAudioPath() {
        return new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_TEMP_DIR), ".audio/");
    }

    public static File getPicassoPath() {
        return new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_TEMP_DIR), ".picasso/");
    }

    public static File getTempImagePath() {
        return new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_TEMP_DIR), ".image/");
    }

    public static File getTempDataPath() {
        return new File(new File(Environment.getExternalStorageDirectory(), APP_TEMP_DIR), ".data");
    }

    /**
     * extraName is joined directly under the app folder, so it can name either a file or a
     * subfolder.
     */
    public static File getTempDataPath(String extraName) {
        return new File(new File(Environment.getExternalStorageDirectory(), APP_TEMP_DIR), extraName);
    }
    
    public static File getTempAdImagePath() {
        return new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_TEMP_DIR), ".ad/");
    }

    /**
     * The return value of mkdirs is ignored, and the returned file itself is not created.
     */
    public static File getAdImageFile(String fileName) {
        File tmp = getTempAdImagePath();
        tmp.mkdirs();
        return new File(tmp, fileName);
    }

    /**
     * The file path behind a file:// or content:// uri (the media "_data" column); null when the
     * uri names no local file.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri without a scheme, such as one parsed from "/sdcard/a.jpg", is treated as a plain
        // path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the media data column is requested; a provider that lacks it yields a
                // negative index and null, and a provider that throws is caught below.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    return index < 0 ? null : cursor.getString(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached for other schemes such as http, for an empty cursor, and after a caught failure.
        return null;
    }

    public static File getTempCachePath() {
        return new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_TEMP_DIR), ".requests/");
    }
    
    /**
     * Unlike the other getters, the folder comes from the caller and need not be under the app
     * folder; an existing file is returned as it is.
     */
    public static File getTempDataFile(String path, String fileName) {
    	File file = null;
    	File dir = new File(path);
    	if (!dir.exists()) {
    		dir.mkdirs();
    	}
    	file = new File(dir, fileName);
    	try {
			// If the file does not exist it is created empty; null is returned when creation fails
			// or throws.
			if (file.exists() || file.createNewFile()) {
				return file;
			}
		} catch (IOException e) {
			return null;
		}
    	return null;
    }

    /**
     * createTempFile puts generated digits between the prefix and suffix and creates an empty
     * file; it throws IOException if the folder is missing.
     */
    public static File getTempAudioFile() throws IOException {
        File tmp = getTempAudioPath();
        tmp.mkdirs();
        return File.createTempFile(AudioPrefix, AudioPostfix, tmp);
    }

    public static File getTempImageFile() throws IOException {
        File tmp = getTempImagePath();
        tmp.mkdirs();
        return File.createTempFile(ImagePrefix, ImagePostfix, tmp);
    }

    public static File getTempImageFileInDCIM() throws IOException {
        // Writes into the public camera folder instead of the app folder, so the file is visible
        // to other apps.
        File tmp = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        tmp.mkdirs();
        return File.createTempFile(ImagePrefix, ImagePostfix, tmp);
    }

    public static File getTempDataFile() throws IOException {
        File tmp = getTempDataPath();
        tmp.mkdirs();
        return File.createTempFile(DataPrefix, DataPostfix, tmp);
    }

    public static File getImageFile(String fileName) {
        File tmp = getTempImagePath();
        tmp.mkdirs();
        return new File(tmp, fileName);
    }

    public static File getAudioFile(String fileName) {
        File tmp = getTempAudioPath();
        tmp.mkdirs();
        return new File(tmp, fileName);
    }

    public static File getDataFile(String fileName) {
        File tmp = getTempDataPath();
        tmp.mkdirs();
        return new File(tmp, fileName);
    }

    /**
     * Any existing toFile is overwritten, and the bytes are copied in 4096-byte chunks until read
     * returns no more data.
     */
    public static void copyfile(File fromFile, File toFile) throws IOException {
        InputStream from = new FileInputStream(fromFile);

        OutputStream to = new FileOutputStream(toFile);
        byte[] buffer = new byte[4096];
        int bytes_read;
        while ((bytes_read = from.read(buffer)) > 0) {
            to.write(buffer, 0, bytes_read); // write
        }
        from.close();
        to.close();
    }

    /**
     * 将bitmap保存到文件系统
     */
    public static String savePic(Bitmap bitmap){
        String filePath = null;
        try {
            // A failure to create the temp file is only logged, and null is returned.
            filePath = savePic(bitmap, StorageUtils.getTempImageFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  filePath;
    }

    /**
     * 将bitmap保存到文件系统
     * @param bitmap bitmap
     * @param fileName 文件名字
     */
    public static String savePic(Bitmap bitmap, String fileName){
        return savePic(bitmap, StorageUtils.getImageFile(fileName));
    }

    /**
     * 保存到存储器
     */
    public static String savePic(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        try {
            if (bitmap != null) {
                fos = new FileOutputStream(file);
                // The data is PNG even when the file name ends in .jpg; PNG is lossless, so the
                // quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // The absolute path is returned only on success; a null bitmap or an IO error
                // gives null.
                return file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getStringFromFile(File file) {
        String res = "";
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The buffer is sized from available() and filled by a single read, then decoded
                // with the platform default charset; a null or missing file yields "".
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                res = new String(buffer);
            } catch (IOException e) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
        return res;
    }

    public static void saveStringToFile(File file, String content) {
    	if (file != null) {
            // Null or empty content deletes the file instead of writing zero bytes.
            if (TextUtils.isEmpty(content)) {
            	if (file.exists()) {
            		file.delete();
            	}
            } else {
                FileOutputStream fos = null;
                try {
                    // Opening without the append flag truncates any existing content.
                    fos = new FileOutputStream(file);
                    fos.write(content.getBytes());
                } catch (IOException e) {
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ex) {
                        }
                    }
                }
            }
    	}
    }

    public static void appendStringToFile(File file, String content) {
        if (file == null || TextUtils.isEmpty(content)) {
            return;
        }

        FileOutputStream fos = null;
        try {
            // Append mode keeps the existing bytes; empty content leaves the file untouched rather
            // than deleting it, unlike saveStringToFile.
            fos = new FileOutputStream(file, true);
            fos.write(content.getBytes());
        } catch (IOException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    public static boolean copyDirectory(File fromDir, File toDir) {
        return copyDirectory(fromDir, toDir, false);
    }

    /**
     * Returns false when the source is missing, is not a directory, or is empty. A plain file
     * already at toDir is deleted and replaced by a directory. Subfolders are skipped unless
     * copySubfolds is set, and the results of recursive calls are ignored. The first exception
     * stops the loop and returns false, leaving any files copied so far in place.
     */
    public static boolean copyDirectory(File fromDir, File toDir, boolean copySubfolds) {
        boolean copy = false;
        if (fromDir.exists() && fromDir.isDirectory()) {
            if (!toDir.exists()) {
                toDir.mkdirs();
            } else if (!toDir.isDirectory()) {
                toDir.delete();
                toDir.mkdirs();
            }
            String[] files = fromDir.list();
            if (files == null || files.length == 0) {
                return false;
            }
            File subfile;
            File targetDir;
            try {
                for (String file : files) {
                    subfile = new File(fromDir, file);
                    targetDir = new File(toDir, file);
                    if (!subfile.isDirectory()) {
                        copyfile(subfile, targetDir);
                    } else if (copySubfolds) {
                        copyDirectory(subfile, targetDir, copySubfolds);
                    }
                }
                copy = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return copy;
    }

    /**
     * 删除文件,只能删除文件，不能删除文件夹
     */
    public static boolean removeFile(File file) {
        // A null or missing file counts as removed and returns true; a directory returns false
        // without deleting anything.
        boolean bool = true;
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                bool = file.delete();
            } else {
                bool = false;
            }
        }
        return bool;
    }

    public static void renameFile(File file, File newFile) {
        if (file != null && file.exists()) {
            // The boolean result of renameTo is discarded, so a failed rename goes unnoticed.
            file.renameTo(newFile);
        }
    }

    public static void deleteDirectory(File directory) {
        try {
            if (directory != null && directory.exists() && directory.isDirectory()) {
                // Only plain files directly inside are deleted, while subfolders and the directory
                // itself remain; a null listFiles result throws and is caught below.
                for (File file : directory.listFiles()) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
