/*
 * Fills a CommunityReplyEditActivity. It reuses the post-edit layout and binds the title and
 * community-chooser rows so the activity can hide them. It also copies the reply type, target id,
 * reply id and reply name from the extras, keeping each field's current value when its key is
 * absent or the bundle is null.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityReplyEditActivity$$Processor<T extends CommunityReplyEditActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("activity_community_edit_post", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		target.titleLayout = (LinearLayout) getView(target, "post_edit_edittext_title_layout", target.titleLayout);
		target.communityLayout = (LinearLayout) getView(target, "choose_community_layout", target.communityLayout);
	}

	@Override
	protected void parseExtrasInternal(T target, Bundle bundle) {
		if (bundle != null) {
			target.type = bundle.getString("z4", target.type);
			target.id = bundle.getInt("z0", target.id);
			target.replyId = bundle.getInt("reply_id", target.replyId);
			target.mReplyName = bundle.getString("z1", target.mReplyName);
		}
	}

}
