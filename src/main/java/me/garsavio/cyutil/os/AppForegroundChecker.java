package me.garsavio.cyutil.os;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Whether an app runs in the foreground, and the system screens the app hands work to: dialer,
 * SMS, camera, installer, market, video player and browser. Each returns quietly when no app on
 * the device handles the request.
 */
public final class AppForegroundChecker {
    /** Request code of sendSmsForResult. */
    public static final int SMS_REQUEST = 1001;

    /**
     * Checks this app's own package.
     */
    public static boolean isApplicationForeground(Context context) {
        return isApplicationForeground(context, context.getPackageName());
    }

    /**
     * True when a process of packageName runs with a foreground importance.
     */
    public static boolean isApplicationForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses returns null when there are no processes to report.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A match is on either the process name or any package loaded into the process.
            // Processes with a custom name therefore still count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (packageName.equals(process.processName)
                    || (process.pkgList != null && java.util.Arrays.asList(process.pkgList).contains(packageName)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the installer for the apk at path.
     */
    public static void installApp(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        start(context, intent);
    }

    /**
     * Opens the dialer with the number filled in; the user starts the call.
     */
    public static void makeCall(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // Surrounding spaces are dropped from the number before it becomes a tel: uri.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim())));
    }

    /**
     * Opens this app's page in the app market.
     */
    public static void openAppInMarket(Context context) {
        // The market: scheme; nothing opens on devices without an app market.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void openVideo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        start(context, intent);
    }

    /**
     * Opens whatever app handles the uri, such as a browser for http links.
     */
    public static void viewUri(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the SMS app with the text filled in; an empty number lets the user pick one.
     */
    public static void sendSms(Context context, String phoneNumber, String content) {
        start(context, smsIntent(phoneNumber, content));
    }

    /**
     * Like sendSms; the fragment's onActivityResult gets SMS_REQUEST when the SMS app returns.
     */
    public static void sendSmsForResult(Fragment fragment, String phoneNumber, String content) {
        // Started through the fragment so the result comes back to it. Only a missing SMS app is
        // caught here.
        try {
            fragment.startActivityForResult(smsIntent(phoneNumber, content), SMS_REQUEST);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the camera; the photo is written to output and the fragment's onActivityResult gets
     * requestCode.
     */
    public static void takePhoto(Fragment fragment, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full-size photo to output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static Intent smsIntent(String phoneNumber, String content) {
        // smsto: with an empty number opens the SMS app with no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));
        // "sms_body" is the extra SMS apps read as the prefilled message.
        intent.putExtra("sms_body", content);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an activity has no task to start into, so the new activity needs
        // its own.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no app for it, no permission, or a file:// uri the platform refuses to hand on
            e.printStackTrace();
        }
    }
}
