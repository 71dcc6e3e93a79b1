package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Resolves the layout and views by resource name at runtime, so renaming the resources breaks
 * lookup without a compile error.
 */
public class FindPasswordActivity$$Processor<T extends FindPasswordActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T obj, Context context) {
		// getIdentifier returns 0 when no layout has that name.
		return obj.getResources().getIdentifier("activity_find_pass",
				"layout", context.getPackageName());
	}

	protected void bindViewsInternal(T obj) {
		View v1 = getView(obj, "findpass_button_submit", null);
		if (v1 != null)
			v1.setOnClickListener(new FindPasswordSubmitClickListener(this, obj));

		obj.mPhoneEdit = ((EditText) getView(obj, "findpass_edittext_phone", (View) obj.mPhoneEdit));

	}

}
