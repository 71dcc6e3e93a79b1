/*
 * Fills the four shared header fields of a LiveMsgViewHolder subclass (time, avatar, name, role
 * icon), looking each up by string name through getView and casting it to the field's type.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

/* Generated class from Adapter. Do not modify! */
public class LiveMsgViewHolder$$Processor<T extends LiveMsgViewHolder> extends GeneralProcessor<T>{

	@Override
	protected void bindViewsInternal(T __holder, View view) {

		__holder.mTimeView = (android.widget.TextView) getView(view, "live_msg_tv_time", __holder.mTimeView);
		__holder.mAvatarView = (me.garsavio.base.image.RoundedImageView) getView(view, "live_msg_iv_avatar", __holder.mAvatarView);
		__holder.mNameView = (android.widget.TextView) getView(view, "live_msg_tv_name", __holder.mNameView);
		__holder.mRoleView = (android.widget.ImageView) getView(view, "live_msg_iv_role", __holder.mRoleView);
	}
}
