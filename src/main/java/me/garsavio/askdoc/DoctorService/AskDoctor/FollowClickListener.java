/*
 * Forwards clicks, with the clicked view, to ServiceIntroFragment.onClickFollow.
 * IntroClickListener and ThanksClickListener follow the same pattern for their own fragment
 * handlers.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final ServiceIntroFragment$$Processor processor;
    final ServiceIntroFragment fragment;

    FollowClickListener(ServiceIntroFragment$$Processor processor, ServiceIntroFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClickFollow(view);
    }
}
