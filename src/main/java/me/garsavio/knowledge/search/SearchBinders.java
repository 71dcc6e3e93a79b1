/*
 * Static factories that return one ItemBinder for each search result type, each typed by its data
 * class. Most take an Activity and a source tag, but only the possible-disease, problem and treat
 * binders keep the tag. The problem factory stacks two binders: ProblemBinder, built on the
 * application context, renders the card, and ProblemWrapperBinder adds the click handling that
 * needs the activity.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.content.Context;

import me.garsavio.search.model.data.SearchResultDepartmentInfo;
import me.garsavio.search.model.data.SearchResultDiseasePredict;
import me.garsavio.search.model.data.SearchResultDoctor;
import me.garsavio.search.model.data.SearchResultHospital;
import me.garsavio.search.model.data.SearchResultNews;
import me.garsavio.search.model.data.SearchResultPedia;
import me.garsavio.search.model.data.SearchResultProblem;
import me.garsavio.search.model.data.SearchResultRecommendHospital;
import me.garsavio.search.model.data.SearchResultSpecialServiceSubItem;
import me.garsavio.search.model.data.SearchResultTreat;

/**
 * The binders are declared without a type argument and cast their Object data themselves. Here
 * they are returned under the parameterized ItemBinder types.
 */
public final class SearchBinders {
    private static final String NAME_DISEASE = "\u53ef\u80fd\u7684\u60a3\u75c5\u7ed3\u679c";
    private static final String NAME_DISEASE_DESC = "\u75be\u75c5\u5361\u7247";
    private static final String NAME_DOCTOR = "\u533b\u751f\u5361\u7247";
    private static final String NAME_DRUG = "\u836f\u54c1\u5361\u7247";
    private static final String NAME_HOSPITAL = "\u533b\u9662\u5361\u7247";
    private static final String NAME_NEWS = "\u65b0\u95fb\u7c7b\u5361\u7247";
    private static final String NAME_PROBLEM = "\u76f8\u5173\u54a8\u8be2\u8bb0\u5f55\u5361\u7247";

    /**
     * Passes the source tag on, so every possible-disease click carries it.
     */
    public static ItemBinder<SearchResultDiseasePredict> getDiseaseSubItemBinderImpl(Activity activity, String sourceTag) {
        return new PossibleDiseaseBinder(activity, sourceTag);
    }

    public static ItemBinder<SearchResultDepartmentInfo> getDiseaseDescBinderImpl(Activity activity, String sourceTag) {
        return new DiseaseDescBinder(activity);
    }

    public static ItemBinder<SearchResultProblem> getProblemBinderImpl(Activity activity, String sourceTag) {
        // The overload below gets the application context, so the rendering binder holds no
        // Activity. The wrapper keeps the activity for its clicks.
        ItemBinder<SearchResultProblem> delegate = getProblemBinderImpl(activity.getApplicationContext());
        return new ProblemWrapperBinder(delegate, activity, sourceTag);
    }

    /**
     * Returns the renderer alone, whose onClick does nothing. Use the three-argument overload when
     * taps must act.
     */
    public static ItemBinder<SearchResultProblem> getProblemBinderImpl(Context context) {
        return new ProblemBinder(context);
    }

    public static ItemBinder<SearchResultNews> getNewsBinderImpl(Activity activity, String sourceTag) {
        return new NewsBinder(activity);
    }

    public static ItemBinder<SearchResultDoctor> getDoctorBinderImpl(Activity activity, String sourceTag) {
        return new DoctorBinder(activity);
    }

    public static ItemBinder<SearchResultHospital> getHospitalBinderImpl(Activity activity, String sourceTag) {
        return new HospitalBinder(activity);
    }

    public static ItemBinder<SearchResultDepartmentInfo> getDrugBinderImpl(Activity activity, String sourceTag) {
        return new DiseaseResultBinder(activity);
    }

    public static ItemBinder<SearchResultSpecialServiceSubItem> getSpecialServiceBinderImpl(Activity activity) {
        return new SpecialServiceResultBinder(activity);
    }

    /**
     * The tag reaches TreatBinder, which forwards it only for drug items.
     */
    public static ItemBinder<SearchResultTreat> getTreatBinderImpl(Activity activity, String sourceTag) {
        return new TreatBinder(activity, sourceTag);
    }

    public static ItemBinder<SearchResultPedia> getPediaBinderImpl(Activity activity) {
        return new PediaBinder(activity);
    }

    public static ItemBinder<SearchResultRecommendHospital> getRecommendHospitalBinderImpl(Activity activity) {
        return new RecommendHospitalBinder(activity);
    }
}
