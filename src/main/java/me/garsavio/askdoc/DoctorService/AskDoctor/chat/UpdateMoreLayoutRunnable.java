/*
 * Adjusts the input bar's more layout after a ProblemDetailEvent. It hides mRlMoreLayout for
 * online referrals, phone asks and video problems. If the layout is still visible, it may post
 * ShowAlertEvent(true) on the fragment's bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.adapter.ShowAlertEvent;

final class UpdateMoreLayoutRunnable implements Runnable {
    final InputBottomBarFragment fragment;
    final ProblemDetailEvent event;

    UpdateMoreLayoutRunnable(InputBottomBarFragment fragment, ProblemDetailEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void run() {
        if (this.event.problemDetail != null && (this.event.problemDetail.isOnlineReferral() || this.event.isPhoneAsk || this.event.isVideoProblem) && this.fragment.mRlMoreLayout != null) {
            this.fragment.mRlMoreLayout.setVisibility(View.GONE);
        }
        // Hidden layouts never alert, because the hiding step runs first. The alert fires for
        // details that are not hospital-guide ones, when KEY_TRIGGER_FIXED_ASK_MORE_ALERT is false
        // or more than 1728000000 ms (20 days) have passed since
        // KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME.
        if (this.fragment.mRlMoreLayout != null && this.fragment.mRlMoreLayout.getVisibility() == View.VISIBLE && (this.event.problemDetail == null || !this.event.problemDetail.isHospGuideDetail()) && (!PreferenceUtils.get(this.event.activity, "KEY_TRIGGER_FIXED_ASK_MORE_ALERT", false).booleanValue() || System.currentTimeMillis() - PreferenceUtils.get(this.event.activity, "KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME", 0L).longValue() > 1728000000L)) {
            this.fragment.mEventBus.post(new ShowAlertEvent(true));
        }
    }
}
