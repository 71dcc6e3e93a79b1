/*
 * Relays ad stream outcomes to the ad card holder. A failure clears mIsDJTShowing and calls
 * onNoAdCanShow. A shown ad sets mIsDJTShowing and posts an AdShownEvent for the post on the
 * holder's event bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import me.garsavio.base.adapter.QAEvents;
import me.garsavio.model.data.ProblemPost;

final class QADStatusListener implements com.talsarel.ads.view.StreamListener {
    final QAADHolder mHolder;
    final ProblemPost mPost;

    QADStatusListener(QAADHolder holder, ProblemPost post) {
        mHolder = holder;
        mPost = post;
    }

    // no ad could be shown
    @Override
    public final void onAdFailed() {
        mHolder.mIsDJTShowing = false;
        mHolder.onNoAdCanShow();
    }

    // ad is shown
    @Override
    public final void onAdShown() {
        mHolder.mIsDJTShowing = true;
        mHolder.mEventBus.post(new QAEvents.AdShownEvent(mPost));
    }
}
