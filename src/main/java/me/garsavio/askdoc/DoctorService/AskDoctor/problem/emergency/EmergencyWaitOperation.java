/*
 * Describes the POST that places a problem on the emergency wait, sending problem_id as form data
 * and parsing the reply into a CommonResult.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.weboperations.PostOperation;

public final class EmergencyWaitOperation extends PostOperation
{
    private String mProblemId;

    public EmergencyWaitOperation(String problemId)
    {
        mProblemId = problemId;
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/v7/emergency/wait/";
    }

    @Override
    protected final String[] getPostData()
    {
    	// Entries alternate key then value, so this is a single pair.
    	return new String[] { "problem_id", mProblemId };
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new CommonResult();
    }
}
