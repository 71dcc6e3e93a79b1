/*
 * A panel fragment that input bar events show and hide, listing the actions given in the problem
 * detail. init stores the fragment manager, container and bus on a new instance and registers it.
 * A ProblemDetailEvent keeps the latest detail, a checked More input event adds the panel, and any
 * other input event or a CloseMoreEvent removes it. Once the view exists, initView calls
 * refreshItems, which builds one TextView per known item type, each wired to
 * MoreItemClickListener. showRefundDialog asks for confirmation through RefundDialogClickListener,
 * and refund sends a blocking ProblemRefundOperation for the cached problem id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ActionType;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * The "more" panel of a question: one entry per item of the "edit" bottom detail. Each entry
 * posts its action on the problem bus; refunds of upgraded questions ask first.
 */
public class MyProblemMoreFragment extends CYDoctorNetworkFragment {
    /**
     * The row refreshItems clears and refills; the ProblemDetailEvent handler checks it for null
     * before rebuilding.
     */
    protected LinearLayout mLLContent;

    EventBus mEventBus;
    ProblemDetail mProblemDetail;
    private FragmentManager mFragmentManager;
    private int mContainerId;

    public static void init(FragmentManager fragmentManager, int containerId, @NonNull EventBus eventBus) {
        MyProblemMoreFragment fragment = new MyProblemMoreFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mEventBus = eventBus;
        eventBus.register(fragment);
    }

    private static String getTagName() {
        return MyProblemMoreFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResourceIds.LayoutRes2.layout_myproblem_more_askdoc_ask, container, false);
    }

    @Override
    protected void initView(View view) {
        // The items are built only after super.initView, so whatever the base class sets up on the
        // view is in place first.
        super.initView(view);
        refreshItems();
    }

    /** Keeps the latest detail; an open panel is rebuilt for it. */
    public void onEventMainThread(ProblemDetailEvent event) {
        mProblemDetail = event.problemDetail;
        if (isAdded() && mLLContent != null) {
            refreshItems();
        }
    }

    public void onEventMainThread(BaseInputBarFragment.InputTypeEvent event) {
        // Any other input event, such as More being unchecked or a different input type, falls to
        // the removal branch.
        if (event.type == BaseInputBarFragment.InputTypeEvent.InputType.More && event.isChecked) {
            if (!isAdded()) {
                // The isAdded check keeps repeated checked events from adding the panel twice.
                mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
            }
        } else {
            removePanel();
        }
    }

    public void onEventMainThread(CloseMoreEvent event) {
        removePanel();
    }

    /**
     * A close request for a panel that is not shown does nothing.
     */
    private void removePanel() {
        if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private void refreshItems() {
        // Old entries are cleared first, so a detail with fewer items leaves no stale entries;
        // with no edit detail or no more list, the row stays empty.
        mLLContent.removeAllViews();
        ProblemDetail.BottomDetail bottom = ProblemDetail.BottomDetail.getDetail(mProblemDetail, "edit");
        if (bottom == null || bottom.mMoreList == null) {
            return;
        }
        // Converts 12 dp to pixels for the screen density; for example, 24 px at a density of 2.0,
        // after the cast truncates.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (ProblemDetail.MoreItem item : bottom.mMoreList) {
            // Null items and types with no action are skipped; getItemTitle depends on this
            // because it switches on the action of the type.
            if (item == null || getProblemExtensionsTypeByMoreType(item.mType) == null) {
                continue;
            }
            TextView itemView = new TextView(getActivity());
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setText(getItemTitle(item.mType));
            itemView.setOnClickListener(new MoreItemClickListener(this, item.mType));
            // Zero width with weight 1 makes the entries share the row equally; for example, three
            // entries each take a third.
            mLLContent.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The action of a more item type, or null for a type this version does not know. */
    final ActionType getProblemExtensionsTypeByMoreType(String moreType) {
        if ("assess".equals(moreType)) {
            return ActionType.Assess;
        } else if ("analysis".equals(moreType)) {
            return ActionType.Analysis;
        } else if ("thank_doctor".equals(moreType)) {
            return ActionType.ThankDoctor;
        } else if ("share".equals(moreType)) {
            return ActionType.Share;
        } else if ("refund".equals(moreType)) {
            return ActionType.Refund;
        } else if ("second_opinion".equals(moreType)) {
            return ActionType.SecondOpinion;
        } else if ("ask_more".equals(moreType)) {
            return ActionType.AskMore;
        } else if ("suggest".equals(moreType)) {
            return ActionType.Suggest;
        } else if ("phone".equals(moreType)) {
            return ActionType.Phone;
        } else if ("favor".equals(moreType)) {
            return ActionType.Favor;
        } else if ("unfavor".equals(moreType)) {
            return ActionType.UnFavor;
        }
        return null;
    }

    private int getItemTitle(String moreType) {
        // Callers pass only types whose action is known; UnFavor has no case of its own and takes
        // the default title.
        switch (getProblemExtensionsTypeByMoreType(moreType)) {
            case Assess:
                return AppResourceIds.StringRes2.more_assess_askdoc_ask;
            case Analysis:
                return AppResourceIds.StringRes2.more_analysis_askdoc_ask;
            case ThankDoctor:
                return AppResourceIds.StringRes2.more_thank_doctor_askdoc_ask;
            case Share:
                return AppResourceIds.StringRes2.more_share_askdoc_ask;
            case Refund:
                return AppResourceIds.StringRes2.more_refund_askdoc_ask;
            case SecondOpinion:
                return AppResourceIds.StringRes2.more_second_opinion_askdoc_ask;
            case AskMore:
                return AppResourceIds.StringRes2.more_ask_more_askdoc_ask;
            case Suggest:
                return AppResourceIds.StringRes2.more_suggest_askdoc_ask;
            case Phone:
                return AppResourceIds.StringRes2.more_phone_askdoc_ask;
            case Favor:
                return AppResourceIds.StringRes2.more_favor_askdoc_ask;
            default:
                return AppResourceIds.StringRes2.more_unfavor_askdoc_ask;
        }
    }

    /** Asks before refunding an upgraded question. */
    final void showRefundDialog() {
        // The dialog is passed to its own button listener so that RefundDialogClickListener can
        // act on it.
        CYAlertDialogFragment dialog = new CYAlertDialogFragment();
        dialog.setTitle(getString(AppResourceIds.StringRes2.myproblem_refund_tip_title))
                .setMessage(getString(AppResourceIds.StringRes2.myproblem_refund_tip_content))
                .setButtons(getString(AppResourceIds.StringRes2.myproblem_refund_ok),
                        getString(AppResourceIds.StringRes2.myproblem_refund_no))
                .setOnButtonClickListener(new RefundDialogClickListener(this, dialog));
        // The dialog is shown on this fragment's manager under the tag refund.
        dialog.show(getFragmentManager(), "refund");
    }

    final void refund() {
        // Sent as a blocking operation with a submitting message; the problem id comes from the
        // last detail received, so a detail must have arrived before refund is called.
        getScheduler().sendBlockOperation(getActivity(),
                new ProblemRefundOperation(mProblemDetail.getProblemId(), new RefundOperationCallback(this, getActivity())),
                getString(AppResourceIds.StringRes2.submitting));
    }
}
