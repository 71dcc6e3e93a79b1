/*
 * Applies a successful push-settings response to the health-plan flag only: it stores
 * isRevHealthPush in DeviceSettings and refreshes the SettingsActivity push view. Failures are
 * handled by NetworkOperationListener.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;

import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.weboperations.PushSettingOperation;

final class HealthPlanPushCallback extends NetworkOperationListener {
    final SettingsActivity activity;

    HealthPlanPushCallback(SettingsActivity settingsActivity, Context context) {
        super(context);
        this.activity = settingsActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        DeviceSettings setting = DeviceSettings.getDeviceSetting(this.activity.getApplicationContext());
        // Like the doc/news callback, this assumes the result data is a PushSettings. The other
        // flags in it are ignored here.
        setting.setIsHealthPlanPush(((PushSettingOperation.PushSettings) operationResult.getData()).isRevHealthPush);
        this.activity.refreshPushInfoView(setting);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        super.operationExecutedFailed(networkOperation, exception);
    }
}
