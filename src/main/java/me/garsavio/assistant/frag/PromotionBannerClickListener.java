/*
 * Opens the promotion banner's destination URL in CommonWebViewActivity40 when the banner is
 * clicked. The URL is passed under the z5 key, with ARG_AUTO_SET_TITLE set to true. The URL comes
 * from the promotion info captured when the listener was created.
 */
package me.garsavio.assistant.frag;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class PromotionBannerClickListener implements View.OnClickListener {
    PromotionBannerClickListener(PromotionOperationListener listener, PedometerMainFragment.PedometerPromotionInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        NV.o(this.listener.fragment.mActivity, CommonWebViewActivity40.class, "z5", this.info.bannerInfo.dstUrl,
                "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }

    private final PedometerMainFragment.PedometerPromotionInfo info;
    private final PromotionOperationListener listener;
}
