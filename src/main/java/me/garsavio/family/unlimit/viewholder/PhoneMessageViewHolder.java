/*
 * Renders a phone-type chat message: a bubble on the left for incoming messages or on the right
 * for outgoing ones, with an icon for success or failure and the message text.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.DensityUtils;

public class PhoneMessageViewHolder extends UnlimitViewHolder {

    /**
     * Filled in by PhoneMessageViewHolder$$Processor from the layout returned by
     * getContentViewLayout.
     */
    @ViewBinding(idStr = "chat_phone_message_textview")
    TextView mMessageTextView;

    public PhoneMessageViewHolder(ConversationInfo conversationInfo, @NonNull EventBus eventBus) {
        super(conversationInfo, eventBus);
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected int getContentViewLayout() {
        return R.layout.chat_item_phone_message;
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected void showContentView(Context context, UnlimitMsg unlimitMsg) {
        // One unit is 5dp. The bubble's tail side gets five units (25dp) and the other sides get
        // two (10dp). If dpToPx gives 10px for 5dp, an incoming bubble is padded 50, 20, 20, 20 px
        // as left, top, right, bottom.
        int padding = DensityUtils.dpToPx(context, 5.0f);
        if (unlimitMsg.isComing) {
            this.mMessageTextView.setBackgroundResource(R.drawable.icon_left_content_bubble);
            this.mMessageTextView.setPadding(padding * 5, padding * 2, padding * 2, padding * 2);
        } else {
            this.mMessageTextView.setBackgroundResource(R.drawable.icon_right_content_bubble);
            this.mMessageTextView.setPadding(padding * 2, padding * 2, padding * 5, padding * 2);
        }
        // Only status "s" counts as success; any other value, null included, shows the failed
        // icon. The text is set the same way in both branches.
        if ("s".equals(unlimitMsg.content.status)) {
            this.mMessageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone_message_success, 0, 0, 0);
            this.mMessageTextView.setText(unlimitMsg.content.text);
            return;
        }
        this.mMessageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone_message_failed, 0, 0, 0);
        this.mMessageTextView.setText(unlimitMsg.content.text);
    }
}
