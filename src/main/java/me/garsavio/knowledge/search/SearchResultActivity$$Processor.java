/*
 * Connects SearchResultActivity to its layout and intent extras by string resource names.
 * layoutResource looks up the layout id by name, and bindViewsInternal first attaches click
 * listener objects to four views, then fills the activity's view and fragment fields.
 * parseExtrasInternal copies three extras into fields. The field names written here must match
 * SearchResultActivity's fields, which is why those fields are protected rather than private. The
 * survey and quick-ask views are looked up twice, once for a listener and once for a field.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SearchResultActivity$$Processor<T extends SearchResultActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
		// getIdentifier returns 0 when the package has no layout of that name, so a renamed layout
		// file breaks this lookup silently.
		return t.getResources().getIdentifier("activity_search_result", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T t) {
		View $searchresult_button_submit_problem = getView(t, "searchresult_button_submit_problem", null);
		// A listener is attached only when the view exists, so a layout without this id just loses
		// the click instead of failing.
		if ($searchresult_button_submit_problem != null) {
			$searchresult_button_submit_problem.setOnClickListener(new SubmitProblemClickListener3(this, t));
		}
		View $searchresult_textview_survey = getView(t, "searchresult_textview_survey", null);
		if ($searchresult_textview_survey != null) {
			$searchresult_textview_survey.setOnClickListener(new SurveyClickListener2(this, t));
		}
		View $searchresult_layout_question = getView(t, "searchresult_layout_question", null);
		if ($searchresult_layout_question != null) {
			$searchresult_layout_question.setOnClickListener(new EditProblemClickListener2(this, t));
		}
		View $quick_ask_button = getView(t, "quick_ask_button", null);
		if ($quick_ask_button != null) {
			$quick_ask_button.setOnClickListener(new QuickAskClickListener2(this, t));
		}
		// Each cast must match the widget type in the layout, or a ClassCastException is thrown
		// here; the current field value is passed as the third argument.
		t.mQuestionView = (android.widget.TextView) getView(t, "searchresult_textview_question", t.mQuestionView);
		t.mSurveyView = (android.widget.TextView) getView(t, "searchresult_textview_survey", t.mSurveyView);
		t.mResultView = getView(t, "searchresult_linearlayout_result", t.mResultView);
		t.mGiveInsuranceView = getView(t, "give_insurance", t.mGiveInsuranceView);
		t.mBottomBanner = (android.widget.ImageView) getView(t, "search_result_imageview_bottom_banner", t.mBottomBanner);
		t.mSearchResultFragment = (SearchResultFragment) getV4Fragment(t, "searchresult_fragment_result", t.mSearchResultFragment);
		t.mStartAskButton = getView(t, "quick_ask_button", t.mStartAskButton);
	}

	@Override
	protected void parseExtrasInternal(T t, Bundle bundle) {
		// Bundle getters with a default return that default when the key is absent, so a missing
		// extra keeps the field's prior value, for example false for both flags.
		if (bundle != null) {
			t.mSearchKey = bundle.getString("z7", t.mSearchKey);
			t.mSearchOnly = bundle.getBoolean("z9", t.mSearchOnly);
			t.mIsFromSearchHistory = bundle.getBoolean("is_from_search_history", t.mIsFromSearchHistory);
		}
	}
}
