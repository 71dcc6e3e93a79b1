/*
 * Stand-in for the broadcastex library's BroadcastSender (no registry serves it). It finds the
 * Xxx$$ReceiverRegistrar written for a screen, runs it on register and undoes it on unregister,
 * binds click receivers to their views, and sends broadcasts whose extras are keyed by the class
 * name of each value (see IntentEx). Everything goes through LocalBroadcastManager. The last
 * broadcast of each action is kept for sticky registrations and handed over on flush.
 */
package me.skyun.broadcastex.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class BroadcastSender {

    private static final BroadcastSender sInstance = new BroadcastSender();

    private static Context sAppContext;

    /** Registrar class per target class; null once none was found up the hierarchy. */
    private final Map<Class<?>, Class<?>> mRegistrarClasses = new HashMap<>();
    private final Map<Object, ReceiverRegistrar<Object>> mRegistrars = new IdentityHashMap<>();
    private final Map<String, Intent> mSticky = new HashMap<>();
    private final List<Object[]> mPending = new ArrayList<>();

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static BroadcastSender getInstance() {
        return sInstance;
    }

    /**
     * Runs the registrar of target (an activity, a fragment or any object), if its class or a
     * superclass has one. A target already registered is left as it is.
     */
    @SuppressWarnings("unchecked")
    public void register(Object target) {
        if (target == null || mRegistrars.containsKey(target)) {
            return;
        }
        Class<?> registrarClass = findRegistrarClass(target.getClass());
        if (registrarClass == null) {
            return;
        }
        Context context = contextOf(target);
        if (context == null) {
            return;
        }
        ReceiverRegistrar<Object> registrar;
        try {
            registrar = (ReceiverRegistrar<Object>) registrarClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + registrarClass.getName(), e);
        }
        mRegistrars.put(target, registrar);
        registrar.registerReceivers(context, target);
    }

    public void unregister(Object target) {
        ReceiverRegistrar<Object> registrar = mRegistrars.remove(target);
        if (registrar == null) {
            return;
        }
        synchronized (mPending) {
            for (int i = mPending.size() - 1; i >= 0; i--) {
                for (ReceiverRegistrar.Entry entry : registrar.mEntries) {
                    if (mPending.get(i)[1] == entry.receiver) {
                        mPending.remove(i);
                        break;
                    }
                }
            }
        }
        registrar.unregisterAll();
    }

    /**
     * Sets each click receiver of target as the click listener of its view under root.
     */
    public void bindView(Object target, View root) {
        ReceiverRegistrar<Object> registrar = mRegistrars.get(target);
        if (registrar == null || root == null) {
            return;
        }
        for (ReceiverRegistrar.Entry entry : registrar.mEntries) {
            if (entry.viewId != 0 && entry.receiver instanceof View.OnClickListener) {
                View view = root.findViewById(entry.viewId);
                if (view != null) {
                    view.setOnClickListener((View.OnClickListener) entry.receiver);
                }
            }
        }
    }

    /**
     * Hands the kept broadcasts to the sticky receivers registered since the last flush.
     */
    public static void flush() {
        List<Object[]> pending;
        synchronized (sInstance.mPending) {
            pending = new ArrayList<>(sInstance.mPending);
            sInstance.mPending.clear();
        }
        for (Object[] item : pending) {
            ((BroadcastReceiver) item[1]).onReceive((Context) item[0], (Intent) item[2]);
        }
    }

    /**
     * Sends action with extras keyed by the class name of each value; from an activity it goes to
     * that activity's screens only.
     */
    public static void send(Context context, String action, Object... extras) {
        IntentEx intent = new IntentEx(action).putSimpleExtras(extras);
        if (context instanceof Activity) {
            intent.activityBroadcast((Activity) context);
        } else {
            intent.localBroadcast(context);
        }
    }

    public static void sendBroadcast(Context context, String action, Object... extras) {
        send(context, action, extras);
    }

    void keepSticky(Intent intent) {
        synchronized (mSticky) {
            mSticky.put(intent.getAction(), intent);
        }
    }

    Intent getSticky(String action) {
        synchronized (mSticky) {
            return mSticky.get(action);
        }
    }

    void queue(Context context, BroadcastReceiver receiver, Intent intent) {
        synchronized (mPending) {
            mPending.add(new Object[] {context, receiver, intent});
        }
    }

    private Class<?> findRegistrarClass(Class<?> targetClass) {
        if (mRegistrarClasses.containsKey(targetClass)) {
            return mRegistrarClasses.get(targetClass);
        }
        Class<?> found = null;
        for (Class<?> c = targetClass; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            try {
                found = Class.forName(c.getName() + "$$ReceiverRegistrar", true, c.getClassLoader());
                break;
            } catch (ClassNotFoundException e) {
                // none for this class: try its superclass
            }
        }
        mRegistrarClasses.put(targetClass, found);
        return found;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static Context contextOf(Object target) {
        if (target instanceof Activity) {
            return (Context) target;
        }
        if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        }
        if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).getActivity();
        }
        if (target instanceof Context) {
            return (Context) target;
        }
        return sAppContext;
    }
}
