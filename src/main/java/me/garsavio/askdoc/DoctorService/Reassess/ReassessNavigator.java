/*
 * Entry point for reassessing a problem from any FragmentActivity: it fetches the reassessment
 * info by problem id and lets ReassessNavigateCallback choose the next screen from the returned
 * status.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.support.v4.app.FragmentActivity;

import me.garsavio.askdoc.R;
import me.garsavio.model.network.OperationRunner;

public final class ReassessNavigator {

    public static void gotoReassess(FragmentActivity activity, String problemId) {
        ReassessNavigateCallback navigateCallback = new ReassessNavigateCallback(activity, activity,
                problemId);
        GetReassessInfoRequest request = new GetReassessInfoRequest(problemId, navigateCallback);
        // A new OperationRunner is created for each call and given the loading string.
        new OperationRunner(activity).sendBlockOperation(activity, request,
                activity.getString(R.string.loading));
    }

}
