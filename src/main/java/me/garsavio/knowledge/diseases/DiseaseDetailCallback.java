/*
 * Receives the result of the disease detail request and drives the DiseaseDetailFragment. With
 * data it hides the loading state and builds the views; otherwise it shows the error state.
 */
package me.garsavio.knowledge.diseases;

import me.garsavio.model.network.NetworkOperation;

final class DiseaseDetailCallback implements NetworkOperation.OperationListener {
    final DiseaseDetailFragment detailFragment;

    DiseaseDetailCallback(DiseaseDetailFragment diseaseDetailFragment) {
        detailFragment = diseaseDetailFragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A missing result or missing data is handled as a failure, so loadViews is never called
        // with null data.
        if (operationResult == null || operationResult.getData() == null) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        detailFragment.showLoading(false);
        detailFragment.loadViews(operationResult.getData());
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        detailFragment.showError(true);
    }
}
