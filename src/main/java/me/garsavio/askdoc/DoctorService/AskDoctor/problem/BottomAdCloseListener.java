/*
 * Handles the close button of the bottom floating ad. It first reports the close to the interval
 * strategy under the "qa_bottom_float" key with a fixed long value, then has the controller clear
 * the ad.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.view.View;

import me.garsavio.base.ad.common.AdTimeIntervalStrategy;

final class BottomAdCloseListener implements View.OnClickListener {

    final ProblemAdController host;
    final Context context;

    BottomAdCloseListener(ProblemAdController host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        AdTimeIntervalStrategy.onAdClosed(context, "qa_bottom_float", 10800000L);
        host.clearAd();
    }

}
