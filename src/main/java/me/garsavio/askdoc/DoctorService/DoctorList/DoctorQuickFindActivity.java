/*
 * Shows the quick doctor-finding screen: a grid of clinics from ClinicManager, a search box, and
 * two promotional cards whose title, description and icon come from the locally cached daily
 * request data. onContinueCreate fills the grid adapter, attaches grid and search-box listeners,
 * then fills the cards; each of these steps dereferences bound view fields, so the views must
 * already be bound when it runs. Tapping the famous-doctor card opens a web page and records in
 * preferences that the new tag was seen, and tapping the volunteer card opens
 * VolunteerDoctorListActivity. The remaining lifecycle overrides report the class name to the NBS
 * monitors before delegating.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.DoctorService.AskDoctor.QuickFindViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.ClinicManager;
import me.garsavio.model.data.SearchDoctorConfig;
import me.garsavio.model.utils.EventLogger;

/**
 * 快速找医生
 */

@NBSInstrumented
@ContentView(idStr = "activity_doctor_quick_find")
public class DoctorQuickFindActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "quick_find_text_content")
    protected EditText mSearchBoxET;

    @ViewBinding(idStr = "gview_department")
    protected GridView mDepartmentGV;

    @ViewBinding(idStr = "find_doc_iv_volunteer_icon")
    protected WebImageView mVolunteerIcon;

    @ViewBinding(idStr = "find_doc_tv_volunteer_body")
    protected TextView mVolunteerTitle;

    @ViewBinding(idStr = "find_doc_tv_volunteer_desc")
    protected TextView mVolunteerDesc;

    @ViewBinding(idStr = "find_doc_iv_famous_grab_icon")
    protected WebImageView mFamousDocIcon;

    @ViewBinding(idStr = "find_doc_tv_famous_grab_body")
    protected TextView mFamousDocTitle;

    @ViewBinding(idStr = "find_famous_doc_tv_desc")
    protected TextView mFamousDocDesc;


    /**
     * Filled from the "z13" launch extra; when true, back navigation goes to the home action
     * instead of the previous screen.
     */
    @IntentArgs(key = "z13")
    protected boolean mBackToHome = false;

    /**
     * Preference key for whether the new tag has been dismissed; onClickFamousGrab writes true to
     * it and initView reads it, so the tag stays hidden after the first tap on the famous-doctor
     * card.
     */
    private String KEY_NEW_TAG_HAS_SHOW = "KEY_NEW_TAG_HAS_SHOW";

    @ViewBinding(idStr = "new_tag")
    protected View mNewTag;

    /**
     * Holds the clinics shown in the grid; the adapter is given this same list, and loadDatas
     * appends to it rather than replacing it.
     */
    ArrayList<ClinicInfo> mClinicInfoList = new ArrayList<ClinicInfo>();
    Context mContext = null;


    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.setTitle(getString(R.string.quick_find_doctor));
        mContext = this;
        loadDatas();
        initEvent();
        initView();

        // The screen-open event is logged once per creation with a fixed source_type of
        // "garsavio_app".
        Map<String, String> map = new HashMap<String, String>();
        map.put("source_type", "garsavio_app");
        EventLogger.getInstance(this).addEvent("DoctorSearchTriage", map);

    }

    /**
     * Leaves the layout's existing text in place when the configured text is null or empty, so a
     * partial config only overrides the fields it actually supplies.
     */
    private void setTextViewStr(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Same rule for icons: an empty or null URL keeps whatever image the layout already shows.
     */
    private void setWebImageUrl(WebImageView imageView, String text) {
        if (!TextUtils.isEmpty(text)) {
            imageView.setImageURL(text, imageView.getContext());
        }

    }

    private void initView() {
        // The preference defaults to false, so on first use the tag stays visible.
        if (PreferenceUtils.get(this, KEY_NEW_TAG_HAS_SHOW, false)) {
            mNewTag.setVisibility(View.GONE);
        }

        DailyRequestData nDailyRequestData = DailyRequestManager.getInstance().getLocalData();
        // Without cached daily data or a search-doctor config, both cards keep their layout
        // defaults.
        if (nDailyRequestData == null || nDailyRequestData.getSearchDoctorConfig() == null) {
            return;
        }

        SearchDoctorConfig searchDoctorConfig = nDailyRequestData.getSearchDoctorConfig();

        // Each card is filled only when its section is present in the config; e.g. a config with
        // only mFamousDoctor leaves the volunteer card untouched.
        if (searchDoctorConfig.mDailyVolunteer != null) {
            setTextViewStr(mVolunteerTitle, searchDoctorConfig.mDailyVolunteer.title);
            setTextViewStr(mVolunteerDesc, searchDoctorConfig.mDailyVolunteer.desc);
            setWebImageUrl(mVolunteerIcon, searchDoctorConfig.mDailyVolunteer.icon);
        }

        if (searchDoctorConfig.mFamousDoctor != null) {
            setTextViewStr(mFamousDocTitle, searchDoctorConfig.mFamousDoctor.title);
            setTextViewStr(mFamousDocDesc, searchDoctorConfig.mFamousDoctor.desc);
            setWebImageUrl(mFamousDocIcon, searchDoctorConfig.mFamousDoctor.icon);
        }

    }

    private void loadDatas() {
        mClinicInfoList.addAll(ClinicManager.getClinicList());
        G7BaseAdapter nGridViewAdapter = new G7BaseAdapter(this);
        // Every ClinicInfo in the grid is drawn by QuickFindViewHolder, and the group is added
        // with an empty title.
        nGridViewAdapter.setHolderForObject(ClinicInfo.class, QuickFindViewHolder.class);
        nGridViewAdapter.addGroup(mClinicInfoList, "");
        mDepartmentGV.setAdapter(nGridViewAdapter);
    }

    private void initEvent() {
        // Grid item taps and search-box taps go to listener classes that are given this activity.
        mDepartmentGV.setOnItemClickListener(new ClinicItemClickListener(this));
        mSearchBoxET.setOnClickListener(new QuickSearchClickListener(this));

    }

    @ClickResponder(idStr = "find_doc_rl_famous_grab_layout")
    void onClickFamousGrab(View v) {
        EventLogger.getInstance(this).addEvent("DoctorSearchProfessorClick");
        // Opens the web view activity on a fixed API path; the arguments after the target class
        // are written as key, value pairs.
        NV.o(this, CommonWebViewActivity40.class,
                "z5", "/api/v8/famous_doctor/diagnosis/",
                "ARG_AUTO_SET_TITLE", true,
                "is_show_ad", true,
                "ad_type", "limit_buy");
        // Persisting the flag as well as hiding the tag keeps it hidden on later visits, not only
        // on this one.
        PreferenceUtils.set(this, KEY_NEW_TAG_HAS_SHOW, true);
        mNewTag.setVisibility(View.GONE);
    }

    @ClickResponder(idStr = "find_doc_rl_volunteer_layout")
    void onClickVolunteer(View v) {
        // EventLogger
        EventLogger.getInstance(this).addEvent("DoctorSearchFreeMedicalClick");

        // Besides EventLogger, this tap is also sent to Flurry, with the click type taken from a
        // string resource.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("点击种类", getString(R.string.doc_service_home_volunteer));
        com.flurry.android.FlurryAgent.logEvent("空中医院服务项", map);

        NV.o(this, VolunteerDoctorListActivity.class);
    }

    @Override
    public void onBackPressed() {
        if (mBackToHome) {
            // Launches the home action by its action string and finishes this screen, so it is not
            // left on the back stack.
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_HOME");//GarsavioIntent.ACTION_HOME
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a statistics map with the fixed source_type and the given from_type; the map is
     * raw-typed and new on each call.
     */
    final Map getFromTypeStatisticMap(String from_type) {
        Map map = new HashMap();
        map.put("source_type", "garsavio_app");
        map.put("from_type", from_type);
        return map;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the lifecycle event under the class's simple name, then lets the superclass run.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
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
}
