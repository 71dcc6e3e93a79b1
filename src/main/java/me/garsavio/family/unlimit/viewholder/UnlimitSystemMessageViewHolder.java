/*
 * Shows a system hint as HTML text with the avatar hidden, and attaches a click listener that the
 * code creating the holder supplies.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitSystemMessageViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "myproblem_system_hint_textview")
    public TextView mContentView;
    /**
     * This is optional and may be null, in which case no listener is set on the text.
     */
    private View.OnClickListener mContentViewClickListener;

    public UnlimitSystemMessageViewHolder(ConversationInfo info, @NonNull EventBus ebus,
                                          View.OnClickListener clickListener) {
        super(info, ebus);
        this.mContentViewClickListener = clickListener;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.layout_myproblem_system_hint;
    }

    @Override
    protected void showContentView(Context context, UnlimitMsg msg) {
        // This runs after setData, so it overrides any avatar set up for an incoming message.
        mAvatarView.setVisibility(View.GONE);
        mContentView.setText(Html.fromHtml(msg.content.text));
        // A null listener leaves the text view's existing listener in place rather than clearing
        // it.
        if (mContentViewClickListener != null) {
            mContentView.setOnClickListener(mContentViewClickListener);
        }
    }
}
