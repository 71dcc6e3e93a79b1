/*
 * Click handler that calls the archives manager's static deleteEhr with the fragment's application
 * context. It changes no view state itself.
 */
package me.garsavio.assistant.frag;

import android.view.View;

import me.garsavio.assistant.storage.ArchivesManager;

final class DeleteEhrClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    DeleteEhrClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArchivesManager.deleteEhr(fragment.getAppContext());
    }
}
