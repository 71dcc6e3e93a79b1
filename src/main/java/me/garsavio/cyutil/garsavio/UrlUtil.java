package me.garsavio.cyutil.garsavio;

import android.text.TextUtils;

/**
 * Page links handed to the WeChat share: an https link is shared as http, since older WeChat
 * clients do not open https pages in their share cards.
 */
public final class UrlUtil {

    public static String replace(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        return trimmed.regionMatches(true, 0, "https://", 0, 8) ? "http://" + trimmed.substring(8) : trimmed;
    }
}
