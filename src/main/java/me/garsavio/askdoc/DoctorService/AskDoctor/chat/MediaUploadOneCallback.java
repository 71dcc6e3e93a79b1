/*
 * Receives the outcome of the single-image upload that ProblemActionHandler.uploadMedia starts for
 * image posts. On success it stores the returned remote address in the post and posts a successful
 * UploadResultEvent on the handler's bus. On failure it delegates to uploadImageFail, which posts
 * a failed event for the same post.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.model.data.ProblemPost;

final class MediaUploadOneCallback implements ImageUploader.UploadListener {
    final ProblemPost post;
    final ProblemActionHandler owner;

    MediaUploadOneCallback(ProblemActionHandler loggerOne, ProblemPost problemPost) {
        this.owner = loggerOne;
        this.post = problemPost;
    }

    @Override // me.garsavio.common.util.ImageUploader.UploadListener
    public final void onUploadOneSuccess(UploadResult result) {
        this.post.setRemoteURI(result.result);
        this.owner.mEventBus.post(new ProblemActionHandler.UploadResultEvent(true, this.post));
    }

    @Override // me.garsavio.common.util.ImageUploader.UploadListener
    public final void onUploadOneFail(UploadResult result) {
        this.owner.uploadImageFail(this.post);
    }
}
