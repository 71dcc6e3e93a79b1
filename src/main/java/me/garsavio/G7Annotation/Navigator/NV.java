/*
 * Collects the application's Activity classes, then builds and starts Intents for them.
 * explorePackage reads the manifest's activities through PackageManager, loads each class into the
 * shared static queue sClazzQueue, and records the launcher activity name. getActivities starts
 * this scan lazily while the queue is empty. The o, of, or and orf methods start activities
 * plainly, with flags, for a result, or both, building each Intent with buildIntent from a class
 * or a URI string. Class-based builds first go through getRealClazz, which may swap the requested
 * class for a registered subclass before IntentBuilder makes the Intent.
 */
package me.garsavio.G7Annotation.Navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.garsavio.G7Annotation.Utils.IntentBuilder;
import me.garsavio.G7Annotation.Utils.LogUtils;

/**
 * This class is used to save all activities in one place, and create corresponding Intent.
 */
public class NV {
  /**
   * The main activity class name of this application, can be identified by this class via
   * getMainActivityName().
   */
  private static String sMainActivityName = null;
  /**
   * Null until explorePackage has run, and stays null when no launcher entry is found.
   */
  public static String getMainActivityName() {
    return sMainActivityName;
  }

  /**
   * Filled only by explorePackage, which appends without clearing; getActivities returns this
   * queue and getRealClazz reads it.
   */
  private final static ConcurrentLinkedQueue<Class<?>> sClazzQueue = new ConcurrentLinkedQueue<Class<?>>();

