/*
 * Handles the daily step list result for NotificationAudience. On success it stores the fetch
 * time, restarting the one-day wait, and redraws only when the first entry is today and the
 * current step count is now positive. It always clears the owner's request flag so a later redraw
 * can ask again.
 */
package me.garsavio.pedometer.remoteviews;

import android.content.Context;

import java.util.List;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.file.StepCounterManager;

final class StepListCallback implements StepCounterManager.StepListListener {

    final NotificationAudience mOwner;
    final Context context;

    StepListCallback(NotificationAudience owner, Context context) {
        mOwner = owner;
        this.context = context;
    }

	@Override
    public final void onGrabStepList(boolean success, List<StepListData.StepData> stepList) {
        if (success) {
            mOwner.setUpdateTime(context, System.currentTimeMillis());

            // The size check comes first so an empty list never reaches get(0).
            if (stepList.size() > 0 && DateTimeUtils.isCurrentDay(stepList.get(0).date)) {
                if(StepCounterManager.sharedInstance().getCurrentStep() > 0){
                    mOwner.showNotification(context);
                }
            }
        }
        mOwner.isRequestStatus = false;
    }
}
