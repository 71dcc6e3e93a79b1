/*
 * Data-model task that asks the server to cancel an unpaid appointment: loading sends a
 * CancelUnpaidRequest for the stored id through the shared request queue, and
 * CancelUnpaidRequestListener writes the parsed result and the status back into this task.
 */
package me.garsavio.family.appoint;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class AppointCancelUnpaidTask extends DataModel<CommonPostResult>{
    private String mAppointId;
    private Context mContext;

    public AppointCancelUnpaidTask(Context context, String appointId) {
        this.mContext = context;
        this.mAppointId = appointId;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // The load parameters are ignored; the appointment id comes from the constructor.
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(this.mContext);
        queue.sendRequest(new CancelUnpaidRequest(this.mAppointId), new CancelUnpaidRequestListener(this));
    }
}
