/*
 * Shows a hospital-guide problem as a chat thread by extending BaseChatActivity with
 * hospital-guide pieces: the bottom bar, the input and expand fragments, the list header and
 * footer, the load operation, and the append operation for new posts. The title starts from the
 * doctor name passed under "f5" and is replaced whenever a ProblemDetailEvent arrives carrying a
 * non-empty doctor name. The voice, image, emoji and more fragments share one expand container and
 * the problem's event bus.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.BaseChatActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.ProblemDetailEvent;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MPImagePickerFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;

@ContentView(idStr = "activity_hosp_guide_detail")
@NBSInstrumented
public class HospGuideProblemDetailActivity extends BaseChatActivity implements TraceFieldInterface {

    @IntentArgs(key = "f5")
    protected String mDoctorName;

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // With no name passed, the title falls back to a generic one; otherwise the doctor suffix
        // is appended to the name.
        String title = TextUtils.isEmpty(mDoctorName) ? "问题详情" : (mDoctorName + "医生");
        this.setTitle(title);
    }

    @Override
    protected void initSubModules() {
        super.initSubModules();
        // Added after the superclass submodules, inside the bottom bar whose id getBottomBarId
        // returns.
        HospGuideBottomFragment.init(this.getSupportFragmentManager(), getBottomBarId(), getProblemEventBus());
    }

    @Override
    protected void initInputBottomBar(int container, String docId, EventBus eventBus) {
        // The input fragment receives an empty id string and the chat list view.
        HospGuideInputFragment.init(getSupportFragmentManager(), container, "", eventBus).setListView(getListView());
        int bottomId = AppResourceIds.IdRes2.hosp_guide_layout_expand_bottom;
        int indicatorId = AppResourceIds.IdRes2.hosp_guide_layout_indicator;

        // All four fragments are placed in the same expand container; only the voice fragment also
        // gets the indicator view id.
        MyProblemVoiceFragment.init(getSupportFragmentManager(), bottomId, indicatorId, eventBus);
        MPImagePickerFragment.init(getSupportFragmentManager(), bottomId, eventBus);
        MPEmojiPickerFragment.init(getSupportFragmentManager(), bottomId, eventBus);
        HospGuideMoreFragment.init(getSupportFragmentManager(), bottomId, eventBus);
    }

    @Override
    protected int getBottomBarId() {
        return AppResourceIds.IdRes2.hosp_guide_layout_bottom_bar;
    }

    @Override
    protected void initListHeader(int position, EventBus eventBus) {
        HospGuideProblemListHeaderFragment.init(position, eventBus);
    }

    @Override
    protected void initListFooter(int position, EventBus eventBus) {
        HospGuideProblemListFooterFragment.init(position, eventBus);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int page, int rows, boolean isPullingToRefresh) {
        // The page, rows and refresh arguments are not passed on, so every load builds the same
        // operation from the problem id.
        return new HospGuideDetailOperation(getProblemId(), getWebOperationCallback());
    }

    @Override
    protected void setAd() {
    }

    @Override
    protected boolean isProblemMine() {
        // Always true, so the thread is always treated as the user's own problem.
        return true;
    }

    @Override
    protected void commitProblems(ProblemPost post) {
        // The append operation takes a list, so the single post is wrapped in one. Its status is
        // set before sending, and the callback is bound to this same post.
        ArrayList<ProblemPost> posts = new ArrayList<ProblemPost>(0);
        posts.add(post);
        post.setStatus(49);
        BaseChatActivity.CommitPostCallback callback = new BaseChatActivity.CommitPostCallback(post);
        getScheduler().sendOperation(new AppendHospGuideOperation(getProblemId(), posts, callback));
    }

    @Override
    protected boolean needShowPostUnsentAlert() {
        return true;
    }

    /**
     * Called on the main thread for each ProblemDetailEvent; an empty doctor name in the loaded
     * detail keeps the current title.
     */
    public void onEventMainThread(ProblemDetailEvent event) {
        if (!TextUtils.isEmpty(getProblemDetail().getDoctor().mName)) {
            mDoctorName = getProblemDetail().getDoctor().mName;
            this.setTitle(mDoctorName + "医生");
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass()
                .getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass()
                .getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getSimpleName());
        super.onStop();
    }
}
