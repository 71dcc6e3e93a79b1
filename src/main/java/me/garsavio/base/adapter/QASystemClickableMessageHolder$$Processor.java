/*
 * Binds QASystemClickableMessageHolder's text view and icon view by their id strings under the
 * parent view. These are the same ids the plain system-message holder binds.
 */
package me.garsavio.base.adapter;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;

public class QASystemClickableMessageHolder$$Processor<T extends QASystemClickableMessageHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T host, View parent) {
        host.mContentView = (TextView) getView(parent, "myproblem_system_hint_textview", host.mContentView);
        host.mIconView = (WebImageView) getView(parent, "myproblem_system_hint_icon", host.mIconView);

    }
}
