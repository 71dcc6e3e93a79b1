/*
 * Handler that writes a call statistics string into the TextView carried in message.obj. The
 * message's what field chooses which statistics getter is used.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class StatHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        TextView textView = (TextView) message.obj;
        // 1 selects voice, 2 video and 3 MPT stats; any other value leaves the view unchanged. obj
        // must be a TextView, or the cast fails.
        switch (message.what) {
            case 1:
                textView.setText(CoinTaskInfoCallback.getVoiceStat());
                return;
            case 2:
                textView.setText(CoinTaskInfoCallback.getVideoStat());
                return;
            case 3:
                textView.setText(CoinTaskInfoCallback.getMPTStat());
                return;
            default:
                return;
        }
    }
}
