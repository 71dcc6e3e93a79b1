/*
 * Shows a member's health-record history: a list of past medical records fetched over the network,
 * plus a link to disease history and, for members flagged in ProfileJsonParser.mIsShowPregnancy, a
 * link to pregnancy history. onViewCreated binds the views, hides both the list and the empty
 * text, and reads the member id from the host activity. onActivityCreated then sends an
 * EhrRecordsRequest whose callback is given this fragment. MedicalRecordAdapter renders each
 * record as a header plus labelled rows chosen by its recordType.
 */
package me.garsavio.ehr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.ehr.profile.ProfileJsonParser;
import me.garsavio.ehr.widget.EhrRecordsRequest;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "fragment_ehr_history")
public class EHRHistoryFragment extends CYDoctorNetworkFragment {

    MedicalRecordAdapter mAdapter;
    ListView mListView;
    TextView mEmptyView;
    boolean mDataLoaded = false;
    /**
     * Member id sent with the records request and used as the pregnancy-flag key; it is -1 until
     * onViewCreated copies it from the host activity.
     */
    int mMember = -1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(AppResources.EHRProfileIds.ehr_history_list_medical_record);
        mEmptyView = (TextView) findViewById(AppResources.EHRProfileIds.ehr_history_tv_empty);
        mAdapter = new MedicalRecordAdapter(view.getContext());

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new MedicalRecordClickListener(this));
        // Both start hidden so that neither the list nor the empty message shows before records
        // arrive.
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The cast requires the host to be EHRMainActivity; any other host activity throws
        // ClassCastException here.
        this.mMember = ((EHRMainActivity) this.getActivity()).mEhrId;
        View mDiseaseHistory = findViewById(AppResources.EHRProfileIds.ehr_history_tv_medical_history);
        mDiseaseHistory.setOnClickListener(new EHRHistoryDetailClickListener(this));
        // The containsKey check keeps get from returning null for members with no entry, which
        // would fail when unboxed. Such members keep the pregnancy row and its divider hidden.
        if (ProfileJsonParser.mIsShowPregnancy.containsKey(mMember) && ProfileJsonParser.mIsShowPregnancy.get(mMember)) {
            TextView mPregnancyHistory = (TextView) findViewById(AppResources.EHRProfileIds.ehr_history_tv_pregnancy_info);
            mPregnancyHistory.setVisibility(View.VISIBLE);
            findViewById(AppResources.EHRProfileIds.pregnancy_history_divider).setVisibility(View.VISIBLE);
            mPregnancyHistory.setOnClickListener(new EHRHistoryPregnancyClickListener(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so mMember already holds the activity's id
        // when the request is built.
        loadMedicalRecordAndRender();
    }

    private void loadMedicalRecordAndRender() {
        // The request is sent only while mDataLoaded is false.
        if (!this.mDataLoaded) {
            EHRHistoryLoadCallback loadCallback = new EHRHistoryLoadCallback(this, getActivity());
            EhrRecordsRequest ehrRecordsRequest = new EhrRecordsRequest(loadCallback, mMember);
            this.getScheduler().sendOperation(ehrRecordsRequest);
        }
    }

    /**
     * <p>就诊记录的Adapter。</p>
     */
    final static class MedicalRecordAdapter extends ArrayAdapter<MedicalRecord> {

        /**
         * Caches the two child views of a cell and is stored as the cell's tag, so recycled cells
         * skip findViewById.
         */
        private static final class ViewHolder {
            TextView headerView;
            LinearLayout contentContainer;
        }

        private Context mContext;
        LayoutInflater mLayoutInflater;

        public MedicalRecordAdapter(Context context) {
            super(context, AppResources.layout.cell_medical_record);
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            if(convertView == null) {
                convertView = View.inflate(mContext, AppResources.layout.cell_medical_record, null);
                holder = new ViewHolder();
                holder.headerView = (TextView) convertView.findViewById(AppResources.EHRProfileIds.medical_record_cell_tv_header);
                holder.contentContainer = (LinearLayout) convertView.findViewById(AppResources.EHRProfileIds.content_container);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MedicalRecord item = getItem(position);
            // The header joins three parts with single spaces: the created time text, the record
            // type text, and the doctor name followed by 医生.
            holder.headerView.setText(String.format("%s %s %s", item.getCreatedTimeText(), item.getRecordTypeText(), item.doctor.mDoctorName + "医生"));
            // Recycled cells still hold the previous record's rows, so clearing first stops rows
            // from piling up across items.
            holder.contentContainer.removeAllViews();
            // A null recordType is taken as an unknown type. Unknown types show only the header.
            switch (item.recordType == null ? "" : item.recordType) {
            // Visit types show diagnosis, symptoms and advice; problem_summary shows the first
            // question, likely disease, handling opinion and its details.
            case "online_summary":
            case "first_visit":
            case "return_visit":
                addRow(holder.contentContainer, "诊        断", item.diagnosis);
                addRow(holder.contentContainer, "症        状", item.desc);
                addRow(holder.contentContainer, "建        议", item.suggestion);
                break;
            case "problem_summary":
                addRow(holder.contentContainer, "首        问", item.title);
                addRow(holder.contentContainer, "可能疾病", item.diagnosis);
                addRow(holder.contentContainer, "处理意见", item.suggestion);
                addRow(holder.contentContainer, "意见详情", item.desc);
                break;
            }
            return convertView;
        }

        private void addRow(LinearLayout container, String name, String content) {
            // Null or empty content adds no row, so a record missing, for example, its suggestion
            // just has one row fewer.
            if (!TextUtils.isEmpty(content)) {
                // Passing the container with attachToRoot false gives the row the container's
                // layout params without adding it; addView below attaches it exactly once.
                View medicalRecordRow = mLayoutInflater.inflate(
                        AppResources.layout.cell_medical_record_content, container, false);
                TextView nameView = (TextView) medicalRecordRow.findViewById(
                        AppResources.EHRProfileIds.medical_record_cell_tv_name);
                TextView contentView = (TextView) medicalRecordRow.findViewById(
                        AppResources.EHRProfileIds.medical_record_cell_tv_content);
                nameView.setText(name);
                contentView.setText(content);

                container.addView(medicalRecordRow);
            }
        }
    }

}
