/*
 * Shows two feedback buttons under a problem's recommendation and reports the tapped choice to the
 * server. The panel is driven by the event bus: init registers a fresh instance, and each
 * ProblemDetailEvent stores the detail. The panel is added when that detail carries a
 * recommend_feedback bottom entry and removed otherwise. A tap maps the button to a feedback code
 * and sends a request carrying the stored problem id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.support.v4.app.FragmentManager;
import android.view.View;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * <p>推荐大咖反馈按钮的Fragment</p>
 */
@ContentView(idStr = "layout_myproblem_recommend_feedback")
public class RecommendFeedbackFragment extends CYDoctorNetworkFragment {

    private FragmentManager mFragmentManager;
    private int mContainerId;
    EventBus mEventBus;
    // 当前的问题详情
    private ProblemDetail mProblemDetail;

    public static void init(FragmentManager fragmentManager, int containerId, EventBus eventBus) {
        RecommendFeedbackFragment fragment = new RecommendFeedbackFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mEventBus = eventBus;
        eventBus.register(fragment);
    }

    public void onEventMainThread(ProblemDetailEvent event) {
        mProblemDetail = event.problemDetail;
        // A null detail, or one without a recommend_feedback entry, removes the panel, so a later
        // event without the entry hides a panel shown earlier.
        if (mProblemDetail == null || ProblemDetail.BottomDetail.getDetail(mProblemDetail, "recommend_feedback") == null) {
            remove();
        } else {
            add();
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    private static String getTagName() {
        return RecommendFeedbackFragment.class.getName();
    }

    private void add() {
        if (!isAdded()) {
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        }
    }

    private void remove() {
        if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @SuppressWarnings("unused")
    @ClickResponder(idStr = {"myproblem_recommend_tv_ask_doctor", "myproblem_recommend_tv_solved"})
    protected void onClickFeedback(View view) {
        // Taps that arrive after the fragment is detached are ignored, since the request and its
        // progress text both need the activity.
        if (getActivity() == null) return;

        String feedback;
        // Ask-doctor maps to ul and solved maps to uf; any other view id returns without sending a
        // request.
        if (view.getId() == AppResourceIds.IdRes2.myproblem_recommend_tv_ask_doctor) {
            feedback = "ul";
        } else if (view.getId() == AppResourceIds.IdRes2.myproblem_recommend_tv_solved) {
            feedback = "uf";
        } else {
            return;
        }
        // For example, feedback uf for a problem with id 123 produces
        // /api/v8/problem/recommend_feedback/?feedback=uf&problem_id=123.
        final String url = String.format("/api/v8/problem/recommend_feedback/?feedback=%s&problem_id=%s", feedback, mProblemDetail.getProblemId());
        GenericJsonOperation operation = new GenericJsonOperation(url, null, new RecommendFeedbackCallback(this, this.getActivity()));
        // sendBlockOperation receives the committing string as its message, and
        // RecommendFeedbackCallback receives the outcome.
        getScheduler().sendBlockOperation(getActivity(), operation, getString(AppResourceIds.StringRes2.committing));
    }

}
