/*
 * Static helpers for chat: time labels between messages, storage folders created on demand,
 * conversation and message ids, MD5 hex hashing, shrinking a picked image to a JPEG file, and
 * ending list refresh states. getCurrentTimestamp yields milliseconds times 1000, and haveTimeGap
 * divides that factor back out. Every path helper runs checkAndMkdirs, so asking for a path also
 * creates its folder. getConversationId hashes a sorted pair of user ids through md5 and
 * computeMD5, while myUUID draws from one lazily created shared Random.
 */
package me.garsavio.family.unlimit.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.widget.widget.XListView;

public final class UnlimitMsgUtils {



    /**
     * Both inputs are in getCurrentTimestamp's scale. A full date with year is returned when the
     * pair crosses midnight of newTime's day, a short date when they are more than an hour apart,
     * otherwise "". Example: 23:30 to 00:10 the next day gives the full form; 10:00 to 11:30 on
     * one day gives "MM-dd HH:mm"; 10:00 to 10:40 gives "".
     */
    public static String haveTimeGap(long oldTime, long newTime) {
        oldTime = oldTime / 1000;
        newTime = newTime / 1000;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(newTime);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this is midnight at the
        // start of newTime's day in the default time zone.
        long timeInMillis = new GregorianCalendar(instance.get(1), instance.get(2), instance.get(5), 0, 0, 0).getTimeInMillis();
        if (newTime > timeInMillis && oldTime < timeInMillis) {
            return new SimpleDateFormat("yyyy MM-dd HH:mm").format(new Date(newTime));
        }
        return newTime - oldTime > 60 * 60 * 1000 ? new SimpleDateFormat("MM-dd HH:mm").format(new Date(newTime)) : "";
    }

    private static Random random = null;


