/*
 * Handles the filter options reply for the expert header. The SelectInfoDetail is stored on the
 * fragment, processData runs, and then renderSelectView is passed the stored detail. A failure or
 * an empty result leaves the fragment unchanged.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ExpertHeaderSelectInfoCallback extends NetworkOperationListener {
    final FindExpertHeaderFragment fragment;

    ExpertHeaderSelectInfoCallback(FindExpertHeaderFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation source,
            NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getData() != null)) {
            this.fragment.mSelectInfoDetail = ((SelectInfoDetail) result.getData());
            this.fragment.processData();
            this.fragment.renderSelectView(this.fragment.mSelectInfoDetail);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation source, Exception exception) {
    }
}
