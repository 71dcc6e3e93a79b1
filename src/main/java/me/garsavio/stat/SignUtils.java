/*
 * Builds MD5 signatures over key=value query strings. The list and varargs forms pair up
 * alternating strings. The pair-list form appends the secret pair last and joins the pairs with &
 * and =. Every form ends in the string form, which hashes through Md5Utils and optionally
 * upper-cases the result.
 */
package me.garsavio.stat;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SignUtils {

    public static String md5Sign(String signString, boolean upperCase) {
        String sign = Md5Utils.md5(signString);
        return upperCase ? sign.toUpperCase() : sign;
    }

    /**
     * 计算签名
     *
     * @param secretPair 密钥对，追加在末尾
     * @param params     其余对
     */
    public static String md5Sign(Pair<String, String> secretPair, ArrayList<Pair<String, String>> params, boolean upperCase) {
        // 将密钥对加入
        params.add(secretPair);
        // The secret pair was added to the caller's own list, so that list grows by one on each
        // call; e.g. [(a,1)] with secret (s,x) is signed as "a=1&s=x", with no escaping of keys or
        // values.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size(); ++i) {
            if (i != 0) {
                builder.append("&");
            }
            Pair<String, String> pair = params.get(i);
            builder.append(pair.first).append("=").append(pair.second);
        }
        return md5Sign(builder.toString(), upperCase);
    }

    public static String md5Sign(Pair<String, String> secretPair, boolean upperCase, String... queryPairs) {
        return md5Sign(secretPair, upperCase, Arrays.asList(queryPairs));
    }

    public static String md5Sign(Pair<String, String> secretPair, boolean upperCase, List<String> queryPairs) {
        // A capacity of size/2+1 leaves room for the pairs plus the secret pair added later.
        ArrayList<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>((queryPairs.size() / 2) + 1);
        // An odd trailing element is dropped, e.g. ["a","1","b"] yields only the pair (a,1).
        for (int i = 0; i < queryPairs.size() && i + 1 < queryPairs.size(); i += 2) {
            pairs.add(new Pair<String, String>(queryPairs.get(i), queryPairs.get(i + 1)));
        }
        return md5Sign(secretPair, pairs, upperCase);
    }
}
