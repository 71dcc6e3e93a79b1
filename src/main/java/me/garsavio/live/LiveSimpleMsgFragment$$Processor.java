/*
 * Routes broadcasts to LiveSimpleMsgFragment: it lists the single group chat push action the
 * fragment listens for and passes a matching intent to onReceiveReplyViewed with the fragment's
 * activity as context.
 */
package me.garsavio.live;

import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiveSimpleMsgFragment$$Processor<T extends LiveSimpleMsgFragment> extends V4FragmentProcessor<T> {

    @Override
    protected String[] getBroadcastActions(T inputObject) {
        return new String[]{
                "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH"
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T inputObject, Intent intent) {
        // Any other action falls through; a null action makes this String switch throw
        // NullPointerException.
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH":
                inputObject.onReceiveReplyViewed(inputObject.getActivity(), intent);
                break;
            default:
                break;
        }
    }
}
