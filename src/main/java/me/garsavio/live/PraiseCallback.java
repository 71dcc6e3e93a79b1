/*
 * Handles a successful praise request by checking the fragment's praise view and storing true in
 * the praise preferences.
 */
package me.garsavio.live;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkRequest;

final class PraiseCallback extends NetworkRequest {

    final LiveVideoFragment fragment;
    final View view;

    PraiseCallback(LiveVideoFragment fragment, Context context, View view) {
        super(context);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onSuccess(NetworkOperation op, Object data) {
        fragment.mPraiseView.setChecked(true);

        // The flag is keyed by the current room's lecture id, so each lecture keeps its own praise
        // record in the PREF_NAME_PRAISE preferences.
        PreferenceUtils.setTo(view.getContext(), LiveConstants.PREF_NAME_PRAISE, fragment.mRoomInfo.lectureId, true);
    }
}
