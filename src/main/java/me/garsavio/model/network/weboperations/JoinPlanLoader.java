/*
 * Holds join-plan data as a DataModel and starts loading it. generalQuery queues a
 * JoinPlanOperation for the given program id on the shared request queue, and a JoinPlanCallback
 * writes the outcome back into this loader.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.data.healthplan.JoinPlanInfo;

public final class JoinPlanLoader extends DataModel<JoinPlanInfo> {
    private Context mContext;

    public JoinPlanLoader(Context context) {
        this.mContext = context;
    }

    public final void generalQuery(String str) {
        NetworkRequestQueue.getInstance(this.mContext)
                .sendRequest(new JoinPlanOperation(str), new JoinPlanCallback(this));
    }
}
