/*
 * Receives the result of the health-plan brief request and updates the fragment. Fresh data is
 * stored and cached, and on failure a locally cached copy is used if one can be read.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.model.network.NetworkOperation;

final class HealthPlanBriefCallback implements NetworkOperation.OperationListener {

    final HealthPlanFragment fragment;

    HealthPlanBriefCallback(HealthPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A success with no result or no data takes the failure path, so the local cache still
        // gets a chance.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }

        this.fragment.mHealthPlanBrief = (HealthPlanFragment.HealthPlanBrief) result.getData();
        // An empty program list calls setState(false) and skips both the cache write and the view
        // build.
        if (this.fragment.mHealthPlanBrief.healthProgramList.isEmpty()) {
            this.fragment.setState(false);
        } else {
            this.fragment.saveToLocalCache();
            this.fragment.setState(true);
            this.fragment.initAllView();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (this.fragment.getDataFromLocalCache()) {
            this.fragment.initAllView();
            this.fragment.setState(true);
        } else {
            this.fragment.setState(false);
        }
    }
}
