/*
 * Binds one entry-grid page holder: for each of six slots it finds the module container, icon and
 * title by id under rootView and stores them on the target. The MainEntriesPageHolder constructor
 * calls bindViews through ProcessorRegistry and then copies these fields into its icons, titles
 * and models arrays. Binding therefore has to finish before that copy, or the arrays hold the
 * fields' earlier values.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Extends GeneralProcessor and defines no layoutResource, since the holder is a plain object bound
 * to a page view that the fragment has already inflated.
 */
public class HospitalCloudFragment$MainEntriesPageHolder$$Processor<T extends HospitalCloudFragment.MainEntriesPageHolder> extends GeneralProcessor<T> {

	/**
	 * Runs once per page: both pages come from cell_hospital_main_module, so the same eighteen ids
	 * are looked up under each page's own root.
	 */
	protected void bindViewsInternal(T target, View rootView){
		target.mLlModule1 = (LinearLayout)this.getView(rootView, R.id.hospital_ll_module_1, target.mLlModule1);
		target.mIvIcon1 = (ImageView)this.getView(rootView, R.id.hospital_iv_icon_1, target.mIvIcon1);
		target.mTvTitle1 = (TextView)this.getView(rootView, R.id.hospital_tv_title_1, target.mTvTitle1);
		target.mLlModule2 = (LinearLayout)this.getView(rootView, R.id.hospital_ll_module_2, target.mLlModule2);
		target.mIvIcon2 = (ImageView)this.getView(rootView, R.id.hospital_iv_icon_2, target.mIvIcon2);
		target.mTvTitle2 = (TextView)this.getView(rootView, R.id.hospital_tv_title_2, target.mTvTitle2);
		target.mLlModule3 = (LinearLayout)this.getView(rootView, R.id.hospital_ll_module_3, target.mLlModule3);
		target.mIvIcon3 = (ImageView)this.getView(rootView, R.id.hospital_iv_icon_3, target.mIvIcon3);
		target.mTvTitle3 = (TextView)this.getView(rootView, R.id.hospital_tv_title_3, target.mTvTitle3);
		target.mLlModule4 = (LinearLayout)this.getView(rootView, R.id.hospital_ll_module_4, target.mLlModule4);
		target.mIvIcon4 = (ImageView)this.getView(rootView, R.id.hospital_iv_icon_4, target.mIvIcon4);
		target.mTvTitle4 = (TextView)this.getView(rootView, R.id.hospital_tv_title_4, target.mTvTitle4);
		target.mLlModule5 = (LinearLayout)this.getView(rootView, R.id.hospital_ll_module_5, target.mLlModule5);
		target.mIvIcon5 = (ImageView)this.getView(rootView, R.id.hospital_iv_icon_5, target.mIvIcon5);
		target.mTvTitle5 = (TextView)this.getView(rootView, R.id.hospital_tv_title_5, target.mTvTitle5);
		target.mLlModule6 = (LinearLayout)this.getView(rootView, R.id.hospital_ll_module_6, target.mLlModule6);
		target.mIvIcon6 = (ImageView)this.getView(rootView, R.id.hospital_iv_icon_6, target.mIvIcon6);
		target.mTvTitle6 = (TextView)this.getView(rootView, R.id.hospital_tv_title_6, target.mTvTitle6);
	}

}
