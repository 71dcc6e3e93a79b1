/*
 * Connects a LiveBaseFragment to three broadcast actions and to its intent extras.
 * getBroadcastActions lists the actions, and onReceiveBroadcastInternal passes each received
 * action to the matching fragment handler along with the fragment's activity. parseExtrasInternal
 * copies the room id, lecture id and history flag into the fragment.
 */
package me.garsavio.live;

import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiveBaseFragment$$Processor<T extends LiveBaseFragment> extends V4FragmentProcessor<T> {
  @Override protected String[] getBroadcastActions(T fragment) {
    return new String[] { "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH", "login_changed", "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_CLOSE" };
  }

  @Override public void onReceiveBroadcastInternal(T fragment, Intent intent) {
    // A switch on a String throws NullPointerException if the intent has no action, and actions
    // not listed here have no effect.
    switch(intent.getAction()) {
      case "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH": fragment.onReceiveReplyViewed(fragment.getActivity(), intent); break;
      case "login_changed": fragment.onReceiveLoginChanged(fragment.getActivity(), intent); break;
      case "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_CLOSE": fragment.onCloseLive(fragment.getActivity(), intent); break;
    }
  }

  @Override protected void parseExtrasInternal(T fragment, Bundle extras) {
    if (extras != null) {
      // Each getter gets the current field as its default, so a missing key leaves that field
      // unchanged.
      fragment.mRoomId = extras.getString("ARG_LIVE_ROOM_ID", fragment.mRoomId);
      fragment.mLectureId = extras.getString("ARG_LIVE_LECTURE_ID", fragment.mLectureId);
      fragment.mHistoryLecture = extras.getBoolean("ARG_LIVE_HISTORY_LECTURE", fragment.mHistoryLecture);
    }
  }
}
