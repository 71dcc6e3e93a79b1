package me.garsavio.model.network;

import android.content.Context;

/**
 * Network checks the screens make before sending a request.
 */
public final class NetworkUtils {

    /**
     * Whether a network is connected and available; false for a null context.
     */
    public static boolean getNetworkState(Context context) {
        // Fully qualified because that class has the same simple name as this one.
        return me.garsavio.cyutil.os.NetworkUtils.isNetworkConnected(context);
    }
}
