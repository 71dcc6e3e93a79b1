/*
 * Manages one shared instance that selects push services, filters out repeated messages and passes
 * them to a listener class. Service flags are staged by the add and remove calls and take effect
 * only when changeServices runs; it starts or stops the Getui service if the Getui bit changed.
 * receive drops repeated message ids by checking a bounded, ordered set of recent ids. That set is
 * mirrored to SharedPreferences as a JSON array. A fresh listener instance is then created for
 * each message that is passed on.
 */
package me.garsavio.cypush;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import me.garsavio.cypush.getui.GetuiPushListener;
import me.garsavio.push.getui.GetuiManager;
import me.garsavio.push.getui.PushReceiver;

import org.json.JSONArray;

/**
 * 推送帮助类
 * <pre> 可管理推送的使用，包括第三方推送服务、推送消息等内容 </pre>
 */
public final class PushHelper {

    /**
     * Bit flags combined with OR in the service masks; changeServices acts only on the Getui bit.
     */
    public static final int PUSH_SERVICE_GETUI = 0x2;
    public static final int PUSH_SERVICE_XIAOMI = 0x8;
    public static final int PUSH_SERVICE_HUAWEI = 0x4;
    public static final String PREFERENCES_FILE_NAME = "pshids";
    public static final String PREFERENCES_KEY = "pid";
    public static final int DEFAULT_MSG_BIN_SIZE = 64;
    /**
     * Sentinel message ids: RECEIVE_WHATEVER is delivered without the duplicate check, and
     * REJECT_WHATEVER is never delivered.
     */
    public static long RECEIVE_WHATEVER = -2;
    public static long REJECT_WHATEVER = -1;
    private static PushHelper sInstance;

    private int mBinSize;
    /**
     * Pending mask built by the add and remove calls; mPushServices holds the mask applied by the
     * last changeServices.
     */
    private int mChangedPushServices;
    private int mPushServices;
    @Nullable
    private Class<? extends PushCallback> listenerClass;
    private SharedPreferences mPreferences;
    @NonNull
    private Collection<Long> mMessageBin;

    private PushHelper(Context context) {
        this.mBinSize = DEFAULT_MSG_BIN_SIZE;
        this.mPushServices = 0;
        this.mChangedPushServices = 0;
        mPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        mMessageBin = new LinkedHashSet<>();
    }

    /**
     * Creates the instance on the first call, and later calls ignore their context. The
     * application context is used when available; if that lookup throws, the given context is
     * kept.
     */
    public static PushHelper getInstance(Context context) {
        if (sInstance == null) {
            try {
                context = context.getApplicationContext();
            } catch (Exception ignored) {
            }
            sInstance = new PushHelper(context);
        }
        return sInstance;
    }

    /**
     * Clearing the instance makes the next getInstance build a new one with an empty message set.
     */
    public static void destroy() {
        sInstance = null;
    }

