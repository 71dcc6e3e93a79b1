/*
 * Runnable that shows the fragment's bottom button in mode 3 for the archives detail captured at
 * construction, so the call can be deferred.
 */
package me.garsavio.assistant.frag;

import me.garsavio.assistant.archives.model.ArchivesDetail;

final class ShowThirdBottomButtonRunnable implements Runnable {
    final AssistantHomeFragment fragment;
    final ArchivesDetail archivesDetail;

    ShowThirdBottomButtonRunnable(AssistantHomeFragment assistantHomeFragment, ArchivesDetail detail) {
        fragment = assistantHomeFragment;
        archivesDetail = detail;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.showBottomButton(3, archivesDetail);
    }
}
