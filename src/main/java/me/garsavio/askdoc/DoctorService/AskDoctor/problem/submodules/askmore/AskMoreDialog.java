/*
 * A dialog that loads recommended doctors for a question, lets the user check some of them, and
 * sends the checked ones to a payment screen. newInstance stores the problem id and the bottom bar
 * flag as arguments. onCreate reads them, creates the operation runner and registers on a private
 * bus. onCreateView binds the views, wires the retry taps and starts loadRemoteData, whose
 * callback moves the dialog between the loading, failure, empty and list states. Row events on the
 * private bus update the price sum or send follow requests, and onDestroy unregisters, destroys
 * the runner and posts ShowAlertEvent(true) to the problem bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.DocSelectAdapter;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.base.adapter.ShowAlertEvent;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Offers other doctors the user can put the same question to. Checked doctors are summed on the
 * ask button, which leads to the payment for all of them.
 */
public class AskMoreDialog extends CYDialogFragment {
    /**
     * The same key carries the problem id as an extra when the payment screen is opened.
     */
    private static final String ARG_PROBLEM_ID = "f1";
    private static final String ARG_FROM_BOTTOM_BAR = "ARG_FROM_BOTTOM_BAR";

    protected TextView mTVAsk;
    protected ListView mLVDcotorList;
    protected LinearLayout mLLContainer;
    protected TextView mTVTips;
    protected LinearLayout mLLLoading;
    protected ProgressBar mProgressBar;
    protected ImageView mIVLoadingFail;
    protected TextView mTVLoadingFail;

    AskMoreDocDetail mAskMoreDocDetail;
    private String mProblemId;
    private boolean mFromBottomBar;
    /** The problem screen's bus, told when this dialog closes. */
    private EventBus mProblemEventBus;
    /** Private bus of the doctor rows: selection and follow taps. */
    private final EventBus mEventBus = new EventBus();
    /**
     * Created from the activity in onCreate and destroyed in onDestroy; every request of this
     * dialog is sent through it.
     */
    private OperationRunner mScheduler;

    /**
     * Empty marker that makes the ask button recompute its sum; refreshView delivers one by
     * calling the handler directly.
     */
    public static class AskMoreRefreshEvent {
    }

    public static AskMoreDialog newInstance(String problemId, boolean fromBottomBar) {
        AskMoreDialog dialog = new AskMoreDialog();
        // A capacity of 2 matches the two arguments stored.
        Bundle args = new Bundle(2);
        args.putString(ARG_PROBLEM_ID, problemId);
        args.putBoolean(ARG_FROM_BOTTOM_BAR, fromBottomBar);
        dialog.setArguments(args);
        return dialog;
    }

