package me.garsavio.live;

import android.os.Bundle;

/**
 * A past lecture of a room, opened from the room's past lives: the same tabs as a live lecture,
 * but the lists are read-only history (no input bar, no loading of newer messages).
 */
public class PastLiveDetailActivity extends LiveDetailActivity {

    @Override
    protected Bundle getBundleForTabId(String tabId) {
        Bundle bundle = super.getBundleForTabId(tabId);
        // Added on top of the parent's bundle for every tab, so each list is opened as a history
        // lecture.
        bundle.putBoolean("ARG_LIVE_HISTORY_LECTURE", true);
        return bundle;
    }
}
