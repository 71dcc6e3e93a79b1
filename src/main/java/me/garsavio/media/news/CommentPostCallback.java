/*
 * Handles the outcome of posting a comment from NewsPostEditActivity. On success it hands the
 * result and the posted text back to the caller and closes the screen; on failure it passes a
 * message to the activity.
 */
package me.garsavio.media.news;

import android.app.Activity;
import android.content.Intent;

import me.garsavio.media.AppResources;
import me.garsavio.model.data.mediacenter.NewsCommentResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class CommentPostCallback implements OperationListener {
    
    CommentPostCallback(NewsPostEditActivity activity, String s) {
        this.postActivity = activity;
        this.commentContent = s;
    }
    
    final NewsPostEditActivity postActivity;
    final String commentContent;

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, OperationResult operationResult) {
        Object data = operationResult.getData();
        // A success with no data goes down the failure path with a null exception, so the user
        // sees the fixed failure message.
        if (data == null) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        this.postActivity.dismissProgressDialog();
        this.postActivity.showToast(AppResources.string.comment_success);
        Intent intent = new Intent();
        // The caller reads these two extras from the RESULT_OK intent, and setResult must come
        // before finish for them to be delivered.
        intent.putExtra("comment_success_result", (NewsCommentResult) data);
        intent.putExtra("comment_success_content", commentContent);
        this.postActivity.setResult(Activity.RESULT_OK, intent);
        this.postActivity.finish();
    }
    
    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        if (exception == null) {
            postActivity.onCommitFailed("评论失败！");
            return;
        }
        postActivity.onCommitFailed( exception.toString());
    }
}
