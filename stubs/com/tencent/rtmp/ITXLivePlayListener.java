/*
 * Stand-in for the live-stream player SDK's ITXLivePlayListener (the SDK is not served by any
 * registry): what the player reports, play events with their codes and network status.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
