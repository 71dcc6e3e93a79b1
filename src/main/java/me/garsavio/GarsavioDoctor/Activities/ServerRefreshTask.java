/*
 * Runs on the worker thread that ServerCheckedListener starts. It refetches remote data through
 * FamilyLaunchManager and then through OnlineDoctorInfoManager, passing each the application
 * context, null, 5 and true.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.family.launch.FamilyLaunchManager;
import me.garsavio.family.startup.doctors.OnlineDoctorInfoManager;

final class ServerRefreshTask implements Runnable {
    final ServerCheckedListener listener;

    ServerRefreshTask(ServerCheckedListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FamilyLaunchManager mgr = new FamilyLaunchManager();
        mgr.getRemoteData(this.listener.activity.getApplicationContext(), null, 5, true);
        OnlineDoctorInfoManager onlineMgr = new OnlineDoctorInfoManager();
        onlineMgr.getRemoteData(this.listener.activity.getApplicationContext(), null, 5, true);
    }
}
