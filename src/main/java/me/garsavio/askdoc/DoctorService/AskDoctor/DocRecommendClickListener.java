/*
 * Updates the checked recommended doctors on a row click, then posts a refresh event on the
 * adapter's event bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDialog;

final class DocRecommendClickListener implements View.OnClickListener {
    final DocRecommendAdapter adapter;
    final int position;

    DocRecommendClickListener(DocRecommendAdapter docRecommendAdapter, int position) {
        adapter = docRecommendAdapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // An adapter type of 0 means single-choice checking; any other value lets several doctors
        // be checked.
        if(adapter.mType==0)
            adapter.setSingleChecked(position);
        else
        adapter.setMultipleChecked(position);
        adapter.mEventBus.post(new AskMoreDialog.AskMoreRefreshEvent());
    }
}
