package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.model.utils.EventLogger;

/**
 * Bottom bar of an answered question offering to thank the doctor or to ask the same doctor
 * again. It shows while the question has a "thank_doctor" bottom detail.
 */
public class MyProblemThankDocFragment extends CYDoctorFragment {
    EventBus mEventBus;
    /** True for a text question, false for a phone one. */
    boolean mIsText = true;
    String mDoctorId;
    String mDoctorName;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /** Phone type sent with the phone events of this bar. */
    private String mPointPhoneType;

    /**
     * Nothing is added here. The fragment registers on the bus and adds itself to the container
     * when a detail with a "thank_doctor" entry arrives; until then the bus holds the only
     * reference to it.
     */
    public static void init(FragmentManager fragmentManager, int containerId, @NonNull EventBus eventBus, String pointPhoneType) {
        MyProblemThankDocFragment fragment = new MyProblemThankDocFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mEventBus = eventBus;
        fragment.mPointPhoneType = pointPhoneType;
        eventBus.register(fragment);
    }

    private static String getTagName() {
        return MyProblemThankDocFragment.class.getName();
    }

    public void onEventMainThread(ProblemDetailEvent event) {
        ProblemDetail detail = event.problemDetail;
        // A missing detail or a missing "thank_doctor" entry removes a shown bar; if the bar is
        // not shown, nothing happens.
        if (detail == null || ProblemDetail.BottomDetail.getDetail(detail, "thank_doctor") == null) {
            if (isAdded()) {
                // commitAllowingStateLoss lets an event arriving after the activity saved its
                // state still change the bar, though that change may not survive a restore.
                mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            return;
        }
        mDoctorId = detail.getDoctorId();
        mDoctorName = detail.getDoctorName();
        // Only service type "inquiry" counts as a phone question; a missing problem info counts as
        // text.
        mIsText = detail.getProblemInfo() == null || !"inquiry".equals(detail.getProblemInfo().mServiceType);
        // The doctor fields are refreshed on every event, so a bar that is already shown keeps its
        // place and takes the new doctor.
        if (!isAdded()) {
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.layout_myproblem_thank_doc_askdoc_ask, container, false);
        view.findViewById(AppResourceIds.IdRes2.myproblem_thank_doc_tv_thank_askdoc_ask).setOnClickListener(new ThankDocClickListener(this));
        view.findViewById(AppResourceIds.IdRes2.myproblem_thank_doc_tv_ask_again_askdoc_ask).setOnClickListener(new AskAgainClickListener(this));
        return view;
    }

    /** Logs an event of a phone question with its phone type. */
    final void phonePoint(String event) {
        EventLogger.getInstance(getAppContext()).addEvent(event, "phone_type", mPointPhoneType);
    }
}
