/*
 * Wires up the chat tab once its view exists and copies its launch extras into fields. The praise
 * view gets a click listener, the new-message tip and praise views are stored on the fragment, and
 * is_video_live sets mIsVideoLive.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Binds the group-chat tab's praise and new-message views; the chat push is routed by
 * LiveBaseFragment$$Processor to the overriding handler.
 */
public class LiveChatFragment$$Processor<T extends LiveChatFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // When this lookup finds no view, no click listener is attached.
        View clickView = getView(view, "live_chat_iv_praise", null);
        if (clickView != null) {
            clickView.setOnClickListener(new ChatPraiseClickListener(this, fragment));
        }
        fragment.mNewMsgTipButton = getView(view, "live_chat_tv_new_msg_tip", fragment.mNewMsgTipButton);
        fragment.mPraiseView = getView(view, "live_chat_iv_praise", fragment.mPraiseView);
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle extras) {
        if (extras != null) {
            // A missing key keeps the fragment's current mIsVideoLive, since that value is passed
            // as the default, and a null bundle leaves the field untouched.
            fragment.mIsVideoLive = extras.getBoolean("is_video_live", fragment.mIsVideoLive);
        }
    }
}
