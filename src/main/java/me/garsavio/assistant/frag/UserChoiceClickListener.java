/*
 * Handles a tap on one of the user's reply choices in the home conversation by posting message
 * code 3, carrying the TalkDetail and the chosen index, to the fragment's handler. When
 * isDelayExecution holds, it first records the chosen child's current id, hides and empties the
 * choice row, and posts the message after 300 ms. Otherwise it posts the message at once and
 * leaves the choice row as it is.
 */
package me.garsavio.assistant.frag;

import android.os.Message;
import android.view.View;

import me.garsavio.assistant.topic.model.topic.TalkDetail;

final class UserChoiceClickListener implements View.OnClickListener {
    UserChoiceClickListener(AssistantHomeFragment fragment, TalkDetail detail, int i) {
        this.fragment = fragment;
        this.detail = detail;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = detail;
        message.arg1 = position;
        if (fragment.isDelayExecution(detail, position)) {
            fragment.mUserChoice.add(((TalkDetail) detail.getmChildrenList().get(position)).getmCurrentId());
            fragment.mUserSelectLayout.setVisibility(View.GONE);
            // removeAllViews runs only when the row has children; the row is hidden either way.
            if (fragment.mUserSelectLayout.getChildCount() > 0) {
                fragment.mUserSelectLayout.removeAllViews();
            }
            fragment.mHandler.sendMessageDelayed(message, 300);
            return;
        }
        fragment.mHandler.sendMessage(message);
    }

    private final TalkDetail detail;
    private final AssistantHomeFragment fragment;
    private final int position;
}
