/*
 * Provides the chat input bar for a problem thread. init wires in a fragment manager, container,
 * search key and event bus and registers the fragment on that bus, so ProblemDetailEvent posts
 * reach onEventMainThread. Each event replaces the cached ProblemDetail, adds or removes the bar
 * according to needShow, and queues an UpdateMoreLayoutRunnable on the main looper. The activity's
 * problem status decides whether typing is enabled, and together with the cached detail it gates
 * the first text post.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.model.data.ProblemDetail;
import me.garsavio.model.data.ProblemPost;

public class InputBottomBarFragment
        extends BaseInputBarFragment {
    /**
     * Starts as an empty ProblemDetail rather than null, so checkFirstTextPost can call
     * isEmptyProblem before any event arrives.
     */
    protected ProblemDetail mProblemDetail = new ProblemDetail();

    public static InputBottomBarFragment init(FragmentManager fragmentManager, int containerId, String searchKey, EventBus eventBus) {
        InputBottomBarFragment fragment = new InputBottomBarFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mSearchKey = searchKey;
        fragment.mEventBus = eventBus;
        // A fragment built by the constructor alone is never registered, so it receives no bus
        // events.
        eventBus.register(fragment);
        return fragment;
    }

    @Override
    protected void initInputEditMode() {
        if (this.getActivity() != null && this.getActivity() instanceof BaseChatActivity) {
            int problemStatus = ((BaseChatActivity)this.getActivity()).getProblemStatus();
            // Only statuses 0 and 8 keep input editable; any other status, such as 5, turns edit
            // mode off. If the activity is not a BaseChatActivity, the mode is left unchanged.
            if (problemStatus != 0 && problemStatus != 8) {
                this.updateEditMode(false);
                return;
            }
            this.updateEditMode(true);
        }
    }

    public void onEventMainThread(ProblemDetailEvent problemDetailEvent) {
        this.mProblemDetail = problemDetailEvent.problemDetail;
        if (this.needShow(this.mProblemDetail)) {
            this.add();
        } else {
            this.remove();
        }
        // The layout update is posted rather than run inline, so it runs on a later main-loop pass
        // after this handler returns.
        new Handler(Looper.getMainLooper()).post(new UpdateMoreLayoutRunnable(this, problemDetailEvent));
    }

    public boolean needShow(ProblemDetail problemDetail) {
        // A null detail or status 13 hides the bar. Otherwise the bar shows when there is no
        // doctor id and no refund, or when the status is not 5, 7 or 12. For example, status 5
        // with a doctor id hides it, while status 5 with no doctor and no refund shows it.
        return problemDetail != null && problemDetail.getProblemStatus() != 13 && (TextUtils.isEmpty(problemDetail.getDoctorId()) && !problemDetail.isRefund() || problemDetail.getProblemStatus() != 5 && problemDetail.getProblemStatus() != 7 && problemDetail.getProblemStatus() != 12);
    }

    @Override
    public boolean checkFirstTextPost(FragmentActivity fragmentActivity, ProblemPost problemPost) {
        // Only a first post on an empty problem is checked. A BaseChatActivity status other than 0
        // or 8 lets it through. Otherwise text shorter than 10 characters is rejected, so 9
        // characters returns false and 10 returns true.
        if (this.mProblemDetail.isEmptyProblem()) {
            if (fragmentActivity instanceof BaseChatActivity) {
                int problemStatus = ((BaseChatActivity) fragmentActivity).getProblemStatus();
                if (problemStatus != 0 && problemStatus != 8) {
                    return true;
                }
            }
            if (problemPost.getContent().length() < 10) {
                return false;
            }
        }
        return true;
    }
}
