/*
 * Receives the result of a single image upload for a problem post and reports it as a
 * ProblemSuccessEvent.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.model.data.ProblemPost;

final class ProblemUploadListener implements ImageUploader.UploadListener {
    final ProblemActionHelper presenter;
    final ProblemPost post;

    ProblemUploadListener(ProblemActionHelper problemActionHelper, ProblemPost problemPost) {
        this.presenter = problemActionHelper;
        this.post = problemPost;
    }

    @Override // me.garsavio.common.util.ImageUploader.UploadListener
    public final void onUploadOneSuccess(UploadResult ret) {
        // The remote URI is set before the event is posted, so subscribers see the uploaded
        // address; on failure the post is left unchanged.
        this.post.setRemoteURI(ret.result);
        this.presenter.mEventBus.post(new ProblemActionHelper.ProblemSuccessEvent(true, this.post));
    }

    @Override // me.garsavio.common.util.ImageUploader.UploadListener
    public final void onUploadOneFail(UploadResult ret) {
        this.presenter.mEventBus.post(new ProblemActionHelper.ProblemSuccessEvent(false, this.post));
    }
}
