package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.message.MessageDatabaseHelper;
import me.garsavio.model.data.usercenter.MessageInfo;

public class CommunityMessageViewHolder extends G7ViewHolder<MessageInfo>{
	@ViewBinding(idStr="cell_community_message_layout")
	protected View mContainer;
	
	@ViewBinding(idStr="cell_community_message_imageview_avatar")
	protected WebImageView mAvatar;
	
	@ViewBinding(idStr="cell_community_message_imageview_badge")
	protected ImageView mBadge;
	
	@ViewBinding(idStr="cell_community_message_textview_name")
	protected TextView mName;

	@ViewBinding(idStr="cell_community_message_textview_time")
	protected TextView mTime;
	
	@ViewBinding(idStr="cell_community_message_textview_detail")
	protected TextView mDetailText;
	
	@ViewBinding(idStr="cell_community_message_textview_content")
	protected TextView mContent;
	
	@Override
	public int getViewLayout(MessageInfo data) {
		return R.layout.cell_community_message;
	}
	
	@Override
	protected void setData(Context context, MessageInfo data) {
		// Rows with no extraInfo are left unbound and keep whatever a recycled view last showed.
		// Community rows also need fromUser.
		if (data.extraInfo != null) {
			// The "live_chat" check comes first, because live rows are bound from extraInfo.image
			// and nickName and not from fromUser.
			if ("live_chat".equals(data.type)) {
				setLiveHolder(context, data);
			} else if (data.extraInfo.fromUser != null){
				setCommunityHolder(context, data);
			}
		}
	}
	
	protected void setLiveHolder(Context context, final MessageInfo data) {
		// Live rows hide the detail line. Community rows set its text but never reset its
		// visibility, so it stays as last set.
		mDetailText.setVisibility(View.GONE);
		
		// An empty image shows the default portrait directly. Otherwise the default is registered
		// first so it shows while loading or on failure.
		if (TextUtils.isEmpty(data.extraInfo.image)) {
			mAvatar.setImageResource(R.drawable.community_default_portrait_new);
		} else {
			mAvatar.setDefaultResourceId(R.drawable.community_default_portrait_new);
			mAvatar.setImageURL(data.extraInfo.image, context);
		}

		// isViewed of 0 means unread, and only then is the badge shown.
		mBadge.setVisibility(data.isViewed == 0 ? View.VISIBLE : View.GONE);
		
		mName.setText(data.extraInfo.nickName);
		// Live rows show extraInfo.replyTime, while community rows use the message's own time.
		mTime.setText(MessageUtils.getShowTimeStr(data.extraInfo.replyTime));
		mContent.setText(data.content);
		
		mContainer.setOnClickListener(new LiveMessageClickListener(this, data, context));
	}
	
	protected void setCommunityHolder(Context context, final MessageInfo data) {
		if (TextUtils.isEmpty(data.extraInfo.fromUser.avatar)) {
			mAvatar.setImageResource(R.drawable.community_default_portrait_new);
		} else {
			mAvatar.setDefaultResourceId(R.drawable.community_default_portrait_new);
			mAvatar.setImageURL(data.extraInfo.fromUser.avatar, context);
		}

		mBadge.setVisibility(data.isViewed == 0 ? View.VISIBLE : View.GONE);
		
		mName.setText(data.extraInfo.fromUser.nickName);
		mTime.setText(MessageUtils.getShowTimeStr(data.time));
		mContent.setText(data.content);
		mDetailText.setText(data.extraInfo.detail);
		
		mContainer.setOnClickListener(new CommunityMessageClickListener(this, data, context));
		// Only community rows get a long-click listener. Live rows keep any long-click listener
		// left on a recycled container.
		mContainer.setOnLongClickListener(new CommunityMessageLongClickListener(this));
	}
	
	/**
	 * Writes the view state through the shared database helper. Only the flag is passed, so which
	 * rows change is up to the helper.
	 */
	protected void updateViewState(int hasViewed, Context context){
		MessageDatabaseHelper dbHelper = MessageDatabaseHelper.getInstance(context);
		dbHelper.updateViewState(hasViewed);
	}
}
