/*
 * Binds UnlimitImageViewHolder's ChatImageLayout from the item view by the "imagelayout" id name
 * of its @ViewBinding annotation, handing the field's current value to getView.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;

import me.garsavio.family.unlimit.ui.ChatImageLayout;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class UnlimitImageViewHolder$$Processor<T extends UnlimitImageViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T t, View view) {
        t.mChatImageLayout = (ChatImageLayout) getView(view, "imagelayout", t.mChatImageLayout);
    }
}
