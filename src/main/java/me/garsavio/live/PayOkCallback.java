/*
 * Payment-success callback for the rewards dialog that records a true value under the lecture id
 * in the thank preference store.
 */
package me.garsavio.live;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.regards.LiveRewardsDialogFragment;

final class PayOkCallback implements LiveRewardsDialogFragment.PayOKCallback {

    final String lectureId;

    final LiveInputBarFragment inputBarFragment;

    PayOkCallback(LiveInputBarFragment inputBarFragment, String lectureId) {
        this.inputBarFragment = inputBarFragment;
        this.lectureId = lectureId;
    }

    @Override
    public final void onSuccess() {
        // The lecture id captured at construction is the key, so each lecture keeps its own flag.
        PreferenceUtils.setTo(this.inputBarFragment.getAppContext(), LiveConstants.PREF_NAME_THANK, this.lectureId, true);
    }
}
