/*
 * Binds AdViewHolder's container, text and icon fields from a row view, naming each by the same
 * string its @ViewBinding idStr declares.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProblemDetailPostsAdapter361$AdViewHolder$$Processor<T extends ProblemDetailPostsAdapter361.AdViewHolder> extends GeneralProcessor<T> {

    /**
     * Each result is cast to the field's declared type, so a layout widget of another class throws
     * ClassCastException.
     */
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mAdContainer = (LinearLayout) getView(view, "problem_item_ad_ll", t.mAdContainer);
        t.mContentTV = (TextView) getView(view, "problem_ad_text", t.mContentTV);
        t.mIconWV = (WebImageView) getView(view, "problem_ad_icon", t.mIconWV);
    }
}
