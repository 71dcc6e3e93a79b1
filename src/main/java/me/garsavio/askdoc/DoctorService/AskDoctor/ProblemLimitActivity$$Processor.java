/*
 * Binds ProblemLimitActivity to the activity_problem_limit layout. It hooks the pay button to a
 * PayBtnClickListener, fills the two header text fields and copies three intent extras into the
 * fields marked with @IntentArgs.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemLimitActivity$$Processor<T extends ProblemLimitActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T activity, Context cxt) {
		return activity.getResources().getIdentifier("activity_problem_limit", "layout", cxt.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T activity) {
		View view = null;

		// The listener is attached only when the button exists in the layout.
		view = getView(activity, "problem_limit_btn_pay_problem", null);
		if (view != null) {
			view.setOnClickListener(new PayBtnClickListener(this, activity));
		}

		activity.headerView = (TextView) getView(activity, "problem_limit_tv_header", activity.headerView);
		activity.subheaderView = (TextView) getView(activity, "problem_limit_tv_subheader", activity.subheaderView);
	}

	@Override
	protected void parseExtrasInternal(T activity, Bundle extras) {
		// Each extra falls back to the field's current value, so a missing key keeps the
		// initializer (true for the back flag, an empty search key). Null extras leave all three
		// fields as they are.
		if (extras != null) {
			activity.mNeedBackToMyService = extras.getBoolean("normal_flag_key", activity.mNeedBackToMyService);
			activity.mQueuedProblemId = extras.getString("hp19", activity.mQueuedProblemId);
			activity.mSearchKey = extras.getString("z7", activity.mSearchKey);
		}
	}

}
