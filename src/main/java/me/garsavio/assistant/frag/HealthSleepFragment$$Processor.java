/*
 * Binds a HealthSleepFragment to the fragment_sleep_list layout and its four sleep-summary
 * TextViews. Each id is resolved at runtime by name through getIdentifier and the app package
 * name, instead of through compiled R constants. Each found view is cast and stored straight into
 * the target's field.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthSleepFragment$$Processor<T extends HealthSleepFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T target, Context context) {
		// getIdentifier yields 0 when the package has no layout of that name.
		return target.getResources().getIdentifier("fragment_sleep_list", "layout",
				context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(final T target, final View view) {
		target.mSleepStartTime = (TextView) getView(view, "sleep_start_time",
				target.mSleepStartTime);
		target.mSleepEndTime = (TextView) getView(view, "sleep_end_time",
				target.mSleepEndTime);
		target.mHourDuration = (TextView) getView(view, "sleep_hour_duration",
		        target.mHourDuration);
		target.mMinuteDuration = (TextView) getView(view, "sleep_minute_duration",
		        target.mMinuteDuration);
	}
}
