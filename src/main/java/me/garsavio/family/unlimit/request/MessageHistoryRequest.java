/*
 * GET request on the get_history endpoint for one conversation, sending the caller's earliest
 * local message id. The result object is an UnlimitMsgList, the same type GetMsgsOperation uses
 * for the receive endpoint.
 */
package me.garsavio.family.unlimit.request;

import me.garsavio.family.unlimit.model.UnlimitMsgList;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class MessageHistoryRequest extends GetOperation {
    private String mConversationId;
    private String mLocalEarliestId;

    public MessageHistoryRequest(NetworkOperation.OperationListener operationListener, String conversationId, String localEarliestId) {
        super(operationListener);
        this.mConversationId = conversationId;
        this.mLocalEarliestId = localEarliestId;
    }

    @Override
    public final String buildUrlQuery() {
        // Both values are inserted unencoded; a null earliest id is sent as "null".
        return String.format("/personal_doctor/chat/message/v2/get_history/?conversation_id=%s&local_earliest_id=%s", this.mConversationId, this.mLocalEarliestId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new UnlimitMsgList();
    }
}
