/*
 * Shows a titleless confirm-or-cancel dialog whose title comes from a string resource, and reports
 * only the confirm choice to a caller-supplied DialogInterface.OnClickListener. The caller
 * registers that listener with setOnButtonClickListener, either before or after the dialog is
 * shown, since it is read only at click time. Both buttons route through this fragment's onClick.
 */
package me.garsavio.family.offlineclinic;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.family.AppResourceIds;

public class ClinicFollowDialog extends DialogFragment implements View.OnClickListener{

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the no-title style and theme take
        // effect.
        setStyle(STYLE_NO_TITLE,
                AppResourceIds.StyleResources.cyDialogTheme);
    }

    /**
     * May stay null; onClick then only dismisses.
     */
    private DialogInterface.OnClickListener onButtonClickListener;

    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        onButtonClickListener = listener;
    }

    protected TextView mCancelBtn;
    protected TextView mConfirmBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(AppResourceIds.LayoutRes2.dialog_clinic_follow,
                null);

        mConfirmBtn = (TextView)content.findViewById(AppResourceIds.IdRes2.dialog_clinic_btn_right);
        mCancelBtn = (TextView)content.findViewById(AppResourceIds.IdRes2.dialog_clinic_btn_left);

        ((TextView) content.findViewById(AppResourceIds.IdRes2.dialog_alert_textview_title))
            .setText(AppResourceIds.StringRes2.dialog_alert_cancel_clinic);
        mConfirmBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        // Label text is hard-coded here and overrides whatever the layout defines for these
        // buttons.
        mConfirmBtn.setText("确认");
        mCancelBtn.setText("取消");

        return content;
    }

    @Override
    public void onClick(View v) {
        // Every path below reaches exactly one onClickEventExit call, including the early return,
        // so the trace enter and exit stay paired.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if(v.getId() == AppResourceIds.IdRes2.dialog_clinic_btn_right) {
            // Dismisses first and then notifies the listener, passing 1 as the button code. Cancel
            // never calls the listener.
            dismiss();
            if(onButtonClickListener != null) {
                onButtonClickListener.onClick(getDialog(), 1);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else if(v.getId() == AppResourceIds.IdRes2.dialog_clinic_btn_left) {
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
