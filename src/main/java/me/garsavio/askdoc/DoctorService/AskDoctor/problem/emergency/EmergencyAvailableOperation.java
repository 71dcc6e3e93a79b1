/*
 * Describes the GET request asking whether emergency consultation is available for a problem, with
 * an empty BuyEmergencyGraphDetail to parse into.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.GetOperation;

public final class EmergencyAvailableOperation extends GetOperation
{
    private String mProblemId;

    public EmergencyAvailableOperation(String problemId)
    {
        mProblemId = problemId;
    }

    @Override
    public final String buildUrlQuery()
    {
        // For problem id 123 this yields /api/v8/emergency_available/?problem_id=123.
        return String.format("/api/v8/emergency_available/?problem_id=%s", mProblemId);
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new BuyEmergencyGraphDetail();
    }
}
