/*
 * Collects daily notify tasks in a lazily created static instance and hands each to
 * DailyNotifyDispatcher when runTask is called. register and deprecate return the manager for
 * chaining and call the task's own hooks; deprecate also tells the dispatcher. runTask releases
 * the instance, so a later getInstance builds a fresh, empty one.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import android.content.Context;

import java.util.HashSet;

import me.garsavio.push.dailynotify.DailyNotifyDispatcher;
import me.garsavio.push.dailynotify.DailyNotifyTask;

public final class PushTaskManager {

    private Context context;

    // register set
    private HashSet<DailyNotifyTask> registerSet = new HashSet<DailyNotifyTask>();

    // singleton
    private static PushTaskManager sInstance = null;

    private PushTaskManager(Context context) {
        // Keeps the application context, so the static instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static PushTaskManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushTaskManager(context);
        }

        return sInstance;
    }

    public final PushTaskManager register(DailyNotifyTask task) {
        // The HashSet ignores a task that is already registered, but onRegister still runs again.
        registerSet.add(task);

        task.onRegister();

        return this;
    }

    public final PushTaskManager deprecate(DailyNotifyTask task) {

        DailyNotifyDispatcher.deprecateMgr(this.context, task);

        registerSet.remove(task);

        task.onDeprecate();

        return this;
    }

    /**
     * run task, after called, will release this instance
     */
    public final void runTask() {
        for (DailyNotifyTask task : registerSet) {
            DailyNotifyDispatcher.startTask(this.context, task);
        }

        this.destroy();
    }

    /**
     * release all resource
     */
    protected final void destroy() {
        this.registerSet.clear();
        this.registerSet = null;
        sInstance = null;
    }

}
