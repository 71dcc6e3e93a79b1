/*
 * Runnable that shows the fragment's bottom button for the captured archives detail. It uses mode
 * 2 when the secondary flag is set and mode 1 otherwise.
 */
package me.garsavio.assistant.frag;

import me.garsavio.assistant.archives.model.ArchivesDetail;

final class ShowBottomButtonRunnable implements Runnable {
    final AssistantHomeFragment fragment;
    final boolean secondaryState;
    final ArchivesDetail archivesDetail;

    ShowBottomButtonRunnable(AssistantHomeFragment assistantHomeFragment, boolean secondary, ArchivesDetail detail) {
        fragment = assistantHomeFragment;
        secondaryState = secondary;
        archivesDetail = detail;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For example, a runnable built with true calls showBottomButton(2, detail).
        if (secondaryState) {
            fragment.showBottomButton(2, archivesDetail);
        } else {
            fragment.showBottomButton(1, archivesDetail);
        }
    }
}
