/*
 * Receives the result of a BadgeRequest, stores it as BadgeManager's cached badge, and posts a
 * BadgeChangedEvent when that result is non-null.
 */
package me.garsavio.model.badge;

import de.greenrobot.event.EventBus;
import me.garsavio.model.network.NetworkOperation;

final class BadgeLoadListener implements NetworkOperation.OperationListener {

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // The cache is assigned before the null check, so a null result also wipes the earlier
        // cached badge and posts no event.
        BadgeManager.mCachBadge = (Badge) operationResult.getData();
        if (BadgeManager.mCachBadge != null) {
            EventBus.getDefault().post(new BadgeChangedEvent(BadgeManager.mCachBadge));
        }
    }
}
