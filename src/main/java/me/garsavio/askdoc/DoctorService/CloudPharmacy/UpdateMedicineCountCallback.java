package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

/**
 * Converts a network result into model status 3 (loaded) or 5 (failed).
 */
final class UpdateMedicineCountCallback extends SimpleRequestListener {
    final UpdateMedicineCountModel model;

    UpdateMedicineCountCallback(UpdateMedicineCountModel model) {
        this.model = model;
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestSucceeded(RequestResult result) {
        // A success with no data is treated as a failure, so listeners never get status 3 with a
        // null result.
        if (result.getData() == null) {
            onRequestFailed(result);
            return;
        }
        NetworkOperation.OperationResult operationResult = (NetworkOperation.OperationResult) result.getData();
        UpdateMedicineCountModel updateMedicineCountModel = this.model;
        updateMedicineCountModel.setData((UpdateMedicineCountDetail) operationResult.getData());
        this.model.setStatus(3);
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestFailed(RequestResult result) {
        this.model.setStatus(5, result.getException());
    }
}
