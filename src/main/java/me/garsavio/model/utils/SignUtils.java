package me.garsavio.model.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/**
 * Request signatures: the MD5 (lower-case hex, callers upper-case it) of the pairs in their given
 * order, "k1=v1&k2=v2&…&app_secret=SECRET".
 */
public final class SignUtils {

    private SignUtils() {
    }

    /**
     * @param params flat key, value, key, value list; a trailing key without value is ignored
     */
    public static String md5Sign(String secret, List<String> params) {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            // Pairs go in as given, unsorted: [a, 1, b, 2] with secret S hashes
            // "a=1&b=2&app_secret=S"; null shows as "null".
            for (int i = 0; i + 1 < params.size(); i += 2) {
                text.append(params.get(i)).append('=').append(params.get(i + 1)).append('&');
            }
        }
        text.append("app_secret=").append(secret);
        return md5(text.toString());
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes("UTF-8"));
            String hex = new BigInteger(1, hash).toString(16);
            // BigInteger drops leading zeros, so a hash starting with zero bytes is padded back to
            // 32 hex digits.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
