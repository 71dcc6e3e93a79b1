/*
 * Runs ToastManager's show and hide messages on the Looper it was built with. Any exception, such
 * as a window manager failure, is printed and swallowed, so a failed show or hide never crashes
 * that thread.
 */
package me.garsavio.model.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import me.garsavio.model.AppResources;

final class ManagerHandler extends Handler{
    final ToastManager owner;

    ManagerHandler(ToastManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {
        try {
            switch (msg.what){
            case ToastManager.OPERATION_SHOW:
                // The view is built lazily on the first show, and again after destroy() has
                // cleared it.
                if (owner.btn_floatView == null) {
                    owner.createFloatView();
                }

                if (owner.mIsCommon) {
                    owner.setCommonContent();
                } else {
                    // Doctor-reply mode shows the digest title when no doctor name is set.
                    // Otherwise it shows the formatted reply string with the name.
                    owner.msgView.setText(TextUtils.isEmpty(owner.mDoctorName) ? owner.mDigestTitle : owner.mActivity.getString(
                            AppResources.StringIds.problem_doctor_replay_toast,
                            owner.mDoctorName));
                }

                // An attached view is only laid out again, so repeated shows never add it twice.
                if (owner.btn_floatView.getParent() != null) {
                    owner.windowManager.updateViewLayout(owner.btn_floatView, owner.params);
                } else {
                    owner.windowManager.addView(owner.btn_floatView, owner.params);
                }

                break;
            case ToastManager.OPERATION_HIDE:
                // This is a forced destroy: it removes the view whatever activity is bound and
                // clears the bound activity.
                owner.destroy(null, true);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
