/*
 * Shows a paged list of doctors for a clinic and city, with a child filter fragment that narrows
 * it. The list is loaded through LoadDoctorListOperation, built from the clinic, city, location,
 * time and date fields. Each AppointDoctorInfo row is drawn by AppointDoctorViewHolder. A block
 * area above the list shows one of three messages: the clinics already booked, a prompt to call a
 * doctor, or a VIP upgrade prompt. The choice depends on mAppointClinics and mCanRegister.
 * initView must run before setBlockContent, because it creates the filter wiring and the record
 * hint dialog.
 */
package me.garsavio.family.appoint;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.startup.profile.HealthPersonalDetail;
import me.garsavio.family.startup.profile.HealthProfileManager;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkOperation;

@ContentView(idStr = "fragment_appoint_doctor_list")
public class AppointDoctorListFragment extends RemoteDataList2Fragment {

    protected static final String PROGRESS_DIALOG_TAG = "progress_dialog";

    @IntentArgs(key = "f2")
    String mClinicId = "";
    @IntentArgs(key = "z0")
    String mAppointId;
    @IntentArgs(key = "m6")
    String mCity;
    @IntentArgs(key = "z5")
    String mUrl;

    /**
     * Location, time and date start as empty or -1 and go unchanged into every list request built
     * by getLoadDataWebOperation.
     */
    String mLocation = "";
    String mTime = "";
    int mDate = -1;

    FamilyDoctorCommonDialog mRecordDialog;
    /**
     * Clinic names shown in the block hint; setBlockContent removes duplicates from this list in
     * place.
     */
    ArrayList<String> mAppointClinics = new ArrayList<String>();
    /**
     * Chooses between the call-doctor prompt (true) and the VIP upgrade prompt (false) when no
     * clinics are listed.
     */
    boolean mCanRegister = true;

    @ViewBinding(idStr = "appoint_block_ll_root")
    LinearLayout mBlockRootView;
    @ViewBinding(idStr = "appoint_block_tv_hint")
    TextView mBlockView;
    @ViewBinding(idStr = "appoint_block_tv_call")
    TextView mCallView;

    private AppointDoctorFilterFragment mFilterFragment;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A one-pixel divider drawn with a transparent ColorDrawable (color 0) leaves a one-pixel
        // gap between rows with no visible line.
        getListView().setDividerHeight(1);
        getListView().setDivider(new ColorDrawable(0));
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setBackgroundColor(0);

        // The layout must contain this child fragment; findFragmentById returns null otherwise,
        // and the calls below would throw.
        mFilterFragment = (AppointDoctorFilterFragment) this.getChildFragmentManager().findFragmentById(
                AppResourceIds.IdRes2.appoint_list_f_filter);
        mFilterFragment.setSelectedClinic(mClinicId);
        mFilterFragment.setCity(mCity);
        mFilterFragment.setOnFilterListener(new DoctorFilterChangeListener(this));

