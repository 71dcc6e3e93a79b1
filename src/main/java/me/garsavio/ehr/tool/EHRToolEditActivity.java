/*
 * Builds the edit screen for one record. It reads the tool type and record id from the intent,
 * picks the matching edit fragment, gives it fresh records when no id was passed, and places it in
 * the container. The activity closes at once when no fragment can be built or an existing record
 * could not be loaded.
 */
package me.garsavio.ehr.tool;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.tool.hr.HeartRateRecord;
import me.garsavio.ehr.tool.pressure.PressureEditFragment;
import me.garsavio.ehr.tool.pressure.PressureRecord;

/**
 * Hosts the edit fragment of one tool ("ehrtype") for one record ("ehrid"); without an id a new
 * record of the default profile, timed now, is edited. The save button hands over to the fragment.
 */
@NBSInstrumented
public class EHRToolEditActivity extends CYSupportActivity implements TraceFieldInterface {

    public static final String ARG_TYPE = "ehrtype";
    public static final String ARG_ID = "ehrid";

    EHRToolEditFragment mFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        setContentView(AppResources.Layouts.activity_ehr_tool_edit);
        super.onContinueCreate(savedInstanceState);

        // Without extras the screen edits a new weight record; -1 marks the absence of a record
        // id.
        int type = getIntent().getIntExtra(ARG_TYPE, EHRTool.TYPE_WEIGHT);
        long id = getIntent().getLongExtra(ARG_ID, -1L);
        EHRTool tool = EHRTool.getEhrTool(type);
        setTitle(getString(AppResources.EHRStrings.ehr_tool_record) + tool.getTitle());
        getCYSupportActionBar().setNaviBtn(getString(AppResources.EHRStrings.save), new SaveClickListener(this));

        if (id == -1L) {
            // A blood pressure reading is stored with its heart rate, both under the same time.
            long now = System.currentTimeMillis() / 1000 * 1000;
            // Heart rate has no editor of its own here: both it and blood pressure open the
            // pressure fragment, with a PressureRecord as main and a HeartRateRecord as minor.
            boolean pressure = type == EHRTool.TYPE_PRESSURE || type == EHRTool.TYPE_HEART_RATE;
            mFragment = pressure ? new PressureEditFragment() : EHRToolEditFragment.createEHREditFragment(tool, id);
            if (mFragment == null) {
                finish();
                return;
            }
            mFragment.setRecordMain(newRecord(pressure ? PressureRecord.class : tool.getType(), now));
            mFragment.setRecordMinor(pressure ? newRecord(HeartRateRecord.class, now) : null);
        } else {
            mFragment = EHRToolEditFragment.createEHREditFragment(tool, id);
            // For an existing id the fragment is expected to have loaded the record itself; if it
            // did not, there is nothing to edit.
            if (mFragment == null || mFragment.mRecordMain == null) {
                finish();
                return;
            }
        }
        getSupportFragmentManager().beginTransaction()
                .replace(AppResources.EHRProfileIds.ehr_tool_edit_fl_container, mFragment).commit();
    }

    /**
     * Creates an empty record of the given class for the default profile at the given time. The
     * class needs an accessible no-argument constructor, and reflection failures surface as
     * IllegalStateException.
     */
    private static EHRRecord newRecord(Class<? extends EHRRecord> type, long time) {
        try {
            EHRRecord record = type.newInstance();
            record.member = ProfileManager.getInstance().getDefaultId();
            record.time = time;
            return record;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
