/*
 * Handler bound to the looper it is given, which reloads the activity's post list when it receives
 * message code 49.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RefreshHandler extends Handler {
    final MineProblemDetailActivity361 activity;

    RefreshHandler(MineProblemDetailActivity361 mineProblemDetailActivity361, Looper looper) {
        super(looper);
        this.activity = mineProblemDetailActivity361;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Calls loadDataList(false, true); any other code only reaches the base Handler.
        if (msg.what == 49) {
            this.activity.loadDataList(false, true);
        }
        super.handleMessage(msg);
    }
}
