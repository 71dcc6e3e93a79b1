/*
 * Shows a live message as one line of text in a fixed layout. System messages appear in orange
 * with only their text; all other messages appear in white with a sender prefix built ahead of the
 * text.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.model.LiveUserInfo;

public class LiveMsgSimpleViewHolder extends G7ViewHolder<LiveMessage> {
	@ViewBinding(idStr = "live_msg_tv_simple_text")
	protected TextView mSimpleTextView;

    @Override
    public int getViewLayout(LiveMessage item) {
        return LiveResources.LayoutRes2.cell_live_simple_msg;
    }

	@Override
	protected void setData(Context context, LiveMessage item) {
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
		if("sys".equals(item.fromType)) {
			mSimpleTextView.setTextColor(0xffffa800);
        } else {
			mSimpleTextView.setTextColor(0xffffffff);
            // Admins get the fixed label instead of their name, and a reply adds " 回复 " plus the
            // replied sender's name. For example, a reply from A to B reads "A 回复 B : text".
            if(item.senderInfo.mRole == LiveUserInfo.Role.admin) {
                textBuilder.append("管理员");
            } else {
                textBuilder.append(item.senderInfo.mName);
            }
            if(item.replyMsg != null) {
                textBuilder.append(" 回复 ");
                textBuilder.append(item.replyMsg.senderInfo.mName);
            }
            textBuilder.append(" : ");
        }
        textBuilder.append(item.getSimpleText());
		mSimpleTextView.setText(textBuilder);
	}
}
