/*
 * Binds TopicDetailsViewHolder's two TextView fields through GeneralProcessor.getView, passing the
 * same id string that each field's @ViewBinding annotation names and casting the result to
 * TextView.
 */
package me.garsavio.askdoc.DoctorService.Topic.ViewHolder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class TopicDetailsViewHolder$$Processor<T extends TopicDetailsViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View $view) {
        target.timeView = (TextView) getView($view, "topic_textview_time", target.timeView);
        target.contentView = (TextView) getView($view, "topic_textview_content", target.contentView);
    }
}
