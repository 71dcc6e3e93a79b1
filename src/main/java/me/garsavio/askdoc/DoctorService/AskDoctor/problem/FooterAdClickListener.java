/*
 * Handles a click on the footer ad in the same order as the redirect listener. It opens the
 * redirect target, then sends the report with the problem and ad ids, and finally logs a
 * "QABottomBannerClick" event.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.view.View;

import me.garsavio.base.model.AdShowRequest;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.data.protocol.JumpInfoInvoker;

final class FooterAdClickListener implements View.OnClickListener {

    final ProblemAdController host;
    final Context context;
    final ProblemDetail.FooterDetail.AdData adData;

    FooterAdClickListener(ProblemAdController host, Context context, ProblemDetail.FooterDetail.AdData adData) {
        this.host = host;
        this.context = context;
        this.adData = adData;
    }

    @Override
    public final void onClick(View view) {
        new JumpInfoInvoker(context).invoke(host.doWithJumpInfo(adData.mRedirect));
        NetworkRequestQueue.getInstance(host.mHostActivity).sendRequest(new AdShowRequest(host.mProblemId, adData.mAdId));
        // The event logger is fetched with the application context rather than the activity
        // itself.
        me.garsavio.model.utils.EventLogger.getInstance(host.mHostActivity.getApplicationContext()).addEvent("QABottomBannerClick");
    }

}
