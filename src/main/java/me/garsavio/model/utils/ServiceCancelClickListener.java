/*
 * Cancel-button listener for DoctorReplayService. It queues an immediate hide and leaves any
 * already scheduled timed hide in the queue.
 */
package me.garsavio.model.utils;

import android.view.View;

final class ServiceCancelClickListener implements View.OnClickListener{
    final DoctorReplayService service;

    ServiceCancelClickListener(DoctorReplayService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        service.mHandler.sendEmptyMessage(DoctorReplayService.OPERATION_HIDE);
    }
}
