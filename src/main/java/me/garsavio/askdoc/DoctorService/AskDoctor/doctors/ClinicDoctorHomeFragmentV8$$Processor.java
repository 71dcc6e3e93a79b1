/*
 * Companion processor for ClinicDoctorHomeFragmentV8 that does, in code, the work described by the
 * fragment's annotations. It resolves the fragment's layout by resource name. It copies intent
 * extras into the fields marked @IntentArgs. It then finds views by id name, attaching click
 * listeners to the ids the fragment marks with @ClickResponder and storing views into the fields
 * marked @ViewBinding. It writes the fragment's fields directly, so those fields must stay
 * non-private and keep these exact types.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.AdjustableImageView;
import me.garsavio.widget.widget.AutoFeedLineLayout;
import me.garsavio.widget.widget.AutoFeedLineLayout2;
import me.garsavio.widget.widget.GuideDotView;

/**
 * Bound to T so that a subclass of the fragment can reuse the same bindings; every method receives
 * the fragment instance as t.
 */
public class ClinicDoctorHomeFragmentV8$$Processor<T extends ClinicDoctorHomeFragmentV8> extends V4FragmentProcessor<T>
{
    @Override
    protected int layoutResource(final T t, final Context context) {
        return t.getResources().getIdentifier("fragment_doc_home_v8", "layout", context.getPackageName());
    }
    
    @Override
    protected void parseExtrasInternal(final T t, final Bundle bundle) {
        // A null bundle leaves every field as it was. For a present bundle, each getString or
        // getBoolean falls back to the field's current value when the key is absent, so defaults
        // set before this call survive.
        if (bundle != null) {
            t.mQueryWord = bundle.getString("g20", t.mQueryWord);
            t.mDoctorId = bundle.getString("f4", t.mDoctorId);
            t.mDoctorName = bundle.getString("f5", t.mDoctorName);
            t.mServiceType = bundle.getString("arg_service_type", t.mServiceType);
            t.mQueryId = bundle.getString("g19", t.mQueryId);
            t.mIsSpecialService = bundle.getBoolean("is_special_service", t.mIsSpecialService);
            t.mFromType = bundle.getString("k1", t.mFromType);
        }
    }
    
