/*
 * On a long press over a ProblemPost row, posts a LongClickPostEvent carrying that post to the
 * activity's problem event bus. Other rows are ignored.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.model.data.ProblemPost;

final class ProblemPostLongClickListener
        implements AdapterView.OnItemLongClickListener {
    final BaseChatActivity activity;

    ProblemPostLongClickListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        if (object != null && object instanceof ProblemPost) {
            this.activity.getProblemEventBus().post(new ProblemEvents.LongClickPostEvent((ProblemPost)object));
        }
        // Returning false marks the long click as not consumed, even when the event was posted, so
        // other long-press handling such as a context menu can still run.
        return false;
    }
}
