/*
 * Handles the result of a lottery load that was started after a step upload. When the load
 * succeeds, it hides the loading indicator and then either shows the lottery dialog and refreshes
 * the fragment's data, or shows the server's error message in a toast. When the load fails, it
 * only hides the loading indicator. Any other status leaves the indicator showing.
 */
package me.garsavio.assistant.frag;

import me.garsavio.model.DataModel;
import me.garsavio.model.pedometer.LotteryResult;

final class LotteryModelListener implements DataModel.ModelStatusListener {
    LotteryModelListener(PedometerUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception error) {
        if (status == DataModel.STATUS_LOADED) {
            uploadListener.fragment.dismissLoading();
            LotteryResult lotteryResult = (LotteryResult) model.getData();
            if (lotteryResult.success) {
                // The dialog's boolean argument is true only when the lottery type is
                // every_day_lottery.
                LotteryDialog.newInstance(lotteryResult, "every_day_lottery".equals(uploadListener.lotteryType)).show(uploadListener.fragment.getChildFragmentManager(), "lottery_dialog");
                uploadListener.fragment.updateData();
            } else {
                uploadListener.fragment.showToast(lotteryResult.errorMsg);
            }
        } else if (status == DataModel.STATUS_ERROR) {
            uploadListener.fragment.dismissLoading();
        }
    }

    private final PedometerUploadListener uploadListener;
}
