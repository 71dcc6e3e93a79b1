/*
 * Shows symptom self-check results for one Symptom received through the "z13" extra.
 * onContinueCreate sets the title and loads the stored patient profile, and setPatientProfile
 * always ends by calling startSearch, which sends a SymptomSearchOperation with the primary
 * symptom, any checked related symptoms, and the patient's age and gender. showSearchResult then
 * fills the disease, problem, related-symptom and doctor sections. State shared between methods
 * includes mCurrentPatient, read by every search, and mGvRelatedSymptoms, which stays null until
 * the first non-empty related-symptom list arrives. mHasSymptom, written when the symptom panel is
 * collapsed and read by gotoFreeAsk, is also shared; mSymptom must be set before onContinueCreate,
 * since the title and several navigations read its name.
 */
package me.garsavio.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.knowledge.selfcheck.SymptomSearchOperation;
import me.garsavio.knowledge.data.DoctorInfo;
import me.garsavio.knowledge.data.PossibleDisease;
import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.knowledge.data.SymptomCheckResult;
import me.garsavio.knowledge.symptom.Symptom;
import me.garsavio.knowledge.symptom.SymptomManager;
import me.garsavio.knowledge.similar.SimilarProblemsActivity;
import me.garsavio.knowledge.widget.RateBar;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.search.model.data.SearchResultProblem;
import me.garsavio.widget.widget.LineWrapLayout;

