/*
 * GET request on the receive endpoint for one conversation, sending the caller's latest local
 * message id. The result object is an UnlimitMsgList, the same type MessageHistoryRequest uses for
 * the get_history endpoint.
 */
package me.garsavio.family.unlimit.request;

import me.garsavio.family.unlimit.model.UnlimitMsgList;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetMsgsOperation extends GetOperation {
    private String mConversationId;
    private String mLocalLastId;

    public GetMsgsOperation(NetworkOperation.OperationListener operationListener, String conversationId, String localLastId) {
        super(operationListener);
        this.mConversationId = conversationId;
        this.mLocalLastId = localLastId;
    }

    @Override
    public final String buildUrlQuery() {
        // Both values are inserted unencoded; a null latest id is sent as "null".
        return String.format("/personal_doctor/chat/message/v2/receive/?conversation_id=%s&local_latest_id=%s", this.mConversationId, this.mLocalLastId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new UnlimitMsgList();
    }
}
