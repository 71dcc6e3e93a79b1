/*
 * Binds the six PhoneHistoryViewHolder views by resource-name strings that match the holder's
 * @ViewBinding ids. Each found view is cast to its field type, except mDivider, which is a plain
 * View and needs no cast.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class PhoneHistoryViewHolder$$Processor<T extends PhoneHistoryViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T target, View source) {
		target.mDocName = (TextView) getView(source, "myservice_doctorname", target.mDocName);
		target.mBadge = (ImageView) getView(source, "myservice_badge", target.mBadge);
		target.mStatus = (TextView) getView(source, "myservice_status", target.mStatus);
		target.mTitle = (TextView) getView(source, "myservice_content", target.mTitle);
		target.mStartTime = (TextView) getView(source, "myservice_time", target.mStartTime);
		target.mDivider = getView(source, "myservice_divider", target.mDivider);
	}
}
