/*
 * Edits the glucose value of the record held by EHRToolEditFragment. updateViewByRecord fills the
 * field from the record, and onSaveRecord checks the field and writes the value back. After a
 * successful save, a GlucoseStatusDialog shows whether the value is in range, and the base save
 * handling continues only after that dialog closes.
 */
package me.garsavio.ehr.tool.glucoses;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRToolEditFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.dialog.CYDialogFragment;

@ContentView(idStr = "fragment_glucose_edit")
@SuppressLint("ValidFragment")
public class GlucoseEditFragment extends EHRToolEditFragment {
    @ViewBinding(idStr = "fragment_glucose_edit_edt_glucose")
    protected EditText mEdtGlucose;

    @Override
    public boolean onSaveRecord() {
        CharSequence text = this.mEdtGlucose.getText();
        // An empty field stops the save with a toast, and returning false reports that the record
        // was left unchanged.
        if (TextUtils.isEmpty(text)) {
            showToast(AppResources.EHRStrings.ehr_incompletion);
            return false;
        }
        ((GlucoseRecord) this.mRecordMain).glucose = Float.valueOf(text.toString()).floatValue();
        return true;
    }

    @Override
    protected void updateViewByRecord() {
        super.updateViewByRecord();
        GlucoseRecord glucoseRecord = (GlucoseRecord) this.mRecordMain;
        // A stored 0.0 counts as no reading, so a fresh record leaves the field blank instead of
        // showing "0.0".
        if (glucoseRecord.glucose != 0.0f) {
            this.mEdtGlucose.setText(String.valueOf(glucoseRecord.glucose));
        }
    }

    @Override
    public void onSaveSuccess() {
        GlucoseStatusDialog glucoseStatusDialog = new GlucoseStatusDialog();
        // The record is handed over before showDialog because the dialog's onCreateView reads it
        // and closes at once without one.
        glucoseStatusDialog.setRecord((GlucoseRecord) this.mRecordMain);
        // The base save handling runs only once the status dialog is dismissed.
        glucoseStatusDialog.setOnDismissListener(new CYDialogFragment.DialogActionListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                GlucoseEditFragment.super.onSaveSuccess();
            }

            // Confirm and cancel do nothing here, so dismissal is the only thing that moves the
            // save flow on.
            @Override
            public void onConfirm(DialogInterface dialogInterface) {
            }

            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        showDialog(glucoseStatusDialog, "glucose");
    }
}
