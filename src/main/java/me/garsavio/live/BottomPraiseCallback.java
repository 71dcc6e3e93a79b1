/*
 * Network callback for a praise request from the bottom option bar. On success it checks the
 * praise control, raises the shown support count by one and records in preferences that this
 * lecture was praised.
 */
package me.garsavio.live;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkRequest;

final class BottomPraiseCallback
        extends NetworkRequest {
    final LiveBottomOptionFragment fragment;
    final View view;

    BottomPraiseCallback(LiveBottomOptionFragment fragment, Context context, View view) {
        super(context);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onSuccess(NetworkOperation operation, Object result) {
        this.fragment.mPraiseView.setChecked(true);
        this.fragment.mLiveInfo.mSupportNum += 1;
        this.fragment.updateLiveInfo(this.fragment.mLiveInfo);
        // The flag is keyed by the fragment's lecture id under PREF_NAME_PRAISE.
        PreferenceUtils.setTo(this.view.getContext(), LiveConstants.PREF_NAME_PRAISE, this.fragment.mLectureId, true);
    }
}
