package me.garsavio.model.network;

/**
 * Paths of server pages the app opens in its web view; callers put HostConfig's host in front.
 */
public final class NetworkUrls {

    private static final String DOWN_APP_GOLD_INTRO = "/webapp/gold/download_app/intro/";

    private NetworkUrls() {
    }

    /**
     * Rules of the "install an app, earn gold" task.
     */
    public static String getDownAppGoldIntroUrl() {
        // A relative path starting with "/", so the host it is joined to must not end with "/".
        return DOWN_APP_GOLD_INTRO;
    }
}
