/*
 * Handles a tap on ToastManager's banner text. It dispatches on the mode and service type, then
 * hides the banner and announces the click with a broadcast within the process.
 */
package me.garsavio.model.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ManagerContentClickListener implements View.OnClickListener{
    final ToastManager owner;

    ManagerContentClickListener(ToastManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        if (owner.mIsCommon) {
            owner.setCommonClick();
        } else {
            // For graph, the problem id goes to NV.o under f1. For hospital_guide, the doctor name
            // is also passed under f5.
            if ("graph".equals(owner.mServiceType)){
                NV.o(owner.mActivity, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
                        "f1", owner.mProblemId);
            } else if ("hospital_guide".equals(owner.mServiceType)){
                NV.o(owner.mActivity, "me.garsavio.GarsavioIntent.ACTION_VIEW_HOSP_GUIDE",
                        "f1", owner.mProblemId,
                        "f5", owner.mDoctorName);
            } else {
                // Any other service type returns here, so the banner stays up and no broadcast is
                // sent.
                return;
            }
        }

        owner.mHandler.sendEmptyMessage(ToastManager.OPERATION_HIDE);

        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_DOC_REPLIED_MSG_CLICKED");
        // This carries Class.toString() of ToastManager, which is "class " followed by the full
        // class name, so receivers can tell who sent it.
        intent.putExtra(ToastManager.SEND_INTENT_CLASS, ToastManager.class.toString());
        intent.putExtra(ToastManager.PROBLEM_ID, owner.mProblemId);
        intent.putExtra(ToastManager.SERVICE_TYPE, owner.mServiceType);

        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(owner.mActivity).sendBroadcast(intent);
    }
}
