/*
 * POST request that puts the problem id in the URL path, sends no post data and parses nothing
 * from the response.
 */
package me.garsavio.problem.delete;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

final class DeleteProblemRequest extends PostOperation {
    private String problemId = null;

    public DeleteProblemRequest(String problemId) {
        this.problemId = problemId;
    }

    @Override
    public final String buildUrlQuery() {
        // An id of "42" yields /api/problem/42/deletion/; a null id is formatted as the text
        // "null".
        return String.format("/api/problem/%s/deletion/", new Object[]{this.problemId});
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        return null;
    }

    @Override
    protected final String[] getPostData() {
        return null;
    }
}
