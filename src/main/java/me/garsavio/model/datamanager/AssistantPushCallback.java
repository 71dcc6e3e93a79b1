/*
 * Handles the reply to the switch-status request started by DeviceSettings.getAssistantPush. When
 * the result and its data are non-null, it stores the assistant-push flag in DeviceSettings and
 * sends a local broadcast asking views to refresh. Otherwise it passes the call to the failure
 * handler, which does nothing, so the stored flag stays as it was.
 */
package me.garsavio.model.datamanager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.SwitchStatusOperation;

final class AssistantPushCallback implements NetworkOperation.OperationListener {

    AssistantPushCallback(DeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    final DeviceSettings deviceSettings;

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            SwitchStatusOperation.AssistantPushInfo pushInfo = (SwitchStatusOperation.AssistantPushInfo) result.getData();
            deviceSettings.setAssistantPush(pushInfo.isAssistantPush);
            // The broadcast goes out only after setAssistantPush has committed the flag, so
            // receivers that refresh their view read the new value.
            LocalBroadcastManager.getInstance(deviceSettings.context).sendBroadcast(new Intent("me.garsavio.assistant.ACTION_REFRESH_PUSH_VIEW"));
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
    }

}
