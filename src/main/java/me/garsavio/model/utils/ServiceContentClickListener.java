/*
 * Tap listener for the service banner's text. It passes the problem id to NV.of and then hides the
 * banner.
 */
package me.garsavio.model.utils;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ServiceContentClickListener implements View.OnClickListener {
    final DoctorReplayService service;

    ServiceContentClickListener(DoctorReplayService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        // 查看消息，进入问题界面，并隐藏回复提示
        NV.of(service.getApplicationContext(),
                Intent.FLAG_ACTIVITY_NEW_TASK, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
                "f1", service.mProblemId);
        // 101 is DoctorReplayService.OPERATION_HIDE.
        service.mHandler.sendEmptyMessage(101);
    }
}
