/*
 * Receives the outcome of the upload that ProblemActionHandler.uploadMedia starts for posts that
 * are not images. It stores the uploaded URL in the post and reports success or failure as an
 * UploadResultEvent on the handler's event bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import java.io.IOException;
import java.util.Collection;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.UploadHelper;

final class MediaUploadReturnCallback implements UploadHelper.UploadReturnListener {
    final ProblemPost post;
    final ProblemActionHandler owner;

    MediaUploadReturnCallback(ProblemActionHandler loggerOne, ProblemPost problemPost) {
        this.owner = loggerOne;
        this.post = problemPost;
    }

    @Override // me.garsavio.model.network.UploadHelper.UploadReturnListener
    public final void onUploadReturn(Collection<UploadHelper.UploadParams> templates, Exception e) {
        // Failure means either an exception or a result collection that does not hold exactly one
        // entry; one post was sent as one UploadParams. An IOException chooses the storage-card
        // message over the generic one, and every failure posts a failed event.
        if (e != null || templates.size() != 1) {
            ToastHelper.getInstance(this.owner.mActivity).showToast(e instanceof IOException ? "上传失败，可能是您的SD卡存在问题" : "上传失败");
            this.owner.mEventBus.post(new ProblemActionHandler.UploadResultEvent(false, this.post));
            return;
        }
        // This line is reached only when there is exactly one entry, so next() takes that entry's
        // uploadedUrl as the post's remote address before success is posted.
        this.post.setRemoteURI(templates.iterator().next().uploadedUrl);
        this.owner.mEventBus.post(new ProblemActionHandler.UploadResultEvent(true, this.post));
    }
}
