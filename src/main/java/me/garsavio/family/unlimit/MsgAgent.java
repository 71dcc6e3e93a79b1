package me.garsavio.family.unlimit;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.MediaUploader;
import me.garsavio.family.unlimit.chat.MessageBuilder;
import me.garsavio.family.unlimit.chat.UnlimitMsgUtils;
import me.garsavio.family.unlimit.db.UnlimitDbHelper;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.request.MessageHistoryRequest;
import me.garsavio.family.unlimit.request.MessageSendRequest;
import me.garsavio.model.network.OperationRunner;

/**
 * Keeps the messages of one conversation: loads them from the local database (fetching older ones
 * from the server when asked), and sends new ones. A message is stored locally first, its image or
 * audio file is uploaded, and then it is posted; SendCallback hears each step.
 */
public final class MsgAgent {
    /**
     * Fills in the kind and content of a message being built (text, image or audio).
     */
    public interface MsgTypeSpecifier {
        void specifyType(MessageBuilder messageBuilder);
    }

    final Context mContext;
    final int mSelfId;
    final String mConversationId;
    /**
     * How many messages the last load asked for, and who hears its result; HistoryCallback reads
     * both when the server reply comes back.
     */
    int mSize;
    LoadMsgCallback mLoadCallback;
    private final OperationRunner mRunner;

    public MsgAgent(Context context, int selfId, String conversationId) {
        // The application context is kept rather than the one passed in, so the agent and its
        // pending requests do not hold an activity alive.
        mContext = context.getApplicationContext();
        mSelfId = selfId;
        mConversationId = conversationId;
        mRunner = new OperationRunner(mContext);
    }

    /**
     * Loads the newest size messages. With pullUp the server is first asked for messages older
     * than the earliest one held locally; they are stored and the window grows by their number.
     */
    public final void loadMsgs(int size, boolean pullUp, LoadMsgCallback callback) {
        // Each call replaces mSize and mLoadCallback. If a second pullUp load starts before the
        // first reply arrives, HistoryCallback uses the newer values.
        mSize = size;
        mLoadCallback = callback;
        if (pullUp) {
            String earliestId = UnlimitDbHelper.getInstance(mContext).getEarliestIdForConversation(mConversationId);
            // Older messages are asked for relative to the earliest stored one, so they join
            // directly before the local window.
            mRunner.sendOperation(new MessageHistoryRequest(new HistoryCallback(this), mConversationId, earliestId));
        } else {
            // Only this plain local load marks incoming messages read. Loads after a history fetch
            // pass false.
            NBSAsyncTaskInstrumentation.execute(new LoadHistoryTask(size, callback, true), new Void[0]);
        }
    }

    /**
     * Stores messages fetched from the server, then loads the window enlarged by their number.
     */
    final void insertHistoryMsg(ArrayList<UnlimitMsg> msgs) {
        // For example, mSize 20 with 15 fetched reads the newest 35 messages. When all 15 are new
        // to the database, that is the same 20 plus the 15 older ones.
        LoadHistoryTask task = new LoadHistoryTask(mSize + msgs.size(), mLoadCallback, false);
        task.mToInsert = msgs;
        NBSAsyncTaskInstrumentation.execute(task, new Void[0]);
    }

    public final UnlimitMsg createMsg(MsgTypeSpecifier specifier) {
        MessageBuilder builder = new MessageBuilder();
        builder.target(mConversationId);
        specifier.specifyType(builder);
        return builder.preBuild(mSelfId);
    }

    public final void createAndSendMsg(Context context, MsgTypeSpecifier specifier, SendCallback callback) {
        insertLocalAndSend(context, createMsg(specifier), callback);
    }

    public final void insertLocalAndSend(Context context, UnlimitMsg msg, SendCallback callback) {
        // The message is stored before sending, so it shows locally and can be resent if any later
        // step fails.
        UnlimitDbHelper.getInstance(mContext).insertMsg(msg);
        send(context, msg, callback);
    }

    public final void resendMsg(Context context, UnlimitMsg msg, SendCallback callback) {
        // The status is reset both in memory and in the database, so the list and the stored copy
        // agree while the resend runs.
        msg.status = UnlimitMsg.MessageStatus.SendStart;
        UnlimitDbHelper.getInstance(mContext).updateStatus(msg.objectId, UnlimitMsg.MessageStatus.SendStart);
        send(context, msg, callback);
    }

