package me.garsavio.cyutil.os;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * An Intent whose extras are keyed by their class name, so a receiver asks for them by type:
 * {@code new IntentEx(action).putSimpleExtras(path, 12).localBroadcast(ctx)}, then
 * {@code IntentEx.getExtra(intent, String.class)}. Two extras of one class overwrite each other.
 */
public class IntentEx extends Intent {

    /**
     * Only the action is set here; categories come from addCategories or activityBroadcast.
     */
    public IntentEx(String action) {
        super(action);
    }

    /**
     * A null array and null entries are skipped. Intent categories form a set, so a repeat adds
     * nothing. Returns this for chaining.
     */
    public IntentEx addCategories(String... categories) {
        if (categories != null) {
            for (String category : categories) {
                if (category != null) {
                    addCategory(category);
                }
            }
        }
        return this;
    }

    /**
     * Each value goes under its class name. Values that are neither Parcelable nor Serializable
     * are not put; null values are skipped.
     */
    public IntentEx putSimpleExtras(Object... values) {
        if (values != null) {
            for (Object value : values) {
                // Parcelable is tested first, so a class that is both goes in as Parcelable.
                if (value instanceof Parcelable) {
                    // The key is the runtime class, not the declared one. An ArrayList goes under
                    // "java.util.ArrayList", so asking with List.class finds nothing. 12 is boxed
                    // and goes under "java.lang.Integer".
                    putExtra(value.getClass().getName(), (Parcelable) value);
                } else if (value instanceof Serializable) {
                    putExtra(value.getClass().getName(), (Serializable) value);
                }
            }
        }
        return this;
    }

    /**
     * The extra of the given class, or null when there is none.
     */
    public static <T> T getExtra(Intent intent, Class<T> cls) {
        // A null intent, or one without extras, gives null.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        Object value = extras.get(cls.getName());
        // isInstance also rejects a value of another type under the same key, so the cast cannot
        // throw.
        return cls.isInstance(value) ? cls.cast(value) : null;
    }

    /**
     * Sends within the app, scoped to the activity: receivers registered for it (category: the
     * activity's string form) and receivers registered without a category get it.
     */
    public void activityBroadcast(Activity activity) {
        if (activity == null) {
            return;
        }
        // Every category on the intent must be in a receiver's filter, so only filters listing
        // this string match. The category stays on this intent for any later send.
        addCategory(activity.toString());
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(this);
    }

    /**
     * Sends within the app to every receiver registered for the action and categories.
     */
    public void localBroadcast(Context context) {
        // A null context sends nothing and reports nothing.
        if (context == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(this);
    }
}
