/*
 * Routes the step loader's result to StepDataActivity. Loaded data with no content items shows the
 * empty view; otherwise the items are copied into the activity's list, the adapter is refreshed
 * and the list is shown. An error shows the error view, and other statuses do nothing.
 */
package me.garsavio.assistant.activity;

import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.model.DataModel;

final class StepDataStatusListener implements DataModel.ModelStatusListener {
    final StepDataActivity activity;

    StepDataStatusListener(final StepDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModelStatusChanged(final DataModel dataModel,
            int status, Exception exception) {
        if (status == DataModel.STATUS_LOADED) {
            // Expects the loaded data to be a non-null TalkDetail with a non-null content list.
            final TalkDetail talkDetail = (TalkDetail) dataModel.getData();
            if (talkDetail.getmContentDetailList().size() == 0) {
                this.activity.showEmptyView();
            } else {
                this.activity.mStepDataList = activity
                        .getDataList(talkDetail);
                activity.notifyListView();
                activity.showStepDataListView();
            }
        } else if (status == DataModel.STATUS_ERROR) {
            activity.showErrorView();
        }
    }
}
