/*
 * Shows the replies to one topic and lets the user support it or post a comment, with an optional
 * paid follow-up. Topic fields come from launch extras or a TopicDetail, and a topic_id in the
 * launch URI wins over both. They are copied into the arguments of the TopicRepliesFragment this
 * activity creates and keeps. A reply is sent as a blocking POST handled by
 * SendReplyResponseListener, and showDialog may then show a priced confirm dialog. A RESULT_OK for
 * request 21 leads to gotoPay. Soft keyboard events swap the support icon and the send button.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.ServicePay.DoctorServicePayActivity;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicAddCommentDetail;
import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.base.utils.SoftKeyboardStateWatcher;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.ConfirmDialogFragment;

@NBSInstrumented
@ContentView(idStr = "activity_topic_replies")
public class TopicRepliesActivity extends RefreshableListViewActivity implements SoftKeyboardStateWatcher.SoftKeyboardStateListener, TraceFieldInterface {
    private static final String DIALOG_TAG_FOR_TOPIC_REPLAY = "DIALOG_TAG_FOR_TOPIC_REPLAY";

    @IntentArgs(key = "topic_detail")
    protected TopicDetail mTopicDetail;

    @IntentArgs(key = "topic_id")
    protected String mTopicId;

    @IntentArgs(key = "topic_content")
    protected String mTopicContent;

    @IntentArgs(key = "topic_image")
    protected String mTopicImage;

    @IntentArgs(key = "topic_users")
    protected int mTopicUsers;

    @IntentArgs(key = "k1")
    protected String mFrom = "";

    @ViewBinding(idStr = "input_topic_support")
    protected ImageView mInputTopicSupport;

    @ViewBinding(idStr = "topic_button_reply")
    protected TextView mTopicReply;

    @ViewBinding(idStr = "topic_edittext_reply")
    protected EditText mETReply;

    TopicRepliesFragment mRepliesFragment = null;
    /**
     * -1 means the reply refers to no earlier comment; any value of 0 or more is sent as refer_id
     * by sendReply.
     */
    int mReplyId = -1;

    String mDoctorId;
    String mDoctorName;
    String mDoctorAvator;
    boolean mIsSupported;
    /**
     * Set from the server response in showDialog and read by gotoPay, which does nothing unless it
     * is above zero.
     */
    private int mPrice;

    public interface RefreshDoctorCallBack {
        void refreshDoctor(ClinicDoctorDetail ClinicDoctorDetail);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Touch listeners go on the whole view tree under this layout, and the watcher then
        // reports keyboard open and close to this activity's callbacks.
        setupUI(findViewById(AppResourceIds.Ids.act_topic_layout));
        new SoftKeyboardStateWatcher(this).addSoftKeyboardStateListener(this);
    }

    public void setupUI(View view) {
        // EditText and TextView views get no listener, while every other view, groups included,
        // gets one; the recursion below reaches every descendant.
        if (!(view instanceof EditText) && !(view instanceof TextView)) {
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        TopicRepliesFragment fragment = new TopicRepliesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", this.mTopicId);
        bundle.putString("topic_content", this.mTopicContent);
        bundle.putString("topic_image", this.mTopicImage);
        bundle.putInt("topic_users", this.mTopicUsers);
        bundle.putString("k1", this.mFrom);
        fragment.setArguments(bundle);
        fragment.setTopicRepliesEventListener(new TopicRepliesEventListener(this));
        fragment.setRefreshDoctorCallBack(new RefreshDoctorListener(this));
        // The fragment is kept so onTopicSupportClick can call topicSupport on it, which requires
        // getFragment to have run first.
        this.mRepliesFragment = fragment;
        return fragment;
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();

        // Fields from a TopicDetail override the separate string extras, and its reply count
        // becomes mTopicUsers.
        if (this.mTopicDetail != null) {
            this.mTopicId = this.mTopicDetail.getTopicId();
            this.mTopicContent = this.mTopicDetail.getContent();
            this.mTopicImage = this.mTopicDetail.getImageUrl();
            this.mTopicUsers = this.mTopicDetail.getReplyNum();
        }

        Uri uri = getIntent().getData();
        // getQueryParameter returns null when the query lacks topic_id, so any query string
        // without it clears mTopicId.
        if (uri != null && uri.getQuery() != null) {
            this.mTopicId = uri.getQueryParameter("topic_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus and hiding the input on each resume keeps the reply box closed when the
        // user returns to the screen.
        this.mETReply.clearFocus();
        AppUtils.hideSoftInput(this);
    }

    @ClickResponder(idStr = "input_topic_support")
    protected void onTopicSupportClick(View view) {
        // A topic already supported only gets a tip toast; otherwise the fragment sends the
        // support request with true.
        if (this.mIsSupported) {
            ToastHelper.getInstance(this).showToast(AppResourceIds.StringRes2.topic_support_tip);
        } else {
            this.mRepliesFragment.topicSupport(this.mTopicId, true);
        }
    }

    @ClickResponder(idStr = "topic_button_reply")
    protected void onClickReply(View view) {
        // An empty box is a prompt to type: it is focused and the keyboard opened instead of
        // sending anything.
        if (TextUtils.isEmpty(this.mETReply.getText())) {
            this.mETReply.requestFocus();
            AppUtils.showSoftKeyBoard(getApplicationContext(), this.mETReply);
        } else {
            this.mETReply.clearFocus();
            String ctn = this.mETReply.getText().toString();
            sendReply(ctn);
            AppUtils.hideSoftInput(this);
        }
    }

    protected void sendReply(String content) {
        // Whitespace-only text is rejected here, because onClickReply's emptiness check lets a
        // string like "  " through.
        if (content == null || content.trim().isEmpty()) {
            this.showToast("请输入非空内容");
            return;
        }

        // For mTopicId "42" the path becomes /api/v5/doctor_topic/42/add_user_comment.
        String url = String.format("/api/v5/doctor_topic/%s/add_user_comment", new Object[]{this.mTopicId});
        OperationRunner scheduler = this.getScheduler();
        // Params alternate key and value; with mReplyId 7 they are content, the text, refer_id and
        // "7".
        String[] params = this.mReplyId >= 0
                ? new String[]{"content", content, "refer_id", "" + this.mReplyId} :
                new String[]{"content", content};

        // The response is parsed as TopicAddCommentDetail and handed to SendReplyResponseListener,
        // which holds this activity.
        GenericJsonOperation httpOperation = new GenericJsonOperation(url, TopicAddCommentDetail.class, params, HttpMethod.POST,
                new SendReplyResponseListener(this));
        scheduler.sendBlockOperation(this, httpOperation, (String) null);
    }

    protected void showDialog(TopicAddCommentDetail respDetail, String content) {
        boolean isNeedPay = respDetail.getIsMedicineComment();
        this.mPrice = respDetail.getGraphBuyInfo().mPrice;

        // All three conditions must hold. With price 5, an 11-character comment passes and a
        // 10-character one does not.
        if (isNeedPay && this.mPrice > 0 && content.length() > 10) {
            // All three doctor fields must be non-empty, so no dialog appears until they have been
            // filled.
            if (!TextUtils.isEmpty(this.mDoctorId) && !TextUtils.isEmpty(this.mDoctorName) && !TextUtils.isEmpty(this.mDoctorAvator)) {
                // The button text embeds mPrice, and the dialog is shown under
                // DIALOG_TAG_FOR_TOPIC_REPLAY and can be cancelled.
                new ConfirmDialogFragment().setMessage(this.getString(AppResourceIds.StringRes2.doctor_topic_comment_message))
                        .setTitle(this.getString(AppResourceIds.StringRes2.doctor_topic_comment_title)).
                        setButtonText(this.getString(AppResourceIds.StringRes2.doctor_topic_comment_button_msg, new Object[]{Integer.valueOf(this.mPrice)}))
                        .setOnButtonClickListener(new ConfirmDialogButtonListener(this)).setCanCancel(true).show(this.getSupportFragmentManager(), DIALOG_TAG_FOR_TOPIC_REPLAY);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 21 leads on to payment.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            this.gotoPay();
        }
    }

    final void gotoPay() {
        if (this.mPrice > 0) {
            // Extras are passed as key and value pairs: the doctor ID, name and avatar, plus the
            // price boxed as Integer.
            NV.o(this, DoctorServicePayActivity.class,
                    "f4", this.mDoctorId,
                    "f5", this.mDoctorName,
                    "g8", this.mDoctorAvator,
                    "g9", Integer.valueOf(this.mPrice));
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // While the keyboard is open the support icon is hidden and the send button shown;
        // onSoftKeyboardClosed reverses this and restores the hint.
        this.mInputTopicSupport.setVisibility(View.GONE);
        this.mTopicReply.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        this.mTopicReply.setVisibility(View.GONE);
        this.mInputTopicSupport.setVisibility(View.VISIBLE);
        this.mETReply.setHint(AppResourceIds.StringRes2.topic_reply_hint);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The trace engine is notified before the superclass call, as in onPostResume, onStart and
        // onStop, each time with the simple class name.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
