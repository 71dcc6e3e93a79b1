/*
 * Adds this fragment to a container or removes it as problem detail events arrive on an event bus,
 * so the bar shows only while the question has a non-empty assistant conversation id. init creates
 * the instance and registers it on the bus, which then holds the only reference to it. Each event
 * updates the cached activity and problem info. onCreateView inflates the bar and routes taps
 * through AssistantBarClickListener back to openConversation, which reads the same cached info.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.AssistantHelper;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.model.data.ProblemInfo;

/**
 * Bar in the fixed header of a question that has a pharmacist conversation; tapping it opens the
 * conversation.
 */
public class MyProblemAssistantFragment extends CYDoctorFragment {
    private int mContainerId;
    private CYSupportNetworkActivity mActivity;
    private ProblemInfo mProblemInfo;

    /**
     * The instance is not returned; it receives events only because the bus keeps it after
     * register.
     */
    public static void init(int containerId, @NonNull EventBus eventBus) {
        MyProblemAssistantFragment fragment = new MyProblemAssistantFragment();
        fragment.mContainerId = containerId;
        eventBus.register(fragment);
    }

    private static String getTagName() {
        return MyProblemAssistantFragment.class.getName();
    }

    public void onEventMainThread(ProblemDetailEvent event) {
        // A null activity in an event keeps the previous one, so a later event without an activity
        // can still add or remove the bar.
        if (event.activity != null) {
            mActivity = event.activity;
        }
        // The info is replaced on every event, even with null; null hides the bar and makes
        // openConversation do nothing.
        mProblemInfo = event.problemDetail != null ? event.problemDetail.getProblemInfo() : null;
        if (mActivity == null) {
            return;
        }
        boolean show = mProblemInfo != null && !TextUtils.isEmpty(mProblemInfo.mAssistantConversitionId);
        // The isAdded checks mean the bar is added only while hidden and removed only while shown;
        // commitAllowingStateLoss lets the change run after the activity has saved its state.
        if (show && !isAdded()) {
            mActivity.getSupportFragmentManager().beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        } else if (!show && isAdded()) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.layout_myproblem_assistant_askdoc_ask, container, false);
        view.setOnClickListener(new AssistantBarClickListener(this));
        return view;
    }

    final void openConversation() {
        if (mProblemInfo != null) {
            AssistantHelper.getInstance().goToAssistant(mActivity, "from_normal", mProblemInfo.mId,
                    mProblemInfo.mAssistantConversitionId);
        }
    }
}
