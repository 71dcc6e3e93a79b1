/*
 * Handles the server reply to a clinic-change request from TriageModifyFragment, where action
 * tells which step was sent. On success it stores a non-empty clinic list from the result on the
 * fragment. For "change_start" it then opens the clinic picker; for any other action it closes the
 * fragment if it is showing and asks for the problem data to reload. On failure it closes the
 * fragment and shows a toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;

import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemChangeClinicOperation;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ChangeClinicOperationCallback extends NetworkOperationListener {
    final String action;
    final TriageModifyFragment fragment;

    ChangeClinicOperationCallback(TriageModifyFragment fragment, Context context, String action) {
        super(context);
        this.fragment = fragment;
        this.action = action;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult ret) {
        ProblemChangeClinicOperation.ResetClinicResult result = (ProblemChangeClinicOperation.ResetClinicResult) ret.getData();
        // The filter list is replaced only when the server reports success and sends a non-empty
        // list; otherwise the fragment keeps its previous list.
        if (result.success && !TextFormatUtils.isListEmpty(result.clinic_no_list)) {
            this.fragment.mFilterList = result.clinic_no_list;
            this.fragment.setFilerData(this.fragment.getActivity(), this.fragment.mFilterList);
        }
        // The picker is shown even if the list was not updated.
        if ("change_start".equals(this.action)) {
            this.fragment.showClinicListDialog();
        } else {
            // Dismisses only when the fragment is still attached under its tag, which avoids
            // dismissing a fragment that is already gone.
            if (this.fragment.mFragmentManager.findFragmentByTag(TriageModifyFragment.getTagName()) != null) {
                this.fragment.dismiss();
            }
            // The LoadDataEvent makes the problem screen refresh after the change is confirmed or
            // aborted.
            this.fragment.mEventBus.post(new ProblemEvents.LoadDataEvent(false, true));
        }
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception ex) {
        if (this.fragment.mFragmentManager.findFragmentByTag(TriageModifyFragment.getTagName()) != null) {
            this.fragment.dismiss();
        }
        // An exception's text takes priority; otherwise the fixed message depends on whether the
        // start step or a later step failed.
        if (ex != null) {
            ToastHelper.getInstance(this.fragment.mActivity).showToast(ex.toString());
        } else if ("change_start".equals(this.action)) {
            ToastHelper.getInstance(this.fragment.mActivity).showToast("由于网络等原因您的修改科室请求未发送成功");
        } else {
            ToastHelper.getInstance(this.fragment.mActivity).showToast("网络状态存在问题，修改科室失败，请重新修改");
        }
    }
}
