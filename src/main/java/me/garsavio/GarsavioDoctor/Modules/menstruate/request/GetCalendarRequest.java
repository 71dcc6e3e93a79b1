/*
 * GETs the calendar records, optionally for a given date, and parses the reply into
 * MenstruateRecord.CalendarResult, whose list holds the menstruate records.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.request;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.MenstruateRecord;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetCalendarRequest extends GetOperation {

    private String currentDate = "";

    @Override
    public final String buildUrlQuery() {
        // With a date D the path becomes /ehr/menstruate/get_calendar/?current_date=D; with no
        // date the bare path is used.
        if(!TextUtils.isEmpty(currentDate))
            return "/ehr/menstruate/get_calendar/?current_date=" + currentDate;
        else
            return "/ehr/menstruate/get_calendar/";
    }

    public GetCalendarRequest(@Nullable String date) {
        // A null or empty date leaves currentDate as the empty string, which buildUrlQuery treats
        // as having no date.
        if(!TextUtils.isEmpty(date))
            currentDate = date;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String json) {
        NetworkOperation.OperationResult result;

        // If parsing throws, the stack trace is printed and the superclass parses the string
        // instead.
        try {
            Object calendarResult = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(json), MenstruateRecord.CalendarResult.class);
            result = new NetworkOperation.OperationResult<>(calendarResult);
        } catch (Exception e) {
            e.printStackTrace();
            result = super.parseResponseString(context, json);
        }

        return result;
    }
}
