/*
 * Adapts the image uploader's per-file results to the agent: success forwards the upload's result
 * text to uploadFileSuccess, and failure calls uploadFileFail with a new Exception that carries no
 * message, since no detail from UploadResult is passed on.
 */
package me.garsavio.family.unlimit;

import android.content.Context;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.family.unlimit.model.UnlimitMsg;

final class UploadOneCallback implements ImageUploader.UploadListener {
    final MsgAgent agent;
    final Context context;
    final UnlimitMsg message;
    final SendCallback listener;
    
    UploadOneCallback(MsgAgent agent, Context context, final UnlimitMsg msg, final SendCallback listener) {
        this.agent = agent;
        this.context = context;
        this.message = msg;
        this.listener = listener;
    }

     
    @Override
    public final void onUploadOneSuccess(UploadResult uploadResult) {
        this.agent.uploadFileSuccess(this.context, this.message, this.listener, uploadResult.result);
    }

     
    @Override
    public final void onUploadOneFail(UploadResult uploadResult) {
        this.agent.uploadFileFail(this.message, this.listener, new Exception());
    }
}
