/*
 * Connects the empty-profile screen to its layout, which is looked up by name. It attaches a
 * create-profile click listener to the bottom layout, then fills the activity's icon, tip, content
 * and layout fields by id name.
 */
package me.garsavio.ehr.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRNoProfileActivity$$Processor<T extends EHRNoProfileActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("list_empty_view_with_bottom", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		View viewById = null;

		viewById = getView(target, "list_empty_view_bottom_layout", viewById);
		if (viewById != null) {
			viewById.setOnClickListener(new NoProfileCreateClickListener(this, target));
		}

		target.mIcon = (ImageView)getView(target, "list_empty_view_icon", target.mIcon);
		target.mTip1 = (TextView)getView(target, "list_empty_view_tip1", target.mTip1);
		target.mTip2 = (TextView)getView(target, "list_empty_view_tip2", target.mTip2);
		target.mContent = (TextView)getView(target, "list_empty_view_content", target.mContent);
		// This is the same id that got the click listener above, so mContentLayout is that
		// clickable bottom layout.
		target.mContentLayout = (RelativeLayout)getView(target, "list_empty_view_bottom_layout", target.mContentLayout);
	}
}
