/*
 * Supplies the layout and view bindings for MPImagePickerFragment by resolving resource names in
 * the app package. It sets the two photo entry views and wires the help tip click.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MPImagePickerFragment$$Processor<T extends MPImagePickerFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("fragment_mp_image_picker", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T t, View view) {
		// The help tip view is optional. A click listener is attached only when a view with that
		// id name is present in the layout.
		View _widget = getView(view, "image_picker_take_photo_help_tip", null);
		if (_widget != null) {
			_widget.setOnClickListener(new HelpTipClickListener(this, t));
		}
		t.mLlTakePhoto = (android.view.View) getView(view, "image_picker_ll_take_photo", t.mLlTakePhoto);
		t.mLlChoosePhoto = (android.view.View) getView(view, "image_picker_ll_choose_photo", t.mLlChoosePhoto);
	}

}
