/*
 * Runs the pay screen's queued messages. Messages 1 and 2 call incUpdate and decUpdate, and 97
 * ends the wait that BalancePayCallback starts after a direct balance payment.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.Handler;
import android.os.Message;

final class PayActivityHandler extends Handler {
    final VideoServicePayActivity activity;

    PayActivityHandler(VideoServicePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.incUpdate();
                return;
            case 2:
                this.activity.decUpdate();
                return;
            case 97:
                // The dialog is closed before the fixed toast text is shown.
                this.activity.directDialog(false);
                this.activity.showToast("医生未登录或者手机不在身边");
                return;
            // Unknown what values are dropped with no effect.
            default:
                return;
        }
    }
}
