/*
 * Fills QAImageViewHolder.mImageLayout with the view found under the parent by the id string
 * qa_image_layout, cast to QAImageLayout.
 */
package me.garsavio.base.adapter;

import android.view.View;

import me.garsavio.base.view.QAImageLayout;

public class QAImageViewHolder$$Processor<T extends QAImageViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T host, View parent) {
        host.mImageLayout = (QAImageLayout) getView(parent, "qa_image_layout", host.mImageLayout);

    }
}
