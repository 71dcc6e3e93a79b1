/*
 * Binds StartAskActivity's views, layout and intent extras by resource name and key strings.
 * layoutResource resolves the layout id at runtime from its name, bindViewsInternal assigns each
 * view field and the upload fragment, and parseExtrasInternal copies bundle values into the
 * matching fields. The names and keys here must match the idStr and key values on the activity's
 * annotated fields, or the lookups will not find them.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class StartAskActivity$$Processor<T extends StartAskActivity> extends ActivityProcessor<T> {

	@Override
    protected int layoutResource(T helper, Context context)
	{
        // getIdentifier returns 0 when the package has no layout with this name.
        return helper.getResources().getIdentifier("activity_start_ask", "layout", context.getPackageName());
    }

	@Override
    protected void bindViewsInternal(T helper)
	{
		// Each field's current value is passed as the third argument to getView.
		helper.mRootView = getView(helper, "start_ask_root_layout", helper.mRootView);
		helper.mContentEdit = (EditText) getView(helper, "start_ask_edit_content", helper.mContentEdit);
		helper.mKeyboardButton = (RadioButton) getView(helper, "start_ask_rb_keyboard", helper.mKeyboardButton);
		helper.mPictureButton = (RadioButton) getView(helper, "start_ask_rb_picture", helper.mPictureButton);
		helper.mVoiceButton = (RadioButton) getView(helper, "start_ask_rb_voice", helper.mVoiceButton);
		helper.mContentLayout = (LinearLayout) getView(helper, "start_ask_layout_content", helper.mContentLayout);
		helper.mBottomLayout = (LinearLayout) getView(helper, "start_ask_bottom_layout", helper.mBottomLayout);
		helper.mSvContent = (ScrollView) getView(helper, "sv_content_container", helper.mSvContent);
		helper.mFirstTip = getView(helper, "tv_first_content_tip", helper.mFirstTip);
		helper.mSecondTip = getView(helper, "tv_second_content_tip", helper.mSecondTip);
		helper.mContentEdit2 = (EditText) getView(helper, "start_ask_edit_second_content", helper.mContentEdit2);
		helper.mEmptyView = getView(helper, "empty_view", helper.mEmptyView);
		// The upload grid is a support-library fragment, so it is found through getV4Fragment
		// rather than getView.
		helper.mUploadImageFragment = (UploadImageGridViewFragment) getV4Fragment(helper, "start_ask_fragment_upload_image", helper.mUploadImageFragment);
	}

	@Override
    protected void parseExtrasInternal(T helper, Bundle bundle)
	{
		// A null bundle leaves every field at its prior value. Bundle.getString(key, default)
		// returns the field's own value when a key is missing, so absent extras also change
		// nothing.
		if (null != bundle) {
			helper.mPreProblemId = bundle.getString("f1", helper.mPreProblemId);
			helper.mServiceId = bundle.getString("h18", helper.mServiceId);
			helper.mContent = bundle.getString("hp12", helper.mContent);
			helper.mImageUrl = bundle.getString("g8", helper.mImageUrl);
			helper.mFrom = bundle.getString("k1", helper.mFrom);
			helper.mTitle = bundle.getString("d5", helper.mTitle);
			helper.mClinicNo = bundle.getString("arg_emergency_graph_clinic_no", helper.mClinicNo);
			// The price is read as an int. A missing key keeps the current value, which is 0 for a
			// fresh field.
			helper.mEmergencyGraphPrice = bundle.getInt("arg_emergency_graph_price", helper.mEmergencyGraphPrice);
			helper.mEmergencyFromType = bundle.getString("emergency_from_type", helper.mEmergencyFromType);
		}
	}

}
