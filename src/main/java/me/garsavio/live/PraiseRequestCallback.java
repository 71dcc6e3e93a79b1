/*
 * Callback for a praise request: on success it checks the fragment's praise view and records the
 * praise for the current lecture in preferences.
 */
package me.garsavio.live;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkRequest;

final class PraiseRequestCallback extends NetworkRequest {
    final LiveVideoFragment2 mFragment;
    final View mView;

    @Override
    public final void onSuccess(NetworkOperation networkOperation, Object result) {
        this.mFragment.mPraiseView.setChecked(true);
        // The flag is keyed by lecture id under the praise preference name, so each lecture keeps
        // its own praised state; the result object is ignored.
        PreferenceUtils.setTo(this.mView.getContext(), LiveConstants.PREF_NAME_PRAISE, this.mFragment.mLiveDetail.roomInfo.lectureId, true);
    }

    PraiseRequestCallback(LiveVideoFragment2 liveVideoFragment2, Context context, View view) {
        super(context);
        this.mFragment = liveVideoFragment2;
        this.mView = view;
    }
}
