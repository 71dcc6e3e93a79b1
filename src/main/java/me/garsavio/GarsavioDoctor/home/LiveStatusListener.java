/*
 * Refreshes the main page's live section with the model's data, cast to HomeServiceCommonDetail,
 * when the model reports status 3. Every other status, and the exception, are ignored.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.model.DataModel;

final class LiveStatusListener implements DataModel.ModelStatusListener {
    final MainPageFragment fragment;

    LiveStatusListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == 3) {
            fragment.refreshLiveFragment((HomeServiceCommonDetail) model.getData());
        }
    }
}
