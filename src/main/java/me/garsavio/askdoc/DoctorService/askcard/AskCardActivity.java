/*
 * Shows the detail card for one card type ("drug", "check" or "operation") and the yes/no "was
 * this helpful" controls beneath it. onContinueCreate sets the title, shows a loading view and
 * sends a CardDetailRequest. CardDataCallback stores the response into the info field for that
 * type and then calls initListViews. initListViews attaches a CardListFragment and sets up the
 * help controls. A click on either help container calls chooseHelp(yes, true), which sends a
 * CardFeedbackRequest handled by HelpFeedbackCallback. The package-private fields are the state
 * the callbacks and listeners read and write.
 */
package me.garsavio.askdoc.DoctorService.askcard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.askcard.list.CardListFragment;
import me.garsavio.askdoc.DoctorService.askcard.services.CardDetailRequest;
import me.garsavio.askdoc.DoctorService.askcard.services.CardFeedbackRequest;
import me.garsavio.askdoc.DoctorService.askcard.services.data.CheckInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.DrugInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.OperationInfo;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_ask_card")
@NBSInstrumented
public class AskCardActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * The same "f1" key is reused when building the fragment bundle in getListBundle.
     */
    @IntentArgs(key = "f1")
    protected String mProblemId = "";

    @IntentArgs(key = "Args.ARG_CARD_LIST")
    protected ArrayList<String> mSubList;

    @IntentArgs(key = "Args.ARG_CARD_TYPE")
    protected String mType;

    @IntentArgs(key = "Args.ARG_CARD_EXPANDING_INDEX")
    protected int mIndex;

    @ViewBinding(idStr = "ask_card_sv_scroll")
    protected ScrollView mSvScroll;

    @ViewBinding(idStr = "main_ll_container")
    protected LinearLayout mLlMain;

    @ViewBinding(idStr = "card_help_ll_container")
    protected LinearLayout mLlHelpContainer;

    @ViewBinding(idStr = "card_ll_help_no")
    protected LinearLayout mLlHelpNoContainer;

    @ViewBinding(idStr = "card_ll_help_yes")
    protected LinearLayout mLlHelpYesContainer;

    @ViewBinding(idStr = "card_iv_help_no")
    protected ImageView mIvHelpNo;

    @ViewBinding(idStr = "card_iv_help_yes")
    protected ImageView mIvHelpYes;

    /**
     * Set only by CardDataCallback. Only the info field matching mType is filled; the other two
     * stay null.
     */
    DrugInfo mDrugInfo;

    CheckInfo mCheckInfo;

    OperationInfo mOperationInfo;

    /**
     * Application context used for the failure toasts, both here and in CardDataCallback.
     */
    Context mContext;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // This must be set before loadData, because a failed request shows its toast through
        // mContext.
        mContext = this.getApplicationContext();
        // The title depends on mSubList and mType, which are already filled from the intent
        // arguments at this point.
        setActionBar();
        getLoadingFragment().showLoading("正在加载数据");
        // mType serves both as the request source and as the tag that tells CardDataCallback which
        // info field to fill.
        loadData(mProblemId, mSubList, mType);
    }

    /**
     * Reads the feedback state from the info object that matches mType. An unrecognised type, or a
     * null info object, leaves can_feedback false and feedback "".
     */
    private void initHelpView() {
        boolean can_feedback = false;
        String feedback = "";
        switch (mType) {
            case "drug":
                if (mDrugInfo != null) {
                    can_feedback = mDrugInfo.can_feedback;
                    feedback = mDrugInfo.feedback;
                }
                break;
            case "check":
                if (mCheckInfo != null) {
                    can_feedback = mCheckInfo.can_feedback;
                    feedback = mCheckInfo.feedback;
                }
                break;
            case "operation":
                if (mOperationInfo != null) {
                    can_feedback = mOperationInfo.can_feedback;
                    feedback = mOperationInfo.feedback;
                }
                break;
        }
        mLlHelpContainer.setVisibility(View.VISIBLE);
        // The code "uf" selects yes and any other non-empty code selects no, so "ul" enables only
        // the no icon. An empty code disables both icons, meaning nothing has been chosen yet.
        if (!TextUtils.isEmpty(feedback)) {
            chooseHelp(feedback.equals("uf"));
        } else {
            mIvHelpNo.setEnabled(false);
            mIvHelpYes.setEnabled(false);
        }
        // The listeners are always attached, but setClickable runs after them. Setting a click
        // listener makes the view clickable, so reversing the order would leave the containers
        // clickable even when can_feedback is false.
        mLlHelpNoContainer.setOnClickListener(new HelpNoClickListener(this));
        mLlHelpYesContainer.setOnClickListener(new HelpYesClickListener(this));
        mLlHelpNoContainer.setClickable(can_feedback);
        mLlHelpYesContainer.setClickable(can_feedback);
    }

    /**
     * The result arrives in HelpFeedbackCallback, which shows a toast and resets the containers'
     * clickability from the server's can_feedback.
     */
    private void updateHelpData(@NonNull String feedback, @NonNull String keywordId,
                                @NonNull List<String> keywords, @NonNull String source) {
        CardFeedbackRequest request = new CardFeedbackRequest(feedback, keywordId, keywords, source, new HelpFeedbackCallback(this));
        getScheduler().sendOperation(request);
    }

    private void chooseHelp(boolean yes) {
        chooseHelp(yes, false);
    }

    /**
     * The enabled state marks the chosen icon, so exactly one icon is enabled afterwards. syncData
     * is true only from the click listeners. It sends "uf" for yes and "ul" for no, the same codes
     * initHelpView reads back.
     */
    final void chooseHelp(boolean yes, boolean syncData) {
        if (yes) {
            mIvHelpNo.setEnabled(false);
            mIvHelpYes.setEnabled(true);
        } else {
            mIvHelpNo.setEnabled(true);
            mIvHelpYes.setEnabled(false);
        }
        if (syncData) {
            // Sends the same problem id, sub list and type that loadData sent as keywordId,
            // keywords and source.
            updateHelpData(yes ? "uf" : "ul", mProblemId, mSubList, mType);
        }
    }

    private void loadData(@NonNull String keywordId, @NonNull List<String> keywords, @NonNull String source) {
        CardDetailRequest request = new CardDetailRequest(keywordId, keywords, source, new CardDataCallback(this, source));
        getScheduler().sendOperation(request);
    }

    /**
     * Called by CardDataCallback when the response's success flag is false. The main layout stays
     * hidden and the loading fragment switches to its error state.
     */
    final void loadingError() {
        ToastHelper.getInstance(mContext).showToast("加载数据失败");
        getLoadingFragment().showError();
    }

    /**
     * Runs only after CardDataCallback has stored the info object, because both getListBundle and
     * initHelpView read it.
     */
    final void initListViews() {
        CardListFragment cardListFragment = new CardListFragment();
        cardListFragment.setArguments(getListBundle(mType));
        cardListFragment.setScrollView(mSvScroll);
        getSupportFragmentManager().beginTransaction().replace(AppResourceIds.IdRes2.ask_card_fl_list, cardListFragment).commit();
        initHelpView();
    }

    private void setActionBar() {
        // The title is set only when a sub list was passed. For example, type "drug" with 3
        // entries gives the drug title followed by "(3)". An unknown type gives just "(3)".
        if (mSubList != null) {
            String title = "";
            switch (mType) {
                case "drug":
                    title = getString(AppResourceIds.StringRes2.card_drug_title);
                    break;
                case "check":
                    title = getString(AppResourceIds.StringRes2.card_check_title);
                    break;
                case "operation":
                    title = getString(AppResourceIds.StringRes2.card_operation_title);
                    break;
            }
            this.setTitle(title + "(" + mSubList.size() + ")");
        }
    }

    /**
     * Always puts the problem id, type and expanding index. It then adds one info object under a
     * type-specific key, for example "Args.ARG_CARD_DRUG_LIST" for "drug". An unknown source adds
     * no info object.
     */
    private Bundle getListBundle(String source) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("f1", mProblemId);
        bundle.putSerializable("Args.ARG_CARD_TYPE", mType);
        bundle.putSerializable("Args.ARG_CARD_EXPANDING_INDEX", mIndex);
        switch (source) {
            case "drug":
                bundle.putSerializable("Args.ARG_CARD_DRUG_LIST", mDrugInfo);
                break;
            case "check":
                bundle.putSerializable("Args.ARG_CARD_CHECK_LIST", mCheckInfo);
                break;
            case "operation":
                bundle.putSerializable("Args.ARG_CARD_OPERATION_LIST", mOperationInfo);
                break;
        }
        return bundle;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // This lifecycle override and the three below report the event to the tracing library
        // before delegating to super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                getClass().getSimpleName());
        super.onStop();
    }
}
