/*
 * Binds SearchSuggestionActivity to its layout and launch extras by resource name rather than
 * compiled ids. layoutResource resolves the layout name at runtime. bindViewsInternal attaches a
 * click listener to each of seven entry views and stores the input, list, container and divider
 * views into the activity's fields. parseExtrasInternal copies three string extras into fields.
 * The activity's own code reads these fields, for example mETSearch, mListView and mSearchKey in
 * its creation path.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SearchSuggestionActivity$$Processor<T extends SearchSuggestionActivity> extends ActivityProcessor<T>
{
	@Override
	protected int layoutResource(T target, Context context)
	{
		// getIdentifier looks the layout up by name in the app's package and yields 0 when no
		// resource of that name exists.
		return target.getResources().getIdentifier("activity_search_suggestion", "layout", context.getPackageName());
	}
	@Override
	protected void bindViewsInternal(T target)
	{
		View view = null;
		view = getView(target, "act_search_suggestion_iv_clear", null);
		// Each click target is optional: when no view of that name is found, its listener is
		// simply not attached.
		if (view != null)
		{
			view.setOnClickListener(new ClearViewClickListener(this, target));
		}
		view = getView(target, "act_search_suggestion_tv_cancel", null);
		if (view != null)
		{
			view.setOnClickListener(new CancelClickListener(this, target));
		}
		view = getView(target, "search_suggest_tv_symptom_entry", null);
		if (view != null)
		{
			view.setOnClickListener(new SymptomEntryClickListener(this, target));
		}
		view = getView(target, "search_suggest_tv_disease_entry", null);
		if (view != null)
		{
			view.setOnClickListener(new DiseaseEntryClickListener(this, target));
		}
		view = getView(target, "search_suggest_tv_drug_entry", null);
		if (view != null)
		{
			view.setOnClickListener(new DrugEntryClickListener(this, target));
		}
		view = getView(target, "search_suggest_tv_self_test_entry", null);
		if (view != null)
		{
			view.setOnClickListener(new SelfTestEntryClickListener(this, target));
		}
		view = getView(target, "search_suggest_tv_lab_report_entry", null);
		if (view != null)
		{
			view.setOnClickListener(new LabReportEntryClickListener(this, target));
		}
		// The view fields are assigned unconditionally, with each field's current value passed to
		// getView. The activity later uses these fields without null checks.
		target.mETSearch = (EditText) getView(target, "act_search_suggestion_et_search", target.mETSearch);
		target.mTVCancel = (TextView) getView(target, "act_search_suggestion_tv_cancel", target.mTVCancel);
		target.mListView = (ListView) getView(target, "act_search_suggestion_lv_container", target.mListView);
		target.mHotSearchKeywordLayout = (ViewGroup) getView(target, "hot_search_keyword_layout", target.mHotSearchKeywordLayout);
		target.searchWrapLayout = (ViewGroup) getView(target, "search_wrap_layout", target.searchWrapLayout);
		target.mSearchNavigaton = (ViewGroup) getView(target, "search_navigaton", target.mSearchNavigaton);
		target.mHistoryDivider = getView(target, "act_search_suggestion_v_history_divider", target.mHistoryDivider);
		target.mSearchSuggestionDivider = getView(target, "search_suggestion_divider", target.mSearchSuggestionDivider);
		target.mSearchNavigationDivider = getView(target, "search_navigation_divider", target.mSearchNavigationDivider);
	}
	@Override
	protected void parseExtrasInternal(T target, Bundle extras)
	{
		if (extras != null)
		{
			// Bundle.getString with a default keeps the empty-string initializer when an extra is
			// missing. The "z7" key is the same one doSearch uses when it forwards a search key.
			target.mHotSearchKeywords = extras.getString("ARG_HOT_SEARCH_KEYWORDS", target.mHotSearchKeywords);
			target.mSearchKey = extras.getString("z7", target.mSearchKey);
			target.mShowSearchKey = extras.getString("Arg.ARG_SHOW_SEARCH_KEY", target.mShowSearchKey);
		}
	}
}
