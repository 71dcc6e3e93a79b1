/*
 * Creates one receiver object per broadcast action for a LiveDetailActivity. Each is registered
 * through the base class's registerReceiver for a single action string with an empty second array.
 * The receivers are returned in the order they were registered. Five are set up: banner toggle,
 * detail update, orientation change, group-chat push and video-speaker start, each built with this
 * registrar and the target activity.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.skyun.broadcastex.api.ReceiverRegistrar;

public class LiveDetailActivity$$ReceiverRegistrar extends ReceiverRegistrar<LiveDetailActivity> {

    @Override
    protected List<BroadcastReceiver> registerReceivers(Context context, LiveDetailActivity target) {
        List<BroadcastReceiver> list = new ArrayList<BroadcastReceiver>();

        // This action string is the same one LiveDetailActivity.onClickBannerShow broadcasts, so
        // the banner toggle request is heard by this receiver.
        SetBannerReceiver setBannerReceiver = new SetBannerReceiver(this, target);
        registerReceiver(context, target, setBannerReceiver, new String[] {
                "live.action.set_banner"
        }, new String[]{}, false, 0);
        list.add(setBannerReceiver);
        LiveDetailUpdateReceiver liveDetailUpdateReceiver = new LiveDetailUpdateReceiver(this, target);
        registerReceiver(context, target, liveDetailUpdateReceiver, new String[] {
                "action.live_detail_updated"
        }, new String[]{}, false, 0);
        list.add(liveDetailUpdateReceiver);
        OrientationReceiver orientationReceiver = new OrientationReceiver(this, target);
        registerReceiver(context, target, orientationReceiver, new String[] {
                "live.action.orientation_changed"
        }, new String[]{}, false, 0);
        list.add(orientationReceiver);
        LiveChatPushReceiver liveChatPushReceiver = new LiveChatPushReceiver(this, target);
        registerReceiver(context, target, liveChatPushReceiver, new String[] {
                "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH"
        }, new String[]{}, false, 0);
        list.add(liveChatPushReceiver);
        VideoSpeakerStartReceiver videoSpeakerStartReceiver = new VideoSpeakerStartReceiver(this, target);
        registerReceiver(context, target, videoSpeakerStartReceiver, new String[] {
                "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_SPEAKER_START"
        }, new String[]{}, false, 0);
        list.add(videoSpeakerStartReceiver);

        // The list holds every receiver created above, giving the caller one handle per registered
        // action.
        return list;
    }
}
