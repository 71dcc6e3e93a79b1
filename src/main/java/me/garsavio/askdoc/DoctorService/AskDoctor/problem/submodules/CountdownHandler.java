/*
 * Main-looper handler that advances the presenter's countdown. Each tick message subtracts its
 * arg1 seconds from mLeftSeconds, then either posts a LoadDataEvent once time has run out, or
 * redraws, which schedules the next tick.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;

final class CountdownHandler extends Handler {
    final CountdownActionBarPresenter presenter;
    final Context context;

    CountdownHandler(CountdownActionBarPresenter countdownActionBarPresenter, Looper looper, Context context) {
        super(looper);
        this.presenter = countdownActionBarPresenter;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // 49 equals MSG_WHAT_REFRESH_COUNTDOWN (0x31); other messages fall through to the default
        // handling.
        if (msg.what == 49) {
            this.presenter.mLeftSeconds -= msg.arg1;
            if (this.presenter.mLeftSeconds <= 0) {
                presenter.mEventBus.post(new ProblemEvents.LoadDataEvent(false, true));
            } else {
                this.presenter.refreshCountDownView(this.context);
            }
        } else {
            super.handleMessage(msg);
        }
    }
}
