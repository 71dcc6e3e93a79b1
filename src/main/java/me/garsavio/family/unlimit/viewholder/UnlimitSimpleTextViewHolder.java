/*
 * Shows a reminder line whose HTML may contain links: text given to the constructor takes priority
 * over the message body, the avatar is hidden, and an empty result hides the whole content area.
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

public class UnlimitSimpleTextViewHolder extends UnlimitViewHolder {
    @ViewBinding(idStr = "reminder_tv")
    TextView mReminderTextView;

    /**
     * Fixed text from the three-argument constructor; it stays null when the two-argument
     * constructor is used.
     */
    private String mMsg;

    public UnlimitSimpleTextViewHolder(ConversationInfo mConversationInfo, @NonNull EventBus mEventBus) {
        super(mConversationInfo, mEventBus);
    }

    public UnlimitSimpleTextViewHolder(ConversationInfo mConversationInfo, @NonNull EventBus mEventBus, String msg) {
        super(mConversationInfo, mEventBus);
        this.mMsg = msg;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.chat_simple_text_layout;
    }

    @Override
    protected void showContentView(Context context, UnlimitMsg msg) {
        // The avatar view is checked for null before it is hidden.
        if (mAvatarView != null) {
            mAvatarView.setVisibility(View.GONE);
        }
        String content = mMsg;
        // For example, with mMsg null and a body of "hello" the body is shown, while with mMsg
        // "hi" the body is ignored.
        if (TextUtils.isEmpty(content)) {
            content = msg.content.text;
        }
        // When both sources are empty or null, the content layout is hidden so no empty bubble is
        // drawn.
        if (TextUtils.isEmpty(content)) {
            mContentLayout.setVisibility(View.GONE);
        } else {
            mContentLayout.setVisibility(View.VISIBLE);
            mReminderTextView.setText(Html.fromHtml(content));
            // The movement method makes links in the parsed HTML respond to taps, and
            // SafeLinkMovementMethod keeps a failing link from throwing out of the touch handling.
            mReminderTextView.setMovementMethod(new SafeLinkMovementMethod(this));
        }
    }
}
