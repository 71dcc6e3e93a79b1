/*
 * Gives the activity its layout and views by resource name instead of generated ids. The layout id
 * is looked up at runtime from the activity's resources. Each annotated widget field is then
 * filled through the inherited getView, which receives the target, the id string and the field's
 * current value.
 */
package me.garsavio.knowledge;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.AgeHorizontalScrollView;

public class SelfCheckPatientActivity$$Processor<T extends SelfCheckPatientActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T target, Context finder) {
		Resources res = target.getResources();
		// getIdentifier returns 0 when no layout with this name exists in the package.
		return res.getIdentifier("activity_self_check_patient", "layout", finder.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		// The cast assumes the view with this id is the declared widget type; a different type
		// throws ClassCastException.
		target.mAgeScrollView = (AgeHorizontalScrollView) this.getView(target, "patient_profile_scrollview_age", target.mAgeScrollView);
		target.mAgeTipView = (TextView) this.getView(target, "patient_profile_tv_age_tip", target.mAgeTipView);
		target.mAgeView = (TextView) this.getView(target, "patient_profile_tv_age", target.mAgeView);

		target.mMaleButton = (RadioButton) this.getView(target, "patient_profile_rb_male", target.mMaleButton);
		target.mFemaleButton = (RadioButton) this.getView(target, "patient_profile_rb_female", target.mFemaleButton);
	}
}
