/*
 * Connects the request queue's callbacks to a BuyEmergencyGraphModel; a new listener is created
 * for each request in that model's doLoadData.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

/**
 * Sets STATUS_LOADED with the parsed detail on success, or STATUS_ERROR with the request's
 * exception on failure.
 */
final class EmergencyAvailableListener extends SimpleRequestListener
{
    final BuyEmergencyGraphModel model;

    EmergencyAvailableListener(BuyEmergencyGraphModel buyEmergencyGraphModel)
    {
        model = buyEmergencyGraphModel;
    }

    @Override
	public final void onRequestSucceeded(RequestResult result)
    {
        // A success without payload goes down the failure path, so the model gets STATUS_ERROR
        // instead of being loaded with nothing.
        if (result.getData() == null)
        {
            onRequestFailed(result);
            return;
        }
        
        // The casts rely on EmergencyAvailableOperation supplying a BuyEmergencyGraphDetail as its
        // result object.
        NetworkOperation.OperationResult operationResult =  (NetworkOperation.OperationResult)result.getData();
        // Data is set before status so that a status observer, such as EmergencyInquiryListener,
        // can read it through getData.
        model.setData((BuyEmergencyGraphDetail)operationResult.getData());
        model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
	public final void onRequestFailed(RequestResult result)
    {
        model.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}
