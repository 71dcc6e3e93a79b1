/*
 * Binds all eight SingleCardViewHolder fields, naming each by its @ViewBinding idStr string. These
 * include the ImageAd tag and the extra-content views that getSingleCardView fills.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.ad.common.ImageAd;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProblemDetailPostsAdapter361$SingleCardViewHolder$$Processor<T extends ProblemDetailPostsAdapter361.SingleCardViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mTVName = (TextView) getView(view, "problem_card_tv_single_name", t.mTVName);
        t.mTVDesc = (TextView) getView(view, "problem_card_tv_single_desc", t.mTVDesc);
        t.mLayoutExtra = (ViewGroup) getView(view, "problem_card_tv_single_extra", t.mLayoutExtra);
        t.mTVExtraTitle = (TextView) getView(view, "problem_card_tv_single_extra_title", t.mTVExtraTitle);
        t.mLLExtraContent = (LinearLayout) getView(view, "problem_card_ll_single_extra_content", t.mLLExtraContent);
        t.mLLDetails = (LinearLayout) getView(view, "problem_card_ll_details", t.mLLDetails);
        t.mImageAdTag = (ImageAd) getView(view, "img_ad_tag", t.mImageAdTag);
        t.mLLContent = (LinearLayout) getView(view, "problem_card_ll_content", t.mLLContent);
    }
}
