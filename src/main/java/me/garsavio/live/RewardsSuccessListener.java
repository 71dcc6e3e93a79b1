/*
 * Payment callback for a reward. Once paid, it checks the thank control, adds one to the thanks
 * count, refreshes the display and records in preferences that this lecture was thanked.
 */
package me.garsavio.live;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.regards.LiveRewardsDialogFragment;

final class RewardsSuccessListener
        implements LiveRewardsDialogFragment.PayOKCallback {
    final LiveBottomOptionFragment fragment;

    RewardsSuccessListener(LiveBottomOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        // Without loaded live info nothing changes, not even the stored flag.
        if (this.fragment.mLiveInfo != null) {
            this.fragment.mThankView.setChecked(true);
            this.fragment.mLiveInfo.mThanksNum += 1;
            this.fragment.updateLiveInfo(this.fragment.mLiveInfo);
            PreferenceUtils.setTo(this.fragment.getAppContext(), LiveConstants.PREF_NAME_THANK, this.fragment.mLectureId, true);
        }
    }
}
