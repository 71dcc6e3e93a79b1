/*
 * Receives the result of one audio upload and hands it back to MessageSender. A null error counts
 * as success, and the returned string is passed on as the remote URL; otherwise the message is
 * marked failed.
 */
package me.garsavio.base.utils;

import android.net.Uri;

import me.garsavio.base.model.ProblemPostCallback;
import me.garsavio.common.util.UploadCallback;
import me.garsavio.model.data.ProblemPost;

final class AudioUploadListener extends UploadCallback {
    final ProblemPostCallback callback;
    final MessageSender sender;
    final ProblemPost post;
    
    AudioUploadListener(MessageSender sender, ProblemPost problemPost2, ProblemPostCallback callback2) {
        this.sender = sender;
        post = problemPost2;
        callback = callback2;
    }
    
    /**
     * 上传语音文件成功后，调用uploadFileSuccess来提交消息
     */
    @Override
    public final void onUploadReturn(int index, int success, Uri uri, String result, Exception error) {
        // Only the error decides the outcome; index, success and uri are not read.
        if (error == null) {
            sender.uploadFileSuccess(post, callback, result);
            return;
        }
        error.printStackTrace();
        sender.uploadFileFail(post, callback, error);
    }

}
