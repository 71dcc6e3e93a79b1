/*
 * Chooses, per problem and tip type, between a popup dialog, a clickable bottom tip and nothing,
 * and handles the follow-up actions. updateAlertDialog looks up the alert detail and filters it by
 * problem status. It then reads a flag stored under the tip type and problem id to pick the bottom
 * tip or the dialog. The dialog fragment is tagged with the tip type, so it can be found again for
 * dismissal and is never shown twice. The listener classes call back into goToWeb and
 * onDialogLoadFailed.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.CommonTipAndSelectDialoag;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.protocol.CyRedirectHandler;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYDialogFragment;

public final class AlertTipHandler
{
    /**
     * Clears the flag even when no toast is shown, because a null or empty message only skips the
     * toast. The next updateAlertDialog for this problem then brings the dialog back instead of
     * the bottom tip.
     */
    final void onDialogLoadFailed(Context context, String errorMsg, String problemId, String tipType)
    {
        if (!TextUtils.isEmpty(errorMsg))
            ToastHelper.getInstance(context).showToast(errorMsg);
        PreferenceUtils.setTo(context, tipType, problemId, false);
    }

    /**
     * Null or empty URLs are ignored. URLs that CyRedirectHandler recognises are handed to it, and
     * any other URL opens the web view action with the URL and automatic titling turned on.
     */
    final void goToWeb(FragmentActivity activity, String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            CyRedirectHandler redirectHandler = new CyRedirectHandler();
            if (CyRedirectHandler.isAccordWithCyRedirect(url))
                redirectHandler.onClick(activity, url, new CyRedirectCallback(this));
            else
                NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", new Object[] { "z5", url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true) });
        }
    }

    /**
     * Skips everything for a null detail or a missing or finishing activity. Example: with the
     * flag true the problem gets the bottom tip; with the flag false, which is the default, it
     * gets the dialog.
     */
    public final void updateAlertDialog(FragmentActivity activity, TextView tipView, ProblemDetail problemDetail, String tipType, EventBus eventBus)
    {
        if ((problemDetail != null) && (activity != null) && (!activity.isFinishing()))
        {
            // Preferences, strings and every listener built below use the application context
            // rather than the activity.
            Context context = activity.getApplicationContext();
            String problemId = problemDetail.getProblemId();
            ProblemDetail.AlertDetail alertDetail = ProblemDetail.AlertDetail.getDetail(problemDetail, tipType);
            if (alertDetail == null)
                hideAllTipView(activity, tipView, tipType);
            else if (!isNeedShowDialog(problemDetail, alertDetail, tipType))
                hideAllTipView(activity, tipView, tipType);
            else if (PreferenceUtils.getFrom(context, tipType, problemId, false).booleanValue())
                setBottomTipView(context, activity, tipView, tipType, alertDetail, problemId);
            else
                showAlertDialog(context, activity, tipType, alertDetail, tipView, problemId, eventBus);
        }
    }

    /**
     * Dismisses any dialog left from an earlier update by looking it up through its tipType tag.
     * dismissAllowingStateLoss avoids an exception if the activity state has already been saved.
     */
    private void hideAllTipView(FragmentActivity activity, TextView tipView, String tipType)
    {
        tipView.setVisibility(View.GONE);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tipType);
        if ((fragment != null) && ((fragment instanceof CommonTipAndSelectDialoag)))
            ((CommonTipAndSelectDialoag)fragment).dismissAllowingStateLoss();
    }

    /**
     * Only "recommend_doctor" filters on status; every other type needs just a problem info and an
     * alert detail. Example: recommend_doctor with status 3 gives true, and with status 12 gives
     * false.
     */
    private boolean isNeedShowDialog(ProblemDetail problemDetail, ProblemDetail.AlertDetail alertDetail, String tipType)
    {
        boolean hasDetail = (problemDetail.getProblemInfo() != null) && (alertDetail != null);
        if ("recommend_doctor".equals(tipType))
        {
            if (!hasDetail)
                return false;
            // the recommendation is not offered for problems in these states
            int status = problemDetail.getProblemInfo().mStatus;
            return !((status == 5) || (status == 7) || (status == 12) || (status == 15) || (status == 16));
        }
        return hasDetail;
    }

    /**
     * Any type other than recommend doctor and famous doctor, such as "emergency_tip", gets an
     * empty, hidden view. So once its flag is set, that problem shows nothing.
     */
    private void setBottomTipView(Context context, FragmentActivity activity, TextView tipView, String tipType, ProblemDetail.AlertDetail alertDetail, String problemId)
    {
        if (alertDetail != null)
        {
            if ("recommend_doctor".equals(tipType))
            {
                tipView.setText(AppResourceIds.StringRes2.qa_bottom_tip_for_recommend_doctor);
                tipView.setOnClickListener(new RecommendCannotWaitClickListener(this, context, tipType, problemId, activity));
                tipView.setVisibility(View.VISIBLE);
            }
            else if ("famous_doctor".equals(tipType))
            {
                tipView.setText(AppResourceIds.StringRes2.qa_bottom_tip_for_famous_doctor);
                tipView.setOnClickListener(new FamousDoctorTipClickListener(this, context, tipType, problemId, activity, alertDetail));
                tipView.setVisibility(View.VISIBLE);
            }
            else
            {
                tipView.setText("");
                tipView.setVisibility(View.GONE);
            }
        }
    }

    private void showAlertDialog(Context context, FragmentActivity activity, String tipType, ProblemDetail.AlertDetail alertDetail, TextView tipView, String problemId, EventBus eventBus)
    {
        tipView.setVisibility(View.GONE);
        // The tag check stops repeated updates from stacking a second copy of the same dialog.
        if ((activity.isFinishing()) || (activity.getSupportFragmentManager().findFragmentByTag(tipType) != null))
            return;
        // An unrecognised tip type still reaches the dialog below, with a null listener and empty
        // button texts.
        CYDialogFragment.DialogActionListener actionListener = null;
        String confirmText = "";
        String cancelText = "";
        if ("recommend_doctor".equals(tipType))
        {
            actionListener = new RecommendDoctorDialogListener(this, context, problemId, activity);
            confirmText = context.getString(AppResourceIds.StringRes2.qa_recommend_doctor_dialog_confirm);
            cancelText = context.getString(AppResourceIds.StringRes2.qa_recommend_doctor_dialog_cancel);
        }
        else if ("emergency_tip".equals(tipType))
        {
            actionListener = new EmergencyDialogListener(this, problemId, context, tipType, activity);
            confirmText = context.getString(AppResourceIds.StringRes2.qa_emergency_dialog_confirm);
            cancelText = context.getString(AppResourceIds.StringRes2.qa_emergency_dialog_cancel);
        }
        else if ("famous_doctor".equals(tipType))
        {
            confirmText = context.getString(AppResourceIds.StringRes2.qa_famous_doctor_confirm);
            cancelText = context.getString(AppResourceIds.StringRes2.qa_famous_doctor_cancel);
            actionListener = new FamousDoctorDialogListener(this, confirmText, alertDetail, activity, cancelText);
            // Logged each time a famous doctor dialog is built, before it is shown.
            EventLogger.getInstance(GarsavioApp.getInstance().getApplicationContext()).addEvent("FamousDoctorShowPopup");
        }
        // The tipType tag set here is what hideAllTipView and the duplicate check above look up.
        CommonTipAndSelectDialoag.newInstance(tipType, actionListener, alertDetail.mTitle, alertDetail.mDesc, confirmText, cancelText, problemId, eventBus).show(activity.getSupportFragmentManager(), tipType);
    }
}
