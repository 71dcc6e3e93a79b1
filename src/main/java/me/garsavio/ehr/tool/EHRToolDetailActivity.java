/*
 * Shows one health tool's records for the default profile in a fixed-length time window.
 * showWindow derives the window from mWindowOffset, loads its records, feeds them to the tool's
 * chart, and fills the period label, count and list. The arrows change the offset and reload the
 * window; a records broadcast or a return to the screen reloads the same window. The record button
 * goes through gotoNextActivity, which first makes sure a profile exists.
 */
package me.garsavio.ehr.tool;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.EHRDataManager;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.profile.EHRNoProfileActivity;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.tool.diets.DietEditActivity;
import me.garsavio.ehr.tool.diets.DietSurveyActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * One health tool in detail: its chart for one time window, which the arrows move back and
 * forth, the latest value in that window, and a button to record a new value.
 */
@NBSInstrumented
@ContentView(idStr = "activity_ehr_tool_detail")
public class EHRToolDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @IntentArgs(key = "ehrtype")
    protected int mType;

    @ViewBinding(idStr = "ehr_tool_detail_tv_period")
    protected TextView mPeriodView;

    @ViewBinding(idStr = "ehr_tool_detail_iv_forward")
    protected View mForwardView;

    @ViewBinding(idStr = "ehr_tool_detail_layout_chart")
    protected View mChartView;

    @ViewBinding(idStr = "ehr_tool_detail_tv_count")
    protected TextView mCountView;

    @ViewBinding(idStr = "ehr_tool_detail_lv_records")
    protected ListView mRecordList;

    /**
     * Chosen from mType once the extras are read; every later step asks it for the window length,
     * the data and the chart content.
     */
    private EHRTool mTool;
    private EHRToolChartViewHolder mChartHolder;
    // How many windows back from the current one are shown; 0 is the window ending today.
    private int mWindowOffset;
    /**
     * Set on the first record tap that finds no profile, so profiles are fetched at most once per
     * screen; a later tap that still finds none opens the no-profile screen.
     */
    private boolean mSynced;
    private RecordAdapter mRecordAdapter;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // mType must already hold the "ehrtype" extra here, as the tool and the title depend on
        // it.
        mTool = EHRTool.getEhrTool(mType);
        setTitle(mTool.getTitle());
        getCYSupportActionBar().setNaviBtn(getString(AppResources.EHRStrings.ehr_tool_record), new EditButtonListener(this));
        mChartHolder = new EHRToolChartViewHolder(mChartView);
        mRecordAdapter = new RecordAdapter();
        mRecordList.setAdapter(mRecordAdapter);
        mRecordList.setOnItemClickListener(new RecordClickListener());
        // Called after the adapter is set, because showWindow hands its list to mRecordAdapter.
        showWindow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the edit screens reloads the window, so a new or changed record shows
        // at once.
        showWindow();
    }

    @BroadcastResponder(action = {"ehrrecords"})
    protected void onRecordsChanged(android.content.Context context, android.content.Intent intent) {
        showWindow();
    }

    /**
     * Loads the records of the shown window for the default profile and fills the chart.
     */
    final void showWindow() {
        long interval = mTool.getTimeInterval();
        // Worked example: with a 7-day interval and an offset of 2, end lies 14 days and start 21
        // days before the tool's current time. Because interval is a long, the product is computed
        // in long.
        long end = mTool.getCurrentTime() - mWindowOffset * interval;
        long start = end - interval;
        ArrayList<EHRRecord> records = mTool.getDataWithTimeRange(ProfileManager.getInstance().getDefaultId(), start, end);
        mTool.updateLineChart(records, interval, mTool.getTimeStep(), start);
        // The first argument is true only for windows of one day (86,400,000 ms) or less.
        mTool.updateXAxis(interval <= 24L * 3600 * 1000, start, end);
        mTool.updateDescription(records);
        // Set before setData so the holder sees whether this window has any record.
        mTool.empty = records.isEmpty();
        mChartHolder.setData(mTool);

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // The label ends at end - 1, so an end that falls exactly on midnight is shown as the day
        // before it.
        mPeriodView.setText(format.format(new Date(start)) + " - " + format.format(new Date(end - 1)));
        mCountView.setText(getString(AppResources.EHRStrings.ehr_tool_record_count, records.size()));
        // Forward is enabled only for past windows; at offset 0 the window already ends at the
        // tool's current time.
        mForwardView.setEnabled(mWindowOffset > 0);

        // The chart was fed the records in the order loaded; the list gets a reversed copy, so the
        // chart's list is not reordered.
        ArrayList<EHRRecord> newestFirst = new ArrayList<EHRRecord>(records);
        Collections.reverse(newestFirst);
        mRecordAdapter.mRecords = newestFirst;
        mRecordAdapter.notifyDataSetChanged();
    }

    @ClickResponder(idStr = "ehr_tool_detail_iv_backward")
    protected void onBackwardArrowClicked(View view) {
        mWindowOffset++;
        showWindow();
    }

    @ClickResponder(idStr = "ehr_tool_detail_iv_forward")
    protected void onForwardArrowClicked(View view) {
        // The offset never goes below 0, so no window past the tool's current time is shown.
        if (mWindowOffset > 0) {
            mWindowOffset--;
            showWindow();
        }
    }

    @ClickResponder(idStr = "ehr_tool_detail_tv_view_all")
    protected void onViewAllClicked(View view) {
        NV.o(this, EHRToolHistoryActivity.class, "ehrtype", mType);
    }

    /**
     * Opens the screen that records a new value. Records belong to the default profile, so when
     * none is known yet the profiles are fetched first (SyncCallback comes back here); if there is
     * still none, the user is sent to create one.
     */
    final void gotoNextActivity() {
        if (ProfileManager.getInstance().getProfileRecord() == null) {
            if (!mSynced) {
                mSynced = true;
                EHRDataManager.getInstance(this).fetchEHRProfiles(new SyncCallback(this));
            } else {
                NV.o(this, EHRNoProfileActivity.class);
            }
            return;
        }
        // With a profile known, a diet tap opens either the survey or the diet editor, and every
        // other tool opens the generic editor for a new record of this type.
        if (mType == EHRTool.TYPE_DIET) {
            // The diet record needs the survey's energy need first.
            if (ProfileManager.getInstance().getSurveyRecord() == null) {
                NV.o(this, DietSurveyActivity.class);
            } else {
                NV.o(this, DietEditActivity.class);
            }
        } else {
            NV.o(this, EHRToolEditActivity.class, "ehrtype", mType);
        }
    }

    /**
     * The window's records, newest first, each as its time and value.
     */
    private final class RecordAdapter extends BaseAdapter {
        ArrayList<EHRRecord> mRecords = new ArrayList<EHRRecord>();

        @Override
        public int getCount() {
            return mRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mRecords.get(position).uid;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(AppResources.EHRLayouts.cell_ehr_history, parent, false);
            }
            EHRRecord record = mRecords.get(position);
            TextView value = (TextView) convertView.findViewById(AppResources.EHRProfileIds.cell_ehr_history_tv_value);
            // Color and text are set on every call because a recycled row may still show another
            // record.
            value.setTextColor(mTool.getThemeColor());
            value.setText(record.getValueText() + record.getUnitText());
            ((TextView) convertView.findViewById(AppResources.EHRProfileIds.cell_ehr_history_tv_time)).setText(record.getTime());
            return convertView;
        }
    }

    /**
     * Opens a stored record for editing; diet days are edited through the diet screen instead.
     */
    private final class RecordClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EHRRecord record = (EHRRecord) mRecordAdapter.getItem(position);
            // Diet rows do nothing on tap. Other rows open the editor with the record's uid, which
            // EHRToolEditActivity loads instead of creating a new record.
            if (mType != EHRTool.TYPE_DIET) {
                NV.o(EHRToolDetailActivity.this, EHRToolEditActivity.class, "ehrtype", mType, "ehrid", record.uid);
            }
        }
    }
}
