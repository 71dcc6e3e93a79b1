/*
 * Fetches a problem's detail for the user view via GET, passing limit=120, and parses the body
 * into a ProblemDetail. Parse failures are swallowed, leaving the result's data null. The loadMore
 * flag is only stored and read back through isLoadMore.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.model;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemDetailOperation extends GetOperation
{
    private boolean mLoadMore;
    private String problemId;

    public ProblemDetailOperation(String problemId, boolean loadMore, NetworkOperation.OperationListener listener)
    {
        super(listener);
        this.problemId = problemId;
        this.mLoadMore = loadMore;
        // The empty-id check runs only when the on_test boolean resource is true; otherwise an
        // empty id goes into the URL.
        if (GarsavioApp.getAppContext().getResources().getBoolean(AppResourceIds.BoolRes.on_test) && TextUtils.isEmpty(problemId))
        {
            throw new IllegalArgumentException("problemId cannot be empty!");
        }
    }
    
    @Override
    public final String buildUrlQuery()
    {
        // For id 9 the query is /api/problem/detail/user_view/?limit=120&problem_id=9.
        return String.format("/api/problem/detail/user_view/?limit=120&problem_id=%s", this.problemId);
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String content)
    {
        ProblemDetail data = null;
        try
        {
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(content);
            data = new ProblemDetail().fromJSONObject(jsonObj);
        }
        catch (JSONException e)
        {
        }
        // A failed parse still returns a result, wrapping null.
        return new NetworkOperation.OperationResult(data);
    }

    public final boolean isLoadMore()
    {
        return this.mLoadMore;
    }
    
    @Override
    protected final boolean abandonIfNotReturned()
    {
        return true;
    }
}
