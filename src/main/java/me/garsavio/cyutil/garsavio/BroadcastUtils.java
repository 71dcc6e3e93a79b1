package me.garsavio.cyutil.garsavio;

import android.content.Context;
import android.content.Intent;

import me.garsavio.cyutil.os.IntentEx;

/**
 * App-local broadcasts that carry one object, read back by its class.
 */
public final class BroadcastUtils {

    public static void sendBroadcast(Context context, String action, Object data) {
        // The data object is the only extra, and it is read back by its class.
        new IntentEx(action).putSimpleExtras(data).localBroadcast(context);
    }

    public static <T> T getBroadcastData(Intent intent, Class<T> cls) {
        // cls must be the class of the object that was sent.
        return IntentEx.getExtra(intent, cls);
    }
}
