/*
 * Handles the reply to a push-setting request from HealthPlanPushSettingActivity. Both outcomes
 * close the "waiting" dialog. A success also stores the server's health-plan push flag in the
 * activity's setting manager and then shows it on the toggle.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.weboperations.PushSettingOperation;

final class PushSettingOperationCallback extends NetworkOperationListener {
    final HealthPlanPushSettingActivity activity;

    PushSettingOperationCallback(HealthPlanPushSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // The base listener's failure handling runs first, and only then is the waiting dialog
        // closed.
        super.operationExecutedFailed(operation, e);
        this.activity.dismissDialog("waiting");
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult opResult) {
        this.activity.dismissDialog("waiting");
        PushSettingOperation.PushSettings result = PushSettingOperation.PushSettings.class.cast(opResult.getData());
        this.activity.mSettingManager.setIsHealthPlanPush(result.isRevHealthPush);
        // The toggle reads the flag back through getIsRevHealthPush rather than using the reply
        // value, so it shows whatever the manager holds after the write.
        this.activity.mPushSettingTV.setChecked(this.activity.mSettingManager.getIsRevHealthPush());
    }
}
