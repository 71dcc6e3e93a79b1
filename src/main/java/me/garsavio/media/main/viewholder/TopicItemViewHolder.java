/*
 * Shows the first MediaContent of a MediaItem as a topic row: the topic name, a participant count
 * label, and a TopicConfirmClickListener on the confirm view only. Nothing is bound when the
 * content list is null or empty.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class TopicItemViewHolder extends G7ViewHolder<MediaItem> {

    @ViewBinding(idStr = "media_item_topic_textview_title")
    TextView mTitle;
    @ViewBinding(idStr = "media_item_topic_textview_attend")
    TextView mAttend;
    @ViewBinding(idStr = "media_item_topic_textview_confirm")
    TextView mConfirm;

    @Override
    public int getViewLayout(MediaItem data) {
        return me.garsavio.media.AppResources.ResLayout.cell_media_item_topic;
    }

    @Override
    protected void setData(Context context, MediaItem data) {
        ArrayList<MediaContent> contentList = data.contentList;
        if (contentList != null && !contentList.isEmpty()) {
            MediaContent content = contentList.get(0);
            mTitle.setText(content.topicName);
            // %d needs an integral attendNum; a count of 12 is inserted as "12" ahead of the fixed
            // suffix.
            mAttend.setText(String.format("%d人参与", content.attendNum));
            mConfirm.setOnClickListener(new TopicConfirmClickListener(this, context, content));
        }
    }
}
