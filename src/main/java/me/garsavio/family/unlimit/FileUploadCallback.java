/*
 * Turns a file upload's completion into the agent's next step: with no error, the server's
 * response text goes to uploadFileSuccess; otherwise the stack trace is printed and the error goes
 * to uploadFileFail, along with the message and the send listener.
 */
package me.garsavio.family.unlimit;

import android.content.Context;
import android.net.Uri;

import me.garsavio.family.unlimit.model.UnlimitMsg;

final class FileUploadCallback extends me.garsavio.common.util.UploadCallback {
    final MsgAgent agent;
    final Context context;
    final UnlimitMsg message;
    final SendCallback listener;

    FileUploadCallback(MsgAgent agent, Context context, final UnlimitMsg msg, final SendCallback listener) {
        this.agent = agent;
        this.context = context;
        this.message = msg;
        this.listener = listener;
    }

     
    @Override
    public final void onUploadReturn(final int contentLength, final int respCode, final Uri uri, final String result, final Exception error) {
        if (error == null) {
            agent.uploadFileSuccess(context, message, listener, result);
        } else {
            error.printStackTrace();
            agent.uploadFileFail(message, listener, error);
        }
    }
}