    @Nullable
    public static PushCallback getListener() {
        // A new listener is created by reflection on every call, so the class needs an accessible
        // no-argument constructor. Any failure, including no instance or no class being set, is
        // printed and yields null.
        PushCallback callback = null;
        try {
            //noinspection ConstantConditions
            callback = sInstance.listenerClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return callback;
    }

    /**
     * 设置推送消息监听
     */
    public final PushHelper setListener(Class<? extends PushCallback> clazz) {
        listenerClass = clazz;
        return this;
    }

    /**
     * 设置消息缓存数(默认64条）
     */
    public final void setBinSize(int size) {
        mBinSize = size;
    }

    /**
     * 选择推送服务
     */
    public final PushHelper addPushService(@PushService int services) {
        // OR adds flags: 0 | 0x2 gives 0x2, and then | 0x8 gives 0xA.
        mChangedPushServices = mChangedPushServices | services;
        return this;
    }

    /**
     * 移除使用的推送服务
     */
    public final PushHelper removePushService(@PushService int services) {
        // AND with the complement clears only the given bits: 0xA & ~0x2 = 0x8.
        mChangedPushServices = mChangedPushServices & ~services;
        return this;
    }

    /**
     * 移除所有使用的推送服务
     */
    public final PushHelper removeAllPushService() {
        mChangedPushServices = 0;
        return this;
    }

    public final void changeServices(Context context) {
        // XOR marks the bits that differ between the pending and applied masks. For example,
        // applied 0x0 and pending 0x2 give 0x2, so Getui is started. resetGetuiService must run
        // before the masks are swapped, because it reads the pending mask.
        if (0 != ((mChangedPushServices ^ mPushServices) & PUSH_SERVICE_GETUI)) {
            resetGetuiService(context);
        }
        mPushServices = mChangedPushServices;
        // The pending mask is cleared after it is applied. If changeServices then runs again with
        // no new add calls, it sees 0 against an applied 0x2 and stops Getui.
        mChangedPushServices = 0;
    }

    @PushService
    final int getChangedPushServices() {
        return mChangedPushServices;
    }

    /**
     * 接收到推送消息
     *
     * @param json    推送消息的json格式数据
     */
    public final void receive(long msgId, Context context, String json) {
        // A message is skipped when no listener class is set or its id is the reject sentinel. The
        // receive sentinel bypasses isNewMsg, so such messages are never recorded.
        if (listenerClass != null && REJECT_WHATEVER != msgId) {
            if (RECEIVE_WHATEVER == msgId || isNewMsg(msgId)) {
                PushCallback pushListener = getListener();
                if (pushListener != null) {
                    pushListener.onHandlePushMessage(context, json);
                }
            }
        }
    }

    /**
     * 清理以保存的推送消息数据
     */
    public final void clean() {
        // Clears both the in-memory set and the stored array, so the next isNewMsg reloads
        // nothing.
        mMessageBin.clear();
        mPreferences.edit().remove(PREFERENCES_KEY).apply();
    }

    private boolean isNewMsg(long msgId) {
        // Loads the stored ids before the first check, so repeats from earlier process runs are
        // caught.
        if (mMessageBin.isEmpty()) {
            syncData();
        }

        boolean result = true;
        // A repeated id returns false without touching storage; a new id is added and the whole
        // set is written back.
        if (mMessageBin.contains(msgId)) {
            result = false;
        } else {
            addMsg(msgId);
            syncData();
        }
        return result;
    }

    /**
     * The sync direction depends on emptiness: an empty set is filled from preferences, and a
     * non-empty set overwrites preferences with its contents.
     */
    private void syncData() {
        if (mMessageBin.isEmpty()) {
            JSONArray jsonArray = readMsgs();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    mMessageBin.add(jsonArray.optLong(i));
                }
            }
        } else {
            mPreferences.edit().putString(PREFERENCES_KEY, getArrayString(mMessageBin)).apply();
        }
    }

    private JSONArray readMsgs() {
        // Reads the same key as PREFERENCES_KEY, and the "[]" default parses to an empty array. A
        // parse error is printed and null is returned, which syncData treats as nothing stored.
        String msgs = mPreferences.getString("pid", "[]");
        JSONArray jsonArray = null;
        try {
            jsonArray = NBSJSONArrayInstrumentation.init(msgs);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Removes the oldest ids until the size is at most mBinSize, then adds the new id. With
     * mBinSize 64, a set of 65 ids drops to 64 and grows back to 65, so the set stays at mBinSize
     * + 1 entries.
     */
    private synchronized void addMsg(long msgId) {
        boolean overrun = mMessageBin.size() > mBinSize;
        if (mMessageBin.size() > mBinSize) {
            for (Iterator<Long> iterator = mMessageBin.iterator(); iterator.hasNext() && overrun; ) {
                iterator.next();
                iterator.remove();
                overrun = mMessageBin.size() > mBinSize;
            }
        }
        mMessageBin.add(msgId);
    }

    private String getArrayString(@NonNull Collection<Long> ids) {
        // Writes the ids in iteration order, oldest first, as a JSON array of longs.
        JSONArray array = new JSONArray();
        for (Long id : ids) {
            array.put(id.longValue());
        }
        return NBSJSONArrayInstrumentation.toString(array);
    }

    private void stopGetui(Context context) {
        GetuiManager.stopService(context);
    }

    private void startGetui(Context context) {
        // The listener class is registered with the receiver before the service starts, so
        // incoming callbacks reach GetuiPushListener.
        PushReceiver.setPushListenerClass(GetuiPushListener.class);
        GetuiManager.initService(context);
    }

    private void resetGetuiService(Context context) {
        // The choice is made by the pending mask: a cleared Getui bit stops the service and a set
        // bit starts it.
        if (0 == (mChangedPushServices & PUSH_SERVICE_GETUI)) {
            getClass().getSimpleName();
            stopGetui(context);
        } else {
            getClass().getSimpleName();
            startGetui(context);
        }
    }

    @IntDef
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushService {
    }

}
