/*
 * Shows a thank-the-doctor tip as an HTML-formatted line without an avatar, and tapping the text
 * posts a ThankDoctorEvent through RewardTipClickListener.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitRewardTipViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "problem_reward_tv")
    public TextView mContentView;

    public UnlimitRewardTipViewHolder(ConversationInfo mConversationInfo, @NonNull EventBus mEventBus) {
        super(mConversationInfo, mEventBus);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.problem_doc_post_reward_view;
    }

    @Override
    protected void showContentView(Context context, UnlimitMsg msg) {
        // With a null message or empty text the view keeps whatever text it already had; only
        // non-empty text is parsed as HTML, so "<b>5</b>" appears as a bold 5.
        if (msg != null && !TextUtils.isEmpty(msg.content.text)) {
            mContentView.setText(Html.fromHtml(msg.content.text));
        }
        // This runs after setData has set up the avatar, so hiding it here takes precedence over
        // that setup.
        mAvatarView.setVisibility(View.GONE);
        mContentView.setOnClickListener(new RewardTipClickListener(this));
    }
}
