/*
 * Click handler for the second card on a health-test pager page. It keeps the page fragment and an
 * item index, and reads that item from the fragment's mHealthTestItemList only when clicked. It
 * then calls NV.o with CommonWebViewActivity40, the item's target URL and title, and share content
 * built from the item.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.jsInject.ShareJs;

final class HealthPageSecondClickListener implements View.OnClickListener {
    final HealthPageItemFragment fragment;
    final int position;

    HealthPageSecondClickListener( HealthPageItemFragment fragment,  int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick( View v) {
        // Share content passes the title twice, then the app's default share image string, then
        // the target URL; position is always an odd index and must still be inside the fragment's
        // list.
        ShareJs.ShareContent shareContent = new ShareJs.ShareContent(this.fragment.mHealthTestItemList.get(this.position).mTitle, this.fragment.mHealthTestItemList.get(this.position).mTitle, this.fragment.getString(AppResourceIds.StringRes2.default_app_share_image), this.fragment.mHealthTestItemList.get(this.position).mTargetUrl);
        NV.o(this.fragment.getActivity(), CommonWebViewActivity40.class, "z5", this.fragment.mHealthTestItemList.get(this.position).mTargetUrl, "z6", this.fragment.mHealthTestItemList.get(this.position).mTitle, "ARG_SHOULD_SEND_CONTLY_EVENT_WHEN_SHARE", Boolean.valueOf(true), "ARG_COUNTLY_EVNET_NAME", "健康测评分享", "ARG_SHARE_CONTENT", shareContent);
    }
}
