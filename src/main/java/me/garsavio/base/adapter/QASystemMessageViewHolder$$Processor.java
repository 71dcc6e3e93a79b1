/*
 * Binds QASystemMessageViewHolder's text view and icon view by their id strings under the parent
 * view, casting each one to the field's type.
 */
package me.garsavio.base.adapter;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;

public class QASystemMessageViewHolder$$Processor<T extends QASystemMessageViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T host, View parent) {
        host.mContentView = (TextView) getView(parent, "myproblem_system_hint_textview", host.mContentView);
        host.mIconView = (WebImageView) getView(parent, "myproblem_system_hint_icon", host.mIconView);

    }
}
