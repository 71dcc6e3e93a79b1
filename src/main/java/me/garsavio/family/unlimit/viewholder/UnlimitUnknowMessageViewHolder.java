/*
 * Shows a fixed tip for messages that cannot be shown, ignoring the message body and hiding the
 * avatar; the tip and its clickable part come from string resources, and a click posts a
 * SearchUpdateEvent.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitUnknowMessageViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "myproblem_system_hint_textview")
    public TextView mContentView;

    public UnlimitUnknowMessageViewHolder(ConversationInfo mConversationInfo, @NonNull EventBus mEventBus) {
        super(mConversationInfo, mEventBus);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.layout_myproblem_system_hint;
    }

    @Override
    protected void showContentView(Context context, UnlimitMsg msg) {
        mAvatarView.setVisibility(View.GONE);
        String unreg = context.getString(R.string.qa_unrecognized_tip);
        String part4click = context.getString(R.string.qa_unrecognized_tip_span);
        // HtmlSpanUtils receives the application context rather than the passed one, along with
        // the full tip, the part4click string and the listener.
        HtmlSpanUtils.setQAUnknowMessage(context
                .getApplicationContext(), mContentView, unreg, part4click, new UnknownMessageClickListener
                (this));
    }
}
