/*
 * Binds the favor bar's divider and two text buttons into a NewsFavorComponent by view id name,
 * passing each field's current value as the fallback.
 */
package me.garsavio.media.news;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class NewsFavorComponent$$Processor<T extends NewsFavorComponent> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mViewDivider = getView(view, "favor_bar_view_divider", target.mViewDivider);
        target.mTextRightBtn = (TextView) getView(view, "favor_bar_textview_share", target.mTextRightBtn);
        target.mTextRightBtn2 = (TextView) getView(view, "favor_bar_textview_favor", target.mTextRightBtn2);
    }
}
