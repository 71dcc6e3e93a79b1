/*
 * Copies the push settings returned by PushSettingOperation into DeviceSettings: the doctor, news,
 * health-plan and community flags are each set and committed to preferences. A null payload is
 * treated as failure. The failure handler does nothing, so the stored flags stay unchanged.
 */
package me.garsavio.model.datamanager;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PushSettingOperation;

final class UserPushInfoCallback implements NetworkOperation.OperationListener {

    final DeviceSettings deviceSettings;

    UserPushInfoCallback(DeviceSettings pDeviceSettings) {
        deviceSettings = pDeviceSettings;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {

        PushSettingOperation.PushSettings settings = (PushSettingOperation.PushSettings) result.getData();
        if (settings == null) {
            operationExecutedFailed(op, null);
            return;
        }
        // Each setter commits on its own, so this makes four preference writes in sequence.
        deviceSettings.setIsRevDocPush(settings.isRevDocPush);
        deviceSettings.setIsRevNewsPush(settings.isRevNewsPush);
        deviceSettings.setIsHealthPlanPush(settings.isRevHealthPush);
        deviceSettings.setIsCommunityPush(settings.isRevCommunityPush);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
    }
}
