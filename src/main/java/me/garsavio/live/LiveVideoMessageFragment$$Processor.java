/*
 * Routes broadcasts to LiveVideoMessageFragment: it lists the single group chat push action the
 * fragment listens for and passes a matching intent to onReceiveReplyViewed, ignoring every other
 * action.
 */
package me.garsavio.live;

import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiveVideoMessageFragment$$Processor<T extends LiveVideoMessageFragment> extends V4FragmentProcessor<T> {

    @Override
    protected String[] getBroadcastActions(T inputObject) {
        return new String[]{
                "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH"
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T inputObject, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH":
                // getActivity() returns null while the fragment is not attached, and that value is
                // passed on as is.
                inputObject.onReceiveReplyViewed(inputObject.getActivity(), intent);
                break;
            default:
                break;
        }
    }
}
