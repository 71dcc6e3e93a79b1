/*
 * Handles a tap on the hot-selling "more" button by logging a click event and opening the detail's
 * moreUrl through WebViewUtils with the fragment's activity.
 */
package me.garsavio.GarsavioDoctor.home.hotSelling;

import android.view.View;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.base.utils.WebViewUtils;
import me.garsavio.model.utils.EventLogger;

final class HotSellingMoreClickListener implements View.OnClickListener {

    final HomeHotSellingFragment fragment;
    final HomeServiceCommonDetail detail;

    HotSellingMoreClickListener(HomeHotSellingFragment fragment,  HomeServiceCommonDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.fragment.getContext()).addEvent("HomePageMoreNewChunyuhotsalesClick");

        // The fragment shows this button only when moreUrl is non-empty, so the URL passed here is
        // the one from the detail given at refresh time.
        WebViewUtils.jumpWithNormalUrl(this.fragment.getActivity(), detail.moreUrl);
    }

}