    /**
     * Click wiring comes first and passes null as the fallback, attaching a listener only when the
     * view is found. Each listener receives both this processor and the fragment.
     */
    @Override
    protected void bindViewsInternal(final T t, final View view) {
        // These seven ids are the same ones named by the fragment's @ClickResponder methods, such
        // as doc_home_rl_info_container for onRlInfoContainerClick.
        View viewById = this.getView(view, "doc_home_rl_info_container", null);
        if (viewById != null) {
            viewById.setOnClickListener(new RlInfoContainerClickListener(this, t));
        }
        viewById = this.getView(view, "doc_home_iv_banner", null);
        if (viewById != null) {
            viewById.setOnClickListener(new SpecialServiceClickListener(this, t));
        }
        viewById = this.getView(view, "doc_home_rl_honor_main", null);
        if (viewById != null) {
            viewById.setOnClickListener(new DoctorStyleClickListener(this, t));
        }
        viewById = this.getView(view, "doc_home_rl_rate_main", null);
        if (viewById != null) {
            viewById.setOnClickListener(new RateMainClickListener(this, t));
        }
        viewById = this.getView(view, "doc_home_ll_lesson_main", null);
        if (viewById != null) {
            viewById.setOnClickListener(new LessonMainClickListener(this, t));
        }
        viewById = this.getView(view, "doc_home_ll_topic_main", null);
        if (viewById != null) {
            viewById.setOnClickListener(new TopicMainClickListener(this, t));
        }
        viewById = this.getView(view, "doc_home_ll_service_dsc_container", null);
        if (viewById != null) {
            viewById.setOnClickListener(new ServiceTipClickListener(this, t));
        }
        // View fields are assigned with the field's current value as the third argument to
        // getView. The banner, service description container and lesson container ids appear both
        // here and in the click wiring above, so those views get a field and a listener.
        t.mSvScrollView = (ScrollView) this.getView(view, "doc_home_sv_scrollview", t.mSvScrollView);
        t.mRivAvatar = (RoundedImageView) this.getView(view, "doc_home_riv_avatar", t.mRivAvatar);
        t.mTvDocName = (TextView) this.getView(view, "doc_home_tv_doc_name", t.mTvDocName);
        t.mTvDocTitle = (TextView) this.getView(view, "doc_home_tv_doc_title", t.mTvDocTitle);
        t.mAfllDocTags = (AutoFeedLineLayout) this.getView(view, "doc_home_ll_doc_tags", t.mAfllDocTags);
        t.mTvServiceTimes = (TextView) this.getView(view, "doc_home_tv_service_times", t.mTvServiceTimes);
        t.mTvGoodRate = (TextView) this.getView(view, "doc_home_tv_good_rate", t.mTvGoodRate);
        t.mTvColleagueScore = (TextView) this.getView(view, "doc_home_tv_colleague_score", t.mTvColleagueScore);
        t.mIvBanner = (AdjustableImageView) this.getView(view, "doc_home_iv_banner", t.mIvBanner);
        t.mVpServiceTypes = (ViewPager) this.getView(view, "doc_home_vp_service_types", t.mVpServiceTypes);
        t.mGdvServiceDots = (GuideDotView) this.getView(view, "doc_home_gdv_service_dots", t.mGdvServiceDots);
        t.mLlServiceDscContainer = (LinearLayout) this.getView(view, "doc_home_ll_service_dsc_container", t.mLlServiceDscContainer);
        t.mTvServiceDscIcon = (TextView) this.getView(view, "doc_home_tv_service_dsc_icon", t.mTvServiceDscIcon);
        t.mTvServiceDscText = (TextView) this.getView(view, "doc_home_tv_service_dsc_text", t.mTvServiceDscText);
        t.mLlRecommendContainer = (LinearLayout) this.getView(view, "doc_home_ll_recommend_container", t.mLlRecommendContainer);
        t.mAfllRecommendTags = (AutoFeedLineLayout) this.getView(view, "doc_home_afll_recommend_tags", t.mAfllRecommendTags);
        t.mLlDoctorStyleContainer = (LinearLayout) this.getView(view, "doc_home_ll_honor_container", t.mLlDoctorStyleContainer);
        t.mLlDoctorStylePicsContainer = (LinearLayout) this.getView(view, "doc_home_ll_honor__pic_container", t.mLlDoctorStylePicsContainer);
        t.mTvHospital = (TextView) this.getView(view, "doc_home_tv_hospital", t.mTvHospital);
        t.mLlRateContainer = (LinearLayout) this.getView(view, "doc_home_ll_rate_container", t.mLlRateContainer);
        t.mTvRateTitle = (TextView) this.getView(view, "doc_home_tv_rate_title", t.mTvRateTitle);
        t.mAfllRateTags = (AutoFeedLineLayout2) this.getView(view, "doc_home_afll_rate_all_tags", t.mAfllRateTags);
        t.mLlRateList = (LinearLayout) this.getView(view, "doc_home_ll_rate_list", t.mLlRateList);
        t.mLlLessonContainer = (LinearLayout) this.getView(view, "doc_home_ll_lesson_main", t.mLlLessonContainer);
        t.mLlLessonList = (LinearLayout) this.getView(view, "doc_home_ll_lesson_list", t.mLlLessonList);
        t.mTopicRoot = (LinearLayout) this.getView(view, "doc_home_ll_topic_root", t.mTopicRoot);
        t.mTopicContainer = (LinearLayout) this.getView(view, "doc_home_ll_topic_container", t.mTopicContainer);
        t.mWelcomeContainer = (LinearLayout) this.getView(view, "doc_home_ll_welcome_root", t.mWelcomeContainer);
        t.mDocWelcomeText = (TextView) this.getView(view, "clinic_doc_home_tv_welcome_content", t.mDocWelcomeText);
    }
}
