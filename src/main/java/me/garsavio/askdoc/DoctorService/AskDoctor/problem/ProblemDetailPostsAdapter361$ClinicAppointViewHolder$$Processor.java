/*
 * Binds ClinicAppointViewHolder's portrait, clinic image, title and tips fields from a row view,
 * naming each by the string its @ViewBinding idStr declares.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProblemDetailPostsAdapter361$ClinicAppointViewHolder$$Processor<T extends ProblemDetailPostsAdapter361.ClinicAppointViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mRIVPortrait = (RoundedImageView) getView(view, "problem_item_portrait", t.mRIVPortrait);
        t.mWebImageView = (WebImageView) getView(view, "problem_item_wiv_clinic_appoint", t.mWebImageView);
        t.mTVTitle = (TextView) getView(view, "problem_item_tv_appoint_title", t.mTVTitle);
        t.mTVTips = (TextView) getView(view, "problem_item_tv_appoint_tips", t.mTVTips);
    }
}
