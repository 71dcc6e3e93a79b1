/*
 * Fills a DocSelectAdapter.DoctorViewHolder's view fields from an inflated doctor row. Each view
 * is looked up by the same string id its @ViewBinding annotation names, with the field's current
 * value passed to getView, then cast to the declared widget type. A layout whose widget does not
 * match that type throws ClassCastException.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DocSelectAdapter$DoctorViewHolder$$Processor<T extends DocSelectAdapter.DoctorViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.mRIVPortrait = (RoundedImageView)this.getView(view, "doc_select_doctor_riv_portrait", holder.mRIVPortrait);
		holder.mTVFollow = (TextView)this.getView(view, "doc_select_doctor_tv_follow", holder.mTVFollow);
		holder.mTVName = (TextView)this.getView(view, "doc_select_doctor_tv_name", holder.mTVName);
		holder.mTVTitle = (TextView)this.getView(view, "doc_select_doctor_tv_title", holder.mTVTitle);
		holder.mLLContainer = (LinearLayout)this.getView(view, "doc_select_doctor_ll_container", holder.mLLContainer);
		// docDescContainer is package-private in the holder and typed as plain View, so no cast is
		// needed, and the shared package lets this class assign it.
		holder.docDescContainer = this.getView(view, "doc_desc_container", holder.docDescContainer);
	}
}
