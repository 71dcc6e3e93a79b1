/*
 * Edits the beats-per-minute value of the record held by EHRToolEditFragment: the field is filled
 * from the record on update and parsed back into it on save.
 */
package me.garsavio.ehr.tool.hr;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRToolEditFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_heartrate_edit")
@SuppressLint("ValidFragment")
public class HeartRateEditFragment extends EHRToolEditFragment {
    @ViewBinding(idStr = "fragment_heartrate_edit_edt_heartrate")
    EditText mEdtHeartRate;

    @ViewBinding(idStr = "fragment_heartrate_edit_rl_heartrate")
    ViewGroup mHeartRateCell;

    @Override // me.garsavio.ehr.tool.EHRToolEditFragment
    public boolean onSaveRecord() {
        CharSequence text = this.mEdtHeartRate.getText();
        if (TextUtils.isEmpty(text)) {
            showToast(AppResources.EHRStrings.ehr_incompletion);
            return false;
        }
        ((HeartRateRecord) this.mRecordMain).bpm = (int) Float.valueOf(text.toString()).floatValue();
        // After a successful parse the field is disabled, and nothing in this class enables it
        // again.
        this.mEdtHeartRate.setEnabled(false);
        return true;
    }

    @Override // me.garsavio.ehr.tool.EHRToolEditFragment
    protected void updateViewByRecord() {
        super.updateViewByRecord();
        HeartRateRecord heartRateRecord = (HeartRateRecord) this.mRecordMain;
        // Zero counts as no reading, so a new record shows an empty field rather than "0".
        if (heartRateRecord.bpm != 0) {
            this.mEdtHeartRate.setText(String.valueOf(heartRateRecord.bpm));
        }
    }
}
