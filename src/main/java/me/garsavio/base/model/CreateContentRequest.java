/*
 * Sends one chat message by POST to a fixed path as form pairs: conversation id, format, the fixed
 * patient role and a content string. getContent builds that string, choosing the JSON fields by
 * format, and the reply is parsed into a QASendMessageDetail.
 */
package me.garsavio.base.model;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问问医生消息发送内容
 *
 */
public final class CreateContentRequest extends PostOperation {

    private String mConversationId;
    private String mFormat;
    private String mRole = QAUnlimitListDetail.ROLE_TYPE_FOR_PATIENT;
    private MessageContentDetail mMessageContentDetail;

    public CreateContentRequest(String conversationId, String format, MessageContentDetail object) {
        mConversationId = conversationId;
        mFormat = format;
        mMessageContentDetail = object;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/chat/content/create/";
    }

    @Override
    protected final String[] getPostData() {
        // Flat key, value pairs: each key is followed directly by its value.
        return new String[]{
                "conversation_id", mConversationId,
                "format", mFormat,
                "role", mRole,
                "content", getContent(mMessageContentDetail)
        };
    }

    /**
     * content为null时返回空串；format为空时直接使用toString，否则按format生成json数据
     */
    private String getContent(MessageContentDetail content) {
        if (content == null) {
            return "";
        }

        String postParams = "";
        // A null or empty format skips JSON building and sends content.toString() as it is.
        if (TextUtils.isEmpty(mFormat)) {
            postParams = content.toString();
        } else {
            JSONObject object = new JSONObject();
            try {
                // A format other than text, audio or image leaves the object empty, so the content
                // sent is "{}".
                switch (mFormat) {
                    case "text":
                        object.put("text", content.text);
                        break;
                    case "audio":
                        // For audio, a url u with duration 3000 gives a JSON object holding just
                        // those two keys.
                        object.put("url", content.url);
                        object.put("duration", content.duration);
                        break;
                    case "image":
                        // With a null or empty url list nothing is put, and "{}" is sent.
                        if (content.urls != null && content.urls.size() > 0) {
                            JSONArray array = new JSONArray(content.urls);
                            object.put("urls", array);
                        }
                        break;
                }
            } catch (JSONException e) {
                // On a JSON error the keys already put are kept, and the partial object is still
                // sent.
                e.printStackTrace();
            }
            postParams = object.toString();
        }
        return postParams;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new QASendMessageDetail();
    }
}
