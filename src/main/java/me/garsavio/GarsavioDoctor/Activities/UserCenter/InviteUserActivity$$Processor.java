/*
 * Wires InviteUserActivity to its layout: bindViewsInternal looks up five views by id, casts each
 * one and stores it in the matching activity field, and layoutResource supplies the layout to
 * inflate.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class InviteUserActivity$$Processor<T extends InviteUserActivity> extends ActivityProcessor<T> {
	@Override
	protected void bindViewsInternal(T t) {
		t.mAvatarView = (RoundedImageView)getView(t, R.id.user_drawer_portrait_wiv, t.mAvatarView);
		t.mNameView = (TextView)getView(t, R.id.name_view, t.mNameView);
		t.mInviteNumView = (TextView)getView(t, R.id.invite_num_view, t.mInviteNumView);
		t.mInviteTextContentView = (TextView)getView(t, R.id.invite_content, t.mInviteTextContentView);
		t.mSubmitButton = (Button)getView(t, R.id.invite_now, t.mSubmitButton);
	}

	@Override
	protected int layoutResource(T t, Context c) {
		// The layout is a compile-time resource id, the same one named in the activity's
		// @ContentView annotation.
		return R.layout.activity_invite_user;
	}
}
