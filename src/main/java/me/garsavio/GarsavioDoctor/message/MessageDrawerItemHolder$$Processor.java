/*
 * Binds the title text view, subtitle text view and container layout of a MessageDrawerItemHolder
 * by looking each one up in the given row view by its resource id, casting it to the field's
 * widget type and storing it on the holder.
 */
package me.garsavio.GarsavioDoctor.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class MessageDrawerItemHolder$$Processor<T extends MessageDrawerItemHolder>
		extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T target, View view) {
		target.mTitleView = (TextView) getView(view, R.id.message_item_title_tv, target.mTitleView);
		target.mSubtitleView = (TextView) getView(view, R.id.message_item_subtitle_tv, target.mSubtitleView);
		target.mContainer = (LinearLayout) getView(view, R.id.message_item_container_ll, target.mContainer);
	}
}
