/*
 * Row holder that shows a TopicDetail's created date and content in two TextViews, using the
 * cell_topic_detail layout for every model.
 */
package me.garsavio.askdoc.DoctorService.Topic.ViewHolder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7anno.annotation.ViewBinding;

public class TopicDetailsViewHolder extends G7ViewHolder<TopicDetail> {

    @ViewBinding(idStr = "topic_textview_content")
    protected TextView contentView;
    @ViewBinding(idStr = "topic_textview_time")
    protected TextView timeView;

    @Override
    protected void setData(Context context, TopicDetail data) {
        // Both fields must already be set by TopicDetailsViewHolder$$Processor; if either is still
        // null, this call throws NullPointerException.
        this.timeView.setText(data.getCreatedDate());
        this.contentView.setText(data.getContent());
    }

    @Override
    public int getViewLayout(TopicDetail model) {
        return R.layout.cell_topic_detail;
    }
}
