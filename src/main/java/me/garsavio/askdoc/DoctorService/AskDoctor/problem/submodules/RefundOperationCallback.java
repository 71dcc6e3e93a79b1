/*
 * Network callback for a refund request started by the more-menu fragment. On success it asks the
 * problem screen to reload through the event bus, then opens the refund detail screen for the same
 * problem.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemRefundDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class RefundOperationCallback extends NetworkOperationListener {
    final MyProblemMoreFragment fragment;

    RefundOperationCallback(MyProblemMoreFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The reload event is posted before navigation, with its two flags set to false and true.
        this.fragment.mEventBus.post(new ProblemEvents.LoadDataEvent(false, true));
        // The upgrade flag is true only when the question type is qa_upgrade. This is the same
        // test the more menu uses to decide whether to show the refund dialog.
        NV.or(this.fragment.getActivity(), 0, ProblemRefundDetailActivity.class, "f1", this.fragment.mProblemDetail.getProblemId(), "ARG_UPGRADE_TYPE", Boolean.valueOf("qa_upgrade".equals(this.fragment.mProblemDetail.getProblemInfo().mQaType)));
    }
}
