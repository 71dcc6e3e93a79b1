/*
 * Handles the reply of a push-settings network request. On success it copies the doctor-push and
 * news-push flags from the returned PushSettings into the stored DeviceSettings, then asks the
 * owning SettingsActivity to redraw its push options. On failure it leaves everything to the base
 * listener.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;

import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.weboperations.PushSettingOperation;

final class DocNewsPushCallback extends NetworkOperationListener {
    final SettingsActivity activity;

    DocNewsPushCallback(SettingsActivity settingsActivity, Context context) {
        super(context);
        this.activity = settingsActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        DeviceSettings setting = DeviceSettings.getDeviceSetting(this.activity.getApplicationContext());
        // The result data is cast without a check, so this listener must only be attached to an
        // operation whose data is a PushSettingOperation.PushSettings; any other type throws
        // ClassCastException.
        PushSettingOperation.PushSettings pushSettings = (PushSettingOperation.PushSettings) operationResult.getData();
        setting.setIsRevDocPush(pushSettings.isRevDocPush);
        setting.setIsRevNewsPush(pushSettings.isRevNewsPush);
        this.activity.refreshPushInfoView(setting);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        super.operationExecutedFailed(networkOperation, exception);
    }
}
