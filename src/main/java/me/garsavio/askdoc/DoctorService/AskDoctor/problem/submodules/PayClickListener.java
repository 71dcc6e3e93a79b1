/*
 * Logs a pay tap on another user's problem. It then posts the owning bottom fragment's current
 * bottom detail, wrapped in BottomDetailHolder, on that fragment's event bus for a subscriber to
 * act on.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class PayClickListener implements View.OnClickListener {
    final MyProblemDocBottomFragment fragment;

    PayClickListener(MyProblemDocBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("OthersProblemDetailAskDocPay");
        this.fragment.mEventBus.post(new BottomDetailHolder(this.fragment.mBottomDetail));
    }
}
