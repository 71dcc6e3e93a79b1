/*
 * Static helpers for messages: one turns a timestamp into a short relative label for lists, and
 * one opens the URL carried in a message's extra info.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.utils.UrlIntentUtils;

public final class MessageUtils {
    /**
     * Calendar fields 11, 12, 13 and 14 are hour of day, minute, second and millisecond. Zeroing
     * them gives local midnight today. Times from midnight onward, including future ones, show
     * "今天" (today). Times in the 86,400,000 ms (one day) before midnight show "昨天" (yesterday).
     * Older times show MM-dd within the current year and yyyy-MM-dd otherwise.
     */
    public static String getShowTimeStr(long time) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(time);
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(11, 0);
        todayCal.set(13, 0);
        todayCal.set(12, 0);
        todayCal.set(14, 0);
        long todayStartTimestamp = todayCal.getTimeInMillis();
        if (time >= todayStartTimestamp) {
            return "今天";
        }
        if (time >= todayStartTimestamp - 86400000) {
            return "昨天";
        }
        return currentCal.get(1) == todayCal.get(1) ? new SimpleDateFormat("MM-dd", Locale.getDefault()).format(currentCal.getTime()) : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentCal.getTime());
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" in the default locale. A string that fails to parse is logged
     * and yields null.
     */
    public static String getShowTimeStr(String time) {
        String showStr = null;
        try {
            showStr = getShowTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showStr;
    }

    public static void openUrlJump(Context context, MessageInfo messageInfo) {
        // Nothing happens when there is no extra info or no URL, or when the URL maps to no
        // intent. A failure to start the activity is logged rather than thrown.
        if (!(messageInfo.extraInfo == null || TextUtils.isEmpty(messageInfo.extraInfo.url))) {
            Intent intent = UrlIntentUtils.getIntentFromURL(context, messageInfo.extraInfo.url);
            if (intent != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
