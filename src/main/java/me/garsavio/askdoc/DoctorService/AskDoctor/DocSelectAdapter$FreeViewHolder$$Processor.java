/*
 * Fills a DocSelectAdapter.FreeViewHolder's views from an inflated free row. Each view is found by
 * the string id its @ViewBinding annotation names, with the field's current value passed to
 * getView, and cast to the declared widget type. The two option radio buttons and their
 * surrounding containers are bound separately, because the holder sends taps through the
 * containers rather than the buttons.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DocSelectAdapter$FreeViewHolder$$Processor<T extends DocSelectAdapter.FreeViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.mTVRainDrop = (TextView)this.getView(view, "doc_select_free_tv_raindrop", holder.mTVRainDrop);
		holder.mRIVPortrait = (RoundedImageView)this.getView(view, "doc_select_free_riv_portrait", holder.mRIVPortrait);
		holder.mCBCheck = (CheckBox)this.getView(view, "doc_select_free_cb_check", holder.mCBCheck);
		holder.mCoinHelpTv = (TextView)this.getView(view, "doc_select_help_icon_tv", holder.mCoinHelpTv);
		holder.mDoctorsIntroText = (TextView)this.getView(view, "doctors_intro_text", holder.mDoctorsIntroText);
		holder.mDoctorsMoneyText = (TextView)this.getView(view, "doctors_money_text", holder.mDoctorsMoneyText);
		holder.mDoctorsSelectText = (TextView)this.getView(view, "doctors_select_text", holder.mDoctorsSelectText);
		// The RadioGroup parents both option buttons; the holder checks and clears options through
		// it, so it must be bound for setData to work.
		holder.mMultiChooseContainer = (RadioGroup)this.getView(view, "free_multi_choose_container", holder.mMultiChooseContainer);
		holder.mChoosePayFree = (RadioButton)this.getView(view, "choose_pay_free", holder.mChoosePayFree);
		// The containers stay untyped Views because only their click listeners and visibility are
		// used.
		holder.mChoosePayFreeContainer = this.getView(view, "choose_pay_free_container", holder.mChoosePayFreeContainer);
		holder.mChooseWatchAd = (RadioButton)this.getView(view, "choose_watch_ad", holder.mChooseWatchAd);
		holder.mChooseWatchAdContainer = this.getView(view, "choose_watch_ad_container", holder.mChooseWatchAdContainer);
	}
}
