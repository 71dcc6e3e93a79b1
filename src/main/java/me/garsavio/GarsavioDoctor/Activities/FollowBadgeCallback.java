/*
 * Data callback that casts the result to FollowInfo and sets the tab bar badge at index 1 when
 * follows is positive, clearing it when follows is zero or less. A failure leaves the badge
 * unchanged.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.media.model.data.FollowInfo;
import me.garsavio.model.DataModel;

final class FollowBadgeCallback implements DataModel.DataCallback {
    final MainActivity activity;

    FollowBadgeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.model.DataModel.DataCallback
    public final void onSuccess(Object data) {
        FollowInfo info = (FollowInfo) data;
        this.activity.getGarsavioTabBar().setBadge(1, info.follows > 0);
    }

    @Override // me.garsavio.model.DataModel.DataCallback
    public final void onFailed(Exception error) {
    }
}
