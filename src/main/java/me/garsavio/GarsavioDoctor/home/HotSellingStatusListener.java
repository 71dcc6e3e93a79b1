/*
 * When a data model reports status 3, casts the model's data to HomeServiceCommonDetail and
 * refreshes the main page's hot-selling section with it. Any other status, and the exception
 * argument, are ignored.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.model.DataModel;

final class HotSellingStatusListener implements DataModel.ModelStatusListener {
    final MainPageFragment fragment;

    HotSellingStatusListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == 3) {
            this.fragment.refreshHotSellingFragment((HomeServiceCommonDetail) model.getData());
        }
    }
}
