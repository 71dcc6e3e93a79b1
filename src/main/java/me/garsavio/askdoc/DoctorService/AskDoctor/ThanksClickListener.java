/*
 * Forwards clicks, with the clicked view, to ServiceIntroFragment.onThanksClick, keeping the given
 * ServiceIntroFragment$$Processor next to the fragment like FollowClickListener does.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ThanksClickListener implements View.OnClickListener {
    final ServiceIntroFragment$$Processor processor;
    final ServiceIntroFragment fragment;

    ThanksClickListener(ServiceIntroFragment$$Processor processor, ServiceIntroFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onThanksClick(view);
    }
}
