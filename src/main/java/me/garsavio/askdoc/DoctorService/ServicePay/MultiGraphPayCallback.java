/*
 * Decides where to go after the emergency problem lookup finishes. A successful reply may store a
 * jump problem id on the activity. On success and failure alike, the ad-watching activity opens
 * when mIsWatchAd is set, and otherwise jumpToQA runs.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.WatchAdActivity;
import me.garsavio.model.network.NetworkOperation;

final class MultiGraphPayCallback implements NetworkOperation.OperationListener {
    final MultiGraphPayActivity activity;

    MultiGraphPayCallback(MultiGraphPayActivity multiGraphPayActivity) {
        this.activity = multiGraphPayActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation netOperation, NetworkOperation.OperationResult opResult) {
        // The result is cast to EmergencyId, the type EmergencyProblemRequest prepares. A missing
        // result or id keeps the activity's previous mJumpProblemId.
        EmergencyId emergencyId = (EmergencyId) opResult.getData();
        if (!(emergencyId == null || emergencyId.mJumpProblemId == null)) {
            this.activity.mJumpProblemId = emergencyId.mJumpProblemId;
        }
        if (this.activity.mIsWatchAd) {
            NV.o(this.activity, WatchAdActivity.class, "f1", this.activity.mProblemId, "jump_problem_id", this.activity.mJumpProblemId, "k1", MultiGraphPayActivity.class.getSimpleName());
            return;
        }
        this.activity.jumpToQA();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation netOperation, Exception exception) {
        // A failure leaves mJumpProblemId unchanged, so WatchAdActivity receives whatever value it
        // already held.
        if (this.activity.mIsWatchAd) {
            NV.o(this.activity, WatchAdActivity.class, "f1", this.activity.mProblemId, "jump_problem_id", this.activity.mJumpProblemId, "k1", MultiGraphPayActivity.class.getSimpleName());
            return;
        }
        this.activity.jumpToQA();
    }
}
