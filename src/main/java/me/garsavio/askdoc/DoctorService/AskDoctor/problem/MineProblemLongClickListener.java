/*
 * Turns a long press on a post row into a LongClickPostEvent on the activity's problem event bus,
 * leaving the handling to whoever listens there.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.ProblemPost;

final class MineProblemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MineProblemDetailActivity361 activity;

    MineProblemLongClickListener(MineProblemDetailActivity361 mineProblemDetailActivity361) {
        this.activity = mineProblemDetailActivity361;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        if (object instanceof ProblemPost) {
            this.activity.getProblemEventBus().post(new ProblemEvents.LongClickPostEvent((ProblemPost) object));
            // False is returned in both branches, so the long press is never reported as consumed
            // and the list may still treat it as a normal press.
            return false;
        }
        return false;
    }
}
