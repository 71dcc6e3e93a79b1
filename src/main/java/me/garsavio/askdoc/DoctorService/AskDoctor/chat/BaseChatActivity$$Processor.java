/*
 * Adapts BaseChatActivity to the ActivityProcessor hooks: it resolves the screen's layout by name,
 * listens for one broadcast action and routes it to onReceiveReplyViewed, and copies three intent
 * extras into the activity's fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class BaseChatActivity$$Processor<T extends BaseChatActivity> extends ActivityProcessor<T> {
	@Override protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("activity_refreshable_list_40", "layout", context.getPackageName());
	}

	@Override protected String[] getBroadcastActions(final T t) {
		return new String[] {"me.garsavio.GarsavioIntent.ACTION_UPDATE_TALK_VIEW"};
}

	@Override public void onReceiveBroadcastInternal(final T t, Intent intent) {
		switch (intent.getAction()) {
			case "me.garsavio.GarsavioIntent.ACTION_UPDATE_TALK_VIEW":
				t.onReceiveReplyViewed(t, intent);
		}
	}

	@Override protected void parseExtrasInternal(T t, Bundle extras) {
		if (extras != null) {
			// Each lookup passes the field's current value as the default, so a missing key leaves
			// the field's initial value in place.
			t.mSearchKey = extras.getString("z7", t.mSearchKey);
			t.mIsNewCreated = extras.getBoolean("new_created_problem", t.mIsNewCreated);
			t.mGoMyserviceTab = extras.getBoolean("myservice_tab", t.mGoMyserviceTab);
		}
	}
}
