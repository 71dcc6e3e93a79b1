package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemChangeClinicOperation;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist.ClinicScrollerDialog;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.model.data.ProblemInfo;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Bar over a new question telling which clinic it was triaged to. The user may change the clinic
 * or confirm it; without an answer it is confirmed when the countdown ends. The bar lives in the
 * given container, not in a dialog window.
 */
public class TriageModifyFragment extends CYDialogFragment {
    FragmentManager mFragmentManager;
    int mContainerId;
    EventBus mEventBus;
    CYSupportNetworkActivity mActivity;
    ProblemDetail mProblemDetail;
    /** Clinic numbers offered without second-class clinics, from the change start reply. */
    ArrayList<String> mFilterList;
    /** Set when the clinic picker was cancelled, so its dismissal sends no second abort. */
    boolean mIsCancel = false;
    boolean isClinicChanged = false;
    boolean isOnPause = false;
    TextView mClinicNameView;
    TextView mSecondView;
    CountDownTimer mTimer;

    public static void init(FragmentManager fragmentManager, int containerId, EventBus eventBus) {
        TriageModifyFragment fragment = new TriageModifyFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mEventBus = eventBus;
        // Shown inside the container, so dismiss only removes the fragment.
        fragment.setShowsDialog(false);
        eventBus.register(fragment);
    }

    public static String getTagName() {
        return TriageModifyFragment.class.getName();
    }

    /**
     * A question waiting for the user to confirm its clinic (status 11) shows the bar when it was
     * just created or is fetched for the first time.
     */
    public static boolean needShow(boolean isNewCreated, boolean firstFetched, ProblemInfo info) {
        return info != null && info.mStatus == 11 && (isNewCreated || firstFetched);
    }

    public void onEventMainThread(ProblemDetailEvent event) {
        // Activity and detail are replaced on every event, even by null, and later requests use
        // whichever came last.
        mActivity = event.activity;
        mProblemDetail = event.problemDetail;
        // isAdded covers this instance. The tag lookup covers another instance already in the
        // manager under the same tag, so only one bar is added.
        if (mProblemDetail != null && needShow(event.isNewCreated, event.isFirstFetched, mProblemDetail.getProblemInfo())
                && !isAdded() && mFragmentManager.findFragmentByTag(getTagName()) == null) {
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.fragment_triage_modify_askdoc_ask, container, false);
        mClinicNameView = (TextView) view.findViewById(AppResourceIds.IdRes2.triage_tv_clinic_name_askdoc_ask);
        mSecondView = (TextView) view.findViewById(AppResourceIds.IdRes2.triage_tv_second_askdoc_ask);
        view.findViewById(AppResourceIds.IdRes2.triage_tv_change_askdoc_ask).setOnClickListener(new TriageChangeClinicClickListener(this));
        view.findViewById(AppResourceIds.IdRes2.triage_tv_confirm_askdoc_ask).setOnClickListener(new TriageConfirmClickListener(this));
        // Without a detail, the clinic name keeps the layout's default.
        if (mProblemDetail != null) {
            mClinicNameView.setText(mProblemDetail.getClinicName());
        }
        // A new countdown starts on every view creation. onDestroyView cancels it, so a recreated
        // view starts from the full count.
        mTimer = new TriageCountdownTimer(this);
        mTimer.start();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    public void onPause() {
        isOnPause = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The timer is null if no view was ever created.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // A question held back while the bar showed may now ask for more doctors.
        mEventBus.post(new PlaceholderEvent());
        super.onDestroyView();
    }

    /** Keeps the clinic list of the change start reply for the picker. */
    final void setFilerData(Context context, ArrayList<String> filterList) {
        mFilterList = filterList;
    }

    final void showClinicListDialog() {
        // The picker gets null as the current clinic when no detail has arrived.
        String current = mProblemDetail != null ? mProblemDetail.getClinicName() : null;
        // The picker is shown through the same manager as this bar.
        ClinicScrollerDialog.newInstance(mActivity, current, mFilterList)
                .setOnSelectListener(new ClinicSelectListener(this))
                .setOnCancelListener(new ClinicCancelListener(this))
                .setOnDismissListener(new ClinicDismissListener(this))
                .show(mFragmentManager);
    }

    /** action is change_start, change_confirm or change_abort; clinicNo is "-1" when none. */
    final void sendChangeClinicRequest(String action, String clinicNo) {
        // Needs mProblemDetail and mActivity, both set by the event that added the bar; before
        // that, this would fail on null.
        ProblemChangeClinicOperation operation = new ProblemChangeClinicOperation(mProblemDetail.getProblemId(),
                action, clinicNo, new ChangeClinicOperationCallback(this, mActivity, action));
        mActivity.getScheduler().sendOperation(operation);
    }

    /** Keeps the triaged clinic: the change is given up and the question is reloaded. */
    final void sendConfirmClinicRequest() {
        // Same precondition as the change request. This reply goes to TriageModifyCallback instead
        // of the change-flow callback.
        ProblemChangeClinicOperation operation = new ProblemChangeClinicOperation(mProblemDetail.getProblemId(),
                ProblemChangeClinicOperation.CHANGE_ABORT, "-1", new TriageModifyCallback(this, mActivity));
        mActivity.getScheduler().sendOperation(operation);
    }
}
