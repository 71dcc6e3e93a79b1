/*
 * Renders one family-doctor message item in one of two layouts, chosen by its type. "doctor_topic"
 * items show only time and content; any other type shows message text, time and a tappable avatar.
 * getViewLayout and setData test the same condition, and both must stay in step, because setData
 * writes only the views of the layout chosen for that item.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor.ViewHolder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.FamilyDoctor.FamilyDocMsgDetail;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class FamilyDocMsgViewHolder extends G7ViewHolder<FamilyDocMsgDetail>{

	@ViewBinding(idStr="family_doc_msg_wiv_avatar")
	protected WebImageView mAvatarView;
	
	@ViewBinding(idStr="family_doc_msg_tv_msg")
	protected TextView mMsgView;
	
	@ViewBinding(idStr="family_doc_msg_tv_time")
	protected TextView mTimeView;

	@ViewBinding(idStr = "topic_textview_time")
	protected TextView timeView;

	@ViewBinding(idStr = "topic_textview_content")
	protected TextView contentView;

	@Override
	public int getViewLayout(FamilyDocMsgDetail item) {
		// mType is dereferenced here, so every item must carry a non-null type.
		if(item.mType.equals("doctor_topic"))
			return AppResourceIds.LayoutRes2.cell_topic_detail;
		return AppResourceIds.LayoutRes2.cell_family_doc_msg_list;
	}

	@Override
	protected void setData(Context context, FamilyDocMsgDetail item) {
		if(item.mType.equals("doctor_topic")){
			timeView.setText(item.mCreatedTime);
			contentView.setText(item.mContent);
		}
		else{
			mMsgView.setText(item.mContent);
			mTimeView.setText(item.mCreatedTime);
			mAvatarView.setImageURL(item.mImage, context);
			// A new listener is created on every bind, so a recycled row opens the doctor of its
			// current item rather than an earlier one.
			mAvatarView.setOnClickListener(new DoctorHomeClickListener(this, context, item));
		}
	}
}
