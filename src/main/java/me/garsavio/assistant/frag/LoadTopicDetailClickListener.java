package me.garsavio.assistant.frag;

import android.view.View;

final class LoadTopicDetailClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    LoadTopicDetailClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passing 8 to setVisibility means View.GONE, so the button is hidden before the topic
        // load begins.
        fragment.mBottomButton.setVisibility(8);
        fragment.loadTopicDetail();
    }
}
