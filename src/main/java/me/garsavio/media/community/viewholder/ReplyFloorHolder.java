/*
 * Binds one reply to a single TextView: its text is a SpannableString built from the reply by
 * CommunityContentUtils with the holder's child click listener, and the view gets a touch
 * listener, a movement method, a click listener for the reply and fixed padding.
 */
package me.garsavio.media.community.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.utils.CommunityContentUtils;
import me.garsavio.media.community.widget.TextViewFixTouchConsume;
import me.garsavio.media.model.data.ReplyInfo;

public class ReplyFloorHolder extends G7ViewHolder<ReplyInfo>{

	@ViewBinding(idStr = "cell_message_textview")
	protected TextView messageTv;

	@Override
	public int getViewLayout(ReplyInfo replyInfo) {
		return AppResources.ResLayout.cell_reply_floor_message;
	}

	@Override
	protected void setData(Context context, final ReplyInfo replyInfo) {
		
		// New touch and click listeners are created on every bind, replacing those from the
		// previous reply.
		messageTv.setOnTouchListener(new ReplyTextTouchListener(this));
		
		messageTv.setMovementMethod(TextViewFixTouchConsume.FixTouchMovement.getInstance());
		
		SpannableString content = CommunityContentUtils.getSpannableStringByMessage(context, replyInfo,
				mChildViewOnClickListener, true);
		messageTv.setText(content);
		messageTv.setOnClickListener(new ReplyClickListener(this, replyInfo));

		// Padding comes from dimension resources converted to whole pixels: margin60 on the left,
		// margin15 on top and right, none at the bottom.
		int padding_left = context.getApplicationContext().getResources()
				.getDimensionPixelSize(AppResources.dimen.margin60);
		int padding_top = context.getApplicationContext().getResources()
				.getDimensionPixelSize(AppResources.dimen.margin15);
		int padding_right = context.getApplicationContext().getResources()
				.getDimensionPixelSize(AppResources.dimen.margin15);
		int padding_bottom = 0;

		messageTv.setPadding(padding_left, padding_top, padding_right, padding_bottom);
	}

}
