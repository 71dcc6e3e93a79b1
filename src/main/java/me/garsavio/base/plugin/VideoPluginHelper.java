/*
 * Wraps plugin loading for the video package and caches the plugin's utility object.
 * initVideoApplication and execute ask PluginLoader for the plugin's application context or class
 * loader and pass the result on to an optional callback. A class loader from execute can then go
 * to getJFVideoUtility, which creates the implementation once by reflection and keeps it in a
 * static field. checkVideoPluginState asks PluginManager about the plugin, using the top
 * activity's fragment manager when asked to show UI.
 */
package me.garsavio.base.plugin;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import me.garsavio.base.plugin.interfaces.IJFVideoUtility;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.plugin.loader.PluginClassLoaderCallback;
import me.garsavio.plugin.loader.PluginApplicationCallback;
import me.garsavio.plugin.loader.PluginLoader;

public class VideoPluginHelper {
	/**
	 * Once set it is never cleared, so later calls ignore their classLoader argument.
	 */
	private static IJFVideoUtility sJFVideoUtility = null;

	public static void initVideoApplication(Context context, final PluginApplicationCallback callback) {
		final long startTime = System.currentTimeMillis();
		PluginLoader.loadAndApplicationContext(context, VideoConstant.PACKAGE_NAME_PLUGIN_VIDEO, new PluginApplicationCallback() {
			@Override
			public final void getTargetApplicationContext(Context targetContext) {
				long endTime = System.currentTimeMillis();
				new StringBuilder("execute startTime: ").append(startTime).append(" endTime: ").append(endTime).append(" cost: ").append(endTime - startTime);
				// A null callback is allowed; the load still runs.
				if (callback != null) {
					callback.getTargetApplicationContext(targetContext);
				}
			}
		});
	}

	public static void execute(Context context, final PluginClassLoaderCallback callback) {
		final long startTime = System.currentTimeMillis();
		PluginLoader.loadAndGetClassLoader(context, VideoConstant.PACKAGE_NAME_PLUGIN_VIDEO, new PluginClassLoaderCallback() {
			@Override
			public final void getClassLoaderCallback(ClassLoader classLoader) {
				long endTime = System.currentTimeMillis();
				new StringBuilder("execute startTime: ").append(startTime).append(" endTime: ").append(endTime).append(" cost: ").append(endTime - startTime);
				if (callback != null) {
					callback.getClassLoaderCallback(classLoader);
				}
			}
		});
	}

	@Nullable
	public static IJFVideoUtility getJFVideoUtility(ClassLoader classLoader) {
		if (sJFVideoUtility == null) {
			// With nothing cached and no loader, this returns null.
			if (classLoader == null) {
				return sJFVideoUtility;
			}

			try {
				Class utilityClass = classLoader.loadClass(VideoConstant.PluginClazz.CLAZZ_JF_VIDEO_UTILITY);

				// newInstance needs an accessible no-argument constructor. If any of the caught
				// exceptions occurs, the cache stays null and the next call tries again.
				IJFVideoUtility jfVideoUtility = (IJFVideoUtility) utilityClass.newInstance();
				sJFVideoUtility = jfVideoUtility;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return sJFVideoUtility;
	}

	public static boolean checkVideoPluginState(boolean showActivity, PluginManager.PluginInstalledCallback callback) {
		FragmentManager fragmentManager = null;

		// The fragment manager is used only when UI is requested and a top activity exists;
		// otherwise null is passed on.
		boolean mindex = ((showActivity) && (GarsavioApp.topMostActivity != null));
		if (mindex) {
			fragmentManager = GarsavioApp.topMostActivity.getSupportFragmentManager();
		}
		return checkVideoPluginState(showActivity, fragmentManager, callback);
	}

	public static boolean checkVideoPluginState(boolean showActivity, FragmentManager fragmentManager, PluginManager.PluginInstalledCallback callback) {
		// Always uses the application context.
		return PluginManager.getInstance(GarsavioApp.getAppContext()).checkPluginState(VideoConstant.PACKAGE_NAME_PLUGIN_VIDEO, showActivity, fragmentManager, callback);
	}
}
