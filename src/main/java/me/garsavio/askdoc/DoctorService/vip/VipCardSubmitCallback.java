/*
 * Handles the card submission reply for VipCardActivity. Both paths first dismiss the SUBMITTING
 * dialog. A missing result goes to the failure path, and success false shows the server's
 * error_msg. A success shows the card number, refreshes vip status, then passes the home action
 * and a follow-up page to NV.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Intent;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.network.NetworkOperation;

final class VipCardSubmitCallback implements NetworkOperation.OperationListener {

    /**
     * The trimmed number as submitted. After success it is shown back as, for example, "NO. 12345"
     * for input 12345.
     */
    final String phoneOrCardNum;

    final VipCardActivity activity;

    VipCardSubmitCallback(VipCardActivity activity, String phoneOrCardNum) {
        this.activity = activity;
        this.phoneOrCardNum = phoneOrCardNum;
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationresult) {
        // Dismissed before the null check, so the dialog goes away even when the reply is empty.
        activity.dismissDialog(VipCardActivity.SUBMITTING);
        if (operationresult == null || operationresult.getData() == null) {
            operationExecutedFailed(operation, null);
        } else {
            VipCardActivity.VipCardPayResult result = (VipCardActivity.VipCardPayResult) operationresult.getData();
            if (result.mSuccess) {
                activity.showMsgView((new StringBuilder("NO. ")).append(phoneOrCardNum).toString());
                activity.updateVipStatus();
                activity.showToast("开通成功");
                //开通恭喜快回首页
                NV.of(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP, "me.garsavio.GarsavioIntent.ACTION_HOME");
                // A non-empty url from the server is passed on with its title. Otherwise
                // MyVipIntroActivity is passed to NV.o.
                if (!TextUtils.isEmpty(result.url)) {
                    NV.o(activity, CommonWebViewActivity40.class, "z6", result.title, "z5", result.url);
                } else {
                    NV.o(activity, MyVipIntroActivity.class);
                }
            } else {
                activity.showToast(result.mMsg);
            }
        }
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.dismissDialog(VipCardActivity.SUBMITTING);
        // With no exception a fixed generic toast is shown; otherwise the toast shows the
        // exception's toString.
        if (exception == null) {
            activity.showToast("出错了，请稍后重试");
        } else {
            activity.showToast(exception.toString());
        }
    }
}
