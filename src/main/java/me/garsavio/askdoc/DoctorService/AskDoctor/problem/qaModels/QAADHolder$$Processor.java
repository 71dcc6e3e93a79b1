/*
 * Fills the five view fields of a QAADHolder from an inflated ad view by string id. Four of them
 * serve the locally rendered ad: the root group, its container, text and icon. The fifth is the
 * container for the DJT ad.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class QAADHolder$$Processor<T extends QAADHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T object, View view) {
        object.rootView = (ViewGroup) getView(view, "problem_item_doc_post_ad", object.rootView);
        object.mAdContainer = (LinearLayout) getView(view, "problem_item_ad_ll", object.mAdContainer);
        object.mContentTV = (TextView) getView(view, "problem_ad_text", object.mContentTV);
        object.mIconWV = (WebImageView) getView(view, "problem_ad_icon", object.mIconWV);
        // The cast requires the view under this id to be a DJTAdContainer; any other type throws
        // ClassCastException here.
        object.djtAdContainer = (DJTAdContainer) getView(view, "qa_item_news_DJT_ad_container", object.djtAdContainer);
    }

}
