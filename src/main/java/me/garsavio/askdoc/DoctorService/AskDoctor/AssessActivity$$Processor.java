/*
 * Wires an AssessActivity instance to its layout, views and intent extras through string names
 * resolved at runtime. These names match the @ContentView, @ViewBinding, @ClickResponder and
 * @IntentArgs values declared on that class. Each overridden ActivityProcessor hook works on the
 * activity passed in and writes directly into its protected fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Processor class for me.garsavio.askdoc.DoctorService.AskDoctor.AssessActivity
 */

public class AssessActivity$$Processor<T extends me.garsavio.askdoc.DoctorService.AskDoctor.AssessActivity> extends ActivityProcessor<T>{

	@Override
	protected int layoutResource(T object, Context context){
		// getIdentifier looks the layout up by name in the app's package and yields 0 when no
		// resource of that name exists.
		Resources res = object.getResources();
		return res.getIdentifier("activity_problem_comment", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T object){
		View innerView;
		// The shield layout is looked up twice: here to attach the click handler, which is skipped
		// if the view is absent, and again below to store it in mShieldLayout.
		innerView = getView(object, "problem_asess_shield_layout", null);
		if(innerView != null){
			innerView.setOnClickListener(new ShieldClickListener(this, object));
		}

		// Each lookup passes the field's current value as the third argument, and the result is
		// cast to the field's declared type.
		object.mLLMain = (LinearLayout) getView(object, "problem_assess_ll_main", object.mLLMain);
		object.mDocNameView = (TextView) getView(object, "problem_asess_tv_doc_name", object.mDocNameView);
		object.mDocTitleView = (TextView) getView(object, "problem_asess_tv_doc_title", object.mDocTitleView);
		object.mDocAvatarView = (RoundedImageView) getView(object, "problem_asess_iv_doc_avatar", object.mDocAvatarView);
		object.mDocDetailView = (TextView) getView(object, "problem_asess_tv_doc_detail", object.mDocDetailView);
		object.mBadRadioButton = (RadioButton) getView(object, "problem_asess_rbtn_bad", object.mBadRadioButton);
		object.mGoodRadioButton = (RadioButton) getView(object, "problem_asess_rbtn_good", object.mGoodRadioButton);
		object.mBestRadioButton = (RadioButton) getView(object, "problem_asess_rbtn_better", object.mBestRadioButton);
		object.mAssessDetailLayout = (LinearLayout) getView(object, "problem_asess_layout_assess_detail", object.mAssessDetailLayout);
		object.mInputTipView = (TextView) getView(object, "problem_asess_input_tip", object.mInputTipView);
		object.mContentView = (EditText) getView(object, "problem_asess_edittext_content", object.mContentView);
		object.mShieldLayout = getView(object, "problem_asess_shield_layout", object.mShieldLayout);
		object.mShieldView = (CheckBox) getView(object, "problem_asess_shield_view", object.mShieldView);
	}

	@Override
	protected void parseExtrasInternal(T object, android.os.Bundle extras){
		if(extras != null){
			// Each extra falls back to the field's current value, so keys missing from the bundle
			// leave their fields unchanged, and a null bundle changes nothing.
			object.mProblemId = extras.getString("f1", object.mProblemId);
			object.mId = extras.getString("z0", object.mId);
			object.mFromType = extras.getString("k1", object.mFromType);
			object.mDoctorId = extras.getString("f4", object.mDoctorId);
			object.mDoctorName = extras.getString("f5", object.mDoctorName);
			object.mDoctorTitle = extras.getString("g0", object.mDoctorTitle);
			object.mDoctorAvatar = extras.getString("g8", object.mDoctorAvatar);
			object.mDoctorDetail = extras.getString("z13", object.mDoctorDetail);
		}
	}

}
