/*
 * Starts a keyword search when a hot word is tapped, and shows a toast instead when there is no
 * network.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.knowledge.search.SearchRouter;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

final class HospitalSearchClickListener implements View.OnClickListener {
    final FindHospitalAdapter adapter;

    HospitalSearchClickListener(FindHospitalAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(View view) {
        // The keyword is stored as the view's tag, so whoever sets up the view must tag it with a
        // String.
        String keyword = (String) view.getTag();
        // Checked on every click, since the network state can change while the list is on screen.
        boolean isNetworkAvailable = NetworkUtils.getNetworkState(GarsavioApp.getAppContext());
        if (!isNetworkAvailable) {
            ToastHelper.getInstance(adapter.getContext()).showToast(
                    AppResourceIds.StringRes2.network_not_available);
        } else {
            SearchRouter.gotoSearchResult(adapter.getContext(), keyword);
        }
    }
}
