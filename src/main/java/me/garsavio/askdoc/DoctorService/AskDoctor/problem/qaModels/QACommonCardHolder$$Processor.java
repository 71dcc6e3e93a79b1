/*
 * Fills the five view fields of a QACommonCardHolder from an inflated card view by string id.
 * These are an image, a title, a description, an extra-info layout and its text.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class QACommonCardHolder$$Processor<T extends QACommonCardHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T object, View view) {
        object.mImageView = (WebImageView) getView(view, "problem_common_card_image", object.mImageView);
        object.mTitleView = (TextView) getView(view, "problem_common_card_title", object.mTitleView);
        object.mDescView = (TextView) getView(view, "problem_common_card_desc", object.mDescView);
        // There is no cast here because the field is declared as a plain View, so any view type
        // under this id is accepted.
        object.mExtraLauout = getView(view, "problem_common_card_extra_layout", object.mExtraLauout);
        object.mExtraText = (TextView) getView(view, "problem_common_card_extra_text", object.mExtraText);
    }

}
