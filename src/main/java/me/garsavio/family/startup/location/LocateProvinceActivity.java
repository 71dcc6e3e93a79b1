/*
 * Lets the user pick a province, either the one found by AMap positioning or one from a list
 * loaded from assets, and returns it to the caller. onContinueCreate shows the default province,
 * fills the list and starts locating. Each fix arrives in onLocationChanged, which shows the
 * province and enables picking it only if it appears in the list. A progress dialog, a 120-second
 * timeout and cancelLocate end locating, and mLocateCancel makes later fixes leave the views
 * unchanged. Either choice ends in selectProvice, which finishes with RESULT_OK and the name under
 * key m6.
 */
package me.garsavio.family.startup.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.family.R;
import me.garsavio.family.startup.location.ProvinceManager.ProvinceItem;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkUtils;

/**
 * 高德地图定位省市
 */
@NBSInstrumented
@ContentView(idStr = "acitivity_locate_province")
public class LocateProvinceActivity extends CYSupportActivity implements AdapterView.OnItemClickListener, AmapLocationManager.OnLocationChangedListener, TraceFieldInterface {

    @ViewBinding(idStr = "locate_province_tv_no_doc_hint")
    TextView mHintView;

    @ViewBinding(idStr = "locate_province_tv_now")
    TextView mPosition;

    @ViewBinding(idStr = "locate_province_listview")
    ListView mProvinceListView;

    /**
     * Province returned when the current-position view is tapped. It starts at the default and is
     * replaced on every fix by the manager's stored name, even after a cancel.
     */
    private String mProvince = "北京市";
    private ArrayList<ProvinceItem> mProvinceList;

    /**
     * Set by the timeout and by the dialog's cancel listener; once it is true, onLocationChanged
     * stops updating the views. It is reset when a new locate starts.
     */
    boolean mLocateCancel = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.select_doctor_by_location);
        mPosition.setText(mProvince);
        initProvinceListView();
        locateProvinceByGaode();
    }

    @ClickResponder(idStr = "locate_province_tv_now")
    protected void selectCurrentProvince(View view) {
        selectProvice(mProvince);
    }

    private void selectProvice(String provice) {
        Intent intent = new Intent();
        intent.putExtra("m6", provice);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initProvinceListView() {
        // If the asset cannot be read, the list is null and the list view gets no adapter or click
        // handler.
        mProvinceList = ProvinceManager.getProviceList(this);
        if (mProvinceList != null) {
            mProvinceListView.setAdapter(new ProvinceAdapter());
            mProvinceListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The dialog is dismissed on every fix, before the cancel check.
        dismissProgressDialog();

        // Read from the manager's static field rather than from the location argument, so an empty
        // name in this fix keeps the previous one.
        mProvince = AmapLocationManager.getProvinceName();

        if (mLocateCancel) {
            return;
        }

        if (!TextUtils.isEmpty(mProvince)) {
            mPosition.setText(mProvince);
            boolean isInProvinceList = false;
            // Uses an exact string match against the asset's names. A located province that is
            // missing from the list disables the current-position view and shows the no-doctor
            // hint.
            for (int i = 0; i < mProvinceList.size(); i++) {
                if (mProvinceList.get(i).name.equals(mProvince)) {
                    isInProvinceList = true;
                    break;
                }
            }
            if (isInProvinceList) {
                mHintView.setVisibility(View.GONE);
                mPosition.setEnabled(true);
            } else {
                mHintView.setText(R.string.your_city_has_no_doc);
                mHintView.setVisibility(View.VISIBLE);
                mPosition.setEnabled(false);
            }
        } else {
            // Reached only while the manager has never stored a province name, in which case
            // locating stops as failed.
            cancelLocate();
        }
    }

    private void locateProvinceByGaode() {
        // Without a network, only a toast is shown and no dialog or timeout is set, though the
        // client below is still activated.
        if (!NetworkUtils.getNetworkState(this)) {
            showToast(R.string.network_not_available);
        } else {
            mLocateCancel = false;
            ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
            dialogFragment.setTitle(getString(R.string.locating));
            dialogFragment.setCancelable(true);
            dialogFragment.setOnCancelListener(new ProgressCancelListener(this));
            showDialog(dialogFragment, "progress_dialog");
            // Runs after 120 000 ms. The task acts only if the dialog is still showing, so a fix
            // that dismissed the dialog first turns it into a no-op.
            getSafeHandler().postDelayed(new LocateTimeoutTask(this, dialogFragment), 120 * 1000);
        }

        AmapLocationManager.getInstance(getApplicationContext()).activate(this);
    }

    /**
     * Shared failure path for a timeout, a dialog cancel and a missing province. It hides the
     * current-position view, shows the failure hint and stops the client.
     */
    final void cancelLocate() {
        showToast(R.string.locate_failed);
        mPosition.setVisibility(View.GONE);
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(R.string.locate_failed_hint);
        mHintView.postInvalidate();
        AmapLocationManager.getInstance(getApplicationContext()).deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the singleton's client so it stops delivering fixes once this activity is gone.
        AmapLocationManager.getInstance(getApplicationContext()).deactivate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view , position , this);
        // The list view returns the adapter's ProvinceItem for that position, and its name becomes
        // the result.
        selectProvice(((ProvinceItem) mProvinceListView.getItemAtPosition(position)).name);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState){
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume(){
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

    /**
     * Each row is the inflated cell_province_family view, used directly as a TextView showing the
     * province name.
     */
    public final class ProvinceAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return mProvinceList == null ? 0 : mProvinceList.size();
        }

        @Override
        public final Object getItem(int position) {
            return mProvinceList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return getItem(position).hashCode();
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            // Recycled rows are reused as they are. The cast below requires the cell layout's root
            // to be a TextView.
            if (view == null) {
                view = LayoutInflater.from(LocateProvinceActivity.this).inflate(
                        R.layout.cell_province_family, viewGroup, false);
            }

            TextView cityView = (TextView) view;
            cityView.setText(((ProvinceItem) getItem(position)).name);
            return view;
        }
    }
}
