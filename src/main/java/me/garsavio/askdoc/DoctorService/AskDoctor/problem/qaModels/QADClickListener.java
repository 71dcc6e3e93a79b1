/*
 * Handles a tap on an ad card in a problem thread. It runs the ad's jump info through
 * JumpInfoInvoker. Then, when the post carries a problem id, it sends an AdShowRequest that pairs
 * that problem id with the ad id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.base.model.AdShowRequest;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.protocol.JumpInfoInvoker;

final class QADClickListener implements View.OnClickListener {
    final QAADHolder mHolder;
    final ProblemPost.AdData mAdData;
    final ProblemPost mPost;
    final Context context;

    QADClickListener(QAADHolder holder, Context context, ProblemPost.AdData adData, ProblemPost post) {
        mHolder = holder;
        this.context = context;
        mAdData = adData;
        mPost = post;
    }

    @Override
    public final void onClick(View view) {
        new JumpInfoInvoker(context).invoke(mAdData.mAdJump);

        // With no problem info, or with an empty id, the request is skipped, but the jump above
        // has already run either way.
        if (mPost.mProblemInfo != null && !TextUtils.isEmpty(mPost.mProblemInfo.mId)) {
            NetworkRequestQueue.getInstance(context).sendRequest(
                    new AdShowRequest(mPost.mProblemInfo.mId, mAdData.mAdId));
        }
    }
}
