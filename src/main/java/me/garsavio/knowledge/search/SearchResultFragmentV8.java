/*
 * Turns a search response into a vertical stack of result cards inside mContainer. setSearchResult
 * clears the container, then walks the result list in order and sends each entry, by its
 * result-type string, to a set* method that builds a card with SearchResultCellBuilder and a
 * type-specific ItemBinder. addCell appends each card and gives every card after the first a top
 * margin. The search key from setSearchKey reaches most binders and the synonym hint, so set it
 * before setSearchResult. setAdInfo shows the pedia ad only after a PEDIA_INFO card has been
 * built, because it inflates the ad stub captured from that card.
 */
package me.garsavio.knowledge.search;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.ColorRes2;
import me.garsavio.knowledge.KnowledgeResources.DimenRes;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.knowledge.clinics.ClinicDetailActivity;
import me.garsavio.search.model.SearchResponse;
import me.garsavio.search.model.data.SearchAdInfo;
import me.garsavio.search.model.data.SearchAdItem;
import me.garsavio.search.model.data.SearchResultBase;
import me.garsavio.search.model.data.SearchResultDepartmentInfo;
import me.garsavio.search.model.data.SearchResultDiseasePredict;
import me.garsavio.search.model.data.SearchResultDoctor;
import me.garsavio.search.model.data.SearchResultHospital;
import me.garsavio.search.model.data.SearchResultList;
import me.garsavio.search.model.data.SearchResultNews;
import me.garsavio.search.model.data.SearchResultPedia;
import me.garsavio.search.model.data.SearchResultProblem;
import me.garsavio.search.model.data.SearchResultRecommendHospital;
import me.garsavio.search.model.data.SearchResultSpecialServiceSubItem;
import me.garsavio.search.model.data.SearchResultTreat;

/**
 * The layout name matches the one the generated processor resolves in layoutResource, and the
 * bound container id matches the one its bindViewsInternal looks up.
 */
@ContentView(idStr = "view_search_result_container")
public class SearchResultFragmentV8 extends G7Fragment {

    /**
     * Longest search key shown in full in the synonym hint; an 8-character key keeps its first 5
     * characters followed by "...", while a key of exactly 5 characters is shown unchanged.
     */
    public static final int SYNONY_MAX_KEY_LENGTH = 5;

    /**
     * Filled by the generated processor; it must be bound before setSearchResult or any add method
     * runs, since they all call into it.
     */
    @ViewBinding(idStr = "searchresult_layout_container")
    protected LinearLayout mContainer;
    /**
     * Ad stub found inside the treat card by setTreatListResult; it stays null until such a card
     * is built, and findViewById also yields null when the card has no view with that id.
     */
    private ViewStub mTreatViewStub = null;
    /**
     * Read through getMoreDiseaseKey, which falls back to the search key whenever this is null or
     * empty.
     */
    private String mMoreDiseaseKey;
    private String mMoreDiseaseName;
    private String mMoreDiseaseType;
    /**
     * Passed to most item binders and read directly by setSynonyInfoResult, which calls length()
     * on it, so it must be non-null before a SYNONY_INFO result arrives.
     */
    String mSearchKey;
    /**
     * Ad stub captured from the pedia card; addPediaAd resets it to null after inflating, because
     * a ViewStub can be inflated only once.
     */
    private ViewStub mPediaAdViewStub = null;
    private String mProblemId;
    /**
     * Result type of the first entry in the latest non-empty response; an empty response leaves
     * the previous value in place.
     */
    private String mTopSectionType;

    public void setProblemId(String problemId) {
        mProblemId = problemId;
    }

    public String getMoreDiseaseName() {
        return mMoreDiseaseName;
    }

    public void setMoreDiseaseName(String name) {
        mMoreDiseaseName = name;
    }

    public String getMoreDiseaseType() {
        return mMoreDiseaseType;
    }

