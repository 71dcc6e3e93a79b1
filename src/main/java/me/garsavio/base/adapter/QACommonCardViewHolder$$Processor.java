/*
 * Binds the four common-card views of QACommonCardViewHolder: the tappable card root, its image,
 * its title and its description. Each is found by its id string under the parent view and cast to
 * the field's type.
 */
package me.garsavio.base.adapter;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;

public class QACommonCardViewHolder$$Processor<T extends QACommonCardViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T host, View parent) {
        host.mRootView = getView(parent, "problem_common_card_layout", host.mRootView);
        host.mImageView = (WebImageView) getView(parent, "problem_common_card_image", host.mImageView);
        host.mTitleView = (TextView) getView(parent, "problem_common_card_title", host.mTitleView);
        host.mDescView = (TextView) getView(parent, "problem_common_card_desc", host.mDescView);

    }
}
