/*
 * Lists every record of one health tool for the default profile, in the order queryAllDesc
 * returns, or shows the empty text when there are none. Long-clicks go to a listener built with
 * this activity. localDeleteRecord removes a record from the database and the adapter, and for
 * types 5 and 7 it also deletes the paired record with the same uid. The lifecycle overrides call
 * the tracing hooks before the superclass.
 */
package me.garsavio.ehr.tool;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.tool.hr.HeartRateRecord;
import me.garsavio.ehr.tool.pressure.PressureRecord;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * 历史记录一览
 *
 */
@NBSInstrumented
@ContentView(idStr = "activity_ehr_tool_history")
public class EHRToolHistoryActivity extends CYSupportActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "ehr_tool_history_lv_list")
    protected ListView mLvList;

    @ViewBinding(idStr = "ehr_tool_history_tv_empty")
    protected TextView mTvEmpty;

    @IntentArgs(key = "ehrtype")
    protected int mType;
    private int mMember;
    private EHRTool mEHRTool;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The profile and tool are read once, so the list reflects the database only as of
        // creation, plus later local deletions.
        mMember = ProfileManager.getInstance().getDefaultId();
        mEHRTool = EHRTool.getEhrTool(mType);
        setTitle("历史" + mEHRTool.getTitle());

        ArrayList<EHRRecord> list = EhrDatabase.queryAllDesc(mEHRTool.getType(), mMember);
        // When the list is empty no adapter is created and no long-click listener is set, so
        // mAdapter stays null.
        if (list.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mAdapter = new HistoryAdapter();
            mAdapter.setRecords(list);
            mLvList.setAdapter(mAdapter);
            mLvList.setOnItemLongClickListener(new EHRToolHistoryLongClickListener(this));
        }

    }

    /**
     * Holds the adapter only after a non-empty load. localDeleteRecord edits its list directly.
     */
    HistoryAdapter mAdapter;

    /**
     * A bare record with only uid set is enough for deleteOne to remove the paired row: a
     * HeartRateRecord for type 5 or a PressureRecord for type 7.
     */
    final void localDeleteRecord(EHRRecord record) {
        EhrDatabase.deleteOne(record);
        if (mType == 5) {//任何方式都删除血压，一起删除
            HeartRateRecord r = new HeartRateRecord();
            r.uid = record.uid;
            EhrDatabase.deleteOne(r);
        } else if (mType == 7) {
            PressureRecord r = new PressureRecord();
            r.uid = record.uid;
            EhrDatabase.deleteOne(r);
        }

        // ArrayList.remove(Object) drops the first element equal to the record. The refresh then
        // redraws the rows, and the empty text reappears once the count reaches 0.
        mAdapter.mRecords.remove(record);
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getCount() == 0)
            mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The tracing hook runs before the superclass, and the overrides below follow the same
        // order.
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

    // 历史我的数据一览
    public final class HistoryAdapter extends BaseAdapter {

        /**
         * Stores the list passed to setRecords. Deletions in the activity change it in place.
         */
        private ArrayList<EHRRecord> mRecords;

        public final void setRecords(ArrayList<EHRRecord> records) {
            mRecords = records;
        }

        @Override
        public final int getCount() {
            // Null and empty lists both count as 0 rows.
            return (mRecords == null || mRecords.isEmpty()) ? 0 : mRecords.size();
        }

        @Override
        public final Object getItem(int position) {
            return mRecords == null ? null : mRecords.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        /**
         * 得到每一个的view
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is given. The holder kept in
            // the view's tag is reused, so view lookups happen once per row view.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(AppResources.EHRLayouts.cell_ehr_history, null);
            }

            HistoryHolder holder = (HistoryHolder) convertView.getTag();

            if (holder == null) {
                holder = new HistoryHolder(convertView);
                convertView.setTag(holder);
            }

            holder.setData(mRecords.get(position));

            return convertView;
        }
    }

    // 历史病历展示
    public class HistoryHolder {

        @ViewBinding(idStr = "cell_ehr_history_tv_time")
        TextView mTxtTime;

        @ViewBinding(idStr = "cell_ehr_history_tv_value")
        TextView mTxtValue;

        /**
         * Looks up the processor for this holder's runtime class and uses it to fill mTxtTime and
         * mTxtValue from the row view.
         */
        public HistoryHolder(View view) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        }

        public void setData(EHRRecord record) {

            // The value is drawn in the tool's theme color. Value and unit are joined with no
            // space, so "36.5" and "°C" give "36.5°C".
            mTxtValue.setTextColor(mEHRTool.getThemeColor());
            mTxtValue.setText(record.getValueText() + record.getUnitText());
            mTxtTime.setText(record.getTime());
        }
    }
}
