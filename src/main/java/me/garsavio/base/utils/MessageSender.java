/*
 * Builds text, audio and image messages, shows them in the list adapter and sends them to one
 * conversation. toSendMessage adds a message to the adapter and, 200 ms later, runs
 * SendMessageRunnable. That calls uploadAndSendMessage, which first uploads a local image or audio
 * file when no remote URI exists and then submits through SendMessageLoader. Outcomes come back
 * through the listener classes into uploadFileSuccess, uploadFileFail, sendFailed or
 * SendStatusListener, which update the message status and the optional ProblemPostCallback.
 * resendMessage re-enters the same path.
 */
package me.garsavio.base.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.AppResources;
import me.garsavio.base.model.MessageContentDetail;
import me.garsavio.base.model.ProblemPostCallback;
import me.garsavio.base.model.QASendMessageDetail;
import me.garsavio.base.model.SendMessageLoader;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.MediaUploader;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkUtils;

public final class MessageSender {
    private String mConversationId;
    private Context mContext;
    /**
     * Package-private so SendMessageRunnable can post on it before sending.
     */
    EventBus mEventBus;
    /**
     * Holds the displayed messages; status changes made here become visible only through
     * notifyDataSetChanged.
     */
    private G7BaseAdapter mAdapter;

    public MessageSender(Context context, String str, G7BaseAdapter g7BaseAdapter, EventBus eventBus) {
        this.mContext = context;
        this.mConversationId = str;
        this.mAdapter = g7BaseAdapter;
        this.mEventBus = eventBus;
    }

    /**
     * 根据文本内容生成文本消息
     * 
     * @param str 文本内容
     */
    public final ProblemPost getTextMessage(String str) {
        // Each factory sets user type 49 and status 0x31 (49, the same value resendMessage sets)
        // and stamps both create times from the clock. None of them adds the message to the
        // adapter or sends it.
        ProblemPost problemPost = new ProblemPost();
        problemPost.setContentTypeText("text");
        problemPost.setContent(str);
        problemPost.setUserType(49);
        problemPost.setStatus(0x31);
        problemPost.mLastCreateTime = System.currentTimeMillis();
        problemPost.mCurrentCreateTime = System.currentTimeMillis();
        return problemPost;
    }

    /**
     * 根据语音的本地路径和时间长度(秒)生成语音消息
     * 
     * @param str 语音的本地路径
     * @param i 语音的时间长度(秒)
     */
    public final ProblemPost getAudioMessage(String str, int i) {
        ProblemPost problemPost = new ProblemPost();
        problemPost.setContentTypeText("audio");
        problemPost.setAudioSeconds(i);
        // Stored in milliseconds for the send step, e.g. 7 seconds gives 7000; submitMessage sends
        // this value as the duration.
        problemPost.setAudioDuration(i * 1000);
        problemPost.setMediaURI(str);
        problemPost.setUserType(49);
        problemPost.setStatus(0x31);
        problemPost.mLastCreateTime = System.currentTimeMillis();
        problemPost.mCurrentCreateTime = System.currentTimeMillis();
        return problemPost;
    }

    /**
     * 根据图片的本地路径生成图片消息
     * 
     * @param str 图片的本地路径
     */
    public final ProblemPost getImageMessage(String str) {
        ProblemPost problemPost = new ProblemPost();
        problemPost.setContentTypeText("image");
        problemPost.setMediaURI(str);
        problemPost.setUserType(49);
        problemPost.setStatus(0x31);
        problemPost.mLastCreateTime = System.currentTimeMillis();
        problemPost.mCurrentCreateTime = System.currentTimeMillis();
        return problemPost;
    }

    /**
     * 发送消息（消息以及生成bean，并已经加入到队列中）
     */
    public final void toSendMessage(ProblemPost problemPost, ProblemPostCallback callback) {
        mAdapter.addItems(problemPost);
        mAdapter.notifyDataSetChanged();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The runnable, and with it the upload start, then runs on that thread 200
        // ms later.
        new Handler().postDelayed(new SendMessageRunnable(this, problemPost, callback), 200L);
    }

    final void uploadAndSendMessage(ProblemPost problemPost, ProblemPostCallback callback) {
        int uploadSort = -1;
        if (problemPost == null) {
            return;
        }

        String type = problemPost.getContentTypeText();
        switch (type) {
            case "image":
                uploadSort = 49;
                break;
            case "audio":
                uploadSort = 67;
                break;
            default:
                break;
        }
        // 上传语音文件
        if (uploadSort == 67 &&
                problemPost.getRemoteURI() == null) {
            // Audio is uploaded only when no remote URI exists; a resent audio message that was
            // already uploaded skips straight to submitMessage.
            AudioUploadListener listener = new AudioUploadListener(this, problemPost, callback);
            MediaUploader.upload(mContext, 67,
                    listener,
                    problemPost.mediaURI);
        } else if (uploadSort == 49 &&
                problemPost.getRemoteURI() == null) {
            // Images are checked for connectivity first; when offline, the message fails at once
            // with a bare Exception and no upload is tried.
            if (!NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
                uploadFileFail(problemPost, callback, new Exception());
            } else {
                ImageUploadListener imageUploadListener = new ImageUploadListener(this, problemPost, callback);
                ArrayList<Object> paths = new ArrayList<Object>();
                paths.add(problemPost.getMediaURI());
                ImageUploader.upload(mContext,
                        paths,
                        null,
                        imageUploadListener,
                        null,
                        true,
                        49);
            }
        } else {
            // 如果没有上传的，可以直接发送
            submitMessage(problemPost, callback);
        }
    }

