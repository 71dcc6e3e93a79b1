package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.text.TextUtils;

import me.garsavio.model.data.ProblemPost;

final class CommitProblemRunnable implements Runnable {
    final BaseChatActivity activity;
    final ProblemPost post;

    CommitProblemRunnable(BaseChatActivity activity, ProblemPost problemPost) {
        this.activity = activity;
        this.post = problemPost;
    }

    @Override
    public final void run() {
        // The status is set before dispatch, so updateContentList below already shows the post
        // with status 49.
        this.post.setStatus(49);
        if ("audio".equals(this.post.getContentTypeText()) || "image".equals(this.post.getContentTypeText())) {
            // Audio or image posts are uploaded only when they have a local file and no remote URI
            // yet; posts that already have a remote URI are committed directly.
            if (TextUtils.isEmpty(this.post.getRemoteURI()) && !TextUtils.isEmpty(this.post.getMediaURI())) {
                this.activity.getProblemEventBus().post(new ProblemActionHandler.UploadMediaEvent(this.post));
            } else if (!TextUtils.isEmpty(this.post.getRemoteURI())) {
                this.activity.commitProblems(this.post);
            }
        } else {
            this.activity.commitProblems(this.post);
        }
        this.activity.updateContentList();
    }
}
