/*
 * Binds the picker fragment's layout and views by resource name instead of generated ids. The
 * layout id is resolved at runtime in the app's package, and each bound field is filled by looking
 * up its id string in the inflated view.
 */
package me.garsavio.base.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MPEmojiPickerFragment$$Processor<T extends MPEmojiPickerFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		// getIdentifier returns 0 when no layout of that name exists in the package.
		return target.getResources().getIdentifier("fragment_mp_emoji_picker", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target,View view) {
		target.mLlMain = (LinearLayout)getView(view,"mp_emoji_ll_main",target.mLlMain);
		target.mVpContainer = (ViewPager)getView(view,"mp_emoji_vp_container",target.mVpContainer);
		target.mLlIndicator = (LinearLayout)getView(view,"mp_emoji_ll_indicator",target.mLlIndicator);
	}
}
