/*
 * Assigns the four topic layout fields of MultiTopicItemHolder from the source view by the id
 * strings their @ViewBinding annotations name. Each field is a plain View, so no casts are needed.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class MultiTopicItemHolder$$Processor<T extends MultiTopicItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T data, View source) {
        data.mTopicLayout1 = getView(source, "media_item_multi_topic_layout_1", data.mTopicLayout1);
        data.mTopicLayout2 = getView(source, "media_item_multi_topic_layout_2", data.mTopicLayout2);
        data.mTopicLayout3 = getView(source, "media_item_multi_topic_layout_3", data.mTopicLayout3);
        data.mTopicLayout4 = getView(source, "media_item_multi_topic_layout_4", data.mTopicLayout4);
    }
}
