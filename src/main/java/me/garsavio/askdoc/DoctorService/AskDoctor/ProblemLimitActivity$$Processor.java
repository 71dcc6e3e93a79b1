package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds views, clicks and intent extras for ProblemLimitActivity.
 */
public class ProblemLimitActivity$$Processor<T extends ProblemLimitActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T obj, Context cxt) {
		return obj.getResources().getIdentifier("activity_problem_limit", "layout", cxt.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T obj) {
		View view = null;

		view = getView(obj, "problem_limit_btn_pay_problem", null);
		if (view != null) {
			view.setOnClickListener(new PayBtnClickListener(this, obj));
		}

		obj.headerView = (TextView) getView(obj, "problem_limit_tv_header", obj.headerView);
		obj.subheaderView = (TextView) getView(obj, "problem_limit_tv_subheader", obj.subheaderView);
	}

	@Override
	protected void parseExtrasInternal(T obj, Bundle extras) {
		// With no extras, the fields keep their declared defaults.
		if (extras != null) {
			// The field value is the fallback, so a missing key leaves the default untouched.
			obj.mNeedBackToMyService = (boolean) extras.getBoolean("normal_flag_key", obj.mNeedBackToMyService);
			obj.mQueuedProblemId = (String) extras.getString("hp19", obj.mQueuedProblemId);
			obj.mSearchKey = (String) extras.getString("z7", obj.mSearchKey);
		}
	}

}