@URLRegister(url="garsavio://knowledge/selfcheck/")
@NBSInstrumented
@ContentView(idStr="activity_selfcheck_result")
public class SelfCheckResultActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Upper bound on rows in the related-problem section; extra problems in a result are dropped.
     */
    private static final int MAX_PROBLEMS = 5;
    /**
     * Purchase counts above this are shown with a capped message instead of the real number.
     */
    private static final int MAX_PURCHASE_NUM = 99999;
    /**
     * Null until setSymptomsResult first gets a non-empty list; onSymptomsClick and startSearch
     * check for null before using it.
     */
    private LineWrapLayout mGvRelatedSymptoms;
    @ViewBinding(idStr="selfcheckresult_ll_diseases")
    protected LinearLayout mLlDiseases;
    @ViewBinding(idStr="selfcheckresult_ll_doctor")
    protected LinearLayout mLlDoctor;
    @ViewBinding(idStr="selfcheckresult_ll_error")
    protected View mLlError;
    @ViewBinding(idStr="selfcheckresult_ll_other_symptoms")
    protected LinearLayout mLlOtherSymptoms;
    @ViewBinding(idStr="selfcheckresult_ll_possible_disease")
    protected LinearLayout mLlPossibleDisease;
    @ViewBinding(idStr="selfcheckresult_ll_problems")
    protected LinearLayout mLlProblems;
    @ViewBinding(idStr="selfcheckresult_ll_recommend_doctor")
    protected LinearLayout mLlRelatedDoctor;
    @ViewBinding(idStr="selfcheckresult_ll_related_problem")
    protected LinearLayout mLlRelatedProblem;
    private PatientProfileInfo mCurrentPatient;
    private ProfileDialog mProfileDialog;
    @ViewBinding(idStr="selfcheckresult_view_symptoms_divider")
    protected View mSymptomsDivider;
    @IntentArgs(key="z13")
    protected Symptom mSymptom;
    @ViewBinding(idStr="selfcheckresult_tv_confirm")
    protected TextView mTvConfirm;
    @ViewBinding(idStr="selfcheckresult_tv_current_profile")
    protected TextView mTvProfile;
    @ViewBinding(idStr="selfcheckresult_tv_symptom_query")
    protected TextView mTvSymptomQuery;
    /**
     * Written only by getOtherSymptomsText: true when at least one related symptom is checked.
     * gotoFreeAsk reads it to choose the question text.
     */
    private boolean mHasSymptom = false;
    /**
     * Created once by createDivider and then shared by every divider view in all three result
     * lists.
     */
    private LinearLayout.LayoutParams mParams;
    private View.OnClickListener mOnClickDiseaseListener = new DiseaseSearchClickListener(this);
    private View.OnClickListener mOnClickProblemListener = new ProblemClickListener(this);

    /**
     * Children of mGvRelatedSymptoms are later cast to CheckBox in getOtherSymptomsText and
     * startSearch, so the cell_related_symptom root must be a CheckBox. The tag carries the
     * Symptom those methods read back, and mGvRelatedSymptoms must already be bound.
     */
    final void addSymptom(Symptom symptom) {
        TextView label = (TextView) getLayoutInflater().inflate(R.layout.cell_related_symptom, null);
        label.setText(symptom.name);
        label.setTag(symptom);
        this.mGvRelatedSymptoms.addView(label);
    }

    /**
     * Returns a 1-stroke-high full-width line indented on the left by margin15, used between
     * result rows.
     */
    private View createDivider() {
        View dividerView = new View(this);
        if (this.mParams == null) {
            this.mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.bkg_stroke));
            this.mParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin15);
        }
        dividerView.setLayoutParams(this.mParams);
        dividerView.setBackgroundColor(getResources().getColor(R.color.stroke_default));
        return dividerView;
    }

    /**
     * Joins the names of checked related symptoms in child order with a full-width comma: checking
     * the first and third of "A", "B", "C" gives "A，C". With nothing checked it returns a fixed
     * prompt and clears mHasSymptom; callers must ensure mGvRelatedSymptoms is non-null.
     */
    private String getOtherSymptomsText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.mGvRelatedSymptoms.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) this.mGvRelatedSymptoms.getChildAt(i);
            if (checkBox.isChecked()) {
                String name = ((Symptom) checkBox.getTag()).name;
                if (sb.length() == 0) {
                    sb.append(name);
                } else {
                    sb.append("，");
                    sb.append(name);
                }
            }
        }
        if (sb.length() == 0) {
            this.mHasSymptom = false;
            return "是否出现以下症状";
        }
        this.mHasSymptom = true;
        return sb.toString();
    }

    @ClickResponder(idStr="searchresult_similar_container")
    protected void onViewMoreProblems(View view) {
        // Passes the primary symptom's name under "z7", the same key onFindMoreDoctor uses.
        NV.o(this, SimilarProblemsActivity.class, "z7", this.mSymptom.name);
    }

    // Removes any text enclosed in full-width parentheses
    final String processSearchKey(String originalKey) {
        // The pattern is greedy, so with two bracket pairs everything from the first "（" to the
        // last "）" is removed: "a（b）c（d）" becomes "a". When nothing matches the original string is
        // returned unchanged.
        String no_bracket_keyword = originalKey;
        Matcher m = Pattern.compile("（.*）").matcher(originalKey);
        if (m.find()) {
            no_bracket_keyword = m.replaceAll("");
        }
        return no_bracket_keyword;
    }

    /**
     * Null or empty hides the section. Only the first non-empty call binds the wrap layout and
     * starts SymptomManager loading with a SymptomLoadCallback holding this list. Later non-empty
     * calls only make the section visible, and the list of related-symptom views is not refreshed.
     */
    public void setSymptomsResult(ArrayList<String> symptoms) {
        if (symptoms != null && symptoms.size() != 0) {
            this.mLlOtherSymptoms.setVisibility(View.VISIBLE);
            if (this.mGvRelatedSymptoms == null) {
                this.mGvRelatedSymptoms = (LineWrapLayout) findViewById(R.id.selfcheckresult_lwl_symptoms);
                SymptomManager manager = SymptomManager.getInstance(this);
                manager.setOnModelStatusChangedListener(new SymptomLoadCallback(this, symptoms, manager));
                manager.loadData();
                return;
            }
            return;
        }
        this.mLlOtherSymptoms.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 144 from the profile picker is handled, and only with RESULT_OK.
        // When the result carries no "m8" extra, the profile stored in SelfCheckProfileManager is
        // used instead.
        if (requestCode == 144 && resultCode == RESULT_OK) {
            // Any accepted profile goes through setPatientProfile, which also reruns the search.
            setPatientProfile(data != null && data.hasExtra("m8") ? (PatientProfileInfo) data.getSerializableExtra("m8") : SelfCheckProfileManager.getInstance().get());
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // mSymptom must be non-null here or this throws; it is filled from the "z13" extra.
        setTitle(this.mSymptom.name);
        this.mLlError.setOnClickListener(new SearchClickListener(this));
        // Sets the initial profile, which also starts the first search, so no separate search call
        // is needed.
        setPatientProfile(SelfCheckProfileManager.getInstance().get());
    }

    @ClickResponder(idStr="selfcheckresult_tv_current_profile")
    protected void onProfileClick(View v) {
        // Logged-in users pick from a dropdown that is created once and reused. Others go to
        // SelfCheckPatientActivity with request code 144, and that result is handled in
        // onActivityResult.
        if (UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
            if (this.mProfileDialog == null) {
                this.mProfileDialog = new ProfileDialog(this);
                this.mProfileDialog.setCallback(new ProfileSelectListener(this));
            }
            this.mProfileDialog.showAsDropDown(v, 0, 0);
        } else {
            NV.or(this, 144, SelfCheckPatientActivity.class);
        }
    }

    final void removePatientProfileInfo(PatientProfileInfo patient) {
        // The last remaining patient cannot be removed. Removal also requires a network
        // connection. Otherwise a progress dialog tagged "s" is shown while
        // ProfileDeleteCallback handles the outcome.
        if (PatientDataManager.getInstance().getLocalData().size() == 1) {
            showToast(getResources().getString(R.string.patient_manage_can_not_delete));
        } else if (!NetworkUtils.getNetworkState(getApplicationContext())) {
            showToast(R.string.network_not_available);
        } else {
            showDialog(new ProgressDialogFragment().setTitle(getString(R.string.please_wait)), "s");
            ProfileDeleteCallback cb = new ProfileDeleteCallback(this, patient);
            PatientDataManager.getInstance().removePatientInfo(getApplicationContext(), patient.getPatientId(), cb);
        }
    }

    @ClickResponder(idStr="selfcheckreult_ll_symptom_query")
    protected void onSymptomsClick(View v) {
        if (this.mGvRelatedSymptoms != null) {
            if (this.mGvRelatedSymptoms.getVisibility() == View.VISIBLE) {
                this.mGvRelatedSymptoms.setVisibility(View.GONE);
                this.mSymptomsDivider.setVisibility(View.GONE);
                this.mTvSymptomQuery.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
                this.mTvConfirm.setVisibility(View.GONE);
                String text = getOtherSymptomsText();
                if (!text.equals(this.mTvSymptomQuery.getText().toString())) {
                    this.mTvSymptomQuery.setText(text);
                    startSearch();
                    return;
                }
                return;
            }
            // Expanding hides the arrow and shows the confirm view until the next collapse.
            this.mGvRelatedSymptoms.setVisibility(View.VISIBLE);
            this.mSymptomsDivider.setVisibility(View.VISIBLE);
            this.mTvSymptomQuery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.mTvConfirm.setVisibility(View.VISIBLE);
        }
    }

    protected void startSearch() {
        // The symptom list starts with the primary symptom, then adds checked related symptoms in
        // child order, so the primary one is always first. mCurrentPatient must be non-null before
        // this runs.
        int age = 0;
        ArrayList<Symptom> symptoms = new ArrayList<>();
        symptoms.add(this.mSymptom);
        if (this.mGvRelatedSymptoms != null) {
            for (int i = 0; i < this.mGvRelatedSymptoms.getChildCount(); i++) {
                CheckBox cb = (CheckBox) this.mGvRelatedSymptoms.getChildAt(i);
                if (cb.isChecked()) {
                    symptoms.add((Symptom) cb.getTag());
                }
            }
        }
        // Only ages given in years are sent; anything else counts as 0
        PatientProfileInfo.NewAge newAge = this.mCurrentPatient.getAge();
        if (newAge.mAgeType.equals("y")) {
            age = newAge.mValue;
        }
        // Only the exact value "男" maps to 1; any other gender string, including empty, maps to 2.
        int gender = this.mCurrentPatient.getGender().equals("男") ? 1 : 2;
        SymptomSearchOperation operation = new SymptomSearchOperation(symptoms, age, gender, new SearchResultCallback(this));
        // Sent as a blocking operation. Results arrive through SearchResultCallback.
        getScheduler().sendBlockOperation(this, operation);
    }

    /**
     * setSymptomsResult only sets up the related-symptom panel on its first non-empty call, so
     * later results leave the existing panel in place.
     */
    protected void showSearchResult(SymptomCheckResult result) {
        setDiseaseResult(result.getDiseases());
        setProblemResult(result.getProblemsList());
        setSymptomsResult(result.getOtherSymptoms());
        setDoctorResult(result.getDoctorList());
    }

    /**
     * The profile line differs by login state: logged in shows relation, gender and age joined by
     * full-width commas with a down arrow, otherwise gender and age with a forward arrow. Every
     * call ends with startSearch, so each profile change reruns the search.
     */
    protected void setPatientProfile(PatientProfileInfo patient) {
        this.mCurrentPatient = patient;
        if (UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
            this.mTvProfile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow_down, 0);
            String querySubject = this.mCurrentPatient.getRelation() + "，" + this.mCurrentPatient.getGender() + "，" + this.mCurrentPatient.getPatientAge();
            this.mTvProfile.setText(querySubject);
        } else {
            this.mTvProfile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next, 0);
            String querySubject = this.mCurrentPatient.getGender() + "，" + this.mCurrentPatient.getPatientAge();
            this.mTvProfile.setText(querySubject);
        }
        startSearch();
    }

    /**
     * Clears previous rows before adding new ones, so repeated results replace rather than append.
     * A divider precedes every row but the first, giving n rows n-1 dividers.
     */
    public void setDiseaseResult(ArrayList<PossibleDisease> diseases) {
        if (diseases == null || diseases.size() == 0) {
            this.mLlPossibleDisease.setVisibility(View.GONE);
            return;
        }
        this.mLlPossibleDisease.setVisibility(View.VISIBLE);
        this.mLlDiseases.removeAllViews();
        for (int i = 0; i < diseases.size(); i++) {
            PossibleDisease disease = diseases.get(i);
            View v = getLayoutInflater().inflate(R.layout.cell_possible_diseases, null);
            ((TextView) v.findViewById(R.id.possible_disease_tv_name)).setText(disease.getDiseaseName());
            ((TextView) v.findViewById(R.id.possible_disease_tv_cases)).setText(String.format("%.1f%%相似病例", Double.valueOf(disease.getPossibility() * 100.0d)));
            ((RateBar) v.findViewById(R.id.possible_disease_rb_rate)).setRate((float) disease.getPossibility());
            v.setBackgroundResource(R.drawable.grouped_list_middle_cell_bkg_40);
            v.setTag(disease);
            v.setOnClickListener(this.mOnClickDiseaseListener);
            if (i != 0) {
                this.mLlDiseases.addView(createDivider());
            }
            this.mLlDiseases.addView(v);
        }
    }

    /**
     * Shows at most MAX_PROBLEMS rows: with 8 problems the first 5 appear with 4 dividers. Each
     * question is rendered as HTML with local CSS at text_normal size in color A2, and the row's
     * tag holds the problem for mOnClickProblemListener.
     */
    protected void setProblemResult(ArrayList<SearchResultProblem> problems) {
        if (problems == null || problems.size() == 0) {
            this.mLlRelatedProblem.setVisibility(View.GONE);
            return;
        }
        this.mLlRelatedProblem.setVisibility(View.VISIBLE);
        this.mLlProblems.removeAllViews();
        for (int j = 0; j < problems.size() && j < MAX_PROBLEMS; j++) {
            SearchResultProblem problem = problems.get(j);
            View problemView = getLayoutInflater().inflate(R.layout.cell_searchresult_problem, null);
            TextView problemTitle = (TextView) problemView.findViewById(R.id.cell_searchresult_problem_textview_title);
            int color = getResources().getColor(R.color.A2);
            int size = getResources().getDimensionPixelSize(R.dimen.text_normal);
            problemTitle.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(this, problem.getQuestion(), size, color));
            problemView.setBackgroundResource(R.drawable.grouped_list_middle_cell_bkg_40);
            problemView.setTag(problem);
            problemView.setOnClickListener(this.mOnClickProblemListener);
            if (j != 0) {
                this.mLlProblems.addView(createDivider());
            }
            this.mLlProblems.addView(problemView);
        }
    }

    protected void setDoctorResult(ArrayList<DoctorInfo> doctorList) {
        if (doctorList == null || doctorList.size() == 0) {
            this.mLlRelatedDoctor.setVisibility(View.GONE);
            return;
        }
        this.mLlRelatedDoctor.setVisibility(View.VISIBLE);
        this.mLlDoctor.removeAllViews();
        // One processor serves all rows; each row gets a fresh holder bound to its own inflated
        // view.
        GeneralProcessor helper = (GeneralProcessor) ProcessorRegistry.adaptProcessor(SearchDoctorViewHolder.class);
        for (int j = 0; j < doctorList.size(); j++) {
            DoctorInfo doctor = doctorList.get(j);
            View doctorView = LayoutInflater.from(this).inflate(R.layout.cell_search_doctor, null, false);
            SearchDoctorViewHolder holder = new SearchDoctorViewHolder();
            helper.bindViews(holder, doctorView);
            // A null entry still adds a row with its layout defaults, and its click listener is
            // built with the null doctor.
            if (doctor != null) {
                holder.mPortraitView.setDefaultResourceId(R.drawable.default_doc_portrait);
                holder.mPortraitView.setImageURL(doctor.image, getApplicationContext());
                holder.mDoctorNameView.setText(doctor.name);
                holder.mDoctorTitleView.setText(doctor.mTitle);
                holder.mHospitalView.setText(doctor.mHospital);
                holder.mCLinicView.setText(doctor.mClinic);
                holder.mGoodAtView.setText(doctor.mGoodAt);
                if (!TextUtils.isEmpty(doctor.mHospitalTag)) {
                    holder.mTVTopTag.setVisibility(View.VISIBLE);
                    holder.mTVTopTag.setText(doctor.mHospitalTag);
                } else {
                    holder.mTVTopTag.setVisibility(View.GONE);
                }
                if (doctor.specialService) {
                    holder.mSpecialService.setVisibility(View.VISIBLE);
                } else {
                    holder.mSpecialService.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(doctor.mPriceStr)) {
                    holder.mLowestPrice.setVisibility(View.VISIBLE);
                    holder.mLowestPrice.setText(doctor.mPriceStr);
                } else {
                    holder.mLowestPrice.setVisibility(View.GONE);
                }
                // Counts above 99999 show the capped message, so 120000 is shown as the 99999 cap
                // while 500 is shown as 500.
                if (doctor.mPurchaseNum > MAX_PURCHASE_NUM) {
                    holder.mPurchaseNum.setText(getString(R.string.find_doctor_max_purchase_num, Integer.valueOf(MAX_PURCHASE_NUM)));
                } else {
                    holder.mPurchaseNum.setText(getString(R.string.find_doctor_purchase_num, Integer.valueOf(doctor.mPurchaseNum)));
                }
            }
            if (j != 0) {
                this.mLlDoctor.addView(createDivider());
            }
            doctorView.setOnClickListener(new DoctorHomeClickListener(this, doctor));
            this.mLlDoctor.addView(doctorView);
        }
    }

    @ClickResponder(idStr="quick_ask_button")
    protected void gotoFreeAsk(View button) {
        String question;
        // The checked-symptom summary is used only while the related-symptom section is not GONE
        // and the last collapse found a checked symptom. Otherwise the question is built from the
        // primary symptom name.
        if (this.mLlOtherSymptoms.getVisibility() != View.GONE && this.mHasSymptom) {
            question = String.format("医生您好，%s，该怎么办？", this.mTvSymptomQuery.getText().toString());
        } else {
            question = String.format("医生您好，%s，该怎么办？", this.mSymptom.name);
        }
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK", "hp12", question, "k1", "self_check");
    }

    @ClickResponder(idStr="searchresult_doctor_container")
    public void onFindMoreDoctor(View v) {
        // With FLAG_ACTIVITY_CLEAR_TOP an existing doctor-list activity is
        // brought forward instead of being stacked again.
        NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TOP, "me.garsavio.GarsavioIntent.ACTION_FIND_DOCTOR_LIST", "z7", this.mSymptom.name);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing event is reported before the superclass runs; the other three lifecycle
        // overrides below follow the same order.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * Holds the views of one cell_search_doctor row; setDoctorResult fills it through the
     * processor and then reads the fields directly.
     */
    public static class SearchDoctorViewHolder {
        @ViewBinding(idStr="experts_textview_clinic")
        protected TextView mCLinicView;
        @ViewBinding(idStr="experts_textview_name")
        protected TextView mDoctorNameView;
        @ViewBinding(idStr="experts_textview_title")
        protected TextView mDoctorTitleView;
        @ViewBinding(idStr="experts_textview_goodat")
        protected TextView mGoodAtView;
        @ViewBinding(idStr="experts_textview_hospital")
        protected TextView mHospitalView;
        @ViewBinding(idStr="experts_tv_lowest_price")
        protected TextView mLowestPrice;
        @ViewBinding(idStr="experts_webimageview_portrait")
        protected RoundedImageView mPortraitView;
        @ViewBinding(idStr="purchase_num")
        protected TextView mPurchaseNum;
        @ViewBinding(idStr="find_doctor_special_service")
        protected ImageView mSpecialService;
        @ViewBinding(idStr="experts_textview_toptag")
        protected TextView mTVTopTag;
    }
}
