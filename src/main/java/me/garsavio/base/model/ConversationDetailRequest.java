/*
 * Builds the GET query that fetches one page of a conversation's messages, always as the patient
 * role, and has the response parsed into a QAUnlimitListDetail.
 */
package me.garsavio.base.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.GetOperation;

import java.util.Locale;

/**
 * 问题的详情
 */
public final class ConversationDetailRequest extends GetOperation {
    public static final String DIRECTION_FOR_UP = "up";
    public static final String DIRECTION_FOR_DOWN = "down";

    private String mConversationId;
    private String mRole = QAUnlimitListDetail.ROLE_TYPE_FOR_PATIENT;
    private int mCount = 20;
    private int mLastId = -1;
    private String mDirection;

    /**
     * Every field default except the role is replaced here, so the role always stays patient.
     */
    public ConversationDetailRequest(String conversationId, int lastId, int count, String direction) {
        mConversationId = conversationId;
        mLastId = lastId;
        mCount = count;
        mDirection = direction;
    }

    @Override
    public final String buildUrlQuery() {
        // With id c1, last id -1, count 20 and direction down, the query ends
        // "conversation_id=c1&role=patient&last_id=-1&count=20&direction=down".
        return String.format(Locale.US, "/api/chat/conversation/detail/?conversation_id=%s&role=%s&last_id=%d&count=%d&direction" +
                "=%s", mConversationId, mRole, mLastId, mCount, mDirection);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new QAUnlimitListDetail();
    }
}
