/*
 * Shows a chat-style feedback thread whose posts are sent and loaded by device id, with no login
 * needed. It overrides hooks of BaseChatActivity: getBottomBarId and initInputBottomBar build the
 * input area, getLoadDataWebOperation supplies the request that loads the thread, and
 * commitProblems sends each new post. commitProblems sends a CreateFeedbackOperation, and its
 * ProblemPostListener sets a status on the sent post. The listener then either calls loadDataList
 * or only redraws the list. The NBS lifecycle overrides report each event before calling the base
 * method.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.BaseChatActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.InputBottomBarFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MPImagePickerFragment;
import me.garsavio.askdoc.R;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.app.AppVersion;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.CreateFeedbackOperation;
import me.garsavio.model.network.weboperations.FeedbackDetailOperation;

@ContentView(idStr = "activity_my_problem_detail_361")
@URLRegister(url = "garsavio://problem/feedback/")
@NBSInstrumented
public class FeedbackActivity extends BaseChatActivity implements TraceFieldInterface {
    /**
     * Defaults to "about", and the "k1" extra can replace it. Only the value "mine_problem"
     * changes what commitProblems sends.
     */
    @IntentArgs(key = "k1")
    protected String mFrom = "about";
    /**
     * Read from the "f1" extra. It is used only when mFrom is "mine_problem", to add a feedback
     * post for that problem.
     */
    @IntentArgs(key = "f1")
    protected String mProblemId;

    public FeedbackActivity() {
    }

    @Override
    protected int getBottomBarId() {
        return R.id.myproblem_layout_bottom_bar;
    }

    /**
     * Builds the input bar with the more and voice actions hidden and with the suggestion hint. It
     * then adds the image and emoji pickers into the same bottom-bar container, and all of them
     * share the given event bus.
     */
    @Override
    protected void initInputBottomBar(int bottomBarId, String problemId, EventBus eventBus) {
        InputBottomBarFragment inputBottomBarFrag = InputBottomBarFragment.init(
                getSupportFragmentManager(), bottomBarId, problemId, eventBus);
        inputBottomBarFrag.setListView(this.getListView());
        inputBottomBarFrag.showMoreAction(false);
        inputBottomBarFrag.showVoiceAction(false);
        inputBottomBarFrag.setEditHintText(
                this.getString(R.string.suggestion_input_hint));
        MPImagePickerFragment.init(getSupportFragmentManager(), bottomBarId, eventBus);
        MPEmojiPickerFragment.init(getSupportFragmentManager(), bottomBarId, eventBus);
    }

    /**
     * Left empty, so the feedback thread gets no list header.
     */
    @Override
    protected void initListHeader(int feedBackHead, EventBus eventBus) {
    }

    /**
     * Left empty, so no list footer is added either.
     */
    @Override
    protected void initListFooter(int footerId, EventBus eventBus) {
    }

    /**
     * Sends a one-item list, or two items when opened with mFrom "mine_problem", the second being
     * the post built by createFeedbackProbelmPost from mProblemId. The operation also gets an
     * empty string, the short app version, "-1" and the device id. The listener keeps the original
     * post so it can write the outcome onto it.
     */
    @Override
    protected void commitProblems(ProblemPost problem) {
        ArrayList<ProblemPost> problemList = new ArrayList<ProblemPost>();
        problemList.add(problem);

        // equals is called on mFrom, so mFrom must not be null here; its default is "about".
        if (mFrom.equals("mine_problem")) {
            problemList.add(ProblemPost.createFeedbackProbelmPost(mProblemId));
        }

        // get device id
        String deviceId = DeviceInfo.getInstance(
                getApplicationContext()).getDeviceId();

        // use app version
        CreateFeedbackOperation op = new CreateFeedbackOperation(
                problemList, "", AppVersion.getShortAppVersion(), "-1", deviceId,
                new ProblemPostListener(problem));
        // Only queues the request; the post's status changes later, in ProblemPostListener.
        this.getScheduler().sendOperation(op);
    }

    /**
     * Ignores pageIndex, pageCount and loadMore. Every load, first or further, builds the same
     * FeedbackDetailOperation for this device id.
     */
    @Override
    protected NetworkOperation getLoadDataWebOperation(int pageIndex,
                                                       int pageCount, boolean loadMore) {
        // get device id
        String deviceId = DeviceInfo.getInstance(
                getApplicationContext()).getDeviceId();
        // noinspection unchecked
        return new FeedbackDetailOperation(deviceId, getWebOperationCallback());
    }

    @Override
    protected void updateContentList() {
        super.updateContentList();
        // 隐藏返回按钮
        this.getCYSupportActionBar().showNaviBtn(false);
        // Both the navigation button and the image navigation button are hidden. Because this runs
        // on every content update, including after a failed send, they stay hidden whatever the
        // base class does.
        this.getCYSupportActionBar().showNaviImgBtn(false);
    }

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getCYSupportActionBar().showOverflowBtn(false);
        // The overflow button is hidden before and after the title is set.
        this.setTitle(R.string.feedback_title);
        // 不显示右侧的按钮
        getCYSupportActionBar().showOverflowBtn(false);
    }

    @Override
    protected boolean needLogin() {
        // Feedback works without signing in.
        return false;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The trace event is recorded before the base onPostCreate runs, and the other three
        // lifecycle overrides follow the same order.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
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

    /**
     * Callback for one CreateFeedbackOperation. It holds the post that was sent so the result can
     * be written back onto that same object.
     */
    private final class ProblemPostListener implements
            OperationListener {
        private ProblemPost problem;

        private ProblemPostListener(ProblemPost problem) {
            this.problem = problem;
        }

        @Override
        public final void operationExecutedSuccess(NetworkOperation operation,
                                                   OperationResult result) {
            // On success the post gets status 65 and loadDataList(false, true) is called, instead
            // of only redrawing as in the failure case.
            problem.setStatus(65);
            loadDataList(false, true);
        }

        @Override
        public final void operationExecutedFailed(NetworkOperation operation,
                                                  Exception ex) {
            // On failure the post gets status 119 and only updateContentList runs, without the
            // loadDataList call made on success.
            problem.setStatus(119);
            updateContentList();
        }

    }
}
