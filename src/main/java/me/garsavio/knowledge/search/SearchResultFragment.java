/*
 * Builds a vertical stack of search-result sections inside mContainer from a SearchResponse.
 * setSearchResult clears the container, then sends each result, in response order, to a builder
 * chosen by its result-type string. Each builder inflates a section and appends it through
 * addCell, which puts a top margin on every section after the first. The treat and pedia builders
 * remember ViewStubs that setAdInfo later fills with ads, so setAdInfo only has an effect after a
 * setSearchResult call that produced those sections. logClick tags analytics events with the type
 * of the first section that setSearchResult recorded.
 */
package me.garsavio.knowledge.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.base.deprecated.viewsetter.StringsViewSetter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.knowledge.nearby.deprecated.viewsetter.SearchResultDoctorViewSetter;
import me.garsavio.knowledge.search.deprecated.viewsetter.SearchResultProblemSetter;
import me.garsavio.knowledge.widget.RateBar;
import me.garsavio.model.app.ApiUrls;
import me.garsavio.model.data.Survey;
import me.garsavio.model.datamanager.SurveyManager;
import me.garsavio.search.model.SearchResponse;
import me.garsavio.search.model.data.SearchAdInfo;
import me.garsavio.search.model.data.SearchAdItem;
import me.garsavio.search.model.data.SearchResultBase;
import me.garsavio.search.model.data.SearchResultDepartmentInfo;
import me.garsavio.search.model.data.SearchResultDiseasePredict;
import me.garsavio.search.model.data.SearchResultDoctor;
import me.garsavio.search.model.data.SearchResultList;
import me.garsavio.search.model.data.SearchResultPedia;
import me.garsavio.search.model.data.SearchResultProblem;
import me.garsavio.search.model.data.SearchResultTermLink;
import me.garsavio.search.model.data.SearchResultTreat;

/**
 * The same layout name is resolved at runtime by the companion processor's layoutResource, and the
 * container below is bound by name in its bindViewsInternal.
 */
@ContentView(idStr = "view_search_result_container")
public class SearchResultFragment extends G7Fragment {
    /**
     * Caps the rows shown in the similar-problem and term-link sections. For example, a list of 8
     * items shows rows 0 to 4, and the rest are not rendered.
     */
    private static final int MAX_PROBLEMS = 5;
    String mMoreDiseaseName;
    String mMoreDiseaseType;
    /**
     * Read through getMoreDiseaseKey, which falls back to mSearchKey when this is null or empty.
     */
    private String mMoreDiseaseKey;
    String mProblemId;
    String mSearchKey;
    /**
     * Set from the first result of each non-empty response and never cleared. An empty response
     * therefore leaves the previous response's type in place for logClick.
     */
    private String mTopSectionType;

    /**
     * Every section is a direct child of this container. setSearchResult empties it, and addCell
     * appends to it.
     */
    @ViewBinding(idStr = "searchresult_layout_container")
    protected LinearLayout mContainer;
    /**
     * Each section type has one listener that is shared by all its rows. The row's tag, set to its
     * data item, tells the listener which item was clicked.
     */
    private View.OnClickListener mOnClickDiseaseListener = new DiseasePredictClickListener(this);
    private View.OnClickListener mOnClickProblemListener = new SimilarProblemClickListener(this);
    private View.OnClickListener mOnClickPediaListener = new PediaInfoClickListener(this);
    private View.OnClickListener mOnClickTreatListener = new TreatInfoClickListener(this);
    private View.OnClickListener mOnClickTermListener = new TermLinkClickListener(this);
    private View.OnClickListener mOnClickDoctorListener = new DoctorListClickListener(this);
    /**
     * These point into the most recent treat and pedia sections. They stay null when no such
     * section was built, and in that case the matching ad is skipped.
     */
    private ViewStub mTreatViewStub = null;
    private ViewStub mPediaAdViewStub = null;

    public void setProblemId(String problemId) {
        this.mProblemId = problemId;
    }

    /**
     * Opens the search-result web view action through NV.o. It passes the problem text under "z7"
     * and the home search URL built from that text under "z5".
     */
    final void toSearch(String problem) {
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW", "z7", problem, "z5", ApiUrls.getHomeSearchUrl(problem));
    }

    public String getMoreDiseaseName() {
        return this.mMoreDiseaseName;
    }

    public void setMoreDiseaseName(String name) {
        this.mMoreDiseaseName = name;
    }

