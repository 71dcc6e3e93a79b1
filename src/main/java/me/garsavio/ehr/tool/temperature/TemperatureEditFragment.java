/*
 * Lets the user edit a body temperature record. Saving copies the typed number into the shared
 * record mRecordMain, and showing the record copies the value back into the field.
 */
package me.garsavio.ehr.tool.temperature;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRToolEditFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@SuppressLint("ValidFragment")
@ContentView(idStr = "fragment_bodytemperature_edit")
public class TemperatureEditFragment extends EHRToolEditFragment {

    @ViewBinding(idStr = "fragment_bodytemperature_edit_edt_bodytemperature")
    protected EditText mEdtBodyTemperature;

    @Override
    public boolean onSaveRecord() {
        // An empty field shows the incompletion toast and returns false, so the record keeps its
        // old value.
        if (TextUtils.isEmpty(mEdtBodyTemperature.getText())) {
            this.showToast(AppResources.string.ehr_incompletion);
            return false;
        } else {
            TemperatureRecord record = (TemperatureRecord) mRecordMain;
            String temperature = mEdtBodyTemperature.getText().toString();
            record.temperature = Float.valueOf(temperature);
            return true;
        }
    }

    @Override
    protected void updateViewByRecord() {
        super.updateViewByRecord();
        TemperatureRecord record = (TemperatureRecord) mRecordMain;
        // 更新界面显示
        if (record.temperature != 0) {
            mEdtBodyTemperature.setText(String.valueOf(record.temperature));
        }
    }
}