    /**
     * 上传文件失败，更改状态，调用失败回调
     * 
     * @param problemPost 消息的bean
     * @param callback 失败回调
     * @param error 错误信息
     */
    final void uploadFileFail(ProblemPost problemPost, ProblemPostCallback callback, Exception error) {
        // 119 is the same status that sendFailed sets. Like sendFailed, this also notifies the
        // adapter.
        problemPost.setStatus(119);
        mAdapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * 上传文件成功，拼装参数，调用submitMessage()来发送消息
     * 
     * @param problemPost 消息的bean
     * @param callback 回调
     * @param url 上传后的远程地址
     */
    final void uploadFileSuccess(ProblemPost problemPost, ProblemPostCallback callback, String url) {
        // Both fields take the URL, so a later resend sees a remote URI and does not upload again.
        problemPost.remoteURI = url;
        problemPost.mediaURI = url;
        submitMessage(problemPost, callback);
    }

    private void submitMessage(ProblemPost problemPost, ProblemPostCallback callback) {
        // A new loader is made for each send, so each loader carries its own message and status
        // listener.
        SendMessageLoader sendMessageLoader = new SendMessageLoader(mConversationId);
        MessageContentDetail messageContentDetail = new MessageContentDetail();
        if ("image".equals(problemPost.getContentTypeText())) {
            ArrayList<String> urls = new ArrayList<String>();
            // An empty remote URI stops the send with a toast, with no status change and no
            // callback, so the message keeps its current status.
            if (TextUtils.isEmpty(problemPost.remoteURI)) {
                ToastHelper.getInstance(mContext.getApplicationContext()).showToast(
                        AppResources.StringRes.send_message_image_error);
                return;
            } else {
                urls.add(problemPost.remoteURI);
                messageContentDetail.urls = urls;
            }
        } else if ("audio".equals(problemPost.getContentTypeText())) {
            if (TextUtils.isEmpty(problemPost.remoteURI)) {
                ToastHelper.getInstance(mContext.getApplicationContext()).showToast(
                        AppResources.StringRes.send_message_audio_error);
                return;
            } else {
                // The duration goes in milliseconds, as set by getAudioMessage from seconds times
                // 1000.
                messageContentDetail.duration = problemPost.getAudioDuration();
                messageContentDetail.url = problemPost.remoteURI;
            }
        } else if ("text".equals(problemPost.getContentTypeText())) {
            // A content type other than these three leaves the detail empty, but the message is
            // still sent with that type as the format.
            messageContentDetail.text = problemPost.content;
        }

        sendMessageLoader.setMessageContentDetail(messageContentDetail);
        sendMessageLoader.setFormat(problemPost.getContentTypeText());
        sendMessageLoader.setProblemPost(problemPost);
        // 监听数据的状态回调
        sendMessageLoader.setOnModelStatusChangedListener(new SendStatusListener(this, callback));
        sendMessageLoader.loadData();
        // onStart is called only after loadData has been started.
        if (callback != null) {
            callback.onStart(problemPost);
        }
    }

    /**
     * 当发送消息失败时，更改bean的状态，调用失败回调
     */
    final void sendFailed(DataModel model, Exception error, ProblemPostCallback callback) {
        // A server reply that carries an error message is shown as a toast before the failure is
        // recorded.
        if (model.getData() != null) {
            QASendMessageDetail sendMessageDetail = ((SendMessageLoader) model)
                    .getData();
            if (!TextUtils.isEmpty(sendMessageDetail.errorMsg)) {
                ToastHelper.getInstance(GarsavioApp.getInstance().getApplicationContext())
                        .showToast(sendMessageDetail.errorMsg);
            }
        }
        ((SendMessageLoader) model).getProblemPost().setStatus(
                119);
        mAdapter.notifyDataSetChanged();
        // error may be null here when SendStatusListener reports a loaded reply that is empty or
        // has a nonzero error code.
        if (callback != null) {
            callback.onError(error);
        }
    }
    /**
     * Resets the status to 49 and refreshes the list, then repeats upload and submit. A message
     * whose remoteURI was set by an earlier upload goes straight to submitMessage.
     */
    public final void resendMessage(ProblemPost problemPost, ProblemPostCallback callback) {
        problemPost.setStatus(49);
        mAdapter.notifyDataSetChanged();
        uploadAndSendMessage(problemPost, callback);
    }
}
