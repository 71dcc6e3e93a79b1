/*
 * Chat screen for one conversation, hosting a message list fragment, an input bar, and voice,
 * image and emoji pickers. All of them share one EventBus owned by the activity. The conversation
 * id comes from the extra or a URI query and must be set before onContinueCreate builds the list
 * fragment. Send events from the input parts arrive here on the main thread and go to a
 * MessageSender, which onStart creates, together with one shared post callback. A static flag
 * records whether the screen sits between onResume and onPause.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.InputBottomBarFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MPImagePickerFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemChoosePhotoDialog;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.adapter.QAEvents.AdapterRefreshEvent;
import me.garsavio.base.adapter.QAEvents.ListScrollEvent;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents.ResendPostEvent;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.model.ProblemPostCallback;
import me.garsavio.base.utils.MessageSender;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.widget.widget.XListView;

@NBSInstrumented
@ContentView(idStr = "activity_qa_base")
public class QAUnlimitActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * A separate bus per activity rather than the default instance, so this screen's events stay
     * among its own fragments. onDestroy sets it to null after unregistering.
     */
    protected EventBus mEventBus = new EventBus();
    protected MessageSender mSendMessageManager;
    /**
     * Static and shared by all instances. onResume sets it true and onPause sets it false, so with
     * one instance it tells whether the screen is resumed.
     */
    private static boolean sIsShow = false;

    public static boolean isShow() {
        return sIsShow;
    }

    public EventBus getQAEventBus() {
        return this.mEventBus;
    }

    /**
     * Returns null until initListLayout has created the fragment; the same holds for getAdapter.
     */
    public XListView getListView() {
        if (this.mQAUnlimitListFragment != null)
            return this.mQAUnlimitListFragment.getListView();
        else
            return null;
    }

    public G7BaseAdapter getAdapter() {
        if (this.mQAUnlimitListFragment != null)
            return this.mQAUnlimitListFragment.getListAdapter();
        else
            return null;
    }

    @IntentArgs(key = "conversation_id")
    public String mConversationId;

    @Override
    protected void parseExtras() {
        super.parseExtras();

        // A query parameter on the data URI overrides the extra read by super.parseExtras, but
        // only when the URI has a query containing that parameter.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQuery() != null) {
            String conversationId = uri.getQueryParameter("conversation_id");
            if (conversationId != null) {
                mConversationId = conversationId;
            }
        }
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        // The list fragment is created first, so its list view exists to be passed to the input
        // bar. Registration on the bus comes last, in initData.
        initListLayout();

        initInputLayout();

        initData();
    }

    protected QAUnlimitListFragment mQAUnlimitListFragment;

    @Override
    protected void onResume() {
        super.onResume();
        sIsShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        sIsShow = false;
    }

    private void initData() {
        // Registers this activity so its onEventMainThread methods receive events posted on the
        // screen's bus.
        getQAEventBus().register(this);
        setTitle(AppResourceIds.StringRes2.qa_unlimit_medicine_sale_title);
        this.mSendMessageListener = new QAUnlimitPostCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing the bus are wrapped, so an exception there is only printed
        // and does not stop destruction.
        try {
            getQAEventBus().unregister(this);
            this.mEventBus = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
        // Rebuilt on every onStart from the current conversation id, the list fragment's adapter
        // and the bus. Every send handler below calls it.
        mSendMessageManager = new MessageSender(getApplicationContext(), mConversationId, mQAUnlimitListFragment.getListAdapter(), getQAEventBus());
    }

    protected void initListLayout() {
        // The fragment goes into the list container and receives the conversation id as a
        // "conversation_id" pair, the same key its processor reads back.
        mQAUnlimitListFragment = (QAUnlimitListFragment) QAUnlimitListFragment
                .instantiate(this, this.getSupportFragmentManager(), this.getListLayoutId(),
                        QAUnlimitListFragment.class.getName(), null, null,
                        "conversation_id",
                        mConversationId);
    }

    /**
     * The container ids are protected methods, so a subclass can override them to place the parts
     * in other views.
     */
    protected int getListLayoutId() {
        return AppResourceIds.IdRes2.qa_base_list_layout;
    }

    protected int getBottomLayoutId() {
        return AppResourceIds.IdRes2.qa_base_bottom_layout;
    }

    protected int getInputContenyId() {
        return AppResourceIds.IdRes2.qa_base_expand_layout;
    }

    protected InputBottomBarFragment mInputBarFragment;

    protected void initInputLayout() {
        // The bar gets an empty string and the shared bus. Its extra actions are hidden and it is
        // given the list fragment's list view.
        mInputBarFragment = InputBottomBarFragment.init(this.getSupportFragmentManager(), this.getBottomLayoutId(), "",
                getQAEventBus());

        mInputBarFragment.showMoreAction(false);
        mInputBarFragment.setListView(getListView());

        // The voice, image and emoji pickers all use the expand container, whose child count
        // onBackPressed checks.
        MyProblemVoiceFragment.init(getSupportFragmentManager(), this.getInputContenyId(), AppResourceIds.IdRes2.qa_base_indicator_layout, getQAEventBus());
        MPImagePickerFragment.init(getSupportFragmentManager(), this.getInputContenyId(), getQAEventBus()).setTipPointFrom("graph");
        MPEmojiPickerFragment.init(getSupportFragmentManager(), this.getInputContenyId(), getQAEventBus());
    }

    private ProblemPostCallback mSendMessageListener;

    public void onEventMainThread(
            BaseInputBarFragment.TextEvent event) {

        // Each send handler builds a typed message from its event and sends it with the shared
        // callback. Text goes as is, an image goes by the file path converted from its URI, and
        // audio goes by path and length in seconds.
        mSendMessageManager.toSendMessage(mSendMessageManager.getTextMessage(event.text),
                mSendMessageListener);

    }

    public void onEventMainThread(
            MyProblemChoosePhotoDialog.PickedPhotoResult event) {

        mSendMessageManager.toSendMessage(mSendMessageManager.getImageMessage(ImageUtils
                .imageUri2Path(this, event.imageUri)), mSendMessageListener);

    }

    public void onEventMainThread(MyProblemVoiceFragment.RecordedVoice event) {

        mSendMessageManager.toSendMessage(mSendMessageManager.getAudioMessage(
                event.audioPath, event.seconds), mSendMessageListener);

    }

    public void onEventMainThread(ListScrollEvent postTextEvent) {
        // Selects the last item so the list shows its end.
        getListView().setSelection(getListView().getCount() - 1);
    }

    public void onEventMainThread(ResendPostEvent postEvent) {
        // Passes the post carried by the event back to the sender, with the same callback as new
        // messages.
        mSendMessageManager.resendMessage(postEvent.post, mSendMessageListener);
    }

    public void onEventMainThread(AdapterRefreshEvent refreshEvent) {
        // Redraws the list from the adapter's current items when another part posts a refresh.
        this.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // While any picker view sits in the expand container, back posts a CloseMoreEvent instead
        // of leaving the screen. Only an empty container lets the default back handling run.
        if (((ViewGroup) findViewById(AppResourceIds.IdRes2.qa_base_expand_layout))
                .getChildCount() > 0)
            getQAEventBus().post(new CloseMoreEvent());
        else
            super.onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing agent's hooks record each lifecycle step with the class's simple name before
        // calling super.
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
