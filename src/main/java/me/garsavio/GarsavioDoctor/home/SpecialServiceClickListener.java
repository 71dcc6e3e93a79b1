/*
 * Opens a featured-service link in the in-app web view. It logs "HomePageSpecialServiceListClick"
 * and starts CommonWebViewActivity40 with the url under "z5" and ARG_AUTO_SET_TITLE set to true.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.utils.EventLogger;

final class SpecialServiceClickListener implements View.OnClickListener {

    final HomeCharacteristicServiceFragment fragment;
    final String url;

    SpecialServiceClickListener(HomeCharacteristicServiceFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // The list_rank value is always "0", whichever entry was clicked.
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("HomePageSpecialServiceListClick", "list_rank", "0");
        NV.o(this.fragment.getActivity(), CommonWebViewActivity40.class, "z5", this.url, "ARG_AUTO_SET_TITLE", true);
    }
}
