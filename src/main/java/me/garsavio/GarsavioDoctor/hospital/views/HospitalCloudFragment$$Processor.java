/*
 * Fills HospitalCloudFragment's annotated fields once its layout is inflated: layoutResource names
 * the layout, and bindViewsInternal looks up each field's view or child fragment by id, casts it
 * and stores it on the target. Every lookup passes the field's present value as its last argument,
 * and the field then holds whatever the call returns. The ids and field types mirror the
 * @ViewBinding annotations on the fragment. Changing a field's type, name or id means changing it
 * in both places, or the build breaks or the cast fails at run time.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.MainPageActionBarFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Generic over T so subclasses of HospitalCloudFragment bind through the same code. Fields are
 * written directly, so they must stay package-visible and the processor must stay in the
 * fragment's package.
 */
public class HospitalCloudFragment$$Processor<T extends HospitalCloudFragment> extends V4FragmentProcessor<T> {

	protected int layoutResource(T t, Context context){
		// Same layout id as the fragment's @ContentView annotation; the two have to be changed
		// together.
		return R.layout.fragment_hospital_cloud_main;
	}

	/**
	 * Plain views are looked up under the inflated root view, while the four child fragments go
	 * through getV4Fragment with the fragment t instead of the view. Each cast throws
	 * ClassCastException if the layout element at that id has a different type from the field.
	 */
	protected void bindViewsInternal(T t, View view){
		// initView in the fragment calls setTitleBar on this field, so this id must resolve to a
		// MainPageActionBarFragment.
		t.mActionBarFragment = (MainPageActionBarFragment)this.getV4Fragment(t, R.id.tab_air_hospital_actionbar_fragment, t.mActionBarFragment);
		t.mSvScroll = (ScrollView)this.getView(view, R.id.hospital_sv_scroll, t.mSvScroll);
		t.mLlLessonBar = (LinearLayout)this.getView(view, R.id.hospital_ll_lesson_bar, t.mLlLessonBar);
		t.mLlLessonContent = (RelativeLayout)this.getView(view, R.id.hospital_ll_lesson_all_content, t.mLlLessonContent);
		t.mFlLessonContainer1 = (RelativeLayout)this.getView(view, R.id.hospital_fl_lesson_container_1, t.mFlLessonContainer1);
		t.mIvLessonFigure1 = (ImageView)this.getView(view, R.id.hospital_iv_lesson_figure_1, t.mIvLessonFigure1);
		t.mTvLessonTitle1 = (TextView)this.getView(view, R.id.hospital_tv_lesson_title_1, t.mTvLessonTitle1);
		t.mTvLessonAuthor1 = (TextView)this.getView(view, R.id.hospital_tv_lesson_author_1, t.mTvLessonAuthor1);
		t.mLlLessonContainer2 = (RelativeLayout)this.getView(view, R.id.hospital_ll_lesson_container_2, t.mLlLessonContainer2);
		t.mRivLessonIcon2 = (RoundedImageView)this.getView(view, R.id.hospital_riv_lesson_icon_2, t.mRivLessonIcon2);
		t.mTvLessonTitle2 = (TextView)this.getView(view, R.id.hospital_tv_lesson_title_2, t.mTvLessonTitle2);
		t.mTvLessonAuthor2 = (TextView)this.getView(view, R.id.hospital_tv_lesson_author_2, t.mTvLessonAuthor2);
		t.mTvLessonPosition2 = (TextView)this.getView(view, R.id.hospital_tv_lesson_position_2, t.mTvLessonPosition2);
		t.mLlLessonContainer3 = (RelativeLayout)this.getView(view, R.id.hospital_ll_lesson_container_3, t.mLlLessonContainer3);
		t.mRivLessonIcon3 = (RoundedImageView)this.getView(view, R.id.hospital_riv_lesson_icon_3, t.mRivLessonIcon3);
		t.mTvLessonTitle3 = (TextView)this.getView(view, R.id.hospital_tv_lesson_title_3, t.mTvLessonTitle3);
		t.mTvLessonAuthor3 = (TextView)this.getView(view, R.id.hospital_tv_lesson_author_3, t.mTvLessonAuthor3);
		t.mTvLessonPosition3 = (TextView)this.getView(view, R.id.hospital_tv_lesson_position_3, t.mTvLessonPosition3);
		// Hot topic, good rate and thanks mail are child fragments, each later driven through show
		// and updateFragment by the fragment.
		t.mFHotTopic = (HospitalDoctorTopicFragment)this.getV4Fragment(t, R.id.hospital_f_hot_topic, t.mFHotTopic);
		t.mLlHotTopicMore = (LinearLayout)this.getView(view, R.id.hospital_ll_hot_topic_more, t.mLlHotTopicMore);
		t.mFGoodRate = (HospitalGoodRateFragment)this.getV4Fragment(t, R.id.hospital_f_good_rate, t.mFGoodRate);
		t.mIvGoodRateRefresh = (ImageView)this.getView(view, R.id.hospital_iv_good_rate_refresh, t.mIvGoodRateRefresh);
		t.mFThanksMail = (HospitalThanksMailFragment)this.getV4Fragment(t, R.id.hospital_f_thanks_mail, t.mFThanksMail);
		t.mIvThanksMailRefresh = (ImageView)this.getView(view, R.id.hospital_iv_thanks_mail_refresh, t.mIvThanksMailRefresh);
		t.mEntryPager = (ViewPager)this.getView(view, R.id.hospital_home_vp_entries, t.mEntryPager);
		// No cast, because mPagerIconView is declared as a plain View, so any view type at this id
		// is accepted.
		t.mPagerIconView = this.getView(view, R.id.hospital_home_ll_pager_icon_view, t.mPagerIconView);
		t.mPage1Icon = (ImageView)this.getView(view, R.id.cell_hospital_main_iv_page_1, t.mPage1Icon);
		t.mPage2Icon = (ImageView)this.getView(view, R.id.cell_hospital_main_iv_page_2, t.mPage2Icon);
		t.mSpecialContainer = (LinearLayout)this.getView(view, R.id.special_sale_container, t.mSpecialContainer);
		t.mSpecialSaleImageList = (LinearLayout)this.getView(view, R.id.special_sale_image_list, t.mSpecialSaleImageList);
		t.mSpecialImage1 = (ImageView)this.getView(view, R.id.special_sale_image_1, t.mSpecialImage1);
		t.mSpecialImage2 = (ImageView)this.getView(view, R.id.special_sale_image_2, t.mSpecialImage2);
		t.mSpecialSaleBar = (LinearLayout)this.getView(view, R.id.hospital_ll_special_sale_bar, t.mSpecialSaleBar);
		t.mSpecialScaleArrow = (ImageView)this.getView(view, R.id.hospital_special_sale_arrow, t.mSpecialScaleArrow);
	}

}
