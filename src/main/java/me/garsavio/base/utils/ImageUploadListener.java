/*
 * Relays the outcome of a single image upload to MessageSender, along with the message and caller
 * callback it was built with.
 */
package me.garsavio.base.utils;

import me.garsavio.base.model.ProblemPostCallback;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.model.data.ProblemPost;

final class ImageUploadListener implements ImageUploader.UploadListener {
    // 图片上传回调
    final ProblemPostCallback callback;
    final MessageSender sender;
    final ProblemPost post;
    
    ImageUploadListener(MessageSender sender, ProblemPost problemPost2, ProblemPostCallback callback2) {
        this.sender = sender;
        post = problemPost2;
        callback = callback2;
    }
    
    /**
     * 上传图片文件成功后，调用uploadFileSuccess来提交消息
     */
    @Override
    public final void onUploadOneSuccess(UploadResult uploadResult) {
        // The upload result string becomes the message's remote URL in uploadFileSuccess, which
        // then submits the message.
        this.sender.uploadFileSuccess(this.post, this.callback, uploadResult.result);
    }
    
    /**
     * 上传图片文件失败后，调用uploadFileFail来处理
     */
    @Override
    public final void onUploadOneFail(UploadResult uploadResult) {
        // The upload's exception reaches the caller's onError after the message is marked failed.
        sender.uploadFileFail(post, callback, uploadResult.exception);
    }

}
