/*
 * Static helpers for an Android app. They convert dp and sp to pixels, read the screen size and
 * derive heights that keep an aspect ratio across the screen width, and read the version name and
 * asset text. They also show or hide the soft keyboard, post notifications and start activities
 * from intent strings. No method keeps state; the only shared value is the notification channel
 * id, whose channel is created on first use on Android 8 and later. The keyboard, view and intent
 * helpers return quietly on null input, while the size and resource helpers expect a non-null
 * Context.
 */
package me.garsavio.cyutil.os;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;

/**
 * Screen sizes, soft keyboard, notifications and other app-wide helpers.
 */
public final class AppUtils {
    /**
     * Channel every notification is posted on; displayNotification creates it only when the lookup
     * does not find it yet.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "messages";

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5, then 28.0, then 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but the sp unit also follows the user's font scale setting.
     */
    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The height that keeps a width:height ratio across the screen width, e.g. 320:90 on a 720px
     * screen gives 202.
     */
    public static int getHeightWithWidth(Context context, int width, int height) {
        // A zero width would divide by zero and a negative one would flip the sign, so both give
        // height 0.
        if (width <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps precision; the product overflows int only when screen
        // width times height passes about 2.1 billion.
        return getScreenWidth(context) * height / width;
    }

    /**
     * Sets the view's height to keep a width:height ratio across the screen width.
     */
    public static void setViewHeight(Context context, View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int viewHeight = getHeightWithWidth(context, width, height);
        // A view with no layout params yet gets fresh ones that fill the parent's width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        } else {
            params.height = viewHeight;
        }
        view.setLayoutParams(params);
    }

    /**
     * Whole seconds of a recording, rounded: 1499 ms gives 1, 1500 ms gives 2.
     */
    public static int getRecordAudioTime(long millis) {
        // The cast assumes the rounded seconds fit in an int.
        return (int) ((millis + 500) / 1000);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The caller gets an empty string, never null, when the package manager does not know
            // the package.
            return "";
        }
    }

    /**
     * The whole text of an asset file; null when it cannot be read.
     */
    public static String getAssetStr(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // The asset is read as UTF-8 in 4096-character chunks, and only the n characters each
            // read returns are appended, since the last chunk is usually partial.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both paths, so the asset stream is closed after a read error as well as
            // after success.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to read
                }
            }
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view the decor view's token is used, since hideSoftInputFromWindow
            // needs a token from this window.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Unlike showSoftKeyBoard, this takes no target view and toggles the keyboard for
            // whatever window has focus.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void showSoftKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first because showSoftInput acts only on the view that has input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows a notification that opens intent when tapped; a later one with the same id replaces
     * it.
     */
    public static void displayNotification(Context context, int id, Intent intent, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8 (API 26); the lookup creates the channel just once,
        // on the first notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
            // caller's intent is changed in place.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The notification id doubles as the request code, so pending intents of different ids
        // stay apart, while FLAG_UPDATE_CURRENT makes a repeated id carry the newest intent's
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An application without an icon falls back to a platform chat icon, since a notification
        // needs a valid small icon.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        // Auto-cancel removes the notification once it is tapped; DEFAULT_ALL asks for the default
        // sound, vibration and lights.
        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .build();
        manager.notify(id, notification);
    }

    /**
     * Starts the activity described by an intent URI ("intent:#Intent;action=...;end"), or by a
     * plain action name. Returns quietly when nothing handles it.
     */
    public static void sendIntent(Context context, String intentStr) {
        if (context == null || TextUtils.isEmpty(intentStr)) {
            return;
        }
        Intent intent;
        try {
            // A string with neither ':' nor '#' is taken as an action name, so
            // "android.settings.SETTINGS" becomes an intent with that action; anything else is
            // parsed as an intent: URI.
            intent = intentStr.indexOf(':') < 0 && intentStr.indexOf('#') < 0 ? new Intent(intentStr)
                    : Intent.parseUri(intentStr, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            // A string that fails to parse is used whole as an action name.
            intent = new Intent(intentStr);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
