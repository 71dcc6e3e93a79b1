/*
 * Reads the default display's size and density and stores them in DeviceInfo; if any step throws,
 * the resolution is recorded as 0 by 0 instead.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.util.DisplayMetrics;
import android.view.Display;

import me.garsavio.cyutil.os.DeviceInfo;

final class ScreenMetricsRunnable implements Runnable {
    final WelcomeActivity activity;

    ScreenMetricsRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Height goes first and width second in this call.
            DeviceInfo.getInstance(activity.getApplicationContext()).setScreenResolution(height, width);
            DeviceInfo.getInstance(activity.getApplicationContext()).setScreenDensity(metrics.density);
            return;
        } catch (Exception ex) {
            // Density is not written on this path; only the resolution is zeroed.
            DeviceInfo.getInstance(activity.getApplicationContext()).setScreenResolution(0, 0);
        }
    }
}
