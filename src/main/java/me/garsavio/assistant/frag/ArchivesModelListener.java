/*
 * Receives status changes from the archives data model and routes the result into the fragment. A
 * loaded detail marked successful is shown as archives, error code 2 is shown as a tip, and
 * everything else is reported as a load failure.
 */
package me.garsavio.assistant.frag;

import android.app.Activity;

import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.model.DataModel;

final class ArchivesModelListener implements DataModel.ModelStatusListener {
    final AssistantHomeFragment fragment;

    ArchivesModelListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // me.garsavio.model.DataModel.ModelStatusListener
    public final void onModelStatusChanged(DataModel dataModel, int status, Exception exception) {
        Activity activity = fragment.getActivity();
        // Callbacks that arrive after the fragment is detached, or while its activity is
        // finishing, are dropped.
        if (activity != null && !activity.isFinishing()) {
            // Only the loaded and error statuses clear the loading flag. Any other status leaves
            // the fragment untouched.
            if (status == DataModel.STATUS_LOADED) {
                fragment.mIsLoading = false;
                fragment.hideLoadingText();
                ArchivesDetail archivesDetail = (ArchivesDetail) dataModel.getData();
                if (archivesDetail == null) {
                    fragment.loadFail(null, 4);
                } else if (archivesDetail.success) {
                    fragment.loadArchivesSuccess(archivesDetail);
                } else if (archivesDetail.errorCode == 2) {
                    fragment.showArchivesTip(archivesDetail, false);
                } else {
                    fragment.loadFail(null, 4);
                }
            } else if (status == DataModel.STATUS_ERROR) {
                fragment.mIsLoading = false;
                fragment.hideLoadingText();
                fragment.loadFail(null, 4);
            }
        }
    }
}
