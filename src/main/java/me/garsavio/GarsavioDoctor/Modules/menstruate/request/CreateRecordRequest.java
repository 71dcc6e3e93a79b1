/*
 * POSTs a period start date to the create_record path and parses the reply into a PrizeResult. The
 * date given to the constructor is sent unchanged as first_date.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CreateRecordRequest extends PostOperation {

    private String startDate;

    public CreateRecordRequest(String date) {
        startDate = date;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String json) {
        NetworkOperation.OperationResult result;

        // Any failure while reading or mapping the JSON, such as a malformed body, is printed, and
        // the same string then goes to the superclass's parser, so a result is still returned.
        try {
            Object prizeResult = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(json), PrizeResult.class);
            result = new NetworkOperation.OperationResult<>(prizeResult);
        } catch (Exception e) {
            e.printStackTrace();
            result = super.parseResponseString(context, json);
        }

        return result;
    }

    @Override
    public final String buildUrlQuery() {
        return "/ehr/menstruate/create_record/";
    }

    @Override
    protected final String[] getPostData() {
        return new String[]{
                "first_date", startDate
        };
    }
}
