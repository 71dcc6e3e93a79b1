package me.garsavio.model.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.AN;

/**
 * Turns an app link ("garsavio://host/path?k=v") into the Intent of the screen registered for it
 * with @URLRegister; the query parameters become the intent's extras. Any other link (a web page)
 * gives null, and callers then open it in the web view.
 */
public final class UrlIntentUtils {

    public static final String APP_SCHEME = "garsavio";

    /**
     * Request code of app screens after which the web page that opened them is loaded again
     * (CommonWebViewActivity40 reloads on it).
     */
    public static final int REQUEST_CODE_RELOAD = 1808;

    /**
     * App links whose screens change what the opening web page shows: paying and editing a
     * patient.
     */
    private static final String[] RELOAD_PREFIXES = {"garsavio://pay/", "garsavio://patient/edit/"};

    private UrlIntentUtils() {
    }

    public static Intent getIntentFromURL(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // The scheme is matched case-insensitively; any other scheme, or none, gives null.
        if (!APP_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        ArrayList<Object> args = new ArrayList<Object>();
        // Opaque links such as "garsavio:x" have no query to read, and Uri would throw on them.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                args.add(name);
                // Flat name, value list; a repeated name is added once, with its first value.
                args.add(uri.getQueryParameter(name));
            }
        }
        return AN.getIntentFromURL(context, url, args.toArray());
    }

    /**
     * The request code to start the link's screen with when the caller wants to hear back (then
     * reload), or null to start it plainly.
     */
    public static Integer isResponseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Locale.ROOT keeps lower-casing stable in every locale, so the prefix match ignores case.
        String lower = url.toLowerCase(java.util.Locale.ROOT);
        for (String prefix : RELOAD_PREFIXES) {
            if (lower.startsWith(prefix)) {
                return Integer.valueOf(REQUEST_CODE_RELOAD);
            }
        }
        return null;
    }
}
