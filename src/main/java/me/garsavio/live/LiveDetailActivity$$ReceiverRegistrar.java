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

        // "live.action.set_banner" is sent by this activity's own banner button and drives
        // onSetBanner.
        SetBannerReceiver localSetBannerReceiver = new SetBannerReceiver(this, target);
        registerReceiver(context, target, localSetBannerReceiver, new String[] {
                "live.action.set_banner"
        }, new String[]{}, false, 0);
        list.add(localSetBannerReceiver);
        LiveDetailUpdateReceiver localLiveDetailUpdateReceiver = new LiveDetailUpdateReceiver(this, target);
        registerReceiver(context, target, localLiveDetailUpdateReceiver, new String[] {
                "action.live_detail_updated"
        }, new String[]{}, false, 0);
        list.add(localLiveDetailUpdateReceiver);
        OrientationReceiver localOrientationReceiver = new OrientationReceiver(this, target);
        registerReceiver(context, target, localOrientationReceiver, new String[] {
                "live.action.orientation_changed"
        }, new String[]{}, false, 0);
        list.add(localOrientationReceiver);
        LiveChatPushReceiver localLiveChatPushReceiver = new LiveChatPushReceiver(this, target);
        registerReceiver(context, target, localLiveChatPushReceiver, new String[] {
                "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH"
        }, new String[]{}, false, 0);
        list.add(localLiveChatPushReceiver);
        // This action drives onReceiveNeedPush, which marks the lecture ongoing and shows its
        // banner.
        VideoSpeakerStartReceiver localVideoSpeakerStartReceiver = new VideoSpeakerStartReceiver(this, target);
        registerReceiver(context, target, localVideoSpeakerStartReceiver, new String[] {
                "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_SPEAKER_START"
        }, new String[]{}, false, 0);
        list.add(localVideoSpeakerStartReceiver);

        return list;
    }
}
