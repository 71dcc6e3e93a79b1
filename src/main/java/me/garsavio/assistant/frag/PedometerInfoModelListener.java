/*
 * Once the pedometer info model reports that it has loaded, stores the model's data on the active
 * fragment and redraws the fragment. Every other status is ignored.
 */
package me.garsavio.assistant.frag;

import me.garsavio.model.DataModel;
import me.garsavio.model.pedometer.PedometerInfo;

final class PedometerInfoModelListener implements DataModel.ModelStatusListener {

    PedometerInfoModelListener(PedometerActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == DataModel.STATUS_LOADED) {
            fragment.mPedometerInfo = (PedometerInfo) model.getData();
            fragment.invalidate();
        }
    }

    private final PedometerActiveFragment fragment;
}