    /**
     * The last three digits are always zero; callers such as haveTimeGap divide by 1000 to get
     * milliseconds back.
     */
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis() * 1000;
    }


    /**
     * Resolves to external storage plus leanchat/files/; getAppPath creates leanchat/ first.
     */
    public static String getChatFileDir() {
        return checkAndMkdirs(getAppPath() + "files/");
    }

    public static String getChatFilePath(String filePath) {
        return getChatFileDir() + filePath;
    }


    public static String getSDcardDir() {
        return Environment.getExternalStorageDirectory().getPath() + '/';
    }

    /**
     * 创建一个文件夹
     **/
    public static String checkAndMkdirs(String p) {
        File file = new File(p);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The path is returned whether or not mkdirs succeeded.
        return p;
    }


    public static String getAppPath() {
        return checkAndMkdirs(getSDcardDir() + "leanchat/");
    }

    public static String getAvatarDir() {
        return checkAndMkdirs(getAppPath() + "avatar/");
    }

    public static String getObjectIdFromPath(String path) {
        // Keeps the text after the last slash: "a/b/c.jpg" gives "c.jpg", and a string with no
        // slash comes back whole.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String getAudioPath(UnlimitMsg message) {
        String files = getChatFileDir();
        // Same result as getChatFilePath(message.objectId).
        return files + message.objectId;
    }

    public static String getConversationId(int s, int t) {
        int l = s;
        int r = t;
        // Sorting the pair makes the id symmetric: users 5 and 3, in either order, both hash
        // "3:5".
        if (s > t) {
            l = t;
            r = s;
        }
        String md5 = null;
        try {
            md5 = md5(l + ":" + r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A lowercase 32-character hex string, or null if hashing threw.
        return md5;
    }

    public static String uuid() {
        return myUUID();
    }

    public static String myUUID() {
        StringBuilder buffer = new StringBuilder();
        // appendChar stops before its end value, so the alphabet is 0–9, A–Y and a–z: 61
        // characters, from which 24 are drawn.
        UnlimitMsgUtils.appendChar(buffer, '0', ':');
        UnlimitMsgUtils.appendChar(buffer, 'A', 'Z');
        UnlimitMsgUtils.appendChar(buffer, 'a', '{');
        String alphabet = buffer.toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            int length = alphabet.length();
            sb.append(alphabet.charAt(getRandomObject().nextInt(length)));
        }
        return sb.toString();
    }

    @NonNull
    private static Random getRandomObject() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    public static void appendChar(StringBuilder builder, int start, int end) {
        for (int i = start; i < end; i++) {
            builder.append((char) i);
        }
    }

    public static String md5(String input) {
        byte[] bytes;
        try {
            bytes = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh,UTF-8 should be supported?", e);
        }
        String resultString = computeMD5(bytes);
        return resultString;
    }

    /**
     * Each digest byte is taken as 0–255 and written as two hex digits: byte -1 becomes 255 and
     * "ff", byte 10 becomes "0a", so the 16-byte MD5 gives 32 characters.
     */
    public static String computeMD5(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes, 0, bytes.length);
            bytes = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int offset = 0; offset < bytes.length; offset++) {
                int i = bytes[offset];
                if (i < 0) i += 256;
                if (i < 16) sb.append("0");
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // A collection is requested on every call, even when nothing was recycled.
        System.gc();
    }


    /**
     * 将图片缩小到最长边不超过 1024，并以 JPEG 格式写入 outpath；失败时返回空串
     */
    public static String compressImage(Context context, Uri uri, String outpath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            // This first pass reads only the size into opts.outWidth and outHeight and returns no
            // pixels.
            decodeStream(context, uri, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        int width = opts.outWidth;
        int height = opts.outHeight;
        int maxEdage = 1024;
        // 图片尺寸过大时需要按比例采样
        int scale = 1;
        if (width > maxEdage || height > maxEdage) {
            // Example: 3000x2000 gives ceil(2.93)=3 and ceil(1.95)=2, so scale 3.
            scale = Math.max((int) Math.ceil((width * 1.0) / maxEdage), (int) Math.ceil((height * 1.0) / maxEdage));
        }
        // The second decode opens the uri again, because decodeStream closed the stream used for
        // the bounds pass.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;
        Bitmap bitmap = null;
        try {
            bitmap = decodeStream(context, uri, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null == bitmap)
            return "";
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        // The decoder may round inSampleSize down to a power of two, so sizes can still exceed
        // 1024: for 3000x2000, a sample of 2 yields 1500x1000, scaled here to 1024 by
        // 1000*1024/1500 = 682.
        if (bWidth > maxEdage || bHeight > maxEdage) {
            if (bWidth > bHeight) {
                bHeight = (int) (bHeight * maxEdage * 1.0 / bWidth);
                bWidth = maxEdage;
            } else {
                bWidth = (int) (bWidth * maxEdage * 1.0 / bHeight);
                bHeight = maxEdage;
            }
        }
        // When the sizes are unchanged this can return the same object as bitmap; the isRecycled
        // check in recycle keeps the second recycle call harmless.
        Bitmap tmp = Bitmap.createScaledBitmap(bitmap, bWidth, bHeight, false);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(outpath);
            // JPEG quality is 80 out of 100.
            tmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != stream)
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        recycle(tmp);
        recycle(bitmap);
        return outpath;
    }

    /**
     * Decodes the picture at uri with opts and closes the stream it opened.
     */
    private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options opts) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return NBSBitmapFactoryInstrumentation.decodeStream(in, null, opts);
        } finally {
            if (null != in)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /***停止刷新***/
    public static void stopRefresh(XListView mListView) {
        // stopRefresh is only called while a pull refresh is active.
        if (mListView.getPullRefreshing()) {
            mListView.stopRefresh();
        }
    }

    /***停止加载更多***/
    public static void stopLoadMore(XListView mListView) {
        // stopLoadMore is only called while a load-more is active.
        if (mListView.getPullLoading()) {
            mListView.stopLoadMore();
        }
    }

}
