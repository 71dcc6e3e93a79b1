/*
 * Deferred step for AppointTimeActivity. It calls NV.o with an action string, then calls NV.o
 * again with AppointDetailActivity and the keys z0, z5 and h0, each followed by a value: the
 * activity's appointment id, its url, and a fixed label.
 */
package me.garsavio.family.appoint;

import me.garsavio.G7Annotation.Navigator.NV;

final class SuccessDismissRunnable implements Runnable {
    final AppointTimeActivity activity;

    SuccessDismissRunnable(AppointTimeActivity appointTimeActivity) {
        this.activity = appointTimeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
        NV.o(this.activity, AppointDetailActivity.class, "z0", this.activity.mAppointId, "z5", this.activity.mUrl, "h0", "未就诊");
    }
}
