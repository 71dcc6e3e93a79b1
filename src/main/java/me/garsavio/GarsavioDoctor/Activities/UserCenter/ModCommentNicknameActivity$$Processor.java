/*
 * Connects ModCommentNicknameActivity to its layout. The save button gets a
 * ModNicknameSaveListener built from this processor and the activity, and the nickname and save
 * views are then stored in the activity's fields.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ModCommentNicknameActivity$$Processor<T extends ModCommentNicknameActivity> extends ActivityProcessor<T> {
	@Override
	protected void bindViewsInternal(T t) {
		View view = getView(t, R.id.modnick_button_save, null);
		if (view != null) {
			view.setOnClickListener(new ModNicknameSaveListener(this, t));
		}
		t.mNickname = (TextView)getView(t, R.id.modnick_edittext_nick, t.mNickname);
		t.mSave = (Button) getView(t, R.id.modnick_button_save, t.mSave);
	}

	@Override
	protected int layoutResource(T t, Context c) {
		// Looks the layout up by name at run time; Resources.getIdentifier returns 0 when no such
		// layout exists.
		return t.getResources().getIdentifier("activity_modify_comment_nickname", "layout", c.getPackageName());
	}
}
