/*
 * Builds MD5 request signatures: flat key/value strings are paired, sorted by key, followed by the
 * app_secret pair, joined as key=value with '&', and hashed by Md5Hash.
 */
package me.garsavio.common.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.garsavio.crypto.Md5Hash;

public final class SignUtils {

    /**
     * Joins the pairs in list order, with no sorting or encoding; e.g. [(a,1),(b,2)] hashes
     * a=1&b=2.
     */
    public static String md5Sign(final ArrayList<Pair<String, String>> params) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            if (i != 0) {
                sb.append("&");
            }
            final Pair<String, String> pair = params.get(i);
            sb.append(pair.first).append("=").append(pair.second);
        }

        return Md5Hash.md5(sb.toString());
    }

    public static String md5Sign(final Pair<String, String> appSecret, final String... params) {
        return md5Sign(appSecret, Arrays.asList(params));
    }

    public static String md5Sign(final Pair<String, String> appSecret, final List<String> params) {
        // An odd-length list drops its last element, e.g. [a,1,b] gives only (a,1).
        final List<Pair<String, String>> ppp = new ArrayList<Pair<String, String>>(params.size() / 2 + 1);

        for (int i = 0; i < params.size(); i += 2) {
            if (i + 1 < params.size()) {
                ppp.add(new Pair<String, String>(params.get(i), params.get(i + 1)));
            }
        }

        Collections.sort(ppp, new ParamComparator());
        // The secret pair is added after sorting, so it always comes last in the signed text.
        ppp.add(appSecret);

        // The cast holds because ppp was created as an ArrayList above.
        return md5Sign((ArrayList<Pair<String, String>>) ppp);
    }

    public static String md5Sign(final String appSecret, final String... params) {
        return md5Sign(new Pair<String, String>("app_secret", appSecret), params);
    }

    public static String md5Sign(final String appSecret, final List<String> params) {
        return md5Sign(new Pair<String, String>("app_secret", appSecret), params);
    }

}
