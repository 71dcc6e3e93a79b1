/*
 * Fetches the recommended-doctor list for a problem via GET and parses the reply into an
 * AskMoreDocDetail. The recommend type chooses the query: 2 asks for waiting_recommend, and any
 * other value asks for waiting_refund with an optional clinic number. Parsing is overridden here,
 * so a malformed body yields a result wrapping null instead of an exception.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.model;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class DocRecommendLoadOperation extends GetOperation
{
    private String mProblemId;
    private String mClinicNo;
    private int mRecommendType;

    public DocRecommendLoadOperation(String problemId, String clinicNo, int recommendType, NetworkOperation.OperationListener listener)
    {
        super(listener);
        this.mProblemId = problemId;
        this.mClinicNo = clinicNo;
        this.mRecommendType = recommendType;
    }

    @Override
    public final String buildUrlQuery()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("/api/v7/recommend_doctor_list/%s/?", this.mProblemId));
        // For problem 55, type 2 gives /api/v7/recommend_doctor_list/55/?type=waiting_recommend,
        // while type 1 with clinic 3 gives ...?type=waiting_refund&clinic_no=3.
        if (this.mRecommendType == 2) 
        {
            sb.append("type=waiting_recommend");
        }
        else
        {
            sb.append("type=waiting_refund");
            // clinic_no goes only on the refund query, and only when non-empty; it is ignored for
            // type 2.
            if (!TextUtils.isEmpty(this.mClinicNo)) 
            {
                sb.append("&clinic_no=").append(this.mClinicNo);
            }
        }
        return sb.toString();
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString)
    {
    	AskMoreDocDetail askMoreDocDetail = null;
        try
        {
            askMoreDocDetail = (AskMoreDocDetail) JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString), AskMoreDocDetail.class);
        }
        catch (JSONException e)
        {
            // A parse failure is only logged; the caller then sees null data.
            e.printStackTrace();
        }
       return new NetworkOperation.OperationResult(askMoreDocDetail);
    }
}
