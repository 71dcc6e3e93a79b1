/*
 * When the model reports status 3, refreshes the main page's special-service section with the
 * model's data, cast to HomeServiceCommonDetail. Other statuses and the exception are ignored.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.model.DataModel;

final class SpecialServiceStatusListener implements DataModel.ModelStatusListener {
    final MainPageFragment fragment;

    SpecialServiceStatusListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == 3) {
            this.fragment.refreshSpecialServiceFragment((HomeServiceCommonDetail) model.getData());
        }
    }
}
