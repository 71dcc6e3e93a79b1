/*
 * Shows a clinic doctor's profile and schedule days, then forwards a chosen appointment time to
 * the booking form. On create, loadDetail requests the doctor's home data by clinic doctor id.
 * refreshView fills the header, tag, good-at chips and schedule list from mDocDetail, and
 * initListView wires the adapter and an optional footer. parseExtras lets a link URI override the
 * clinic doctor id. When a result for request code 2000 comes back, onActivityResult combines its
 * date, time, address and price with mDocDetail and opens OfflineClinicInfoCreateActivity.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorDetailActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.widget.AutoFeedLineLayout;

@ContentView(idStr = "activity_offline_clinic_appoint_intro")
@NBSInstrumented
public class OfflineClinicAppointIntroActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "expert_index_scrollview")
    protected ScrollView mScrollView;
    @ViewBinding(idStr = "expert_index_portrait")
    protected RoundedImageView mDocImageView;
    @ViewBinding(idStr = "expert_index_name")
    protected TextView mDocDetailNameView;
    @ViewBinding(idStr = "expert_index_title")
    protected TextView mDocTittle;
    @ViewBinding(idStr = "expert_index_expertise")
    protected TextView mDocExpertise;
    @ViewBinding(idStr = "expert_index_tag")
    protected TextView mTVTag;
    @ViewBinding(idStr = "expert_index_good_at_layout")
    protected LinearLayout mGoodAtLayout;
    @ViewBinding(idStr = "expert_index_good_at")
    protected AutoFeedLineLayout mGoodAtView;
    @ViewBinding(idStr = "expert_index_appointment_list")
    protected ListView mListView;
    @ViewBinding(idStr = "expert_index_appointment_list_empty_view")
    protected ImageView mEmptyView;

    @IntentArgs(key = "clinic_doctor_id")
    protected String mClinicDoctorId;
    @IntentArgs(key = "recommend_doctor_id")
    protected String mRecommedDoctorId;
    /**
     * mFrom is passed on unchanged under the same "k1" key when the booking form is opened.
     */
    @IntentArgs(key = "k1")
    protected int mFrom;
    private View mFootView;
    TextView mFootViewButton;
    /**
     * mDocDetail stays null until the detail response is handled; refreshView requires it to be
     * set, while gotoDoctorDetail and onActivityResult check it for null themselves.
     */
    OfflineClinicDoctorDetail mDocDetail;
    ScheduleListAdapter mListAdapter;

    private static final int REQUEST_CODE_FOR_TIME = 2000;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Detail loading starts as soon as creation continues; no doctor data is shown until the
        // response has been handled.
        loadDetail();
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();

        // 外链过来重新设置一次
        final Uri uri = getIntent().getData();
        // This runs after the superclass parsing, so a link URI wins over any clinic_doctor_id
        // extra; getQueryParameter returns null when the query lacks the key, which then clears
        // the id. Writing the id back into the intent keeps later reads of the extras in step with
        // the field.
        if(uri != null) {
            mClinicDoctorId = uri.getQueryParameter("clinic_doctor_id");
            getIntent().putExtra("clinic_doctor_id", mClinicDoctorId);
        }
    }

    protected void loadDetail() {
        // The id is formatted into the path, e.g. "abc" gives "/offline_clinic/doctor/abc/home/",
        // and the JSON reply is parsed into OfflineClinicDoctorDetail; the blocking send shows the
        // loading string while the request runs.
        GenericJsonOperation operation = new GenericJsonOperation(String.format("/offline_clinic/doctor/%s/home/", mClinicDoctorId),
                OfflineClinicDoctorDetail.class,
                new DoctorDetailListener(this));
        getScheduler().sendBlockOperation(this, operation, getString(AppResourceIds.StringRes2.loading));
    }

    protected void refreshView() {
        // When the doctor name is empty, the title keeps its previous value.
        if (!TextUtils.isEmpty(this.mDocDetail.mDocName)) {
            setTitle(this.mDocDetail.mDocName);
        }
        this.mDocImageView.setImageURL(this.mDocDetail.mDocImage, getApplicationContext());
        this.mDocDetailNameView.setText(this.mDocDetail.mDocName);
        this.mDocTittle.setText(this.mDocDetail.mTitle);
        // The trimmed hospital and the clinic are joined by four spaces, so "City Hospital " and
        // "Cardiology" become "City Hospital    Cardiology".
        String expertiseStr = this.mDocDetail.mHospital.trim() + "    " + this.mDocDetail.mClinic;
        this.mDocExpertise.setText(expertiseStr);

        // Only the first top tag is displayed; the tag view is hidden when the tags, the top list
        // or its entries are missing.
        if (this.mDocDetail.mTags != null && this.mDocDetail.mTags.mTopList != null && !this.mDocDetail.mTags.mTopList.isEmpty()) {
            this.mTVTag.setVisibility(View.VISIBLE);
            this.mTVTag.setText(this.mDocDetail.mTags.mTopList.get(0));
        } else {
            this.mTVTag.setVisibility(View.GONE);
        }

        if (this.mDocDetail.mGoodAtList != null && !this.mDocDetail.mGoodAtList.isEmpty()) {
            // Blank entries are skipped, but the section stays visible whenever the list is
            // non-empty, even if every entry was blank.
            for (String section : this.mDocDetail.mGoodAtList) {
                if (!TextUtils.isEmpty(section)) {
                    this.mGoodAtView.addView(getTagView(section));
                }
            }
            this.mGoodAtLayout.setVisibility(View.VISIBLE);
        } else {
            this.mGoodAtLayout.setVisibility(View.GONE);
        }

        // Null and empty schedules both show the empty image in place of the list; initListView
        // runs only when there is at least one day.
        if (this.mDocDetail.mScheduleList == null || this.mDocDetail.mScheduleList.isEmpty()) {
            this.mListView.setVisibility(View.GONE);
            this.mEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.mEmptyView.setVisibility(View.GONE);
            this.mListView.setVisibility(View.VISIBLE);
            initListView();
        }
    }

    private void initListView() {
        mFootView = getLayoutInflater().inflate(AppResourceIds.LayoutRes2.view_appoint_list_foot_view, null);
        mFootViewButton = (TextView) mFootView.findViewById(AppResourceIds.IdRes2.appoint_list_foot_view);
        // The footer button gets its listener even when the footer ends up not being added.
        mFootViewButton.setOnClickListener(new FootViewClickListener(this));

        // The footer is only shown for schedule lists longer than five entries
        if (this.mDocDetail.mScheduleList != null && this.mDocDetail.mScheduleList.size() > 5) {
            mListView.addFooterView(mFootView);
        }

        mListAdapter = new ScheduleListAdapter(this);
        mListAdapter.addAllItems(mDocDetail.mScheduleList);
        // Each ScheduleDay item in the adapter is rendered with AppointmentListItemHolder.
        mListAdapter.setHolderForObject(OfflineClinicDoctorDetail.ScheduleDay.class, AppointmentListItemHolder.class);

        mListView.setAdapter(this.mListAdapter);
        mListView.setOnItemClickListener(new AppointIntroItemClickListener(this));
        mListView.setHeaderDividersEnabled(false);
        mListView.setDivider(null);

        // Returns the scroll position to the top once the list has been filled.
        mScrollView.smoothScrollTo(0, 0);
    }

    private View getTagView(String section) {
        // Null or empty input becomes "" so setText always gets a string; the layout's root must
        // be a TextView or the cast fails.
        if (TextUtils.isEmpty(section)) {
            section = "";
        }
        TextView button = (TextView)LayoutInflater.from(this).inflate(AppResourceIds.LayoutRes2.view_expert_good_at, null);
        button.setText(section);
        return button;
    }

    @ClickResponder(idStr = "expert_index_info")
    protected void gotoDoctorDetail(View v) {
        // Taps are ignored until the detail has loaded with a doctor id; that id is passed to
        // ClinicDoctorDetailActivity under key "f4".
        if (this.mDocDetail == null || mDocDetail.mDocId == null) {
            return;
        }

        NV.o(this, ClinicDoctorDetailActivity.class, "f4", mDocDetail.mDocId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 2000 is handled. The keys read here match those that
        // OfflineClinicAppointTimesActivity puts into its result intent.
        if (requestCode == REQUEST_CODE_FOR_TIME && resultCode == RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String date = bundle.getString("h12");
            String time = bundle.getString("h13");
            String address = bundle.getString("clinic_address");
            String price = bundle.getString("clinic_price");
            // Nothing opens while the detail is missing. The appointment time is sent as date and
            // time joined by one space; ids and names come from mDocDetail, and the recommend id
            // and "k1" come from this activity's own extras.
            if(this.mDocDetail != null) {
                NV.o(this, OfflineClinicInfoCreateActivity.class,
                        "clinic_doctor_id", this.mDocDetail.mClinicDocId,
                        "f4", this.mDocDetail.mDocId,
                        "clinic_appoint_info_id", this.mDocDetail.mClinicInfoId,
                        "f5", this.mDocDetail.mDocName,
                        "f3", this.mDocDetail.mClinicName,
                        "clinic_address", address,
                        "clinic_price", price,
                        "clinic_appoint_time", date + " " + time,
                        "recommend_doctor_id", this.mRecommedDoctorId,
                        "k1", mFrom);
            }
        }

        // super receives every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these four lifecycle overrides reports the simple class name to the tracing
        // engine or to the application state monitor before delegating to super.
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
}