    /**
     * Images and audio are uploaded first (only once: a message that already has its url is
     * posted straight away); text is posted at once.
     */
    private void send(Context context, UnlimitMsg msg, SendCallback callback) {
        if (callback != null) {
            // onStart comes before any upload, so the sending state shows at once.
            callback.onStart(msg);
        }
        String type = msg.content.type;
        // An empty url means the file is not uploaded yet. uploadFileSuccess stores the url, so a
        // resend after a failed post skips the upload.
        boolean uploaded = !TextUtils.isEmpty(msg.content.url);
        if (UnlimitMsg.TYPE_IMAGE.equals(type) && !uploaded) {
            ImageUploader.uploadOneSimple(context, UnlimitMsgUtils.getChatFilePath(msg.objectId),
                    new UploadOneCallback(this, context, msg, callback));
        } else if (UnlimitMsg.TYPE_AUDIO.equals(type) && !uploaded) {
            MediaUploader.upload(context, MediaUploader.TYPE_AUDIO, new FileUploadCallback(this, context, msg, callback),
                    UnlimitMsgUtils.getAudioPath(msg));
        } else {
            postMsg(msg, callback);
        }
    }

    final void uploadFileSuccess(Context context, UnlimitMsg msg, SendCallback callback, String url) {
        // The url is saved before posting, so a failed post does not cause a second upload on
        // resend.
        msg.content.url = url;
        UnlimitDbHelper.getInstance(mContext).updateContent(msg);
        postMsg(msg, callback);
    }

    final void uploadFileFail(UnlimitMsg msg, SendCallback callback, Exception error) {
        // The failure is recorded both in memory and in the database, so the message can be
        // offered for resendMsg.
        msg.status = UnlimitMsg.MessageStatus.SendFailed;
        UnlimitDbHelper.getInstance(mContext).updateStatus(msg.objectId, UnlimitMsg.MessageStatus.SendFailed);
        if (callback != null) {
            callback.onError(error);
        }
    }

    private void postMsg(UnlimitMsg msg, SendCallback callback) {
        // The content goes to the server as one JSON string.
        mRunner.sendOperation(new MessageSendRequest(new SendMsgCallback(this, msg, callback), mConversationId,
                msg.content.toJSONObject().toString()));
    }

    /**
     * Reads the newest messages of the conversation from the database, after storing mToInsert
     * when it is set; with markRead the incoming ones are marked as read.
     */
    public final class LoadHistoryTask extends AsyncTask<Void, Void, ArrayList<UnlimitMsg>> {
        private final int mCount;
        private final LoadMsgCallback mCallback;
        private final boolean mMarkRead;
        List<UnlimitMsg> mToInsert;
        private Exception mError;

        public LoadHistoryTask(int count, LoadMsgCallback callback, boolean markRead) {
            mCount = count;
            mCallback = callback;
            mMarkRead = markRead;
        }

        @Override
        protected final ArrayList<UnlimitMsg> doInBackground(Void... params) {
            try {
                UnlimitDbHelper db = UnlimitDbHelper.getInstance(mContext);
                // The insert happens in the same background job and before the read, so the read
                // includes the fetched messages.
                if (mToInsert != null && !mToInsert.isEmpty()) {
                    db.checkAndInsertMsg(mToInsert);
                }
                ArrayList<UnlimitMsg> msgs = db.getMsgs(mConversationId, mCount);
                if (mMarkRead) {
                    db.markMsgsAsHaveRead(msgs);
                }
                return msgs;
            } catch (Exception e) {
                // The null return is how onPostExecute tells failure. A null list from getMsgs
                // also ends in onLoadFailed, with a null error.
                mError = e;
                return null;
            }
        }

        @Override
        protected final void onPostExecute(ArrayList<UnlimitMsg> msgs) {
            // With no callback the result is dropped, but the insert and the mark-read have
            // already happened.
            if (mCallback == null) {
                return;
            }
            if (msgs == null) {
                mCallback.onLoadFailed(mError);
            } else {
                mCallback.onLoadSuccess(msgs);
            }
        }
    }
}