    public String getMoreDiseaseType() {
        return this.mMoreDiseaseType;
    }

    public void setMoreDiseaseType(String type) {
        this.mMoreDiseaseType = type;
    }

    public String getMoreDiseaseKey() {
        // For example, a null or "" key returns mSearchKey, while "abc" returns "abc".
        return TextUtils.isEmpty(this.mMoreDiseaseKey) ? this.mSearchKey : this.mMoreDiseaseKey;
    }

    public void setMoreDiseaseKey(String key) {
        this.mMoreDiseaseKey = key;
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    protected void logClick(String value) {
        // The event is chosen by whether the hosting activity's simple class name contains
        // "Level2". The fragment must be attached, because getActivity is dereferenced here.
        if (getActivity().getClass().getSimpleName().contains("Level2")) {
            FlurryLogger.logFlurry("SearchProbableClick", new String[]{"clicked_result_type", value, "top_section_type", this.mTopSectionType});
        } else {
            // This event carries the extra fixed "position"/"result" pair, which the "Level2"
            // event does not.
            FlurryLogger.logFlurry("SearchResultClick", new String[]{"position", "result", "clicked_result_type", value, "top_section_type", this.mTopSectionType});
        }
    }

    public void setSearchResult(SearchResponse searchResponse) {
        // The ad stubs from a previous response are reset here, since they point at views that
        // this call detaches.
        this.mTreatViewStub = null;
        this.mPediaAdViewStub = null;
        // Removing every child means each response replaces the previous sections instead of
        // adding to them.
        this.mContainer.removeAllViews();
        LinkedList resultList = searchResponse.getResultList();
        // Only the first result decides the top section type. An empty list skips this, and the
        // loop below then adds nothing.
        if (resultList.size() > 0) {
            this.mTopSectionType = ((SearchResultBase) resultList.get(0)).getResultType();
        }
        Iterator it = resultList.iterator();
        while (it.hasNext()) {
            SearchResultBase searchResultBase = (SearchResultBase) it.next();
            // Result types not listed here are skipped. Each listed type assumes the matching
            // subclass, so an object of a different class fails at its cast.
            if (searchResultBase.getResultType().equals("DISEASE_PREDICT")) {
                setDiseaseResult((SearchResultList) searchResultBase);
            } else if (searchResultBase.getResultType().equals("DISEASE_DESC")) {
                setDiseaseDescResult((SearchResultDepartmentInfo) searchResultBase);
            } else if (searchResultBase.getResultType().equals("PEDIA_INFO")) {
                setPediaResult((SearchResultList) searchResultBase);
            } else if (searchResultBase.getResultType().equals("SIMILAR_PRO")) {
                setProblemResult((SearchResultList) searchResultBase);
            } else if (searchResultBase.getResultType().equals("TREAT_INFO")) {
                setTreatResult((SearchResultList) searchResultBase);
            } else if (searchResultBase.getResultType().equals("DRUG_DESC")) {
                setDrugDescResult((SearchResultDepartmentInfo) searchResultBase);
            } else if (searchResultBase.getResultType().equals("CHECKUP_DESC")) {
                setCheckupDescResult((SearchResultDepartmentInfo) searchResultBase);
            } else if (searchResultBase.getResultType().equals("TERM_LINK")) {
                setTermsResult((SearchResultList) searchResultBase);
            } else if (searchResultBase.getResultType().equals("DOCTOR_LIST")) {
                setDoctorListResult((SearchResultList) searchResultBase);
            } else if (searchResultBase.getResultType().equals("AD_INFO")) {
                // AD_INFO results add no view. They only hand a survey to SurveyManager.
                setSurvey(searchResultBase);
            }
        }
    }

    protected void addCell(View cellView) {
        // The default cell fills the container's width and wraps its content's height.
        addCell(cellView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void addCell(View cellView, LinearLayout.LayoutParams params) {
        // Only sections after the first get the margin12 top margin, so sections are spaced apart
        // but the first sits flush at the top. The params object passed in is modified in place.
        if (this.mContainer.getChildCount() > 0) {
            params.topMargin = getActivity().getResources().getDimensionPixelSize(KnowledgeResources.DimenRes.margin12);
            cellView.setLayoutParams(params);
        }
        this.mContainer.addView(cellView, params);
    }

    /**
     * Builds a checkup section from the shared description layout. It uses a fixed "more" label
     * and title, the treats icon, and a CheckupItemClickListener on the more row. A null info adds
     * nothing.
     */
    public void setCheckupDescResult(SearchResultDepartmentInfo searchResultDepartmentInfo) {
        if (searchResultDepartmentInfo != null) {
            // Because the view is inflated with a null parent, the layout's root params are
            // dropped. addCell supplies the params instead.
            View layout = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_desc, null);
            TextView textView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_textview_desc_content);
            textView.setText(searchResultDepartmentInfo.getItemDesc());
            textView.setTag(searchResultDepartmentInfo);
            ((TextView) layout.findViewById(KnowledgeResources.Id.cell_strings_textview_title)).setText(KnowledgeResources.StringRes2.searchresult_view_more_checkup_info);
            TextView titleView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_textview_desc_title);
            titleView.setText(KnowledgeResources.StringRes2.searchresult_checkup_desc_section_title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(KnowledgeResources.Background.searchresult_treats_icon, 0, 0, 0);
            layout.findViewById(KnowledgeResources.Id.searchresult_layout_desc_more).setOnClickListener(new CheckupItemClickListener(this, searchResultDepartmentInfo));
            addCell(layout);
        }
    }

    /**
     * Uses the same layout as the checkup section, but the title comes from the data, the drug
     * icon is shown, and the more row opens a DrugItemClickListener.
     */
    public void setDrugDescResult(SearchResultDepartmentInfo searchResultDepartmentInfo) {
        if (searchResultDepartmentInfo != null) {
            View layout = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_desc, null);
            TextView textView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_textview_desc_content);
            textView.setText(searchResultDepartmentInfo.getItemDesc());
            textView.setTag(searchResultDepartmentInfo);
            ((TextView) layout.findViewById(KnowledgeResources.Id.cell_strings_textview_title)).setText(KnowledgeResources.StringRes2.searchresult_view_more_drugs_info);
            TextView titleView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_textview_desc_title);
            titleView.setText(searchResultDepartmentInfo.getTitle());
            titleView.setCompoundDrawablesWithIntrinsicBounds(KnowledgeResources.Background.searchresult_drugs_icon, 0, 0, 0);
            layout.findViewById(KnowledgeResources.Id.searchresult_layout_desc_more).setOnClickListener(new DrugItemClickListener(this, searchResultDepartmentInfo));
            addCell(layout);
        }
    }

    /**
     * Disease description: the text is clamped to 3 lines with a trailing ellipsis, and no title
     * icon is set, unlike the checkup and drug sections.
     */
    public void setDiseaseDescResult(SearchResultDepartmentInfo searchResultDepartmentInfo) {
        if (searchResultDepartmentInfo != null) {
            View layout = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_desc, null);
            TextView textView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_textview_desc_content);
            textView.setMaxLines(3);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(searchResultDepartmentInfo.getItemDesc());
            textView.setTag(searchResultDepartmentInfo);
            ((TextView) layout.findViewById(KnowledgeResources.Id.cell_strings_textview_title)).setText(KnowledgeResources.StringRes2.searchresult_view_more_diseases);
            ((TextView) layout.findViewById(KnowledgeResources.Id.searchresult_textview_desc_title)).setText(searchResultDepartmentInfo.getTitle());
            layout.findViewById(KnowledgeResources.Id.searchresult_layout_desc_more).setOnClickListener(new DiseaseItemClickListener(this, searchResultDepartmentInfo));
            addCell(layout);
        }
    }

    /**
     * Skips null or empty lists. Each treat row shows the name and the information text. Only the
     * last row gets the lower-cell background, and dividers go only between rows. For example, 3
     * items give row, divider, row, divider, row, with the third row using the lower background.
     */
    public void setTreatResult(SearchResultList searchResultList) {
        if (searchResultList != null && searchResultList.getItemList().size() != 0) {
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_treats, null);
            // The section is attached before it is filled. Rows are appended after the children
            // that come from the inflated layout.
            addCell(layout);
            ((TextView) layout.findViewById(KnowledgeResources.Id.searchresult_treat_textview_title)).setText(searchResultList.getTitle());
            // Saved for addTreatAd. A second treat section in the same response would replace this
            // reference.
            this.mTreatViewStub = (ViewStub) layout.findViewById(KnowledgeResources.Id.search_result_viewstub_treat_ad);
            StringsViewSetter stringsViewSetter = new StringsViewSetter();
            List itemList = searchResultList.getItemList();
            int i = 0;
            while (i < itemList.size()) {
                SearchResultTreat searchResultTreat = (SearchResultTreat) itemList.get(i);
                View inflate = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.cell_strings_view, null);
                // Rows have a fixed height, the grouped-list cell height, rather than wrapping
                // their content.
                inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(KnowledgeResources.DimenRes.grouped_list_cell_height)));
                if (i == itemList.size() - 1) {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_lower_cell_bkg_40);
                } else {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_middle_cell_bkg_40);
                }
                stringsViewSetter.setViewForData(inflate, searchResultTreat.getTreatName(), searchResultTreat.getInfomation());
                layout.addView(inflate);
                inflate.setTag(searchResultTreat);
                inflate.setOnClickListener(this.mOnClickTreatListener);
                if (i < itemList.size() - 1) {
                    View view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundResource(KnowledgeResources.ColorRes2.grouped_list_divider);
                    layout.addView(view);
                }
                i++;
            }
        }
    }

    /**
     * Skips null or empty lists. At most MAX_PROBLEMS rows are shown, each followed by a divider,
     * including after the last row shown. For example, 7 items give 5 rows and 5 dividers, all
     * with the middle background.
     */
    public void setProblemResult(SearchResultList searchResultList) {
        if (searchResultList != null && searchResultList.getItemList().size() != 0) {
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_problems, null);
            addCell(layout);
            ((TextView) layout.findViewById(KnowledgeResources.Id.searchresult_problems_textview_title)).setText(searchResultList.getTitle());
            View findViewById = layout.findViewById(KnowledgeResources.Id.searchresult_layout_more_problem);
            ((TextView) findViewById.findViewById(KnowledgeResources.Id.cell_strings_textview_title)).setText(KnowledgeResources.StringRes2.searchresult_view_more_problems);
            // The more row opens a MoreSimilarProblemsClickListener, whatever the number of items.
            findViewById.setOnClickListener(new MoreSimilarProblemsClickListener(this));
            List itemList = searchResultList.getItemList();
            SearchResultProblemSetter searchResultProblemSetter = new SearchResultProblemSetter();
            for (int i = 0; i < itemList.size() && i < MAX_PROBLEMS; i++) {
                SearchResultProblem searchResultProblem = (SearchResultProblem) itemList.get(i);
                View inflate = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.cell_searchresult_problem, null);
                inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                searchResultProblemSetter.setViewForData(getActivity(), inflate, searchResultProblem);
                inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_middle_cell_bkg_40);
                // Inserting at getChildCount() - 1 places each row, and the divider after it,
                // before whatever child is last in the inflated layout. That last child therefore
                // stays at the bottom.
                layout.addView(inflate, layout.getChildCount() - 1);
                inflate.setTag(searchResultProblem);
                inflate.setOnClickListener(this.mOnClickProblemListener);
                View view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundResource(KnowledgeResources.ColorRes2.grouped_list_divider);
                layout.addView(view, layout.getChildCount() - 1);
            }
        }
    }

    /**
     * Skips null or empty lists. The background depends on position: single when there is one
     * item, upper for the first, lower for the last, and middle otherwise. For example, 3 items
     * get upper, middle and lower. Rows show only the title.
     */
    public void setPediaResult(SearchResultList searchResultList) {
        if (searchResultList != null && searchResultList.getItemList().size() != 0) {
            List itemList = searchResultList.getItemList();
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_pedias, null);
            addCell(layout);
            // Saved for addPediaAd. A second pedia section in the same response would replace this
            // reference.
            this.mPediaAdViewStub = (ViewStub) layout.findViewById(KnowledgeResources.Id.search_result_viewstub_pedia_ad);
            StringsViewSetter stringsViewSetter = new StringsViewSetter();
            for (int i = 0; i < itemList.size(); i++) {
                SearchResultPedia searchResultPedia = (SearchResultPedia) itemList.get(i);
                View inflate = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.cell_strings_view, null);
                inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(KnowledgeResources.DimenRes.grouped_list_cell_height)));
                if (itemList.size() == 1) {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_single_cell_bkg_40);
                } else if (i == 0) {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_upper_cell_bkg_40);
                } else if (i == itemList.size() - 1) {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_lower_cell_bkg_40);
                } else {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_middle_cell_bkg_40);
                }
                // An empty second string leaves the row showing the title only.
                stringsViewSetter.setViewForData(inflate, searchResultPedia.getTitle(), "");
                layout.addView(inflate);
                inflate.setTag(searchResultPedia);
                inflate.setOnClickListener(this.mOnClickPediaListener);
                if (i < itemList.size() - 1) {
                    View view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundResource(KnowledgeResources.ColorRes2.grouped_list_divider);
                    layout.addView(view);
                }
            }
        }
    }

    /**
     * Reuses the pedia layout but sets a fixed literal title and the possible-diseases icon. Every
     * row uses the middle background, and a divider goes before every row except the first, so
     * dividers fall only between rows. This section leaves the pedia ad stub reference unchanged.
     */
    public void setDiseaseResult(SearchResultList searchResultList) {
        if (searchResultList != null && searchResultList.getItemList().size() != 0) {
            List itemList = searchResultList.getItemList();
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_pedias, null);
            TextView textView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_problems_textview_title);
            textView.setText("可能的患病结果");
            textView.setCompoundDrawablesWithIntrinsicBounds(KnowledgeResources.Background.icon_possible_diseases, 0, 0, 0);
            addCell(layout);
            for (int i = 0; i < itemList.size(); i++) {
                SearchResultDiseasePredict searchResultDiseasePredict = (SearchResultDiseasePredict) itemList.get(i);
                View inflate = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.cell_possible_diseases, null);
                ((TextView) inflate.findViewById(KnowledgeResources.Id.possible_disease_tv_name)).setText(searchResultDiseasePredict.getDiseaseName());
                ((TextView) inflate.findViewById(KnowledgeResources.Id.possible_disease_tv_cases)).setText(String.format("%d个相似病例", new Object[]{Integer.valueOf(searchResultDiseasePredict.getCount())}));
                ((RateBar) inflate.findViewById(KnowledgeResources.Id.possible_disease_rb_rate)).setRate((float) searchResultDiseasePredict.getRate());
                inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_middle_cell_bkg_40);
                inflate.setTag(searchResultDiseasePredict);
                inflate.setOnClickListener(this.mOnClickDiseaseListener);
                // Placing the divider before rows other than the first gives the same order as
                // placing it after all but the last. For example, 2 items give row, divider, row.
                if (i != 0) {
                    View view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundResource(KnowledgeResources.ColorRes2.grouped_list_divider);
                    layout.addView(view);
                }
                layout.addView(inflate);
            }
        }
    }

    /**
     * Skips null or empty lists. The title icon is chosen from the first item's term type: "drug"
     * or "disease", and any other type leaves no icon. At most MAX_PROBLEMS rows are shown.
     */
    public void setTermsResult(SearchResultList searchResultList) {
        if (searchResultList != null && searchResultList.getItemList().size() != 0) {
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_treats, null);
            addCell(layout);
            TextView textView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_treat_textview_title);
            textView.setText(searchResultList.getTitle());
            List itemList = searchResultList.getItemList();
            if (((SearchResultTermLink) itemList.get(0)).getTermType().equals("drug")) {
                textView.setCompoundDrawablesWithIntrinsicBounds(KnowledgeResources.Background.searchresult_drugs_icon, 0, 0, 0);
            } else if (((SearchResultTermLink) itemList.get(0)).getTermType().equals("disease")) {
                textView.setCompoundDrawablesWithIntrinsicBounds(KnowledgeResources.Background.searchresult_disease_desc_icon, 0, 0, 0);
            }
            StringsViewSetter stringsViewSetter = new StringsViewSetter();
            for (int i = 0; i < itemList.size() && i < MAX_PROBLEMS; i++) {
                SearchResultTermLink searchResultTermLink = (SearchResultTermLink) itemList.get(i);
                View inflate = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.cell_strings_view, null);
                inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(KnowledgeResources.DimenRes.grouped_list_cell_height)));
                // The check compares against the last index of the full list, not the last row
                // shown. For example, with 7 items rows 0 to 4 all keep the middle background, and
                // row 4 is still followed by a divider, since 4 < 6.
                if (i == itemList.size() - 1) {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_lower_cell_bkg_40);
                } else {
                    inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_middle_cell_bkg_40);
                }
                // Term rows pass only the term name, unlike treat rows, which also pass a second
                // string.
                stringsViewSetter.setViewForData(inflate, searchResultTermLink.getTermName());
                layout.addView(inflate);
                inflate.setTag(searchResultTermLink);
                inflate.setOnClickListener(this.mOnClickTermListener);
                if (i < itemList.size() - 1) {
                    View view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundResource(KnowledgeResources.ColorRes2.grouped_list_divider);
                    layout.addView(view);
                }
            }
        }
    }

    /**
     * Unlike the other list sections, there is no null or empty check. A null list would fail at
     * getTitle, and an empty list still adds a titled section with no rows. The treat layout is
     * reused, but its ad stub is not remembered here.
     */
    public void setDoctorListResult(SearchResultList searchResultList) {
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_result_treats, null);
        addCell(layout);
        TextView textView = (TextView) layout.findViewById(KnowledgeResources.Id.searchresult_treat_textview_title);
        textView.setText(searchResultList.getTitle());
        textView.setCompoundDrawablesWithIntrinsicBounds(KnowledgeResources.Background.searchresult_doctors_icon, 0, 0, 0);
        List itemList = searchResultList.getItemList();
        SearchResultDoctorViewSetter searchResultDoctorViewSetter = new SearchResultDoctorViewSetter();
        for (int i = 0; i < itemList.size(); i++) {
            SearchResultDoctor searchResultDoctor = (SearchResultDoctor) itemList.get(i);
            View inflate = getActivity().getLayoutInflater().inflate(KnowledgeResources.Layout2.view_search_doctor, null);
            inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            searchResultDoctorViewSetter.setViewForData(getActivity(), inflate, searchResultDoctor);
            inflate.setBackgroundResource(KnowledgeResources.Background.grouped_list_middle_cell_bkg_40);
            // Rows are inserted before the current last child, while dividers are appended at the
            // end. For example, with a layout whose last child is L and 2 doctors: row 0 is placed
            // before L, a divider d is appended, and row 1 goes before d. The result is row 0, L,
            // row 1, d.
            layout.addView(inflate, layout.getChildCount() - 1);
            inflate.setTag(searchResultDoctor);
            inflate.setOnClickListener(this.mOnClickDoctorListener);
            if (i < itemList.size() - 1) {
                View view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundResource(KnowledgeResources.ColorRes2.grouped_list_divider);
                layout.addView(view);
            }
        }
    }

    /**
     * Fills the pedia and treat ad stubs with the "self_pedia_user" and "self_treat_user" items.
     * It must follow a setSearchResult call that built those sections, and a null info does
     * nothing.
     */
    public void setAdInfo(SearchAdInfo searchAdInfo) {
        if (searchAdInfo != null) {
            addPediaAd(searchAdInfo.getItemByType("self_pedia_user"));
            addTreatAd(searchAdInfo.getItemByType("self_treat_user"));
        }
    }

    /**
     * Needs both an ad item and a pedia stub from the current response. Otherwise no ad is shown.
     */
    private void addPediaAd(SearchAdItem searchAdItem) {
        if (searchAdItem != null && this.mPediaAdViewStub != null) {
            initAdViewStub(this.mPediaAdViewStub, searchAdItem, "自我诊断搜索结果页健康百科广告");
        }
    }

    /**
     * Needs both an ad item and a treat stub from the current response. Otherwise no ad is shown.
     */
    private void addTreatAd(SearchAdItem searchAdItem) {
        if (searchAdItem != null && this.mTreatViewStub != null) {
            initAdViewStub(this.mTreatViewStub, searchAdItem, "自我诊断搜索结果页可能的疗法广告");
        }
    }

    /**
     * Only a SurveySearchItem subtype carries a survey. Any exception while storing it is
     * printed and swallowed, so rendering of the remaining sections continues.
     */
    private void setSurvey(SearchResultBase searchResultBase) {
        try {
            if (searchResultBase instanceof me.garsavio.search.model.SurveySearchItem) {
                me.garsavio.model.data.Survey survey = ((me.garsavio.search.model.SurveySearchItem) searchResultBase).survey;
                // The survey is stored as the daily survey through the SurveyManager instance
                // obtained for the hosting activity.
                SurveyManager.getInstance(getActivity()).setDailySurvey(survey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewStub.inflate replaces the stub in its parent and can be called only once per stub. Each
     * stub must reach this method at most once, which a single setAdInfo call per setSearchResult
     * keeps true.
     */
    private void initAdViewStub(ViewStub viewStub, SearchAdItem searchAdItem, String sectionName) {
        if (searchAdItem != null) {
            View inflate = viewStub.inflate();
            ((TextView) inflate.findViewById(KnowledgeResources.Id.search_ad_textview_title)).setText(searchAdItem.text);
            // The whole inflated ad view is clickable. Its listener receives this fragment and the
            // ad item whose text is shown.
            inflate.setOnClickListener(new FragmentSearchAdClickListener(this, searchAdItem));
        }
    }
}
