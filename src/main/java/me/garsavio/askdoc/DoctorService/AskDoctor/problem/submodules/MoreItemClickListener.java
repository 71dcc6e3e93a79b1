/*
 * Handles a tap on one item of the problem's more menu by mapping the item's type string to an
 * action. A refund branches on the question type: an upgraded question gets a confirmation dialog,
 * and any other question opens the doctor recommendation screen. Every other action is logged when
 * it is analysis or share. It is then posted on the fragment's event bus, followed by a close
 * event for the menu.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.DoctorRecommendActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ProblemActionEvent;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.model.utils.EventLogger;

final class MoreItemClickListener implements View.OnClickListener {
    final MyProblemMoreFragment fragment;

    final String moreType;

    MoreItemClickListener(MyProblemMoreFragment fragment, String moreType) {
        this.fragment = fragment;
        this.moreType = moreType;
    }

    @Override
    public final void onClick(View v) {
        // The action type is resolved from the fragment on each click rather than being stored
        // when the listener is built.
        ActionType curActionType = this.fragment.getProblemExtensionsTypeByMoreType(this.moreType);
        if (curActionType.equals(ActionType.Refund)) {
            if ("qa_upgrade".equals(this.fragment.mProblemDetail.getProblemInfo().mQaType)) {
                this.fragment.showRefundDialog();
            } else {
                // The problem id and a recommendation type of 1 go to DoctorRecommendActivity,
                // with 0 passed as the second argument.
                NV.or(this.fragment.getActivity(), 0, DoctorRecommendActivity.class, "f1", this.fragment.mProblemDetail.getProblemId(), "Args.ARG_DOC_RCM_TYPE", Integer.valueOf(1));
            }
        } else {
            if (curActionType == ActionType.Analysis) {
                EventLogger.getInstance(this.fragment.getContext()).addEvent("QAAskCardInfoBottomRightMoreSimilarQA");
            } else if (curActionType == ActionType.Share) {
                EventLogger.getInstance(this.fragment.getContext()).addEvent("QAAskCardInfoBottomRightMoreShare");
            }
            // Only the thank-doctor action carries a source tag, QaMore; every other action posts
            // a null source.
            String source = null;
            if (ActionType.ThankDoctor.equals(curActionType)) {
                source = "QaMore";
            }
            // The action event is posted before CloseMoreEvent, so the menu-close request follows
            // the action on the bus.
            this.fragment.mEventBus.post(new ProblemActionEvent(curActionType, source));
            this.fragment.mEventBus.post(new CloseMoreEvent());
        }
    }
}
