/*
 * Handles a tap on a hot word. The word is read from the view's tag; when the network is available
 * it is passed with FindDoctorListActivity to NV.o under the key "z7", and otherwise a
 * network-unavailable toast is shown.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

final class HotWordClickListener implements View.OnClickListener {
    final HotWordViewHolder holder;
    final Context context;

    HotWordClickListener(HotWordViewHolder hotWordViewHolder, Context context) {
        this.holder = hotWordViewHolder;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The tapped view must carry the word as a String tag, since the cast fails for any other
        // tag type.
        String hotWord = (String) view.getTag();
        if (!NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
            ToastHelper.getInstance(this.context).showToast(AppResourceIds.StringRes2.network_not_available);
        } else {
            NV.o(this.context, FindDoctorListActivity.class, "z7", hotWord);
        }
    }
}