        // The dialog is only built here, not shown.
        createRecordHintDialog();
    }

    /**
     * Before initView has run, only the field is updated; the filter fragment is given the city
     * later in initView.
     */
    public void setCity(String city) {
        mCity = city;
        if (mFilterFragment != null) {
            mFilterFragment.setCity(mCity);
        }
    }

    final void setBlockContent() {
        mBlockRootView.setVisibility(View.VISIBLE);
        if (mAppointClinics != null && mAppointClinics.size() > 0) {
            // count is taken before duplicates are removed. For ["A","B","A","A"], count is 4
            // while the text lists only A and B.
            int count = mAppointClinics.size();

            for (int i = 0; i < mAppointClinics.size(); i++) {
                for (int j = i + 1; j < mAppointClinics.size(); j++) {
                    // Each later duplicate is removed, and j-- rechecks the index that the removal
                    // shifted. For ["A","B","A","A"], i=0 removes index 2, then index 2 again,
                    // leaving ["A","B"].
                    if (mAppointClinics.get(i).equals(mAppointClinics.get(j))) {
                        mAppointClinics.remove(j);
                        j--;
                    }
                }
            }

            String text = String.format(getString(AppResourceIds.StringRes2.appoint_time_hint), count);
            // Names follow the formatted hint, joined by a full-width comma with none after the
            // last.
            for (int i = 0; i < mAppointClinics.size(); i++) {
                text += mAppointClinics.get(i);
                if (i != mAppointClinics.size() - 1) {
                    text += "，";
                }
            }

            mBlockView.setText(text);
            mCallView.setVisibility(View.GONE);
        } else if (mCanRegister) {
            mBlockView.setText(AppResourceIds.StringRes2.appoint_block_hint);
            mCallView.setVisibility(View.VISIBLE);

            mCallView.setText(AppResourceIds.StringRes2.goto_call_doc);
            mCallView.setOnClickListener(new ConsultDoctorClickListener(this));
        } else {
            mBlockView.setText(AppResourceIds.StringRes2.appoint_block_vip_upgrade_hint);
            mCallView.setVisibility(View.VISIBLE);

            mCallView.setText(AppResourceIds.StringRes2.appoint_block_goto_upgrade);
            mCallView.setOnClickListener(new VipUpgradeClickListener(this));
        }
    }

    final boolean isRecordPrepared() {
        HealthPersonalDetail detail = HealthProfileManager.getInstance(getAppContext()).getLocalData();
        // True only when local profile data exists and its user info has a non-empty name.
        return detail != null && detail.mUserInfo != null && !TextUtils.isEmpty(detail.mUserInfo.name);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        adapter.setHolderForObject(AppointDoctorInfoList.AppointDoctorInfo.class, AppointDoctorViewHolder.class);
        return adapter;
    }

    final View getFooterView() {
        View view = new View(getActivity());
        // AbsListView.LayoutParams is the type a list footer needs. The view is a blank spacer as
        // tall as the common_margin_bottom dimension.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(AppResourceIds.DimenRes2.common_margin_bottom)));
        return view;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AppointDoctorItemClickListener(this);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int nextStart, int batchSize) {
        // If batchSize and getBatchSize() are both 20, nextStart 0 gives page 1 and nextStart 20
        // gives page 2. Any nextStart above 0 marks the request as loading more.
        int page = (nextStart + batchSize) / getBatchSize();
        boolean loadMore = nextStart > 0;
        return new LoadDoctorListOperation(page, mClinicId, mCity, mLocation, mTime, mDate, new DoctorListLoadCallback(
                this, loadMore));
    }

    protected void fetchPersonalDetail() {
        // The progress dialog is shown before the remote profile request starts.
        showProgressDialog(getString(AppResourceIds.StringRes2.submiting));
        HealthProfileManager.getInstance(this.getAppContext()).getRemoteData(getActivity(),
                new RecordCheckCallback(this));
    }

    @Override
    public void showProgressDialog(String message) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setTitle(message);
        // Show and dismiss use the same tag, which is how dismissProgressDialog finds this dialog.
        showDialog(dialog, PROGRESS_DIALOG_TAG);
    }

    @Override
    public void dismissProgressDialog() {
        dismissDialog(PROGRESS_DIALOG_TAG);
    }

    private void createRecordHintDialog() {
        mRecordDialog = new FamilyDoctorCommonDialog();
        mRecordDialog.setTitleString(getString(AppResourceIds.StringRes2.complete_user_record));
        mRecordDialog.setContentString(getString(AppResourceIds.StringRes2.complete_user_info_to_consult));

        mRecordDialog.setLeftString(getString(AppResourceIds.StringRes2.later));
        mRecordDialog.setRightString(getString(AppResourceIds.StringRes2.complete_user_info_now));
        mRecordDialog.setOnDialogClickListener(new RecordDialogClickListener(this));
    }

    /**
     * Builds a JSON object string by concatenation. For ("X","Y","Z") it returns {"city": "X",
     * "county": "Y", "name": "Z"}. When area equals the all-areas literal, that literal is
     * returned as it is. A null area throws.
     */
    public static String getCityParams(String city, String area, String location) {
        if (!area.equals("全部地区")) {
            return "{\"city\": " + "\"" + city + "\"" + ", \"county\": " + "\"" + area + "\"" + ", \"name\": \""
                    + location + "\"}";
        } else {
            return area;
        }
    }
}
