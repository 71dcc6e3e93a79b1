/*
 * Restores the past live list fragment's room id from the saved bundle and looks its list layout
 * up by name at runtime.
 */
package me.garsavio.live.fragment;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PastLiveListFragment$$Processor<T extends PastLiveListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // A missing key keeps the fragment's current mRoomId as the default.
        target.mRoomId = savedInstanceState.getString("ARG_LIVE_ROOM_ID", target.mRoomId);
    }

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

}
