/*
 * Posts one chat message together with its chat type, an optional reply id and an optional lecture
 * id. The message becomes a JSON content string whose fields depend on its subtype. The
 * constructor reads the reply id from the message once. getPostData builds the body when the base
 * operation asks for it, and the reply is parsed into a SimpleNetResult.
 */
package me.garsavio.live.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.LinkedList;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.live.model.LiveConstants.ChatType;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.SimpleNetResult;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendChatRequest extends PostOperation {
    public String mLectureId;
    public ChatType mChatType;
    public LiveMessage mMessage;

    /**
     * -1 means there is no reply. Only positive ids are posted, so a reply whose id is 0 is also
     * left out.
     */
    public long mReplyID = -1;
    public SendChatRequest(String lectureId, ChatType chatType, LiveMessage chatMsg, OperationListener l) {
        super(l);
        mLectureId = lectureId;
        mChatType = chatType;
        mMessage = chatMsg;
        // A null message is accepted here, but getPostData dereferences it. A message must be
        // present before the body is built.
        if(mMessage != null && mMessage.replyMsg != null){
            mReplyID = mMessage.replyMsg.id;
        }
    }

    @Override
    protected String[] getPostData() {
        JSONObject content = new JSONObject();
        try {
            // type is written for every message. Only the text, image and audio subclasses add
            // further fields; any other message sends type alone.
            content.put("type", mMessage.type.toString());
            if(mMessage instanceof LiveMessage.TextMessage){
                content.put("text", ((LiveMessage.TextMessage)mMessage).text);
            }else if (mMessage instanceof LiveMessage.ImageMessage){
                content.put("url", ((LiveMessage.ImageMessage)mMessage).remoteUrl);
            }else if (mMessage instanceof LiveMessage.AudioMessage) {
                content.put("url", ((LiveMessage.AudioMessage)mMessage).remoteUrl);
                // The audio length is posted under the key during.
                content.put("during", ((LiveMessage.AudioMessage)mMessage).duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A list is used because reply_id and lecture_id are conditional. It is then flattened
        // into the alternating name/value array.
        List<String> datas = new LinkedList<String>();
        datas.add("chat_type"); datas.add(mChatType.toString());
        // The JSON object is serialized through the NBS instrumentation helper rather than by
        // calling toString on it directly.
        datas.add("content"); datas.add(NBSJSONObjectInstrumentation.toString(content));
        if (mReplyID > 0) {
            datas.add("reply_id"); datas.add(Long.toString(mReplyID));
        }
        // A null lecture id leaves the field out, while an empty one is still sent.
        if (mLectureId != null) {
            datas.add("lecture_id"); datas.add(mLectureId);
        }
        return datas.toArray(new String[datas.size()]);
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new SimpleNetResult();
    }

    @Override
    public String buildUrlQuery() {
        return "/api/live/chat/send/";
    }
}
