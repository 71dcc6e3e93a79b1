/*
 * Forwards a tap to the recommend fragment's gotoRecommendList, passing that fragment's problem
 * detail as it stands when tapped.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener {
    final MyProblemRecommendFragment fragment;

    RecommendClickListener(MyProblemRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.gotoRecommendList(this.fragment.mProblemDetail);
    }
}
