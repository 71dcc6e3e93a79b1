package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.Context;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.MenstruateRecord;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.CreateRecordRequest;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.DeleteRecordRequest;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.UpdateRecordRequest;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.g7network.RequestListener;

/**
 * Turns a calendar action on one day into the record request the server expects: a period that
 * came that day starts a record there (or moves the start of the record recordId), one that did
 * not come any more ends the record recordId there, a modify moves its end, a delete removes it.
 */
final class CalendarRecordManager {

    private CalendarRecordManager() {
    }

    static void sendRecordAction(Context context, int type, Date date, @Nullable String recordId, RequestListener callback) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        NetworkRequestQueue queue = NetworkRequestQueue.getInstance(context);
        switch (type) {
            case MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_CREATE_CAME:
                // Without a record id, a new record is created starting that day.
                if (recordId == null) {
                    queue.sendRequest(new CreateRecordRequest(day), callback);
                } else {
                    // With a record id, only the start moves to this day; the end is passed as
                    // null.
                    queue.sendRequest(new UpdateRecordRequest(day, null, recordId), callback);
                }
                break;
            case MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_CREATE_NOT_CAME:
            case MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_MODIFY:
                // Without a record there is no period to end on that day.
                if (recordId != null) {
                    // Only the end of the record is set to this day; the start is passed as null.
                    queue.sendRequest(new UpdateRecordRequest(null, day, recordId), callback);
                }
                break;
            case MenstruateRecord.REQUEST_SAVE_RECORD_TYPE_DELETE:
                // With a null recordId, no request is sent and the callback is never called.
                if (recordId != null) {
                    queue.sendRequest(new DeleteRecordRequest(recordId), callback);
                }
                break;
            // An unknown type sends nothing, and the callback is never called.
            default:
                break;
        }
    }
}
