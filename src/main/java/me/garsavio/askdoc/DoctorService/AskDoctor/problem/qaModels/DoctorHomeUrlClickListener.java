/*
 * Reacts to a tapped link in a tel-recommend post by requesting the doctor's homepage details.
 * DoctorHomeRequestCallback receives the result and does the navigation, reaching back into this
 * instance for holder and context.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import me.garsavio.cyutil.garsavio.UrlSpan.UrlClickListener;
import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

final class DoctorHomeUrlClickListener implements UrlClickListener {
    final ProblemPost post;
    final Context context;
    final QATelRecommendHolder holder;

    DoctorHomeUrlClickListener(QATelRecommendHolder holder, ProblemPost problemPost, Context context) {
        this.holder = holder;
        this.post = problemPost;
        this.context = context;
    }

    @Override
    public final void onClickUrl(String url, String text) {
        String doctorId = "";
        // Each id falls back to an empty string when its parent object is null or the id itself is
        // empty, so a partly filled post still sends a request instead of throwing.
        if (this.post.mDoctorDetail != null && !TextUtils.isEmpty(this.post.mDoctorDetail.mDoctorId)) {
            doctorId = this.post.mDoctorDetail.mDoctorId;
        }
        String problemId = "";
        if (this.post.mProblemInfo != null && !TextUtils.isEmpty(this.post.mProblemInfo.mId)) {
            problemId = this.post.mProblemInfo.mId;
        }
        // The queue is obtained with the application context, while the stored context is kept for
        // the callback's later startActivity. For a doctor id "d42" the path becomes
        // "/api/v6/doctor/d42/homepage/".
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(new GenericJsonOperation(String.format(Locale.getDefault(), "/api/v6/doctor/%s/homepage/", doctorId), ClinicDoctorHomeDetail.class), new DoctorHomeRequestCallback(this, problemId));
    }
}
