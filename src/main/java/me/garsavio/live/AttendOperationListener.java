/*
 * Network callback for the attend request on a LiveFragment: on success it clears both of the
 * fragment's attend flags and posts an empty live event to its bus.
 */
package me.garsavio.live;

import me.garsavio.model.network.NetworkOperation;

final class AttendOperationListener implements NetworkOperation.OperationListener {

    final LiveFragment liveFragment;

    AttendOperationListener(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.liveFragment.mNeedNotifyAttend = false;
        this.liveFragment.mIsRequestingAttend = false;
        this.liveFragment.mEventBus.post(new LiveEvents.EmptyLiveEvent());
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // Only the in-flight flag is reset here, so mNeedNotifyAttend keeps its value and a later
        // attend request can still be made.
        this.liveFragment.mIsRequestingAttend = false;
    }
}
