/*
 * GETs the completion history of one subscribed plan and parses the whole reply string into a
 * HistoryTaskList, which it wraps as the operation result.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import android.content.Context;

import me.garsavio.model.data.healthplan.HistoryTaskList;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import java.util.Locale;

/**
 * Get completion history of a plan.
 */

public final class CompletionHistoryOperation extends GetOperation {

    private int subscribeId;

    public CompletionHistoryOperation(int id, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        subscribeId = id;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps %d in ASCII digits whatever the device locale is, e.g. id 15 gives
        // /product_operation/health_program/15/completion_history/.
        return String.format(Locale.US, "/product_operation/health_program/%d/completion_history/", subscribeId);
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context ctx, String response) {
        // The result is whatever fromJSONString returns for the raw response.
        return new NetworkOperation.OperationResult(new HistoryTaskList().fromJSONString(response));
    }
}
