/*
 * Renders one generic post card used for several content types. The first pass fills the image,
 * title, description and optional extra text from mCommonCardInfo when it is present. A second
 * pass then checks getContentTypeText. For known types it sets a type-specific default image and,
 * for most of them, replaces the title and description from other fields of the post. Because that
 * pass runs last, its values win over the common-card ones. The view fields are filled by
 * QACommonCardHolder$$Processor.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

public class QACommonCardHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "problem_common_card_image")
    public WebImageView mImageView;
    @ViewBinding(idStr = "problem_common_card_title")
    public TextView mTitleView;
    @ViewBinding(idStr = "problem_common_card_desc")
    public TextView mDescView;
    @ViewBinding(idStr = "problem_common_card_extra_layout")
    public View mExtraLauout;
    @ViewBinding(idStr = "problem_common_card_extra_text")
    public TextView mExtraText;

    public QACommonCardHolder(EventBus bus) {
        super(bus);
    }

    @Override
    protected void showContentView(Context context, ProblemPost data) {
        // Without card info, this block is skipped and the views keep what they showed for the
        // previous post, unless a type branch below sets them.
        if (data.mCommonCardInfo != null) {
            if(!TextUtils.isEmpty(data.mCommonCardInfo.mImage)) {
                mImageView.setImageURL(data.mCommonCardInfo.mImage, context.getApplicationContext());
            } else {
                // An empty image URL falls back to the topic icon. A type branch below may replace
                // it with a type-specific icon.
                mImageView.setDefaultResourceId(DrawableIds.icon_problem_topic);
            }
            PriceFormatter.showTextViewContent(mTitleView, data.mCommonCardInfo.mTitle, true);
            PriceFormatter.showTextViewContent(mDescView, data.mCommonCardInfo.mDesc, true);
            if (!TextUtils.isEmpty(data.mCommonCardInfo.mExtraText)) {
                mExtraLauout.setVisibility(View.VISIBLE);
                // The text view is made visible here explicitly because the else branch hides only
                // the enclosing layout.
                mExtraText.setVisibility(View.VISIBLE);
                mExtraText.setText(data.mCommonCardInfo.mExtraText);
            } else {
                // When there is no extra text, the whole extra layout is hidden so a reused
                // holder does not keep showing it.
                mExtraLauout.setVisibility(View.GONE);
            }
        }
        // This branch and "doctor_summary" change only the image, so the title and description
        // from the card info stay.
        if ("survey_table".equals(data.getContentTypeText())) {//问诊单有默认显示
            mImageView.setDefaultResourceId(DrawableIds.icon_problem_survey_table);
        } else if ("special_service_intro".equals(data.getContentTypeText())) {
            mImageView.setDefaultResourceId(DrawableIds.icon_problem_post_specail_service);
            PriceFormatter.showTextViewContent(mTitleView, data.mTitle, true);
            // The description is a fixed string resource, not a field of the post.
            mDescView.setText(StringRes2.special_service_intro_tips);
        } else if ("special_service".equals(data.getContentTypeText())) {
            mImageView.setDefaultResourceId(DrawableIds.icon_problem_post_specail_service);
            PriceFormatter.showTextViewContent(mTitleView, data.mServiceTitle, true);
            PriceFormatter.showTextViewContent(mDescView, data.mServiceName, true);
        } else if ("doctor_summary".equals(data.getContentTypeText())) {
            mImageView.setDefaultResourceId(DrawableIds.icon_consultation_summary);
        } else if ("topic".equals(data.getContentTypeText())){
            mImageView.setDefaultResourceId(DrawableIds.icon_problem_topic);
            PriceFormatter.showTextViewContent(mTitleView, data.mTitle, true);
            PriceFormatter.showTextViewContent(mDescView, data.mTopicDigest, true);
        } else if ("clinic_appoint".equals(data.getContentTypeText())) {
            mImageView.setDefaultResourceId(DrawableIds.icon_problem_doc_post_clinic_appoint);
            PriceFormatter.showTextViewContent(mTitleView, data.mTitle, true);
            // For clinic appointments, the description shows the post's main content.
            PriceFormatter.showTextViewContent(mDescView, data.getContent(), true);
        }
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost post) {
        return LayoutRes2.problem_common_card_content_view;
    }

}
