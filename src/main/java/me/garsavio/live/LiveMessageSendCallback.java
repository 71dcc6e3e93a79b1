/*
 * Network callback for sending one chat message: it records the send result on the message's
 * status and refreshes the list so the new status shows.
 */
package me.garsavio.live;

import android.content.Context;

import me.garsavio.live.model.LiveMessage;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkRequest;

final class LiveMessageSendCallback
        extends NetworkRequest {
    final LiveBaseFragment fragment;
    final LiveMessage message;

    LiveMessageSendCallback(LiveBaseFragment fragment, Context context, LiveMessage message) {
        super(context);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onFailed(NetworkOperation operation, Exception exception) {
        String errorText;
        if (exception != null) {
            // The exception's toString text is shown when there is one; otherwise a fixed Chinese
            // failure message is shown.
            errorText = exception.toString();
        } else {
            errorText = "发送失败";
        }
        this.fragment.showToast(errorText);
        this.message.status = LiveMessage.SendStatus.failed;
        this.fragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(NetworkOperation operation, Object result) {
        // The status must change before notifyDataSetChanged, or the redraw would still show the
        // old state.
        this.message.status = LiveMessage.SendStatus.success;
        this.fragment.getAdapter().notifyDataSetChanged();
        this.fragment.loadingData(false);
    }
}
