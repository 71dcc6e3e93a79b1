/*
 * Binds LiveFragment to its base processor. It copies the "is_video_live" extra into the
 * fragment's flag. It also subscribes to the speaker-start action and hands each such broadcast to
 * the fragment's onReceiveNeedPush with the fragment's activity.
 */
package me.garsavio.live;

import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiveFragment$$Processor<T extends LiveFragment> extends V4FragmentProcessor<T> {

    @Override
    public void onReceiveBroadcastInternal(T fragment, Intent args) {
        switch (args.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_SPEAKER_START":
                fragment.onReceiveNeedPush(fragment.getActivity(), args);
                break;
        }
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle extras) {
        if (extras == null)
            return;
        // The current field value is the default, so a bundle without the key leaves the flag
        // unchanged.
        fragment.mIsVideoLive = extras.getBoolean("is_video_live", fragment.mIsVideoLive);
    }

    @Override
    protected String[] getBroadcastActions(T fragment){
        return new String[]{"me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_SPEAKER_START"};
    }
}
