/*
 * Loads the emergency-availability detail for one problem by queuing an
 * EmergencyAvailableOperation on the app-wide request queue; EmergencyAvailableListener then
 * stores the parsed detail and status back on this model.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class BuyEmergencyGraphModel extends DataModel<BuyEmergencyGraphDetail>
{
    private String mProblemId;

    public BuyEmergencyGraphModel(String problemId)
    {
        mProblemId = problemId;
    }

    @Override
    protected final void doLoadData(Object[] params)
    {
        // The params array is ignored; each load sends the problem id fixed at construction.
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext())
                .sendRequest(new EmergencyAvailableOperation(mProblemId), new EmergencyAvailableListener(this));
    }
}
