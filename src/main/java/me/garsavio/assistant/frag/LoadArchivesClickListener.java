package me.garsavio.assistant.frag;

import android.view.View;

final class LoadArchivesClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    LoadArchivesClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // GONE, so the button cannot be tapped again while loading.
        fragment.mBottomButton.setVisibility(View.GONE);
        fragment.loadArchives();
    }
}
