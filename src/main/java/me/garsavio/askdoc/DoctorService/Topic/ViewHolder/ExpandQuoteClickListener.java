/*
 * Click handler that removes the clicked TextView's line limit, so its whole text is shown.
 */
package me.garsavio.askdoc.DoctorService.Topic.ViewHolder;

import android.view.View;
import android.widget.TextView;

final class ExpandQuoteClickListener implements View.OnClickListener {

    final TopicRepliesViewHolder holder;

    ExpandQuoteClickListener(TopicRepliesViewHolder viewHolder) {
        super();
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException unless the clicked view is a TextView;
        // TopicRepliesViewHolder attaches this listener only to quoteView.
        TextView expandView = (TextView) view;
        expandView.setMaxLines(Integer.MAX_VALUE);
    }
}
