package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CommonResult;

/**
 * Posts the wait request for one problem; EmergencyWaitListener sets the CommonResult with status
 * STATUS_LOADED, or STATUS_ERROR on failure.
 */
public final class EmergencyDataLoader extends DataModel<CommonResult>
{
    private String mProblemId;

    public EmergencyDataLoader(String problemId)
    {
    	mProblemId = problemId;
    }

    @Override
    protected final void doLoadData(Object[] params)
    {
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext())
                .sendRequest(new EmergencyWaitOperation(mProblemId), new EmergencyWaitListener(this));
    }
}
