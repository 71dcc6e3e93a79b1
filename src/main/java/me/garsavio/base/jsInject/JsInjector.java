package me.garsavio.base.jsInject;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Named native methods that web pages reach through AndroidJsBridge: a call method answers with a
 * JSON object, an invoke method acts (opens a screen, ...) and answers whether it did. The app
 * registers them once; a later registration under the same name replaces the earlier one.
 */
public final class JsInjector {

    private static JsInjector sInstance;

    private final Context mContext;

    private final Map<String, CallMethodCallback> mCallMethods = new HashMap<String, CallMethodCallback>();

    private final Map<String, InvokeMethodCallback> mInvokeMethods = new HashMap<String, InvokeMethodCallback>();

    private JsInjector(Context context) {
        mContext = context;
    }

    public static synchronized JsInjector getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is held, so the singleton keeps no activity alive.
            // Contexts passed later are ignored.
            sInstance = new JsInjector(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * A second callback under the same name replaces the first.
     */
    public synchronized JsInjector injectCallMethodCallback(String name, CallMethodCallback callback) {
        mCallMethods.put(name, callback);
        return this;
    }

    public synchronized JsInjector injectInvokeMethodCallback(String name, InvokeMethodCallback callback) {
        mInvokeMethods.put(name, callback);
        return this;
    }

    /**
     * The answer of the call method, null when no method has the name or it has no answer.
     */
    public JSONObject callMethod(String name, JSONObject input) {
        CallMethodCallback callback;
        // Only the lookup holds the lock; the method runs outside it, so a slow method does not
        // block registration or other lookups.
        synchronized (this) {
            callback = mCallMethods.get(name);
        }
        return callback == null ? null : callback.call(input);
    }

    /**
     * False when no invoke method has the name.
     */
    public boolean invokeMethod(Context context, String name, String jsonString) {
        InvokeMethodCallback callback;
        synchronized (this) {
            callback = mInvokeMethods.get(name);
        }
        // A null context falls back to the application context. With no callback, false is
        // returned and nothing is invoked.
        return callback != null && callback.invoke(context != null ? context : mContext, jsonString);
    }

    public interface CallMethodCallback {
        JSONObject call(JSONObject input);
    }

    public interface InvokeMethodCallback {
        boolean invoke(Context context, String jsonString);
    }
}
