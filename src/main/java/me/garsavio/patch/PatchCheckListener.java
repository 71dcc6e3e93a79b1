package me.garsavio.patch;

import me.garsavio.hotfix.storage.PatchPrefs;
import me.garsavio.hotfix.update.HotfixResponse;
import me.garsavio.model.DataModel;

/**
 * Records what the server says about patches: drop the patch in use, or a newer patch to apply.
 */
final class PatchCheckListener implements DataModel.ModelStatusListener {
    final PatchManager manager;

    PatchCheckListener(PatchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status != DataModel.STATUS_LOADED) {
            return;
        }
        HotfixResponse response = (HotfixResponse) model.getData();
        if (response == null || response.code != 0 || response.data == null) {
            return;
        }
        HotfixResponse.PatchInfo info = response.data;
        if (info.isRemove) {
            PatchPrefs.updateFixPatchData(this.manager.getContext(), 0);
        } else if (info.updateVersion > PatchPrefs.getCurrentVersion(this.manager.getContext())) {
            PatchPrefs.saveFixPatchData(this.manager.getContext(), info);
        }
    }
}
