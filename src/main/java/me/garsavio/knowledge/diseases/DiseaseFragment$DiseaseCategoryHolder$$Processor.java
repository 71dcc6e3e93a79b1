/*
 * Fills the container, icon and name fields of a DiseaseCategoryHolder by looking up each view
 * under the row's root view by its id name, using the same names the holder's @ViewBinding fields
 * declare.
 */
package me.garsavio.knowledge.diseases;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class DiseaseFragment$DiseaseCategoryHolder$$Processor<T extends DiseaseFragment.DiseaseCategoryHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mLlContainer = (LinearLayout) getView(source, "tab_ll_container", target.mLlContainer);
        target.mIvImage = (ImageView) getView(source, "tab_iv_image", target.mIvImage);
        target.mTvName = (TextView) getView(source, "tab_tv_name", target.mTvName);
    }
}
