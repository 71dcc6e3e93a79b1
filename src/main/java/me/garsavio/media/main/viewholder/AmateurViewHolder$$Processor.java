/*
 * Assigns the four view fields of AmateurViewHolder from the source view, using the same id
 * strings their @ViewBinding annotations name. Each field's current value is passed to getView,
 * and fields declared as plain View need no cast.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AmateurViewHolder$$Processor<T extends AmateurViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T data, View source) {
        data.mTitle = (TextView) getView(source, "media_item_amateur_textview_title", data.mTitle);
        data.mItem1 = getView(source, "media_item_amateur_layout_1", data.mItem1);
        data.mItem2 = getView(source, "media_item_amateur_layout_2", data.mItem2);
        data.mDivider = getView(source, "media_item_amateur_view_divider", data.mDivider);
    }
}
