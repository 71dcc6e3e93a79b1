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

        // A null payload is treated as failure, which does nothing, so the stored flags stay as
        // they were.
        PushSettingOperation.PushSettings obj = (PushSettingOperation.PushSettings) result.getData();
        if (obj == null) {
            operationExecutedFailed(op, null);
            return;
        }
        // All four flags are overwritten from the server reply, replacing any choice made locally.
        deviceSettings.setIsRevDocPush(obj.isRevDocPush);
        deviceSettings.setIsRevNewsPush(obj.isRevNewsPush);
        deviceSettings.setIsHealthPlanPush(obj.isRevHealthPush);
        deviceSettings.setIsCommunityPush(obj.isRevCommunityPush);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
    }
}
