/*
 * Stand-in for the broadcastex library's IntentEx (no registry serves it): an Intent whose simple
 * extras are keyed by the class name of each value ("java.lang.String", "me.garsavio.live.model.
 * LiveItem" ...), which is how the app's receivers read them back, and which sends itself through
 * LocalBroadcastManager.
 */
package me.skyun.broadcastex.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;

public class IntentEx extends Intent {

    public IntentEx(String action) {
        super(action);
    }

    public IntentEx addCategories(String... categories) {
        if (categories != null) {
            for (String category : categories) {
                addCategory(category);
            }
        }
        return this;
    }

    /**
     * Puts each non-null value under its class's name; a later value of the same class replaces
     * an earlier one.
     */
    public IntentEx putSimpleExtras(Object... values) {
        if (values == null) {
            return this;
        }
        Bundle bundle = new Bundle();
        for (Object value : values) {
            if (value == null) {
                continue;
            }
            String key = keyOf(value.getClass());
            if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Cannot put " + value.getClass().getName() + " in an intent");
            }
        }
        putExtras(bundle);
        return this;
    }

    /**
     * Sends this intent to the receivers registered by the activity's screens only: it carries the
     * activity as a category, which ReceiverRegistrar adds to their filters.
     */
    public void activityBroadcast(Activity activity) {
        addCategory(activity.toString());
        localBroadcast(activity);
    }

    public void localBroadcast(Context context) {
        BroadcastSender.getInstance().keepSticky(this);
        LocalBroadcastManager.getInstance(context).sendBroadcast(this);
    }

    /**
     * Reads the extra put by putSimpleExtras for a value of the given class, or null.
     */
    public static <T> T getExtra(Intent intent, Class<T> type) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        Object value = extras.get(keyOf(type));
        return type.isInstance(value) ? type.cast(value) : null;
    }

    static String keyOf(Class<?> type) {
        String name = type.getCanonicalName();
        return name != null ? name : type.getName();
    }
}
