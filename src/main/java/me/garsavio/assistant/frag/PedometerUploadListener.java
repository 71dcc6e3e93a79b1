/*
 * Follows a step upload on the way to a lottery draw. On result codes 2 or 4, it starts a
 * LotteryLoader for the stored lottery type and id, and LotteryModelListener handles the outcome.
 * On code 5, it only hides the loading indicator, and any other code changes nothing.
 * LotteryModelListener reads the package-visible fragment and lotteryType fields.
 */
package me.garsavio.assistant.frag;

import me.garsavio.model.pedometer.LotteryLoader;
import me.garsavio.pedometer.file.StepCounterManager;

final class PedometerUploadListener implements StepCounterManager.UploadResultListener {
    PedometerUploadListener(PedometerActiveFragment fragment, String lotteryType, String lotteryId) {
        this.fragment = fragment;
        this.lotteryType = lotteryType;
        this.lotteryId = lotteryId;
    }

    @Override
    public final void onUploadResult(int result) {
        if (result == 2 || result == 4) {
            LotteryLoader lotteryLoader = new LotteryLoader(fragment.getActivity(), lotteryType, lotteryId);
            lotteryLoader.setOnModelStatusChangedListener(new LotteryModelListener(this));
            lotteryLoader.loadData();
        } else if (result == 5) {
            fragment.dismissLoading();
        }
    }

    final PedometerActiveFragment fragment;

    private final String lotteryId;
    final String lotteryType;
}
