/*
 * Stores the records returned by fetchEHRRecords and continues the chain to uploadEHRRecords. The
 * reply is an array of objects, each with a tool and its records. The tool name selects a record
 * class, and each record is created by reflection, stamped with the default profile id, parsed and
 * written with updateOrInsertByTime. Afterwards it broadcasts "ehrrecords" and saves the fetch
 * time that throttles the next fetch.
 */
package me.garsavio.ehr;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.tool.HealthTool;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONObject;

final class EHRRecordsFetchCallback implements NetworkOperation.OperationListener {
    final EHRDataManager manager;

    EHRRecordsFetchCallback(EHRDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        try {
            JSONArray tools = NBSJSONArrayInstrumentation.init((String) result.getData());
            for (int i = 0; i < tools.length(); ++i) {
                JSONObject toolJson = tools.getJSONObject(i);
                Class<? extends EHRRecord> recordClass = HealthTool.getClassBy(toolJson.optString("tool"));
                JSONArray records = toolJson.optJSONArray("records");
                for (int j = 0; j < records.length(); ++j) {
                    // newInstance needs an accessible no-argument constructor; its exceptions land
                    // in the catch below.
                    EHRRecord record = recordClass.newInstance();
                    record.member = this.manager.getDefaultId();
                    record.parseFromJson(records.getJSONObject(j));
                    EhrDatabase.updateOrInsertByTime(record);
                }
            }
            LocalBroadcastManager.getInstance(GarsavioApp.getAppContext())
                    .sendBroadcast(new Intent("ehrrecords"));
            // Saved only after every record is stored, so a failed pass keeps the old time and the
            // next fetch asks for the same window again.
            PreferenceUtils.set(GarsavioApp.getAppContext(), "ehrLastFetchTime", System.currentTimeMillis());
            this.manager.uploadEHRRecords();
        } catch (Exception e) {
            e.printStackTrace();
            this.manager.mRunning = false;
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.manager.mRunning = false;
    }
}
