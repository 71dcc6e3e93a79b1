/*
 * Passes a tapped ProblemPost row in the chat list to the activity's viewProblemPost. Rows holding
 * null or anything else are ignored.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.ProblemPost;

final class ProblemPostClickListener
        implements AdapterView.OnItemClickListener {
    final BaseChatActivity activity;

    ProblemPostClickListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through the parent keeps any list header rows inside the position count.
        Object object = parent.getItemAtPosition(position);
        if (object != null && object instanceof ProblemPost) {
            this.activity.viewProblemPost((ProblemPost)object);
        }
    }
}
