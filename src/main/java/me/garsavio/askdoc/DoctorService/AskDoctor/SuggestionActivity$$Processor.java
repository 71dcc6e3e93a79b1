/*
 * Binds SuggestionActivity to its activity_suggestion layout and copies its intent extras. The
 * layout id is resolved by name at runtime. bindViewsInternal looks each view up by its resource
 * name, attaches the click listeners that match the @ClickResponder ids in SuggestionActivity, and
 * fills the @ViewBinding fields, including the image-upload fragment from the support fragment
 * manager. parseExtrasInternal reads keys k1 and f1 into from and mProblemId.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SuggestionActivity$$Processor<T extends SuggestionActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T bindTarget, Context context) {
        return bindTarget.getResources().getIdentifier("activity_suggestion", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T bindTarget) {
        View view;
        view = getView(bindTarget, "suggestion_tele_del_iv", null);
        // A null lookup means the layout lacks that id, and the listener is then skipped.
        if (view != null) {
            view.setOnClickListener(new DelTelClickListener(this, bindTarget));
        }
        
        view = getView(bindTarget, "suggestion_button_submit", null);
        if (view != null) {
            view.setOnClickListener(new SubmitSuggestionClickListener(this, bindTarget));
        }
        
        // suggestion_button_submit is looked up twice: once above for its click listener and again
        // here to store it in mSubmitButton.
        bindTarget.mSuggestionEdit = (EditText) getView(bindTarget, "suggestion_edittext_content", bindTarget.mSuggestionEdit);
        bindTarget.mSubmitButton = getView(bindTarget, "suggestion_button_submit", bindTarget.mSubmitButton);
        bindTarget.mTelEdit = (EditText) getView(bindTarget, "suggestion_tele_edittext_content", bindTarget.mTelEdit);
        bindTarget.mScrollLayout = (ScrollView) getView(bindTarget, "suggestion_scrollview", bindTarget.mScrollLayout);
        bindTarget.mTelDelImageView = (ImageView) getView(bindTarget, "suggestion_tele_del_iv", bindTarget.mTelDelImageView);
        // The upload grid is a support-library fragment, so it is found through getV4Fragment
        // rather than getView.
        bindTarget.mUploadImageFragment = (me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageGridViewFragment) getV4Fragment(bindTarget, "start_ask_fragment_upload_image", bindTarget.mUploadImageFragment);
    }

    @Override
    protected void parseExtrasInternal(T bindTarget, Bundle extras) {
        // With no bundle, from keeps its default "about" and mProblemId stays as it is.
        if (extras == null) {
            return;
        }
        bindTarget.from = extras.getString("k1", bindTarget.from);
        bindTarget.mProblemId = extras.getString("f1", bindTarget.mProblemId);
    }
}
