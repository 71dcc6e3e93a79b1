package me.garsavio.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * The uploaders' network helpers under the name their callers use; see NetworkUtil.
 */
public final class GarsavioNetworkUtil {

    /**
     * All three methods pass straight through to NetworkUtil and behave exactly as the NetworkUtil
     * methods do.
     */
    public static void setTestCurrentHost(boolean onTest, String host) {
        NetworkUtil.setTestCurrentHost(onTest, host);
    }

    public static String readInputStream(InputStream inputStream) throws IOException {
        return NetworkUtil.readInputStream(inputStream);
    }

    public static boolean getNetworkState(Context context) {
        return NetworkUtil.getNetworkState(context);
    }
}
