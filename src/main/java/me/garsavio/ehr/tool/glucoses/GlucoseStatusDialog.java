/*
 * Shows one glucose reading with a normal or abnormal status. The caller supplies the record
 * through setRecord. onCreateView then binds views through the processor registered for this class
 * and fills them from the record. Closing the dialog, by the close button or any other dismissal,
 * is what GlucoseEditFragment waits on to finish its save.
 */
package me.garsavio.ehr.tool.glucoses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.ehr.AppResources;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.dialog.CYDialogFragment;

public class GlucoseStatusDialog extends CYDialogFragment {
    private GlucoseRecord mRecord;

    @ViewBinding(idStr = "ehr_tv_glucose")
    protected TextView mGlucoseView;

    @ViewBinding(idStr = "ehr_tv_status")
    protected TextView mStatusView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setRecord must be called before the dialog is shown; without a record onCreateView
        // dismisses the dialog.
        setStyle(1, AppResources.StyleRes.cyDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(AppResources.LayoutRes.dialog_ehr_glucose_status, null);
        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, view);
        if (this.mRecord == null) {
            dismiss();
            return view;
        }
        // isNormotensive picks both the label and the left drawable, so a reading of 7.0 gets the
        // abnormal text and icon.
        if (this.mRecord.isNormotensive()) {
            this.mStatusView.setText(AppResources.EHRStrings.ehr_status_normal);
            this.mStatusView.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableRes2.ehr_ok, 0, 0, 0);
        } else {
            this.mStatusView.setText(AppResources.EHRStrings.ehr_status_abnormal);
            this.mStatusView.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableRes2.ehr_abnormal, 0, 0, 0);
        }
        // Shows the one-decimal value without its unit.
        this.mGlucoseView.setText(this.mRecord.getValueText());
        return view;
    }

    @ClickResponder(idStr = "ehr_iv_close")
    protected void onCloseClick(View view) {
        dismiss();
    }

    public void setRecord(GlucoseRecord glucoseRecord) {
        this.mRecord = glucoseRecord;
    }
}
