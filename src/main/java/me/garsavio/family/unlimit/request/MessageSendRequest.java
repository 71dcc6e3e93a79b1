/*
 * POST request that sends one message to a conversation: the URL is fixed, getPostData supplies
 * the conversation id and content string as form fields, and prepareResultObject supplies a new
 * UnlimitMsg as the result object.
 */
package me.garsavio.family.unlimit.request;

import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class MessageSendRequest extends PostOperation {
    private String mConversationId;
    private String mContentStr;

    public MessageSendRequest(NetworkOperation.OperationListener operationListener, String conversationId, String contentStr) {
        super(operationListener);
        this.mConversationId = conversationId;
        this.mContentStr = contentStr;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/chat/message/v2/send/";
    }

    @Override
    protected final String[] getPostData() {
        // Entries alternate name then value: indexes 0 and 2 are field names, 1 and 3 their
        // values, so the array length must stay even.
        String[] postData = new String[4];
        postData[0] = "conversation_id";
        postData[1] = this.mConversationId;
        postData[2] = "content";
        postData[3] = this.mContentStr;
        return postData;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new UnlimitMsg();
    }
}
