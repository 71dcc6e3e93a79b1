/*
 * Listener for the profile list load. It records the list size and whether a self profile exists
 * on the activity, and optionally rebuilds the right-hand navigation.
 */
package me.garsavio.ehr;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;

final class EHRMainProfileLoadCallback implements OperationListener
{
    final EHRMainActivity activity;
    /**
     * Chosen by the caller, it decides whether a successful load also calls initNaviRight.
     */
    final boolean initNaviRight;
    
    EHRMainProfileLoadCallback(final EHRMainActivity activity, final boolean initNaviRight) {
        super();
        this.activity = activity;
        this.initNaviRight = initNaviRight;
    }
    
    @Override
    public final void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
    }
    
    @Override
    public final void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        // A null result or null data leaves the activity's fields unchanged and skips
        // initNaviRight. Non-null data must be an ArrayList, or the cast throws
        // ClassCastException.
        if (operationResult != null && operationResult.getData() != null) {
            final ArrayList list = (ArrayList)operationResult.getData();
            this.activity.mEHRSize = list.size();
            this.activity.mHasProfileSelf = this.activity.hasProfileSelf(list);
            // Runs after both fields are updated, so initNaviRight sees the new count and
            // self-profile flag.
            if (this.initNaviRight) {
                this.activity.initNaviRight();
            }
        }
    }
}
