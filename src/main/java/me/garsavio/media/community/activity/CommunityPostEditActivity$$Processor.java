/*
 * Fills a CommunityPostEditActivity from its layout and launch extras. The layout is looked up by
 * resource name, views found by id name are stored into the activity's annotated fields, and each
 * known extra overwrites its matching field. Each lookup passes the field's current value along as
 * the fallback, so fields keep their defaults when an extra is absent.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityPostEditActivity$$Processor<T extends CommunityPostEditActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		// getIdentifier returns 0 when no layout of that name exists in the app package.
		return target.getResources().getIdentifier("activity_community_edit_post", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		View eidtPostCommunityNameContainer = getView(target, "edit_post_community_name_container", null);
		if (eidtPostCommunityNameContainer != null) {
			// Clicks on the container go to PostEditChooseCommunityClickListener, which is given
			// both this processor and the activity.
			eidtPostCommunityNameContainer.setOnClickListener(new PostEditChooseCommunityClickListener(this, target));
		}
		target.mCommunityNameTv = (TextView) getView(target, "edit_post_community_name_tv", target.mCommunityNameTv);
		target.mTitleEditText = (EditText) getView(target, "post_edit_edittext_title", target.mTitleEditText);
		target.mContentEditText = (EditText) getView(target, "post_edit_edittext_content", target.mContentEditText);
		target.mAnonymitCheckBox = (CheckBox) getView(target, "anonymit_cb", target.mAnonymitCheckBox);
		target.mAskHelpCheckBox = (CheckBox) getView(target, "ask_help_cb", target.mAskHelpCheckBox);
	}

	@Override
	protected void parseExtrasInternal(T target, Bundle bundle) {
		if (bundle != null) {
			target.mCommunityId = bundle.getInt("community_id", target.mCommunityId);
			target.mCommunityName = bundle.getString("community_name", target.mCommunityName);
			target.mTopic = bundle.getString("topic_content", target.mTopic);
			// With no activity_from key, mFromCommunity keeps its field initializer of true.
			target.mFromCommunity = bundle.getBoolean("activity_from", target.mFromCommunity);
			target.mFromSubject = bundle.getBoolean("from_subject", target.mFromSubject);
		}
	}

}