    public void setEventBus(EventBus eventBus) {
        this.mProblemEventBus = eventBus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, AppResourceIds.StyleRes2.Widget_Dialog_Theme);
        Bundle args = getArguments();
        // With no arguments, the problem id stays null and the bottom bar flag stays false.
        if (args != null) {
            mProblemId = args.getString(ARG_PROBLEM_ID);
            mFromBottomBar = args.getBoolean(ARG_FROM_BOTTOM_BAR, false);
        }
        mScheduler = new OperationRunner(getActivity());
        // Registered here and unregistered in onDestroy, so the private bus follows the fragment's
        // lifetime rather than its view's.
        mEventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // getDialog is null when the fragment is not shown as a dialog, and then these window
            // changes are skipped; ColorDrawable(0) is fully transparent, so only the inflated
            // layout is drawn.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = inflater.inflate(AppResourceIds.LayoutRes2.dialog_askmore_askdoc_ask, container, false);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        mIVLoadingFail.setOnClickListener(new RetryLoadClickListener(this));
        mTVLoadingFail.setOnClickListener(new RetryLoadClickListener(this));
        loadRemoteData();
        return view;
    }

    @Override
    public void onDestroy() {
        mEventBus.unregister(this);
        mScheduler.destroy();
        if (mProblemEventBus != null) {
            // Other alerts of the problem screen may show again.
            mProblemEventBus.post(new ShowAlertEvent(true));
        }
        super.onDestroy();
    }

    /** Loads the doctors offered for this question. */
    final void loadRemoteData() {
        showLoading();
        // For a problem id of 123, the path is /api/v7/recommend_doctor_list/123/?type=ask_more.
        String url = String.format(Locale.getDefault(), "/api/v7/recommend_doctor_list/%s/?type=ask_more", mProblemId);
        mScheduler.sendOperation(new GenericJsonOperation(url, AskMoreDocDetail.class, new DocListLoadCallback(this)));
    }

    private void showLoading() {
        mLLLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mIVLoadingFail.setVisibility(View.GONE);
        mTVLoadingFail.setVisibility(View.GONE);
        // The list stays hidden while loading; refreshView shows it again, and dismissLoading
        // hides only the loading block.
        mLVDcotorList.setVisibility(View.GONE);
    }

    final void dismissLoading() {
        mLLLoading.setVisibility(View.GONE);
    }

    final void showLoadingFail() {
        mLLLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mIVLoadingFail.setVisibility(View.VISIBLE);
        mTVLoadingFail.setVisibility(View.VISIBLE);
        // The failure and empty states share this text view; only failure shows the icon, and both
        // the icon and the text start a reload through RetryLoadClickListener.
        mTVLoadingFail.setText(AppResourceIds.StringRes2.listview_load_data_failed_and_retry);
        mLVDcotorList.setVisibility(View.GONE);
    }

    final void showLoadedEmpty() {
        mLLLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mIVLoadingFail.setVisibility(View.GONE);
        mTVLoadingFail.setVisibility(View.VISIBLE);
        // The text keeps its retry listener in this state too, so tapping the empty message loads
        // the list again.
        mTVLoadingFail.setText(AppResourceIds.StringRes2.askmore_no_doctor_askdoc_ask);
        mLVDcotorList.setVisibility(View.GONE);
    }

    /** Shows the loaded doctors and the tip over them. */
    final void refreshView() {
        mLVDcotorList.setVisibility(View.VISIBLE);
        // The adapter receives the private bus, which carries the row events handled below.
        mLVDcotorList.setAdapter(new AskMoreDocAdapter(getActivity(), mAskMoreDocDetail.mDoctors, mEventBus));
        if (mAskMoreDocDetail.mAskMoreTips != null && mAskMoreDocDetail.mAskMoreTips.mText != null) {
            mTVTips.setText(mAskMoreDocDetail.mAskMoreTips.mText);
            mTVTips.setVisibility(View.VISIBLE);
        } else {
            mTVTips.setVisibility(View.GONE);
        }
        // The handler is called directly instead of posting, so the button reflects any doctors
        // already checked in the loaded data.
        onEventMainThread(new AskMoreRefreshEvent());
    }

    /** The checked doctors, in list order. */
    private ArrayList<AskMoreDocDetail.Doctor> getSelectedDoctors() {
        ArrayList<AskMoreDocDetail.Doctor> selected = new ArrayList<AskMoreDocDetail.Doctor>();
        if (mAskMoreDocDetail != null && mAskMoreDocDetail.mDoctors != null) {
            for (AskMoreDocDetail.Doctor doctor : mAskMoreDocDetail.mDoctors) {
                // mSelected is held on each doctor object, the same objects the adapter was given.
                if (doctor.mSelected) {
                    selected.add(doctor);
                }
            }
        }
        return selected;
    }

    /** Sums the checked doctors on the ask button. */
    public void onEventMainThread(AskMoreRefreshEvent event) {
        // Sums the prices as an int; for example, checked doctors at 30 and 45 give 75 on the
        // button, and with none checked the text without a price is used.
        int priceSum = 0;
        ArrayList<AskMoreDocDetail.Doctor> selected = getSelectedDoctors();
        for (AskMoreDocDetail.Doctor doctor : selected) {
            priceSum += doctor.mPrice;
        }
        if (selected.isEmpty()) {
            mTVAsk.setText(AppResourceIds.StringRes2.myproblem_refund_more_ask);
        } else {
            mTVAsk.setText(getString(AppResourceIds.StringRes2.myproblem_refund_more_ask_withPrice, priceSum));
        }
    }

    /** Follows or unfollows the doctor of a row; the request sends the opposite of the state. */
    public void onEvent(DocSelectAdapter.DoctorFollowState state) {
        // For example, a doctor with mFollowed false is sent true; FollowResultCallback receives
        // the same state object.
        mScheduler.sendOperation(new DoctorFollowRequest(state.mDocId, !state.mFollowed, new FollowResultCallback(this, state)));
    }

    /** The ask button: pays for the question to every checked doctor. */
    final void onClickAsk(View view) {
        ArrayList<AskMoreDocDetail.Doctor> selected = getSelectedDoctors();
        // With nothing checked, a toast asks the user to choose and the dialog stays open.
        if (selected.isEmpty()) {
            showToast(AppResourceIds.StringRes2.askmore_choose_doctor_askdoc_ask);
            return;
        }
        // The extras are key and value pairs: the checked doctors, the ask-more flag and the
        // problem id under f1.
        NV.o(getActivity(), MultiGraphPayActivity.class,
                "ARG_DOCTOR_LIST", selected,
                "ARG_IS_ASK_MORE", Boolean.TRUE,
                "f1", mProblemId);
        // dismissAllowingStateLoss lets the dialog close even if the activity has already saved
        // its state by then.
        dismissAllowingStateLoss();
    }

    final void onClickClose(View view) {
        // Tells the server the offer was turned down, so it is not made again at once.
        String url = String.format(Locale.getDefault(), "/api/v7/recommend_doctor_list/%s/close/?from=%s",
                mProblemId, mFromBottomBar ? "bottom_bar" : "popup");
        // No response type is given, and the dialog closes right away without waiting for the
        // reply.
        mScheduler.sendOperation(new GenericJsonOperation(url, null, new NoOpLoadCallback(this)));
        dismissAllowingStateLoss();
    }
}
