/*
 * Connects SearchResultActivityV8 to the activity_search_result_v8 layout and to its single extra
 * by resource names. bindViewsInternal attaches five click listener objects: a back view in
 * addition to the four views the older screen also uses. It then fills the activity's search
 * input, survey, result, insurance, banner and fragment fields. Unlike the older processor it
 * binds no quick-ask field, reads only the search key extra, and casts the fragment to
 * SearchResultFragmentV8. The field names written here must match the activity's protected fields.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SearchResultActivityV8$$Processor<T extends SearchResultActivityV8> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
		// getIdentifier yields 0 when no layout of this name exists in the package.
		return t.getResources().getIdentifier("activity_search_result_v8", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T t) {
		View $back = getView(t, "back", null);
		// The back listener is attached only when the layout contains a back view, and the other
		// listeners follow the same rule.
		if ($back != null) {
			$back.setOnClickListener(new SearchResultActivityV8BackClickListener(this, t));
		}
		View $searchresult_button_submit_problem = getView(t, "searchresult_button_submit_problem", null);
		if ($searchresult_button_submit_problem != null) {
			$searchresult_button_submit_problem.setOnClickListener(new SubmitProblemClickListener2(this, t));
		}
		View $searchresult_textview_survey = getView(t, "searchresult_textview_survey", null);
		if ($searchresult_textview_survey != null) {
			$searchresult_textview_survey.setOnClickListener(new SurveyClickListener(this, t));
		}
		View $searchresult_layout_question = getView(t, "searchresult_layout_question", null);
		if ($searchresult_layout_question != null) {
			$searchresult_layout_question.setOnClickListener(new EditProblemClickListener(this, t));
		}
		View $quick_ask_button = getView(t, "quick_ask_button", null);
		if ($quick_ask_button != null) {
			$quick_ask_button.setOnClickListener(new QuickAskClickListener(this, t));
		}
		// The find_doctor_textview_search view is stored as mSearchInputView, and initView writes
		// the search key into it; each cast must match the layout's widget type.
		t.mSearchInputView = (android.widget.TextView) getView(t, "find_doctor_textview_search", t.mSearchInputView);
		t.mSurveyView = (android.widget.TextView) getView(t, "searchresult_textview_survey", t.mSurveyView);
		t.mResultView = getView(t, "searchresult_linearlayout_result", t.mResultView);
		t.mGiveInsuranceView = getView(t, "give_insurance", t.mGiveInsuranceView);
		t.mBottomBanner = (android.widget.ImageView) getView(t, "search_result_imageview_bottom_banner", t.mBottomBanner);
		t.mSearchResultFragment = (SearchResultFragmentV8) getV4Fragment(t, "searchresult_fragment_result", t.mSearchResultFragment);
	}

	@Override
	protected void parseExtrasInternal(T t, Bundle bundle) {
		// A missing z7 extra keeps the current mSearchKey; the activity's parseExtras may then
		// replace it from the intent URI.
		if (bundle != null) {
			t.mSearchKey = bundle.getString("z7", t.mSearchKey);
		}
	}
}
