/*
 * Dialog that lists patient profiles and ends with a fixed "add patient" row. The constructor
 * places the window near the top of the screen. onCreate builds PatientInfoAdapter, loads any list
 * already given and routes item clicks to PatientItemClickListener. setPatientProfileInfoList can
 * be called before or after onCreate: before, the copy waits in mPatientsList; after, the adapter
 * is refilled at once. The caller receives choices through OnSelectPatientListener, which is set
 * with setOnSelectPatientListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import me.garsavio.G7Annotation.Adapter.GroupedAdapter;
import me.garsavio.askdoc.R;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.data.PatientProfileInfo;

public class SelectPatientInfoDialog extends Dialog {
    /**
     * Null until onCreate runs; setPatientProfileInfoList checks this to decide whether to refill
     * it immediately.
     */
    PatientInfoAdapter mAdapter;
    OnSelectPatientListener mListener;

    private ArrayList<PatientProfileInfo> mPatientsList;

    /**
     * The window is pinned to the top with a y offset of 60 density-independent pixels; at density
     * 2.0 that is 120 px.
     */
    public SelectPatientInfoDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) (window.getAttributes());
        window.setGravity(Gravity.TOP);

        float density = DeviceInfo.getInstance(context.getApplicationContext()).getScreenDensity();
        lp.y = (int) (60 * density);
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.patient_profile_dialog_view);
        ListView listView = (ListView) findViewById(R.id.list_view);
        mAdapter = new PatientInfoAdapter(getContext());
        // With no list set yet, the adapter starts empty and still shows the add row.
        if (mPatientsList != null) {
            mAdapter.addGroup("", mPatientsList);
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new PatientItemClickListener(this));
    }

    /**
     * The collection is copied, and the adapter is filled here once onCreate has created it; a
     * list set before showing the dialog is loaded into the adapter by onCreate.
     */
    public void setPatientProfileInfoList(Collection<PatientProfileInfo> list) {
        // A fresh copy is made on each call, so later changes to the caller's collection do not
        // reach the dialog; the argument must not be null.
        mPatientsList = new ArrayList<PatientProfileInfo>();
        mPatientsList.addAll(list);

        if (mAdapter != null) {
            // Clearing before adding the single unnamed group makes repeated calls replace the
            // rows instead of appending to them.
            mAdapter.clear();
            mAdapter.addGroup("", mPatientsList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择患者信息时对话框的回调接口
     */
    public interface OnSelectPatientListener {
        void onSelectPatient(PatientProfileInfo patientInfo);

        void onAddNewPatient();
    }

    public void setOnSelectPatientListener(OnSelectPatientListener listener) {
        mListener = listener;
    }

    /**
     * 患者信息列表适配器，最后一项为添加患者
     */
    static final class PatientInfoAdapter extends GroupedAdapter {
        /**
         * Compared by reference in bindItemView, so only the same object instance gets the check
         * mark.
         */
        private PatientProfileInfo selectedPatient;
        private Drawable selectedIndicator;

        @Override
        public final int getCount() {
            // One extra row is counted for the add entry, so an empty list still yields a count of
            // 1.
            return super.getCount() + 1;
        }

        @Override
        public final View getItemView(Object item, View convertView, ViewGroup parent) {
            return bindItemView((PatientProfileInfo) item, convertView, parent);
        }

        public final void setSelectedItem(int item) {
            // Stores the profile at that position; the indicator appears the next time the row is
            // bound.
            selectedPatient = (PatientProfileInfo) getItem(item);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // The last position is always the add row. A recycled view is reused only if its id is
            // add_patient, so a patient row is never shown in that slot.
            if ((position == getCount() - 1)) {
                View newPatient = convertView;
                if (newPatient == null || newPatient.getId() != R.id.add_patient) {
                    newPatient = getInflater().inflate(R.layout.patient_info_add_item_view, parent, false);
                }

                return newPatient;
            } else {
                return bindItemView((PatientProfileInfo) getItem(position), convertView, parent);
            }
        }

        public PatientInfoAdapter(Context context) {
            super(context);
            selectedIndicator = context.getResources().getDrawable(R.drawable.myproblem_icon_profile_selected);
        }

        private View bindItemView(PatientProfileInfo profile, View item, ViewGroup parent) {
            // Recycled views are reused only if their id is info; any other view, such as the add
            // row, is replaced by a newly inflated patient row.
            if (item == null || item.getId() != R.id.info) {
                item = getInflater().inflate(R.layout.patient_info_dialog_item_view, parent, false);
            }

            // The item layout's root must be a TextView, because the whole row is cast to one.
            TextView drawableBottom = (TextView) item;
            // The row text is relation, gender and age joined by ", ".
            drawableBottom.setText((profile.getRelation() + ", " + profile.getGender() + ", " + profile.getPatientAge()));
            if (profile == this.selectedPatient) {
                drawableBottom.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedIndicator, null);
            } else {
                drawableBottom.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            return item;
        }
    }
}
