/*
 * Receives the result of uploading a single file for a problem post. On success it stores the
 * uploaded URL on the post and posts a successful ProblemSuccessEvent. On any error it shows a
 * toast and posts a failed ProblemSuccessEvent.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import java.io.IOException;
import java.util.Collection;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.UploadHelper;
import me.garsavio.model.network.UploadHelper.UploadParams;

final class ProblemUploadCallback implements UploadHelper.UploadCallback {
    final ProblemActionHelper presenter;
    final ProblemPost post;

    ProblemUploadCallback(ProblemActionHelper problemActionHelper, ProblemPost problemPost) {
        this.presenter = problemActionHelper;
        this.post = problemPost;
    }

    @Override // me.garsavio.model.network.UploadHelper.UploadCallback
    public final void onUploadReturn(Collection<UploadParams> container, Exception exception) {
        // Exactly one upload result is required; an empty or multi-item collection is treated as a
        // failure even without an exception.
        if (exception != null || container.size() != 1) {
            String errorMsg = "上传失败";
            // An IOException gets a more specific message pointing at storage; any other failure
            // keeps the generic one.
            if (exception instanceof IOException) {
                errorMsg = "上传失败，可能是您的SD卡存在问题";
            }
            ToastHelper.getInstance(this.presenter.mActivity).showToast(errorMsg);
            this.presenter.mEventBus.post(new ProblemActionHelper.ProblemSuccessEvent(false, this.post));
            return;
        }
        // The post is updated before the event is posted, so subscribers see the remote URL
        // already set.
        this.post.setRemoteURI(((UploadParams) container.iterator().next()).uploadedUrl);
        this.presenter.mEventBus.post(new ProblemActionHelper.ProblemSuccessEvent(true, this.post));
    }
}
