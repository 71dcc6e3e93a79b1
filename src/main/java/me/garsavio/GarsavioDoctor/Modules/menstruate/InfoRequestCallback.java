/*
 * Handles the server reply to FillInfoActivity's submit. A reply whose PrizeResult reports success
 * sets RESULT_OK and finishes the activity. An unsuccessful reply shows the server message and
 * leaves the form open. A failed request shows a generic error toast.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.app.Activity;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class InfoRequestCallback extends SimpleRequestListener {
    final FillInfoActivity activity;

    InfoRequestCallback(FillInfoActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onRequestSucceeded(RequestResult mRequestResult){
        // The reply data must be an OperationResult wrapping a PrizeResult, or these casts throw.
        PrizeResult prizeResult = (PrizeResult) ((NetworkOperation.OperationResult) mRequestResult.getData()).getData();
        if (prizeResult.success) {
            // Sends back RESULT_OK, so the caller knows the info was saved.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        activity.showToast(prizeResult.msg);
    }

    @Override
    public final void onRequestFailed(RequestResult r){
        activity.showToast(R.string.error_msg);
    }
}
