/*
 * Copies views from an inflated QAMixCardHolder row into the holder's public fields. Each view is
 * looked up by the same id string that the field's @ViewBinding annotation names, then cast to the
 * field's type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.ad.common.ImageAd;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class QAMixCardHolder$$Processor<T extends QAMixCardHolder> extends GeneralProcessor<T> {
    /**
     * Each lookup also receives the field's current value. A cast throws if the layout under v
     * gives one of these ids a different widget type, so the layout and these casts must change
     * together.
     */
    @Override
    protected void bindViewsInternal(T t, View v) {
        t.mTVName = (TextView) getView(v, "problem_card_tv_single_name", t.mTVName);
        t.mTVDesc = (TextView) getView(v, "problem_card_tv_single_desc", t.mTVDesc);
        t.mLayoutExtra = (ViewGroup) getView(v, "problem_card_tv_single_extra", t.mLayoutExtra);
        t.mTVExtraTitle = (TextView) getView(v, "problem_card_tv_single_extra_title", t.mTVExtraTitle);
        t.mLLExtraContent = (LinearLayout) getView(v, "problem_card_ll_single_extra_content", t.mLLExtraContent);
        t.mLLDetails = (LinearLayout) getView(v, "problem_card_ll_details", t.mLLDetails);
        t.mImageAdTag = (ImageAd) getView(v, "img_ad_tag", t.mImageAdTag);
        t.mLLContent = (LinearLayout) getView(v, "problem_card_ll_content", t.mLLContent);
        t.mLLViewAll = (LinearLayout) getView(v, "problem_card_ll_view_all", t.mLLViewAll);
    }
}
