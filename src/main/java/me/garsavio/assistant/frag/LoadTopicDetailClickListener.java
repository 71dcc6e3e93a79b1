/*
 * Click handler for the bottom button that removes the button from the layout with GONE and then
 * asks the fragment to load the topic detail.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class LoadTopicDetailClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    LoadTopicDetailClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The button is hidden before the topic load begins.
        fragment.mBottomButton.setVisibility(View.GONE);
        fragment.loadTopicDetail();
    }
}
