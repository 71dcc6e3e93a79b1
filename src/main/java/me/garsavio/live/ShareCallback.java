/*
 * Share result callback that logs a LivePortraitShare event with the given parameters plus a
 * successString entry marking failure or success.
 */
package me.garsavio.live;

import android.content.Context;

import java.util.HashMap;

final class ShareCallback
        implements me.garsavio.share2.ShareCallback {
    final LiveActionBarFragment fragment;
    final HashMap params;
    final Context context;

    ShareCallback(LiveActionBarFragment fragment, HashMap params, Context context) {
        this.fragment = fragment;
        this.params = params;
        this.context = context;
    }

    @Override
    public final void onShareFailed(String message) {
        // The params map is changed in place, so the entry stays in it after logging.
        this.params.put("successString", "分享失败");
        me.garsavio.model.utils.EventLogger.getInstance(this.context).addEvent("LivePortraitShare", this.params);
    }

    @Override
    public final void onShareReturn() {
        // Success is logged only while the fragment is still attached to an activity.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.params.put("successString", "分享成功");
        me.garsavio.model.utils.EventLogger.getInstance(this.context).addEvent("LivePortraitShare", this.params);
    }
}
