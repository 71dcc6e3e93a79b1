/*
 * Click handler that opens the archives settings screen for the archives detail captured at
 * construction, using the intent built by the fragment's archives manager.
 */
package me.garsavio.assistant.frag;

import android.view.View;

import me.garsavio.assistant.archives.model.ArchivesDetail;

final class ArchivesSettingClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;
    final ArchivesDetail archivesDetail;

    ArchivesSettingClickListener(AssistantHomeFragment assistantHomeFragment, ArchivesDetail detail) {
        fragment = assistantHomeFragment;
        archivesDetail = detail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Request code 1537 differs from the 1536 used by the create and update archive clicks, so
        // their results can be told apart.
        fragment.startActivityForResult(fragment.mArchivesManager.getArchivesSettingIntent(fragment.getActivity(), archivesDetail), 1537);
    }
}
