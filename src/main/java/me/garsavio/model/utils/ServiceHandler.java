/*
 * Applies DoctorReplayService's show and hide messages to its overlay view through the static
 * window manager and params. Failures are printed and swallowed.
 */
package me.garsavio.model.utils;

import android.os.Handler;
import android.os.Message;

import me.garsavio.model.AppResources;

final class ServiceHandler extends Handler{
    final DoctorReplayService service;

    /**
     * The implicit super() binds this handler to the constructing thread's Looper.
     */
    ServiceHandler(DoctorReplayService service) {
        this.service = service;
    }

    public final void handleMessage(Message msg) {
        try {
            switch (msg.what){
                case DoctorReplayService.OPERATION_SHOW:
                    // The text is rebuilt on every show from the doctor name of the latest start
                    // intent.
                    service.msgView.setText(service.getApplicationContext().
                            getString(AppResources.StringIds.problem_doctor_replay_toast, service.mDoctorName));
                    if (service.btn_floatView.getParent() != null) {
                        DoctorReplayService.windowManager.updateViewLayout(service.btn_floatView, DoctorReplayService.params);
                    } else {
                        DoctorReplayService.windowManager.addView(service.btn_floatView, DoctorReplayService.params);
                    }

                    break;
                case DoctorReplayService.OPERATION_HIDE:
                    // Removing a view that is not attached throws, and the catch below absorbs the
                    // exception.
                    DoctorReplayService.windowManager.removeViewImmediate(service.btn_floatView);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
