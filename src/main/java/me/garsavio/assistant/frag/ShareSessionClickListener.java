/*
 * Share dialog item listener that moves the fragment to the session at the index given at
 * construction, within the captured talk detail, whichever item is clicked.
 */
package me.garsavio.assistant.frag;

import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.base.sns.GarsavioShareDialog;

final class ShareSessionClickListener implements GarsavioShareDialog.OnShareItemClickListener {
    final AssistantHomeFragment fragment;
    final TalkDetail talkDetail;
    final int nextSessionIndex;

    ShareSessionClickListener(AssistantHomeFragment assistantHomeFragment, TalkDetail detail, int index) {
        fragment = assistantHomeFragment;
        talkDetail = detail;
        nextSessionIndex = index;
    }

    @Override // me.garsavio.base.sns.GarsavioShareDialog.OnShareItemClickListener
    public final void onClick(int i) {
        // The clicked item index i is not used.
        fragment.gotoNextSession(talkDetail, nextSessionIndex);
    }
}
