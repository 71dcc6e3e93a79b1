/*
 * POSTs a record id to the delete_record path to remove that record, and parses the reply into a
 * PrizeResult.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class DeleteRecordRequest extends PostOperation {

    private String recordId;

    public DeleteRecordRequest(String id) {
        recordId = id;
    }

    @Override
    protected final String[] getPostData() {
        // A single key-value pair; the id is sent exactly as it was passed to the constructor.
        return new String[] {
          "record_id", recordId
        };
    }

    @Override
    public final String buildUrlQuery() {
        return "/ehr/menstruate/delete_record/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String json) {
        NetworkOperation.OperationResult result;

        // On any parse or mapping exception the stack trace is printed and the superclass parses
        // the raw string instead, so the caller still gets a result object.
        try {
            Object prizeResult = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(json), PrizeResult.class);
            result = new NetworkOperation.OperationResult<>(prizeResult);
        } catch (Exception e) {
            e.printStackTrace();
            result = super.parseResponseString(context, json);
        }

        return result;
    }
}
