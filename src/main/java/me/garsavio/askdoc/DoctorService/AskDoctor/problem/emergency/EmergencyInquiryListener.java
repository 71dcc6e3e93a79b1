/*
 * Turns the availability model's status into UI action. A loaded detail whose problemId differs
 * from ERROR_ID opens MultiGraphPayActivity with emergency selected and the quoted price, then
 * ends the busy state. A detail carrying ERROR_ID, or a load error, goes to the presenter's
 * failure path, which shows a toast and ends the busy state.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import android.app.Activity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.WebOperationCallback;

final class EmergencyInquiryListener implements DataModel.ModelStatusListener
{
    final EmergencyDoctorPresenter presenter;
    final Activity activity;
    final WebOperationCallback operationCallback;

    EmergencyInquiryListener(EmergencyDoctorPresenter presenter, Activity activity, WebOperationCallback operationCallback)
    {
        this.presenter = presenter;
        this.activity = activity;
        this.operationCallback = operationCallback;
    }

    @Override
	public final void onModelStatusChanged(DataModel dataModel, int status, Exception e)
    {
        // STATUS_LOADED is what EmergencyAvailableListener sets on success and STATUS_ERROR on
        // failure; any other status is ignored and leaves the busy state running.
        if (status == DataModel.STATUS_LOADED && dataModel.getData() != null)
        {
            BuyEmergencyGraphDetail buyEmergencyGraphDetail = (BuyEmergencyGraphDetail)dataModel.getData();
            // ERROR_ID marks a refusal; its errorMsg, which may be empty, is passed on for
            // display.
            if (!BuyEmergencyGraphDetail.ERROR_ID.equals(buyEmergencyGraphDetail.problemId))
            {
            	// The array alternates keys and values, giving five pairs: problem id under f1,
            	// free selection off, emergency selection on, the price, and emergency_from_type
            	// set to qa_message.
            	Object[] arrayOfObject = new Object[10];
            	arrayOfObject[0] = "f1";
            	arrayOfObject[1] = buyEmergencyGraphDetail.problemId;
            	arrayOfObject[2] = "ARG_SELECT_FREE";
            	arrayOfObject[3] = Boolean.valueOf(false);
            	arrayOfObject[4] = "ARG_SELECT_EMERGENCY";
            	arrayOfObject[5] = Boolean.valueOf(true);
            	arrayOfObject[6] = "ARG_DOCTOR_EMERGENCY_PRICE";
            	arrayOfObject[7] = Integer.valueOf(buyEmergencyGraphDetail.price);
            	arrayOfObject[8] = "emergency_from_type";
            	arrayOfObject[9] = "qa_message";
				NV.o(activity, MultiGraphPayActivity.class, arrayOfObject);
				// The busy state ends once navigation has been requested.
				operationCallback.onWebOperationEnd();
            } 
            else 
            {
                presenter.onInquireEmergencyFailed(buyEmergencyGraphDetail.errorMsg, operationCallback);
            }
        } 
        else if (status == DataModel.STATUS_ERROR) 
        {
        	// A load error carries no server message, so the presenter falls back to its default
        	// string.
        	presenter.onInquireEmergencyFailed(null, operationCallback);
        }
    }
}
