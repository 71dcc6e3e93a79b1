/*
 * Starts an emergency-consultation check for a problem and reports failures to the user. The first
 * call builds a BuyEmergencyGraphModel with an EmergencyInquiryListener bound to that call's
 * activity and callback. Later calls reuse that model and listener, so only the first call's
 * problem id, activity and callback take effect.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.WebOperationCallback;

public final class EmergencyDoctorPresenter
{
    private BuyEmergencyGraphModel mBuyEmergencyGraphModel;

    public final void inquireEmergencyDoctor(Activity activity, String problemId, WebOperationCallback operationCallback)
    {
        // 紧急问诊
        if (mBuyEmergencyGraphModel == null)
        {
            mBuyEmergencyGraphModel = new BuyEmergencyGraphModel(problemId);
            mBuyEmergencyGraphModel.setOnModelStatusChangedListener(new EmergencyInquiryListener(this,
                                                                           activity,
                                                                           operationCallback));
        }
        // Start is signalled before loading because the listener ends the busy state on both
        // success and failure.
        operationCallback.onWebOperationStart();
        mBuyEmergencyGraphModel.loadData();
    }

    final void onInquireEmergencyFailed(String errorMsg, WebOperationCallback operationCallback)
    {
        // A null or empty server message is replaced by the emergency_doctor_empty string
        // resource.
        if (TextUtils.isEmpty(errorMsg))
        {
            errorMsg = GarsavioApp.getAppContext().getString(AppResourceIds.StringRes2.emergency_doctor_empty);
        }
        ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(errorMsg);
        // Ends the busy state that inquireEmergencyDoctor began.
        operationCallback.onWebOperationEnd();
    }
}
