/*
 * Message loop that drives the assistant home conversation. Each message code runs one step on the
 * fragment: showing topic content, showing the user's next step after a choice, showing the next
 * topic, showing local tips, or playing audio. Code 2 forms a loop: it shows the current content
 * item, advances the TalkDetail's content index, and re-posts the same TalkDetail as code 1.
 * Messages with unknown codes are ignored.
 */
package me.garsavio.assistant.frag;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.assistant.util.ViewUtils;

final class HomeHandler extends Handler {
    HomeHandler(AssistantHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        Activity activity = fragment.getActivity();
        // Messages can arrive after the fragment has detached or its activity has begun finishing;
        // in those cases they are dropped so that no step runs without a live activity.
        if (activity != null && !activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    fragment.showTopicContent((TalkDetail) msg.obj, false);
                    break;
                case 2:
                    // Show the current content item, then move on to the next one.
                    fragment.hideLoadingText();
                    TalkDetail talkDetail = (TalkDetail) msg.obj;
                    TalkDetail showTalkDetail = ViewUtils.cloneTalkDetail(talkDetail);
                    // The clone carries only the current content item, so the list row keeps
                    // showing that item after the original's index moves on.
                    showTalkDetail.setmContentDetail((TalkContentDetail) talkDetail.getmContentDetailList().get(talkDetail.getContentDetailIndex()));
                    fragment.mListData.add(showTalkDetail);
                    fragment.notifyListView();
                    Message message = Message.obtain();
                    // The index is advanced only after the clone has taken the current item; if
                    // the two steps were swapped, the row would show the next item instead.
                    talkDetail.incContentDetailIndex();
                    message.obj = talkDetail;
                    message.what = 1;
                    fragment.mHandler.sendMessage(message);
                    break;
                case 3:
                    fragment.showUserNext((TalkDetail) msg.obj, msg.arg1);
                    break;
                case 4:
                    fragment.showTopicNext((TalkDetail) msg.obj);
                    break;
                case 5:
                    fragment.hideLoadingText();
                    fragment.delayShowLocalTip((ArrayList) msg.obj, msg.arg1);
                    break;
                case 6:
                    // The audio file name travels in the message's data bundle, while the
                    // TalkDetail travels in obj.
                    String audioName = msg.getData().getString("audio_file_name");
                    TalkDetail talkDetail1 = (TalkDetail) msg.obj;
                    fragment.playAudio(audioName, talkDetail1);
                    break;
            }
        }
    }

    private final AssistantHomeFragment fragment;
}
