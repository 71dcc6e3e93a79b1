/*
 * Receives the reply to the recommended-doctor request and updates the owning
 * DoctorSelectActivity. A usable reply is stored in the activity's mDocSelectData and redrawn with
 * refreshView. A reply with nothing to show brings up the loading fragment's empty state. A null
 * result or null data is sent through operationExecutedFailed, so it ends in the same error state
 * as a network failure.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.model.network.NetworkOperation;

final class DoctorSelectCallback
        implements NetworkOperation.OperationListener
{
    final DoctorSelectActivity activity;

    DoctorSelectCallback(DoctorSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        if ((result != null) && (result.getData() != null))
        {
            activity.mDocSelectData = ((DoctorSelectData)result.getData());
            // Content is shown if there is a free option and the screen is not in ask-more mode,
            // or if at least one doctor is listed; e.g. mFree set, mIsAskMore true and an empty
            // doctor list fall through to the empty state.
            if (((activity.mDocSelectData.mFree != null) && (!activity.mIsAskMore))
                    || ((activity.mDocSelectData.mDoctors != null) && (!activity.mDocSelectData.mDoctors.isEmpty())))
            {
                activity.refreshView();
            }
            else
            {
                activity.getLoadingFragment().showEmpty(true, activity.getString(AppResourceIds.StringRes2.searchresult_empty_content), AppResourceIds.DrawableIds.icon_load_empty);
            }
        }
        else
        {
            operationExecutedFailed(operation, null);
        }

    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
        activity.getLoadingFragment().showError();
    }
}
