/*
 * Long-click handler that posts a PostAddEvent onto the QATextView's event bus. The event carries
 * the ProblemPost captured at construction, and the handler returns false so the long click is
 * reported as not consumed.
 */
package me.garsavio.base.view;

import android.view.View;

import me.garsavio.base.adapter.QAEvents;
import me.garsavio.model.data.ProblemPost;

final class TextViewLongClickListener implements View.OnLongClickListener {
    
    final QATextView textView;
    final ProblemPost problemPost;
    
    TextViewLongClickListener(QATextView QATextView, ProblemPost problemPost) {
        this.textView = QATextView;
        this.problemPost = problemPost;
    }

    @Override
    public final boolean onLongClick(View v) {
        textView.mEventBus.post(new QAEvents.PostAddEvent(problemPost));
        return false;
    }
    
}
