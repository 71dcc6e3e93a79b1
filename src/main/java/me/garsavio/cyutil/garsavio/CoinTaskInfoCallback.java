package me.garsavio.cyutil.garsavio;

/**
 * Share link of the coin (gold) tasks, prepared like every WeChat share link.
 */
public final class CoinTaskInfoCallback {

    public static String replace(String url) {
        // Uses the same rule as UrlUtil.replace, so coin task links match other share links.
        return UrlUtil.replace(url);
    }
}