    public void setMoreDiseaseType(String type) {
        mMoreDiseaseType = type;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either case returns mSearchKey.
     */
    public String getMoreDiseaseKey() {
        return TextUtils.isEmpty(mMoreDiseaseKey) ? mSearchKey : mMoreDiseaseKey;
    }

    public void setMoreDiseaseKey(String key) {
        mMoreDiseaseKey = key;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }

    /**
     * Rebuilds the whole card list, so the view must exist and getResultList must return a
     * non-null list.
     */
    public void setSearchResult(SearchResponse searchresponse) {
        // Clearing first means a repeated call replaces the cards instead of appending to them.
        mContainer.removeAllViews();
        LinkedList<SearchResultBase> list = searchresponse.getResultList();
        if (!list.isEmpty()) {
            mTopSectionType = list.get(0).getResultType();
        }
        Iterator<SearchResultBase> IT = list.iterator();
        while (IT.hasNext()) {
            SearchResultBase base = IT.next();
            String resultType = base.getResultType();
            // Cards appear in the order of the response list. A type not listed falls to default
            // and is skipped, and a null type throws, as a Java switch on a null String does. Each
            // case casts to one concrete class, so an entry of another class throws
            // ClassCastException.
            switch (resultType) {
                default:
                    break;

                case "DISEASE_PREDICT":
                    setDiseaseListResult((SearchResultList)base);
                    break;

                case "DISEASE_DESC":
                    setDiseaseDescResult((SearchResultDepartmentInfo) base);
                    break;
                case "SIMILAR_PRO":
                    setProblemResult((SearchResultList) base);
                    break;
                case "DOCTOR_LIST":
                    setDoctorListResult((SearchResultList) base);
                    break;
                // Both doctor types render through the same doctor-list card.
                case "DOCTOR_RELATED":
                    setDoctorListResult((SearchResultList) base);
                    break;
                case "HOSPITAL_INFO":
                    setHospitalListResult((SearchResultList) base);
                    break;
                case "NEWS":
                    setNewsListResult((SearchResultList) base);
                    break;
                case "DRUG_DESC":
                    setDrugListResult((SearchResultDepartmentInfo) base);
                    break;
                case "SPECIAL_SERVICE":
                    setSpecialServiceListResult((SearchResultList) base);
                    break;
                case "TREAT_INFO":
                    setTreatListResult((SearchResultList) base);
                    break;
                case "PEDIA_INFO":
                    setPediaListResult((SearchResultList) base);
                    break;
                case "DEPARTMENT_INFO":
                    setDepartmentInfoResult((SearchResultDepartmentInfo) base);
                    break;
                // Synonym and correction entries share one small hint layout and differ only in
                // the sentence they build.
                case "SYNONY_INFO":
                    setSynonyInfoResult((SearchResultDepartmentInfo) base);
                    break;
                case "CORRECT_INFO":
                    setCorrectInfoResult((SearchResultDepartmentInfo) base);
                    break;

                case "RECOMMEND_HOSPITAL":
                    setRecommendHospitalResult((SearchResultList) base);
                    break;
            }
        }
    }

    /**
     * Default parameters make the card span the container's full width and wrap its height.
     */
    protected void addCell(View view) {
        addCell(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The first card gets no top margin; each later card gets the margin12 dimension, so cards are
     * spaced only between each other. The passed params object itself is changed, and getActivity
     * must be non-null here.
     */
    protected void addCell(View view, LinearLayout.LayoutParams params) {
        if (mContainer.getChildCount() > 0) {
            params.topMargin = getActivity().getResources().getDimensionPixelSize(DimenRes.margin12);
            view.setLayoutParams(params);
        }
        mContainer.addView(view, params);
    }

    /**
     * Skips a null list or one with no items; getItemList must be non-null. When the builder
     * returns null, nothing is added.
     */
    public void setDiseaseListResult(SearchResultList searchresultlist) {
        if (searchresultlist != null && !searchresultlist.getItemList().isEmpty()) {
            ItemBinder<SearchResultDiseasePredict> itembinder = SearchBinders.getDiseaseSubItemBinderImpl(getActivity(), mSearchKey);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_diseases_list).setTitle(StringRes2.search_result_possible_diseases_title).setDesc(searchresultlist.getDesc()).setContentBinder(itembinder, searchresultlist.getItemList()).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    /**
     * Binds the single info object rather than a list, with the card title taken from that object.
     */
    public void setDiseaseDescResult(SearchResultDepartmentInfo departmentinfo) {
        if (departmentinfo != null) {
            ItemBinder<SearchResultDepartmentInfo> itembinder = SearchBinders.getDiseaseDescBinderImpl(getActivity(), mSearchKey);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_diseases).setTitle(departmentinfo.getTitle()).setContentBinder(itembinder, departmentinfo).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    /**
     * Adds a footer layout whose click goes to SimilarProblemsV8ClickListener, and turns off the
     * builder's more view.
     */
    public void setProblemResult(SearchResultList searchresultlist) {
        if (searchresultlist != null && !searchresultlist.getItemList().isEmpty()) {
            ItemBinder<SearchResultProblem> itembinder = SearchBinders.getProblemBinderImpl(getActivity(), mSearchKey);
            SimilarProblemsV8ClickListener onclicklistener = new SimilarProblemsV8ClickListener(this);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_problem).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).setFooter(Layout2.cell_search_result_problem_footer, onclicklistener).showMoreView(false).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    public void setDoctorListResult(SearchResultList searchresultlist) {
        if (searchresultlist != null && !searchresultlist.getItemList().isEmpty()) {
            ItemBinder<SearchResultDoctor> itembinder = SearchBinders.getDoctorBinderImpl(getActivity(), mSearchKey);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_doctor).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).showMoreView(false).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    /**
     * Same shape as the problem card, with a news footer wired to MoreNewsClickListener.
     */
    public void setNewsListResult(SearchResultList searchresultlist) {
        if (searchresultlist != null && !searchresultlist.getItemList().isEmpty()) {
            ItemBinder<SearchResultNews> itembinder = SearchBinders.getNewsBinderImpl(getActivity(), mSearchKey);
            MoreNewsClickListener onclicklistener = new MoreNewsClickListener(this);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_news).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).setFooter(Layout2.cell_search_result_news_footer, onclicklistener).showMoreView(false).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    public void setHospitalListResult(SearchResultList searchresultlist) {
        if (searchresultlist != null && !searchresultlist.getItemList().isEmpty()) {
            ItemBinder<SearchResultHospital> itembinder = SearchBinders.getHospitalBinderImpl(getActivity(), mSearchKey);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_hospital).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    public void setDrugListResult(SearchResultDepartmentInfo departmentinfo) {
        if (departmentinfo != null) {
            ItemBinder<SearchResultDepartmentInfo> itembinder = SearchBinders.getDrugBinderImpl(getActivity(), mSearchKey);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_drug).setTitle(departmentinfo.getTitle()).setContentBinder(itembinder, departmentinfo).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    /**
     * Unlike the list cards above, there is no empty-list check, so an empty item list still
     * reaches the builder; this binder takes no search key.
     */
    public void setSpecialServiceListResult(SearchResultList searchresultlist) {
        if (searchresultlist != null) {
            ItemBinder<SearchResultSpecialServiceSubItem> itembinder = SearchBinders.getSpecialServiceBinderImpl(getActivity());
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_special_service).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    /**
     * No empty check either; after building, the ad stub is looked up inside the card before it is
     * added, so setAdInfo can later target it.
     */
    public void setTreatListResult(SearchResultList searchresultlist) {
        if (searchresultlist != null) {
            ItemBinder<SearchResultTreat> itembinder = SearchBinders.getTreatBinderImpl(getActivity(), mSearchKey);
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.icon_search_result_treat).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).build();
            if (view != null) {
                mTreatViewStub = (ViewStub)view.findViewById(Id.search_ad);
                addCell(view);
            }
        }
    }

    /**
     * Same as the treat card, but the stub is kept in mPediaAdViewStub, which addPediaAd inflates.
     */
    public void setPediaListResult(SearchResultList searchresultlist) {
        if (searchresultlist != null) {
            ItemBinder<SearchResultPedia> itembinder = SearchBinders.getPediaBinderImpl(getActivity());
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.icon_search_pedia).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).build();
            if (view != null) {
                mPediaAdViewStub = (ViewStub)view.findViewById(Id.search_ad);
                addCell(view);
            }
        }
    }

    public void setRecommendHospitalResult(SearchResultList searchresultlist) {
        if (searchresultlist != null) {
            ItemBinder<SearchResultRecommendHospital> itembinder = SearchBinders.getRecommendHospitalBinderImpl(getActivity());
            View view = SearchResultCellBuilder.with(getActivity()).setIconRes(Background.ic_search_result_recommend_hospital).setTitle(searchresultlist.getTitle()).setContentBinder(itembinder, searchresultlist.getItemList()).showMoreView(false).build();
            if (view != null) {
                addCell(view);
            }
        }
    }

    /**
     * Looks up the two ad items by their type strings; a null ad info does nothing, and a missing
     * item for either type comes back to the add methods as null and is ignored there.
     */
    public void setAdInfo(SearchAdInfo searchadinfo) {
        if (searchadinfo != null) {
            addPediaAd(searchadinfo.getItemByType("self_pedia_user"));
            addTreatAd(searchadinfo.getItemByType("self_treat_user"));
        }
    }

    /**
     * Acts only when both an ad item and a pedia stub exist; clearing the stub afterwards stops a
     * second setAdInfo call from inflating it again.
     */
    private void addPediaAd(SearchAdItem searchadinfo) {
        if (searchadinfo != null && mPediaAdViewStub != null) {
            initAdViewStub(mPediaAdViewStub, searchadinfo, "自我诊断搜索结果页健康百科广告");
            mPediaAdViewStub = null;
        }
    }

    private void addTreatAd(SearchAdItem searchadinfo) {
    }

    /**
     * Inflating replaces the stub with the ad layout; the ad text goes into its title view, and a
     * click on the inflated view goes to FragmentV8SearchAdBannerClickListener with this ad item.
     */
    private void initAdViewStub(ViewStub viewstub, SearchAdItem searchadinfo, String s) {
        if (searchadinfo != null) {
            View view = viewstub.inflate();
            ((TextView)view.findViewById(Id.search_ad_textview_title)).setText(searchadinfo.text);
            view.setOnClickListener(new FragmentV8SearchAdBannerClickListener(this, searchadinfo));
        }
    }

    /**
     * Inflated with mContainer as parent so layout parameters resolve, but not attached, so
     * addCell can attach it with spacing. The name, hospital count and description each get their
     * own click listener built from the same department info.
     */
    private void setDepartmentInfoResult(@NonNull SearchResultDepartmentInfo searchresultdepartmentinfo) {
        View view = LayoutInflater.from(getActivity()).inflate(Layout2.cell_search_result_clinic, mContainer, false);
        TextView tv_clinic_name = (TextView)view.findViewById(Id.search_result_tv_clinic_name);
        TextView tv_hosp_num = (TextView)view.findViewById(Id.search_result_tv_hospital_num);
        TextView tv_clinic_desc = (TextView)view.findViewById(Id.search_result_tv_clinic_desc);
        tv_clinic_name.setText(searchresultdepartmentinfo.getName());
        // A count of zero or less hides the line; a count of 3 shows "3所明星医院".
        if (searchresultdepartmentinfo.getHospitalNum() > 0) {
            tv_hosp_num.setVisibility(View.VISIBLE);
            tv_hosp_num.setText(String.format("%d所明星医院", new Object[] {
                Integer.valueOf(searchresultdepartmentinfo.getHospitalNum())
            }));
        } else {
            tv_hosp_num.setVisibility(View.GONE);
        }
        tv_clinic_desc.setText(searchresultdepartmentinfo.getDesc());
        tv_clinic_desc.setOnClickListener(new ClinicDetailClickListener(this, searchresultdepartmentinfo));
        tv_clinic_name.setOnClickListener(new ClinicDetailFallbackClickListener(this, searchresultdepartmentinfo));
        tv_hosp_num.setOnClickListener(new ClinicDetailSecondClickListener(this, searchresultdepartmentinfo));
        addCell(view);
    }

    /**
     * Passes the activity class, together with the clinic's item id, its name and the tab index i,
     * each paired with its argument key, to NV.o.
     */
    final void gotoClinicDetail(@NonNull SearchResultDepartmentInfo searchresultdepartmentinfo, int i) {
        NV.o(getActivity(), ClinicDetailActivity.class, "Args.ARG_CLINIC_ID", searchresultdepartmentinfo.getItemId(), "Args.ARG_CLINIC_TITLE", searchresultdepartmentinfo.getName(), "Args.ARG_CLINIC_TAB", Integer.valueOf(i));
    }

    /**
     * Builds the sentence prefix + name + suffix and colors only the name. With a 4-character
     * prefix and a 3-character name, i is 4 and j is 7, so the span covers characters 4 to 6.
     */
    private void setCorrectInfoResult(SearchResultDepartmentInfo searchresultdepartmentinfo) {
        View view = LayoutInflater.from(getActivity()).inflate(Layout2.cell_search_result_corret_info, mContainer, false);
        TextView tv_correct = (TextView)view.findViewById(Id.search_result_tv_correct);
        SpannableStringBuilder SSB = new SpannableStringBuilder();
        SSB.append("以下展示");
        int i = SSB.length();
        SSB.append(searchresultdepartmentinfo.getName());
        int j = SSB.length();
        SSB.append("的结果");
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        SSB.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes2.A11)), i, j, 18);
        tv_correct.setText(new SpannableString(SSB));
        addCell(view);
    }

    /**
     * The sentence is the search key (shortened past SYNONY_MAX_KEY_LENGTH) + a fixed phrase + the
     * name. Only the name is colored, and here it ends the text; mSearchKey must be non-null.
     */
    private void setSynonyInfoResult(SearchResultDepartmentInfo searchresultdepartmentinfo) {
        View view = LayoutInflater.from(getActivity()).inflate(Layout2.cell_search_result_corret_info, mContainer, false);
        TextView tv_correct = (TextView)view.findViewById(Id.search_result_tv_correct);
        SpannableStringBuilder SSB = new SpannableStringBuilder();
        // long search keys are shortened before the synonym hint
        if (mSearchKey.length() > SYNONY_MAX_KEY_LENGTH) {
            SSB.append(mSearchKey.substring(0, SYNONY_MAX_KEY_LENGTH)).append("...");
        } else {
            SSB.append(mSearchKey);
        }
        SSB.append("一般指的是");
        int i = SSB.length();
        SSB.append(searchresultdepartmentinfo.getName());
        int j = SSB.length();
        SSB.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes2.A11)), i, j, 18);
        tv_correct.setText(new SpannableString(SSB));
        addCell(view);
    }

}