  /**
   * Explore the package, specifically, load all Activity classes, into
   * this class. The result can be fetched from getActivities().
   *
   * @param ctx Context
   */
  public static synchronized void explorePackage(Context ctx) {
    PackageManager pm = null;
    try {
      // Resolved before the scan, so the name is still set if the activity scan below fails.
      sMainActivityName = getMainActivityName(ctx);
      pm = ctx.getPackageManager();
      // GET_ACTIVITIES makes PackageManager fill pi.activities with the manifest's activity
      // entries.
      PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);

      for(ActivityInfo ai: pi.activities) {
        try {
          // A class that fails to load is logged and skipped, so the queue can hold fewer entries
          // than the manifest lists.
          Class<?> clazz = Class.forName(ai.name);
          LogUtils.debug("clazz name in nv " + clazz);
          sClazzQueue.add(clazz);
        } catch (Exception e) {
          LogUtils.debug(e);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      LogUtils.debug(e);
    } catch (NullPointerException e) {
      LogUtils.debug(e);
    }
  }

  private static synchronized String getMainActivityName(Context context) {
    String activityName = null;

    PackageManager pm = context.getPackageManager();
    Intent intent = new Intent();

    // Limiting the query to this package keeps other apps' launcher activities out of the results.
    intent.setPackage(context.getPackageName());
    intent.setAction(Intent.ACTION_MAIN);

    // GET_RESOLVED_FILTER is what makes rInfo.filter available for the check below.
    List<ResolveInfo> resolves = pm.queryIntentActivities(intent,
        PackageManager.GET_RESOLVED_FILTER);

    for (ResolveInfo rInfo : resolves) {
      ActivityInfo activityInfo = rInfo.activityInfo;
      IntentFilter filter = rInfo.filter;

      // The first match wins; when there are several launcher entries, the choice follows the
      // order that queryIntentActivities returns.
      if (null != filter
          && filter.hasAction(Intent.ACTION_MAIN)
          && activityInfo.packageName.equals(context.getPackageName())) {

        activityName = activityInfo.name;
        break;
      }
    }

    return activityName;
  }

  /**
   * Fetch all the belonging Activity classes in current Application.
   */
  public static synchronized Collection<Class<?>> getActivities(Context context) {
    // Explores only while the queue is empty, so if a scan adds nothing, every call scans again.
    if (sClazzQueue.size() == 0) {
      NV.explorePackage(context);
    }
    // Returns the live queue rather than a snapshot, so later additions show through it.
    return sClazzQueue;
  }

  /**
   * Open new Activity according to given class or URI and args
   */
  public static void o(Context ctx, Class<?> clazz, Object... args) {
    final Intent intent = buildIntent(ctx, clazz, args);

    ctx.startActivity(intent);
  }

  public static void o(Fragment fragment, Class<?> clazz, Object... args) {
    final Intent intent = buildIntent(fragment.getActivity(), clazz, args);

    fragment.startActivity(intent);
  }

  public static void o(Context ctx, String uri, Object... args) {
    // URI-based builds skip getRealClazz and go straight to IntentBuilder.
    final Intent it = buildIntent(ctx, uri, args);

    ctx.startActivity(it);
  }

  public static void o(Fragment fragment, String uri, Object... args) {
    final Intent it = buildIntent(fragment.getActivity(), uri, args);

    fragment.startActivity(it);
  }

  public static void of(Context ctx, int flags, Class<?> clazz, Object... args) {
    final Intent it = buildIntent(ctx, clazz, args);

    // Replaces the Intent's flags, whereas the other flag variants add theirs with addFlags.
    it.setFlags(flags);

    ctx.startActivity(it);
  }

  public static void of(Fragment fragment, int flags, Class<?> clazz, Object... args) {
    final Intent it = buildIntent(fragment.getActivity(), clazz, args);

    it.addFlags(flags);

    fragment.startActivity(it);
  }

  public static void of(Context ctx, int flags, String uri, Object... args) {
    final Intent it = buildIntent(ctx, uri, args);

    it.addFlags(flags);

    ctx.startActivity(it);
  }

  public static void of(Fragment fragment, int flags, String uri, Object... args) {
    final Intent it = buildIntent(fragment.getActivity(), uri, args);

    it.addFlags(flags);

    fragment.startActivity(it);
  }

  /**
   * Takes an Activity rather than a Context, because starting for a result needs an activity.
   */
  public static void or(Activity ctx, int requestCode, Class<?> clazz, Object... args) {
    final Intent it = buildIntent(ctx, clazz, args);

    ctx.startActivityForResult(it, requestCode);
  }

  public static void or(Fragment fragment, int requestCode, Class<?> clazz, Object... args) {
    final Intent it = buildIntent(fragment.getActivity(), clazz, args);

    fragment.startActivityForResult(it, requestCode);
  }

  public static void or(Activity ctx, int requestCode, String uri, Object... args) {
    final Intent it = buildIntent(ctx, uri, args);

    ctx.startActivityForResult(it, requestCode);
  }

  public static void or(Fragment fragment, int requestCode, String uri, Object... args) {
    final Intent it = buildIntent(fragment.getActivity(), uri, args);

    fragment.startActivityForResult(it, requestCode);
  }

  public static void orf(Activity ctx, int requestCode, int flags,
                                            Class<?> clazz, Object... args) {
    final Intent it = buildIntent(ctx, clazz, args);
    it.addFlags(flags);

    ctx.startActivityForResult(it, requestCode);
  }

  public static void orf(Fragment fragment, int requestCode, int flags,
                                            Class<?> clazz, Object... args) {
    final Intent it = buildIntent(fragment.getActivity(), clazz, args);
    it.addFlags(flags);

    fragment.startActivityForResult(it, requestCode);
  }

  public static void orf(Activity ctx, int requestCode, int flags,
                                            String uri, Object... args) {
    final Intent it = buildIntent(ctx, uri, args);
    it.addFlags(flags);

    ctx.startActivityForResult(it, requestCode);
  }

  public static void orf(Fragment fragment, int requestCode, int flags,
                                            String uri, Object... args) {
    final Intent it = buildIntent(fragment.getActivity(), uri, args);
    it.addFlags(flags);

    fragment.startActivityForResult(it, requestCode);
  }

  /**
   * An Intent builder method.
   *
   * @param ctx Context that the corresponding Activity need
   * @param clazz Target Activity class
   * @param kvs variable-length parameters passed to IntentBuilder
   */
  public static Intent buildIntent(Context ctx, Class<?> clazz, Object... kvs) {
    // Swaps in a registered subclass when the requested class itself is not registered.
    final Class<?> realClazz = getRealClazz(clazz);

    return IntentBuilder.buildIntent(ctx, realClazz, kvs);
  }

  public static Intent buildIntent(Context ctx, String uri, Object... kvs) {
    return IntentBuilder.buildIntent(ctx, uri, kvs);
  }

  // Returns the class itself if it is registered, otherwise the first registered
  // subclass of it, otherwise the class itself.
  private static Class<?> getRealClazz(Class<?> clazz) {
    Class<?> re = null;

    // With the queue holding B, which extends A, followed by A, a request for A first sets re to
    // B, then finds A itself and breaks, returning A. With only B registered, it returns B. Only
    // direct subclasses count, and a later subclass never replaces an earlier one.
    for(Class<?> c: sClazzQueue) {
      if (c.equals(clazz)) {
        // the class itself is registered
        re = clazz;
        break;
      } else if (re == null && c.getSuperclass().equals(clazz)) {
        // first registered direct subclass
        re = c;
      }
    }

    if (re != null) {
      clazz = re;
    }

    // A class that is not registered and has no registered direct subclass is returned unchanged.
    return clazz;
  }

}
