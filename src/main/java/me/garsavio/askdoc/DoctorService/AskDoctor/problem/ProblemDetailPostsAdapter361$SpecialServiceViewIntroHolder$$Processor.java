/*
 * Binds SpecialServiceViewIntroHolder's title, name and portrait fields by the strings in its
 * @ViewBinding annotations.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProblemDetailPostsAdapter361$SpecialServiceViewIntroHolder$$Processor<T extends ProblemDetailPostsAdapter361.SpecialServiceViewIntroHolder> extends GeneralProcessor<T> {

    /**
     * The same three names are bound for SpecailServiceViewHolder; a widget of another class than
     * the cast throws ClassCastException.
     */
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mTVTitle = (TextView) getView(view, "problem_item_tv_service_title", t.mTVTitle);
        t.mTVName = (TextView) getView(view, "problem_item_tv_service_name", t.mTVName);
        t.mRIVPortrait = (RoundedImageView) getView(view, "problem_item_portrait", t.mRIVPortrait);
    }
}
