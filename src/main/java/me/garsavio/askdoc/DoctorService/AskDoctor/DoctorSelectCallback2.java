/*
 * Decides where to go once the doctor list for a new problem arrives. The payload is read as
 * DoctorSelectData: with doctors, the user goes to DoctorSelectActivity. With none, the free-quota
 * block mFree picks NoRainDropActivity, MineProblemDetailActivity or a call to enableFreeProblem.
 * Each failure closes loading and shows submit_problem_failed_tip.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class DoctorSelectCallback2 implements OperationListener {
    final PatientAskBaseActivity activity;
    final String problemId;

    DoctorSelectCallback2(PatientAskBaseActivity activity, String problemId) {
        this.activity = activity;
        this.problemId = problemId;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // A null result or null payload is sent through this class's own failure method, so it
        // ends with the same toast as a network failure.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        DoctorSelectData data = (DoctorSelectData) result.getData();
        boolean hasNoDoctor = data.mDoctors == null || data.mDoctors.isEmpty();
        // Rain drops run short only when mConsunme exceeds mTotalRainDrop. For example, cost 5
        // against total 3 gives true, equal values give false, and a null mFree gives false.
        boolean hasNoRainDrop = data.mFree != null && data.mFree.mConsunme > data.mFree.mTotalRainDrop;
        boolean isQaHoard = data.mFree != null && data.mFree.is_qa_hoard;
        if (hasNoDoctor) {
            // A shortage or the is_qa_hoard flag takes precedence over both the no-free-block and
            // the enable-free paths.
            if (hasNoRainDrop || isQaHoard) {
                activity.dismissCommonLoading();
                NV.o(activity, NoRainDropActivity.class, "z13", data, "f1", problemId);
                return;
            } else if (data.mFree == null) {
                activity.dismissCommonLoading();
                NV.o(activity, MineProblemDetailActivity.class, "f1", problemId, "myservice_tab", Boolean.valueOf(true));
                return;
            } else {
                // Unlike every other branch, loading is not dismissed here before
                // enableFreeProblem receives the problem id and data.
                activity.enableFreeProblem(problemId, data);
                return;
            }
        }
        activity.dismissCommonLoading();
        NV.o(activity, DoctorSelectActivity.class, "f1", problemId, "z13", data, "emergency_from_type", "multi_ask");
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
        activity.dismissCommonLoading();
        activity.showToast(StringRes2.submit_problem_failed_tip);
    }
}
