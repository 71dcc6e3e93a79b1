/*
 * Handles the result of loading the ask-more doctor list. On success, loading is dismissed first.
 * An empty or missing result then shows the empty state; otherwise the detail is stored on the
 * dialog and the view is refreshed.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import me.garsavio.model.network.NetworkOperation;

final class DocListLoadCallback implements NetworkOperation.OperationListener {
    final AskMoreDialog dialog;

    DocListLoadCallback(AskMoreDialog askMoreDialog) {
        this.dialog = askMoreDialog;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        this.dialog.dismissLoading();
        // A null result, null data, null mDoctors or zero doctors all count as empty, and
        // mAskMoreDocDetail then keeps its previous value.
        if (operationResult == null || operationResult.getData() == null || ((AskMoreDocDetail)operationResult.getData()).mDoctors == null || ((AskMoreDocDetail)operationResult.getData()).mDoctors.size() <= 0) {
            this.dialog.showLoadedEmpty();
            return;
        }
        this.dialog.mAskMoreDocDetail = (AskMoreDocDetail)operationResult.getData();
        this.dialog.refreshView();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        // The failure path skips dismissLoading and goes straight to showLoadingFail.
        this.dialog.showLoadingFail();
    }
}
