/*
 * Connects FindPasswordActivity to its views by resource name instead of R constants. The layout
 * id is resolved at run time, the submit button gets a listener, and the phone field is bound.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FindPasswordActivity$$Processor<T extends FindPasswordActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T activity, Context context) {
		// getIdentifier returns 0 when the package has no layout named activity_find_pass.
		return activity.getResources().getIdentifier("activity_find_pass",
				"layout", context.getPackageName());
	}

	protected void bindViewsInternal(T activity) {
		// The listener is attached only if a view with that name is found.
		View v1 = getView(activity, "findpass_button_submit", null);
		if (v1 != null)
			v1.setOnClickListener(new FindPasswordSubmitClickListener(this, activity));

		activity.mPhoneEdit = ((EditText) getView(activity, "findpass_edittext_phone", activity.mPhoneEdit));

	}

}
