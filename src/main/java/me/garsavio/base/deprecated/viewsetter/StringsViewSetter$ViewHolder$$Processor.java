/*
 * Fills the three ViewHolder fields by looking each one up in the source view by string id through
 * GeneralProcessor.getView, which also receives the field's current value. The ids repeat those in
 * the holder's ViewBinding annotations.
 */
package me.garsavio.base.deprecated.viewsetter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class StringsViewSetter$ViewHolder$$Processor <T extends StringsViewSetter.ViewHolder> extends GeneralProcessor<T>
{

    protected void bindViewsInternal(T inTarget, View inSource)
    {
        inTarget.mTitleView = (TextView) getView(inSource, "cell_strings_textview_title", inTarget.mTitleView);
        inTarget.mSubtitleView = (TextView) getView(inSource, "cell_strings_textview_subtitle", inTarget.mSubtitleView);
        inTarget.mArrowView = (ImageView) getView(inSource, "cell_strings_imageview_arrow", inTarget.mArrowView);
    }

}
