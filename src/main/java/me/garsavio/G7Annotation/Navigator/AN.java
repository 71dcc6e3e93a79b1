/*
 * Maps URL strings to Activity classes and starts the matching activity. explorePackage scans the
 * classes that NV finds for a non-empty URLRegister url and registers each one through r, which
 * stores it lowercased in the shared static map sURLMap. Every start method turns a URL into an
 * Intent through getIntentFromURL. That method normalizes the URL to scheme, host and path, looks
 * it up, and hands the class and args to NV.buildIntent. A null Intent means nothing is started,
 * and lookups only succeed after explorePackage or r has filled the map.
 */
package me.garsavio.G7Annotation.Navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import me.garsavio.G7Annotation.Utils.LogUtils;

/**
 * An URL navigator that maps registered URLs to Activity classes.
 */
@Deprecated
public class AN {
  /**
   * Same string as G7Args.ARG_NAV_FROM.
   */
  public static final String NAV_FROM = "an_from";

  /**
   * Public and mutable, so other code can read or change registrations directly; registering the
   * same lowercased URL again replaces the earlier class.
   */
  static public Map<String, Class<?>> sURLMap = new TreeMap<String, Class<?>>();

  public static void explorePackage(Context ctx) {

    // NV.getActivities scans the package itself on first use, while its queue is empty.
    for (Class<?> activity : NV.getActivities(ctx)) {
      URLRegister ur = activity.getAnnotation(URLRegister.class);
      if (ur != null) {
        String url = ur.url();
        if (!TextUtils.isEmpty(url)) {
              r(url, activity);
        }
      }
    }
  }

  /**
   * Registers only Activity subclasses whose URL parses as a java.net.URI; any other input returns
   * without registering.
   */
  static public void r(String url, Class<?> clazz) {
    if (!Activity.class.isAssignableFrom(clazz)) {
      new StringBuilder().append(clazz.getName()).append(" should be a subclass of Activity");

      return;
    }

    try {
      // validates the url
      new URI(url);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    LogUtils.debug("register " + clazz + ", " + url);

    sURLMap.put(url.toLowerCase(Locale.getDefault()), clazz);
  }

  static public void or(Context context, String url, int requestCode, Object... args) {
    Intent it = getIntentFromURL(context, url, args);
    if (it == null) {
      return;
    }
    // Only an Activity can receive a result, so any other context falls back to a plain start and
    // requestCode is not used.
    if (context instanceof Activity) {
      ((Activity)context).startActivityForResult(it, requestCode);
    } else {
      context.startActivity(it);
    }
  }

  static public void or(Fragment fragment, String url, int requestCode, Object... args) {
    final Intent it = getIntentFromURL(fragment.getActivity(), url, args);
    if (it == null) {
      return;
    }

    // The fragment's activity serves as the Intent context, but the start goes through the
    // fragment so the result returns to it.
    fragment.startActivityForResult(it, requestCode);
  }

  static public void o(Context context, String url, Object... args) {
    final Intent intent = getIntentFromURL(context, url, args);
    if (intent == null) {
      return;
    }

    context.startActivity(intent);
  }

  static public void o(Fragment fragment, String url, Object... args) {
    final Intent intent = getIntentFromURL(fragment.getActivity(), url, args);
    if (intent == null) {
      return;
    }

    fragment.startActivity(intent);
  }

  static public void of(Context context, String url, int flags, Object... args) {
    final Intent it = getIntentFromURL(context, url, args);
    if (it == null) {
      return;
    }

    // setFlags replaces any flags the built Intent already carried.
    it.setFlags(flags);

    context.startActivity(it);
  }

  static public void of(Fragment fragment, String url, int flags, Object... args) {
    final Intent it = getIntentFromURL(fragment.getActivity(), url, args);
    if (it == null) {
      return;
    }
    it.setFlags(flags);

    fragment.startActivity(it);
  }

  static public Intent getIntentFromURL(Context context, String url, Object... args) {
    // Returns null for an unregistered url; the start calls then start nothing.
    Class clazz = getClazzFromUrl(normalizeUrl(url));

    if (clazz == null) {
      return null;
    }

    // Checked again because sURLMap is public and can hold classes that did not pass through r.
    if (!Activity.class.isAssignableFrom(clazz)) {
      return  null;
    }

    return NV.buildIntent(context, clazz, args);
  }

  private static Class<?> getClazzFromUrl(String url) {
    url = normalizeUrl(url);

    if ((!TextUtils.isEmpty(url)) && (sURLMap.containsKey(url.toLowerCase(Locale.getDefault())))) {
      // url is already lowercased by normalizeUrl, so it is the same key that containsKey tested.
      return (Class)sURLMap.get(url);
    }

    return null;
  }

  private static String normalizeUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      // 因为url不区分大小写
      url = url.toLowerCase(Locale.getDefault());
      try {
        URI uri = new URI(url);

        url = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
      } catch (URISyntaxException e) {
          e.printStackTrace();
          // An unparsable URL becomes null, which getClazzFromUrl treats as no match.
          url = null;
      }
    }
    return url;
  }
}
