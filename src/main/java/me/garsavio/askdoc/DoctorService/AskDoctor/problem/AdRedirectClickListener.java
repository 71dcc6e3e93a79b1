/*
 * Handles a click on an ad by opening the ad's redirect target and then reporting the click. The
 * controller turns the ad's redirect field into jump info. The report request carries the
 * controller's problem id and the ad's own id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.view.View;

import me.garsavio.base.model.AdShowRequest;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.data.protocol.JumpInfoInvoker;

final class AdRedirectClickListener implements View.OnClickListener {

    final ProblemAdController host;
    final Context context;
    final ProblemDetail.FooterDetail.AdData adData;

    AdRedirectClickListener(ProblemAdController host, Context context, ProblemDetail.FooterDetail.AdData adData) {
        this.host = host;
        this.context = context;
        this.adData = adData;
    }

    @Override
    public final void onClick(View view) {
        new JumpInfoInvoker(context).invoke(host.doWithJumpInfo(adData.mRedirect));
        NetworkRequestQueue.getInstance(host.mHostActivity).sendRequest(new AdShowRequest(host.mProblemId, adData.mAdId));
    }

}
