/*
 * Commits one problem post as a task: it sets the post's status to 49, then either requests an
 * upload of its media or commits it through the activity, and finally refreshes the content list.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.text.TextUtils;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper;
import me.garsavio.model.data.ProblemPost;

final class CommitPostRunnable implements Runnable {
    final MineBaseProblemDetailActivity activity;
    final ProblemPost post;

    CommitPostRunnable(MineBaseProblemDetailActivity activity, ProblemPost post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public final void run() {
        this.post.setStatus(49);
        if ("audio".equals(this.post.getContentTypeText()) || "image".equals(this.post.getContentTypeText())) {
            // An audio or image post with only a local media URI gets an upload event on the
            // problem bus instead of a commit; one with neither URI is neither uploaded nor
            // committed.
            if (TextUtils.isEmpty(this.post.getRemoteURI()) && !TextUtils.isEmpty(this.post.getMediaURI())) {
                this.activity.getProblemEventBus().post(new ProblemActionHelper.UploadMediaEvent(this.post));
            } else if (!TextUtils.isEmpty(this.post.getRemoteURI())) {
                this.activity.commitProblems(this.post);
            }
        } else {
            this.activity.commitProblems(this.post);
        }
        // Runs on every path, so the list redraws even when nothing was sent.
        this.activity.updateContentList();
    }
}
