/*
 * POSTs new first and last dates for an existing record to the update_record path and parses the
 * reply into a PrizeResult.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class UpdateRecordRequest extends PostOperation {

    /**
     * Both dates default to the empty string and keep that value when the constructor receives
     * null.
     */
    private String startDate = "";
    private String endDate = "";
    private String recordId;

    /**
     * Example: (null, E, R) sends first_date "", last_date E and record_id R, so an unchanged side
     * goes out empty rather than null.
     */
    public UpdateRecordRequest(@Nullable String sDate, @Nullable String eDate, @NonNull String id) {
        if(sDate != null)
            startDate = sDate;

        if(eDate != null)
            endDate = eDate;

        recordId = id;
    }

    @Override
    public final String buildUrlQuery() {
        return "/ehr/menstruate/update_record/";
    }

    @Override
    protected final String[] getPostData() {
        return new String[]{
                "first_date", startDate,
                "last_date", endDate,
                "record_id", recordId
        };
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String json) {
        NetworkOperation.OperationResult result;

        // If parsing fails, the stack trace is printed and the superclass parses the raw string
        // instead.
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
