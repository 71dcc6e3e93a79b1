/*
 * Copies the dialog's string arguments from a Bundle into the fields of a
 * CommonTipAndSelectDialoag, and finds its four text views by their id names. Each lookup passes
 * the field's current value as the default, so a null Bundle or a missing key leaves that field at
 * its initializer.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommonTipAndSelectDialoag$$Processor<T extends CommonTipAndSelectDialoag> extends V4FragmentProcessor<T> {
	@Override
	protected void parseExtrasInternal(T t, Bundle data) {
		if (data != null) {
			// The keys here must match the constants in CommonTipAndSelectDialoag.Args. If one
			// side changes without the other, that argument is silently ignored and the field
			// keeps its default.
			t.mDialogType = data.getString("z4", t.mDialogType);
			t.mTitle = data.getString("d5", t.mTitle);
			t.mDesc = data.getString("ARG_DESC", t.mDesc);
			t.mConfirmButtonText = data.getString("ARG_CONFIRM_BUTTON", t.mConfirmButtonText);
			t.mCancelButtonText = data.getString("ARG_CANCEL_BUTTON", t.mCancelButtonText);
			t.mProblemId = data.getString("f1", t.mProblemId);
		}
	}
	@Override
	protected void bindViewsInternal(T t, View view) {
		t.mTitleView = (android.widget.TextView) getView(view, "dialog_title", t.mTitleView);
		t.mDescView = (android.widget.TextView) getView(view, "dialog_desc", t.mDescView);
		t.mConfirmView = (android.widget.TextView) getView(view, "dialog_confirm", t.mConfirmView);
		t.mCancelView = (android.widget.TextView) getView(view, "dialog_cancel", t.mCancelView);
	}

}
