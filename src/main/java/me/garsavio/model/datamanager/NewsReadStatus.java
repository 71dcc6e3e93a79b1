/*
 * Tracks which news items were opened on the current day. It keeps one in-memory record, loaded
 * lazily from a private file that holds a date string and a set of ids. Dates are compared as
 * strings, so they must share one fixed-width year-month-day digit form for lexicographic order to
 * match calendar order. Items from an earlier day count as read, and a later day resets the set.
 * Marking an item read saves the record at once.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;

import me.garsavio.cyutil.os.TimeUtils;

/**
 * 此Manager管理了用户已经阅读的News在客户端的显示状态
 * */
public final class NewsReadStatus {

    public static boolean isNewsRead(Context c, int newsId, String date) {
        loadStatusRecord(c);
        int dateChange = date.compareTo(sNewsStatusRecord.mDate);

        // Any item dated before the record's day is reported as read without looking at the ids.
        if (dateChange < 0) { // 大小比较器，字典顺序
            return true;
        } else if (dateChange > 0) { // 新的一天开始啦
            // This reset stays in memory; it reaches the file only when a later markNewsRead
            // saves.
            sNewsStatusRecord.mDate = date;
            sNewsStatusRecord.mReadNewsIds.clear();
            return false;
        } else {
            return sNewsStatusRecord.mReadNewsIds.contains(newsId);
        }
    }

    public static void markNewsRead(Context c, int newsId, String date) {
        loadStatusRecord(c);
        int dateChange = date.compareTo(sNewsStatusRecord.mDate);
        // Marks for an earlier day are dropped, since that day's ids are no longer kept.
        if (dateChange < 0) { // 大小比较器，字典顺序
            return;
        }

        if (dateChange > 0) { // 新的一天开始啦
            sNewsStatusRecord.mDate = date;
            sNewsStatusRecord.mReadNewsIds.clear();
            sNewsStatusRecord.mReadNewsIds.add(newsId);
            saveStatusRecord(c);
        } else {
            if (!sNewsStatusRecord.mReadNewsIds.contains(newsId)) {
                sNewsStatusRecord.mReadNewsIds.add(newsId);
                saveStatusRecord(c);
            }
        }
    }

    private static final String RECORD_FILENAME = "NewsStatusRecord";
    private static NewsReadStatus sNewsStatusRecord = null;

    public HashSet<Integer> mReadNewsIds;
    public String mDate;

    private static void loadStatusRecord(Context context) {
        if (sNewsStatusRecord == null) {
            NewsReadStatus statusRecord = new NewsReadStatus();
            boolean needInit = true;
            try {
                FileInputStream fis = context.openFileInput(RECORD_FILENAME);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The read order must mirror saveStatusRecord: date first, then the id set.
                statusRecord.mDate = (String) ois.readObject();
                statusRecord.mReadNewsIds = (HashSet<Integer>) ois.readObject();
                ois.close();
                // A record from before today, or one missing its date or set, is discarded, so
                // only today's ids survive a restart.
                if (TextUtils.isEmpty(statusRecord.mDate)
                        || TimeUtils.getTodayYYYYMMDD().compareTo(statusRecord.mDate) > 0
                        || statusRecord.mReadNewsIds == null) {
                    needInit = true;
                } else {
                    needInit = false;
                }
            } catch (Exception e) {
                // A missing file on first run also lands here and simply yields a fresh record for
                // today.
                e.printStackTrace();
                // 当作不存在news阅读记录
                needInit = true;
            }

            if (needInit) {
                statusRecord.mDate = TimeUtils.getTodayYYYYMMDD();
                statusRecord.mReadNewsIds = new HashSet<Integer>();
            }
            sNewsStatusRecord = statusRecord;
        }
    }

    private static void saveStatusRecord(Context context) {
        try {
            FileOutputStream fos = context.openFileOutput(RECORD_FILENAME, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(sNewsStatusRecord.mDate);
            oos.writeObject(sNewsStatusRecord.mReadNewsIds);
            oos.close();
        } catch (Exception e) {
            // Write failures are only printed; the in-memory record keeps the change.
            e.printStackTrace();
        }

    }
}
