/*
 * Deferred update of the input bar's more layout from a ProblemDetailEvent. It first sets the
 * layout's visibility. If the layout ends up visible, it then decides from two stored preferences
 * whether to post a ShowAlertEvent on the fragment's bus. It only reads those preferences and
 * never writes them.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.adapter.ShowAlertEvent;
import me.garsavio.base.model.ProblemDetail;

final class MoreLayoutRunnable implements Runnable {
    final InputBottomBarFragment fragment;
    final ProblemDetailEvent updateEvent;
    final ProblemDetail.BottomDetail bottomData;

    MoreLayoutRunnable(InputBottomBarFragment fragment, ProblemDetailEvent updateEvent, ProblemDetail.BottomDetail bottomData) {
        this.fragment = fragment;
        this.updateEvent = updateEvent;
        this.bottomData = bottomData;
    }

    @Override
    public void run() {
        // The layout is hidden for phone asks, video problems and an empty or null more list.
        // bottomData is read only when neither flag is set, and a null fragment layout skips both
        // branches.
        if (fragment.mRlMoreLayout != null
                && (this.updateEvent.isPhoneAsk
                || this.updateEvent.isVideoProblem
                || this.bottomData.mMoreList == null
                || this.bottomData.mMoreList.isEmpty())) {
            fragment.mRlMoreLayout.setVisibility(View.GONE);
        } else if (fragment.mRlMoreLayout != null) {
            fragment.mRlMoreLayout.setVisibility(View.VISIBLE);
        }
        boolean showAlert = false;
        if (fragment.mRlMoreLayout != null
                && fragment.mRlMoreLayout.getVisibility() == View.VISIBLE) {
            // No alert when problemDetail reports isHospGuideDetail; a null problemDetail still
            // allows one.
            if (this.updateEvent.problemDetail == null
                    || !this.updateEvent.problemDetail.isHospGuideDetail()) {
                long currentTime = System.currentTimeMillis();
                // Alert when the trigger flag was never set, or when more than 20 days,
                // 1000*60*60*24*20 = 1,728,000,000 ms, have passed since the stored time.
                if (!PreferenceUtils
                        .get(this.updateEvent.activity,
                                "KEY_TRIGGER_FIXED_ASK_MORE_ALERT", false)
                        || (currentTime
                                - PreferenceUtils.get(this.updateEvent.activity,
                                        "KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME", 0L) > 1000 * 60 * 60 * 24 * 20L)) {

                    showAlert = true;
                }
            }
        }
        if (showAlert) {
            this.fragment.mEventBus.post(new ShowAlertEvent(true));
        }
    }
}
