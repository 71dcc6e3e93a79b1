/*
 * Counts launches of the current app version in preferences and decides when to ask for a rating.
 * appLaunched updates the count, shouldRate reads it with the rated flag, rated sets that flag,
 * and cancel moves the count off the value shouldRate waits for.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.app.AppVersion;

/**
 * 记录App 启动次数
 */
public final class AppLaunchRecorder {
	private static final String KEY_PREFIX = "me.garsavio.model.app.PK.";
	public static final String KEY_LAUNCH_TIME = KEY_PREFIX + "KEY_LAUNCH_TIME";
	public static final String KEY_LAUNCH_VERSION = KEY_PREFIX + "KEY_LAUNCH_VERSION";
	/**
	 * The rated key gets the short version appended, so each short version keeps its own flag,
	 * while the launch version check compares the full version.
	 */
	public static final String KEY_RATED = KEY_PREFIX + "KEY_RATED";

	public static void appLaunched(Context context) {
		// read launched time
		int launchTime = PreferenceUtils.get(context.getApplicationContext(), KEY_LAUNCH_TIME, 0);
		String launchVersion = PreferenceUtils.get(context.getApplicationContext(), KEY_LAUNCH_VERSION, "0");
		// get rated
		boolean rated = PreferenceUtils.get(context.getApplicationContext(), KEY_RATED + AppVersion.getShortAppVersion(), false);

		// new Version
		if (!launchVersion.equals(AppVersion.getAppVersion())) {
			// A different stored version restarts the count at 0 and clears the rated flag of the
			// current short version.
			launchTime = 0;
			PreferenceUtils.set(context.getApplicationContext(), KEY_LAUNCH_TIME, launchTime, KEY_LAUNCH_VERSION, AppVersion.getAppVersion(), KEY_RATED + AppVersion.getShortAppVersion(), false);
		}
		else if (!rated) {
			PreferenceUtils.set(context.getApplicationContext(), KEY_LAUNCH_TIME, launchTime + 1);
		}
	}

	// true on the 3rd launch of a version that is not rated yet
	public static boolean shouldRate(Context context) {
		if (PreferenceUtils.get(context.getApplicationContext(), KEY_RATED + AppVersion.getShortAppVersion(), false)) {
			return false;
		}
		// Only a count of exactly 3 passes: after a reset to 0, three more calls give 1, 2, 3, and
		// a fourth gives 4.
		if (PreferenceUtils.get(context.getApplicationContext(), KEY_LAUNCH_TIME, 0) != 3) {
			return false;
		}
		return true;
	}

	public static void rated(Context context) {
		PreferenceUtils.set(context.getApplicationContext(), KEY_RATED + AppVersion.getShortAppVersion(), true, KEY_LAUNCH_VERSION, AppVersion.getAppVersion());
	}

	/**
	 * With the version unchanged and not rated, the two calls add 2, e.g. 3 becomes 5.
	 */
	public static void cancel(Context context) {
		appLaunched(context);
		appLaunched(context);
	}
}
