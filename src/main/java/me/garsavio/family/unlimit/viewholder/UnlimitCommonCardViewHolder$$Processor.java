/*
 * Binds the common card's root container, web image, title and description views by the id names
 * in their @ViewBinding annotations. Each field's current value is passed to getView, and the root
 * is kept as a plain View.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class UnlimitCommonCardViewHolder$$Processor<T extends UnlimitCommonCardViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T t, View view) {
        t.mRootView = getView(view, "problem_common_card_layout", t.mRootView);
        t.mImageView = (WebImageView) getView(view, "problem_common_card_image", t.mImageView);
        t.mTitleView = (TextView) getView(view, "problem_common_card_title", t.mTitleView);
        t.mDescView = (TextView) getView(view, "problem_common_card_desc", t.mDescView);
    }
}
