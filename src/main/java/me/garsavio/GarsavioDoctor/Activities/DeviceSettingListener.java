/*
 * Applies the push settings returned by a network operation to the device's DeviceSettings, then
 * sets WelcomeActivity.CLOSE_HEALTH_PUSH to true in preferences.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PushSettingOperation;

final class DeviceSettingListener implements NetworkOperation.OperationListener {
    final WelcomeActivity activity;

    DeviceSettingListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        DeviceSettings deviceSettings = DeviceSettings.getDeviceSetting(this.activity.getApplicationContext());
        // The result data must be a PushSettings; any other type throws ClassCastException before
        // anything is stored.
        PushSettingOperation.PushSettings pushSetting = (PushSettingOperation.PushSettings) result.getData();
        deviceSettings.setIsRevDocPush(pushSetting.isRevDocPush);
        deviceSettings.setIsRevNewsPush(pushSetting.isRevNewsPush);
        PreferenceUtils.set(this.activity, WelcomeActivity.CLOSE_HEALTH_PUSH, true);
    }

    /**
     * On failure neither the push settings nor the CLOSE_HEALTH_PUSH flag change.
     */
    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception ex) {}
}
