/*
 * Binds an AddRegDocAdapter.DoctorViewHolder to an inflated doctor row. It looks up the avatar
 * image and the three text views by resource name and casts each one to its field type. The names
 * match the holder's @ViewBinding values.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class AddRegDocAdapter$DoctorViewHolder$$Processor<T extends AddRegDocAdapter.DoctorViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.mRIVAvatar = (RoundedImageView) getView(view, "addreg_doclist_riv_avatar", holder.mRIVAvatar);
		holder.mTVName = (TextView) getView(view, "addreg_doclist_tv_name", holder.mTVName);
		holder.mTVClinicAndTitle = (TextView) getView(view, "addreg_doclist_tv_clinic_and_title", holder.mTVClinicAndTitle);
		holder.mTVGoodAt = (TextView) getView(view, "addreg_doclist_tv_goodat", holder.mTVGoodAt);
	}
}
