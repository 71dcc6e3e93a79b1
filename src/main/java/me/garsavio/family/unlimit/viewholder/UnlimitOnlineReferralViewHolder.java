/*
 * Shows an online-referral message as a card inside the shared bubble: the detail text comes from
 * the message body, and tapping the card goes through OnlineReferralClickListener.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitOnlineReferralViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "chat_referral_layout")
    View mReferralLayout;

    @ViewBinding(idStr = "chat_referral_textview_title")
    TextView mTitleView;

    @ViewBinding(idStr = "chat_referral_textview_detail")
    TextView mDetailView;

    public UnlimitOnlineReferralViewHolder(ConversationInfo mConversationInfo, @NonNull EventBus mEventBus) {
        super(mConversationInfo, mEventBus);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.chat_item_referral;
    }

    @Override
    protected void showContentView(Context context, UnlimitMsg msg) {
        // A null body clears the detail view, since TextView treats null text as empty.
        mDetailView.setText(msg.content.text);
        // A new listener is made on every bind, so a tap uses the message shown now rather than
        // one from an earlier bind.
        mReferralLayout.setOnClickListener(new OnlineReferralClickListener(this, context, msg));
    }

}
