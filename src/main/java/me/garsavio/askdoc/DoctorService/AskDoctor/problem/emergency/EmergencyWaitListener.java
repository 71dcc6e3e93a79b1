/*
 * Writes the result of the emergency wait POST into its EmergencyDataLoader, one listener per
 * request, created in that loader's doLoadData.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

/**
 * Same flow as EmergencyAvailableListener: STATUS_LOADED with the CommonResult on success,
 * STATUS_ERROR with the exception on failure.
 */
final class EmergencyWaitListener extends SimpleRequestListener
{
    final EmergencyDataLoader model;

    EmergencyWaitListener(EmergencyDataLoader emergencyDataLoader)
    {
        model = emergencyDataLoader;
    }

    @Override
	public final void onRequestSucceeded(RequestResult result)
    {
        // A null payload counts as failure, so the loader never reaches STATUS_LOADED without
        // data.
        if (result.getData() == null)
        {
            onRequestFailed(result);
            return;
        }
        
        NetworkOperation.OperationResult operationResult = (NetworkOperation.OperationResult)result.getData();
        // The data goes in before the status so that status observers find it already set.
        model.setData((CommonResult)operationResult.getData());
        model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
	public final void onRequestFailed(RequestResult result)
    {
        // The request's exception is forwarded as the cause of the error status.
        model.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}
