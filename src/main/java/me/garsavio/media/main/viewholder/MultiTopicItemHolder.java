/*
 * Binds a grid of up to four topic cells from a MediaItem's contentList. setData pairs each list
 * entry with one of the four bound layouts in order. initTopicItem fills the name and participant
 * count and attaches a topic listener that carries the item's position string.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources.ResId;
import me.garsavio.media.AppResources.ResLayout;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class MultiTopicItemHolder extends G7ViewHolder<MediaItem> {
    @ViewBinding(idStr = "media_item_multi_topic_layout_1")
    View mTopicLayout1;
    @ViewBinding(idStr = "media_item_multi_topic_layout_2")
    View mTopicLayout2;
    @ViewBinding(idStr = "media_item_multi_topic_layout_3")
    View mTopicLayout3;
    @ViewBinding(idStr = "media_item_multi_topic_layout_4")
    View mTopicLayout4;

    @Override
    protected void setData(Context context, MediaItem mediaItem) {
        ArrayList<MediaContent> list = mediaItem.contentList;
        if (list != null && !list.isEmpty()) {
            View[] itemViews = {this.mTopicLayout1, this.mTopicLayout2, this.mTopicLayout3, this.mTopicLayout4};
            // Stops at four entries or at the list size, whichever comes first. For example, a
            // two-entry list fills layouts 1 and 2, and layouts 3 and 4 are not touched on this
            // bind.
            for (int i = 0; i < 4 && i < list.size(); i++) {
                initTopicItem(context, mediaItem.position, itemViews[i], list.get(i));
            }
        }
    }

    @Override
    public int getViewLayout(MediaItem data) {
        return ResLayout.cell_media_item_multi_topic;
    }

    private void initTopicItem(Context context, String replacedPos, @NonNull View itemView, @NonNull MediaContent content) {
        TextView name = (TextView) itemView.findViewById(ResId.topic_item_textview_name);
        TextView attend = (TextView) itemView.findViewById(ResId.topic_item_textview_attend);
        name.setText(content.topicName);
        // Formats the attend count through String.format with the default locale, so attendNum 120
        // appears as 120 followed by the format's fixed suffix.
        attend.setText(String.format("%d人参与", new Object[]{Integer.valueOf(content.attendNum)}));
        itemView.setOnClickListener(new TopicClickListener(this, context, replacedPos, content));
    }
}
