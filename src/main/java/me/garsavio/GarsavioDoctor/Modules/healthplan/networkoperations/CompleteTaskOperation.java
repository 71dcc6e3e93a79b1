/*
 * Marks a task as completed on the server by POSTing a subscribe record id to a fixed endpoint.
 * The reply is read into Result, which reports success or an error message, whether the day's
 * first task or the last task is now done, and a community id and name.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

/**
 * Set task status to completed on server.
 */

public final class CompleteTaskOperation extends PostOperation {

    private int subscribeRecordId;

    public CompleteTaskOperation(int subscribeRecordId, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        this.subscribeRecordId = subscribeRecordId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/product_operation/health_program/task/user/set_status/";
    }

    @Override
    protected final String[] getPostData() {
        // The int is turned into text by string concatenation, e.g. 42 is posted as
        // subscribe_record_id=42.
        return new String[]{"subscribe_record_id", "" + subscribeRecordId};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new Result();
    }

    /**
     * Field names differ from their keys: isFirstTaskDone reads is_day_first_task_complete and
     * isAllTaskDone reads is_last_task_done.
     */
    public static class Result extends JSONableObject {

        @JSONDict(key = "success")
        public boolean success;
        @JSONDict(key = "is_day_first_task_complete")
        public boolean isFirstTaskDone;
        @JSONDict(key = "is_last_task_done")
        public boolean isAllTaskDone;
        @JSONDict(key = "error_msg")
        public String errorMsg;
        @JSONDict(key = "community_id")
        public int communityId;
        @JSONDict(key = "community_name")
        public String communityName;
    }
}
