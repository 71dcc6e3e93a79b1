/*
 * Connects a DoctorUpgradeActivity to its layout, views, click handlers and intent extras, looking
 * every resource up by its name at runtime. layoutResource turns the layout name into an id.
 * bindViewsInternal first attaches a click listener to the confirm button, the skip button and the
 * three option containers, then assigns each view field. parseExtrasInternal copies the problem id
 * and the two upgrade lists out of the launching extras.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DoctorUpgradeActivity$$Processor<T extends DoctorUpgradeActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		// getIdentifier returns 0 when no layout of that name exists in the app package.
		return target.getResources().getIdentifier("activity_doctor_upgrade",
				"layout", context.getPackageName());

	}

 	@Override
	protected void bindViewsInternal(T target) {
		View resView = null;
		// A null result means the id is absent from the layout, so no listener is attached for it.
		// The field lookups further down pass the field's current value as the third argument
		// instead of null.
		resView = getView(target, "doc_select_upgrade_btn_confirm", null);
		if(resView != null) {
			resView.setOnClickListener(new UpgradeClickListener(this, target));
		}
		resView = getView(target, "doc_select_upgrade_btn_skip", null);
		if(resView != null) {
			resView.setOnClickListener(new SkipClickListener(this, target));
		}
		// The option container ids are looked up twice: once here for the listener and again
		// below, where the same views are stored in the container fields.
		resView = getView(target, "doc_select_doctor_upgrade_attending", null);
		if(resView != null) {
			resView.setOnClickListener(new AttendingDocClickListener(this, target));
		}
		resView = getView(target, "doc_select_doctor_upgrade_threeA", null);
		if(resView != null) {
			resView.setOnClickListener(new ThreeADocClickListener(this, target));
		}
		resView = getView(target, "special_upgrade_container", null);
		if(resView != null) {
			resView.setOnClickListener(new SpecialCareClickListener(this, target));
		}
		target.mTopTitle = (TextView) getView(target, "doc_select_doctor_upgrade_title", target.mTopTitle);
		target.mAttendingDocContainer = getView(target, "doc_select_doctor_upgrade_attending", target.mAttendingDocContainer);
		target.mAttendingDocTitle = (TextView) getView(target, "doc_upgrade_attending_title", target.mAttendingDocTitle);
		target.mAttendingDocPrice = (TextView) getView(target, "doc_upgrade_attending_price", target.mAttendingDocPrice);
		target.mAttendingDocSubtitle = (TextView) getView(target, "doc_upgrade_attending_subTitle", target.mAttendingDocSubtitle);
		target.mAttendingDocCB = (CheckBox) getView(target, "doc_upgrade_attending_cb_choose", target.mAttendingDocCB);
		target.mThreeADocContainer = getView(target, "doc_select_doctor_upgrade_threeA", target.mThreeADocContainer);
		target.mThreeADocTitle = (TextView) getView(target, "doc_upgrade_threeA_title", target.mThreeADocTitle);
		target.mThreeADocPrice = (TextView) getView(target, "doc_upgrade_threeA_price", target.mThreeADocPrice);
		target.mThreeADocSubtitle = (TextView) getView(target, "doc_upgrade_threeA_subTitle", target.mThreeADocSubtitle);
		target.mThreeADocCB = (CheckBox) getView(target, "doc_upgrade_threeA_cb_choose", target.mThreeADocCB);
		target.mSpecialContainer = getView(target, "special_upgrade_container", target.mSpecialContainer);
		target.mSpecialBigTitle = (TextView) getView(target, "special_upgrade_big_title", target.mSpecialBigTitle);
		target.mSpecialTitle = (TextView) getView(target, "special_upgrade_title", target.mSpecialTitle);
		target.mSpecialPrice = (TextView) getView(target, "special_upgrade_price", target.mSpecialPrice);
		target.mSpecialSubTitle = (TextView) getView(target, "special_upgrade_sub_title", target.mSpecialSubTitle);
		target.mSpecialCB = (CheckBox) getView(target, "special_upgrade_cb", target.mSpecialCB);
		target.mUpgradeConfirm = (Button) getView(target, "doc_select_upgrade_btn_confirm", target.mUpgradeConfirm);
		target.mUpgradeSkip = (Button) getView(target, "doc_select_upgrade_btn_skip", target.mUpgradeSkip);
	}

	@Override
	protected void parseExtrasInternal(T target, Bundle extras) {
		// With no extras every field keeps its current value.
		if (extras == null)
			return;
		// The default argument keeps the existing mProblemId when "f1" is missing.
		target.mProblemId = extras.getString("f1", target.mProblemId);
		// The containsKey guard leaves the field untouched when the key is absent. A key that is
		// present but maps to null still sets the field to null.
		if (extras.containsKey("ARG_SPECIAL_CARE_UPGRADE_INFO")) {
			// This raw cast throws ClassCastException if the extra holds something other than an
			// ArrayList.
			target.mSpecialCareUpgradeList = (ArrayList) extras.get("ARG_SPECIAL_CARE_UPGRADE_INFO");
		}
		if (extras.containsKey("ARG_SELECT_UPGRADE_INFO")) {
			target.mUpgradeInfoList = (ArrayList) extras.get("ARG_SELECT_UPGRADE_INFO");
		}
	}

}
