/*
 * Extracts one parameter value from a URL-like string by plain index searches, with '=' and '&' as
 * the default separators; any empty argument or a missing key yields an empty string.
 */
package me.garsavio.cyutil.garsavio;

import android.text.TextUtils;

public final class UrlParamUtils {
    public static String getUrlField(String url, String name) {
        return UrlParamUtils.getUrlField(url, name, "=", "&");
    }

    public static String getUrlField(String url, String name, String sep, String pef) {
        String ret = "";
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(sep) && !TextUtils.isEmpty(pef)) {
            String temp = name + sep;
            // The search starts at "?" when there is one. It matches whole keys only, so name "id"
            // does not match "uid=".
            int startIndex = url.indexOf("?");
            startIndex = startIndex == -1 ? 0 : startIndex;
            startIndex = url.indexOf(temp, startIndex);
            // Example: for "a?uid=1&id=7" and name "id", the first hit inside "uid=" follows 'u',
            // so the search moves on to the hit after '&' and returns "7". A hit at index 0 is
            // accepted.
            while (startIndex > 0 && url.charAt(startIndex - 1) != '?' && !url.startsWith(pef, startIndex - pef.length())) {
                startIndex = url.indexOf(temp, startIndex + 1);
            }
            if (startIndex != -1) {
                int endIndex = url.indexOf(pef, startIndex);
                ret = endIndex == -1 ? url.substring(startIndex + temp.length()) : url.substring(startIndex + temp.length(), endIndex);
            }
        }
        return ret;
    }
}
