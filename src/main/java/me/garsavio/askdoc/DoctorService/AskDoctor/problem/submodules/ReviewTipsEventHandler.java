/*
 * Shows or removes a review-count tip inside a container view whenever a ProblemDetailEvent
 * arrives on the EventBus. init registers an instance for a container id. The tip is added when
 * the problem detail has a "doctor_review" float detail and removed when it has none. Tapping the
 * tip posts a SecondOpinion action event through the same bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.R;
import me.garsavio.base.model.ProblemDetail;

public final class ReviewTipsEventHandler {
    private int mContainerId;
    EventBus mEventBus;

    /**
     * Events are received only after this registration, and the container id is looked up in each
     * event's activity.
     */
    public static void init(int container, EventBus eventBus) {
        eventBus.register(new ReviewTipsEventHandler(eventBus, container));
    }

    public ReviewTipsEventHandler(EventBus eventBus, int container) {
        this.mEventBus = eventBus;
        this.mContainerId = container;
    }

    /**
     * EventBus calls this on the main thread, so the view changes here run on the UI thread;
     * nothing happens if the activity has no view with the container id.
     */
    public final void onEventMainThread(ProblemDetailEvent event) {
        Activity that = event.activity;
        ViewGroup container = (ViewGroup) that.findViewById(this.mContainerId);
        if (container != null) {
            TextView reviewTips = (TextView) container.findViewById(R.id.myproblem_tv_review_tips);
            ProblemDetail.FloatDetail doctorReviewDetail = ProblemDetail.FloatDetail.getDetail(event.problemDetail, "doctor_review");
            if (doctorReviewDetail != null) {
                // The layout is inflated only when the tip is not already in the container, so
                // repeated events reuse one view.
                if (reviewTips == null) {
                    that.getLayoutInflater().inflate(R.layout.layout_myproblem_review_tips, container);
                    reviewTips = (TextView) container.findViewById(R.id.myproblem_tv_review_tips);
                    int id = R.id.myproblem_tv_review_tips;
                    reviewTips.setId(id);
                    reviewTips.setOnClickListener(new SecondOpinionClickListener(this));
                }
                // The count from the float detail is formatted into the string resource, so a
                // count of 3 is shown through problem_review_num with 3.
                reviewTips.setText(that.getString(R.string.problem_review_num, Integer.valueOf(doctorReviewDetail.mDoctorReviewedNum)));
            } else if (reviewTips != null) {
                // A tip from an earlier event is removed when the new detail has no
                // "doctor_review" entry.
                container.removeView(reviewTips);
            }
        }
    }
}
