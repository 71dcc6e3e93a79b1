/*
 * Lets the user edit a sport record. The type row opens a choice dialog, and
 * SportTypeDialogListener writes the pick into the record and the label. The time field is typed
 * in minutes while the shared record mRecordMain holds hours, so saving divides by 60 and showing
 * multiplies by 60.
 */
package me.garsavio.ehr.tool.sport;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRToolEditFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

@SuppressLint("ValidFragment")
@ContentView(idStr = "fragment_sports_edit")
public class SportEditFragment extends EHRToolEditFragment {

    @ViewBinding(idStr = "fragment_sports_tv_type")
    TextView mTvType;
    @ViewBinding(idStr = "fragment_sports_et_time")
    protected EditText mETTime;

    @ClickResponder(idStr = "fragment_sports_edit_rl_type")
    protected void onTypeCellClicked(View view) {
        ChoiceDialogFragment dialog = new ChoiceDialogFragment();

        // Buttons are added in array order, so the index the dialog reports equals the sport type
        // constant.
        for (int i = 0; i < SportRecord.SPORT_NAME_CH.length; i++) {
            dialog.addButton(0, SportRecord.SPORT_NAME_CH[i]);
        }

        dialog.setTitle("运动类型");
        dialog.setOnButtonClickListener(new SportTypeDialogListener(this));
        this.showDialog(dialog, "");
    }

    @Override
    public boolean onSaveRecord() {
        // An empty time field shows the incompletion toast and returns false, leaving the record
        // unchanged.
        if (TextUtils.isEmpty(mETTime.getText())) {
            this.showToast(AppResources.string.ehr_incompletion);
            return false;
        } else {
            // For example, typing 45 stores 45 / 60 = 0.75.
            SportRecord record = (SportRecord) mRecordMain;
            // the input is in minutes, the record keeps hours
            record.duration = Float.parseFloat(mETTime.getText().toString()) / 60.0f;
            return true;
        }
    }

    @Override
    protected void updateViewByRecord() {
        super.updateViewByRecord();

        SportRecord record = (SportRecord) mRecordMain;

        // A zero duration counts as not yet entered, so the field keeps its text; 0.75 hours shows
        // as "45.0".
        if (record.duration != 0) {
            mETTime.setText(String.valueOf(record.duration * 60.0f));
        }

        // type indexes the name array directly, so it must lie within 0 to 5.
        mTvType.setText(SportRecord.SPORT_NAME_CH[record.type]);
    }

}
