/*
 * Edit screen for one weight record: it fills the single EditText from the record in mRecordMain,
 * and on save it parses the typed text back into that record's weight.
 */
package me.garsavio.ehr.tool.weights;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRToolEditFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 体重记录修改
 */
@ContentView(idStr = "fragment_weight_edit")
@SuppressLint("ValidFragment")
public class WeightEditFragment extends EHRToolEditFragment {
    @ViewBinding(idStr = "fragment_weight_edit_edt_weight")
    protected EditText mEdtWeight;

    @Override
    public boolean onSaveRecord() {
        // An empty field stops the save, shows the incompletion toast and returns false, so the
        // record keeps its old weight.
        if (TextUtils.isEmpty(mEdtWeight.getText())){
            showToast(AppResources.EHRStrings.ehr_incompletion);
            return false;
        }
        else{
            String text = mEdtWeight.getText().toString();
            ((WeightRecord)mRecordMain).weight = Float.valueOf(text);
            return true;
        }
    }

    @Override
    protected void updateViewByRecord() {
        super.updateViewByRecord();

        WeightRecord record = (WeightRecord)mRecordMain;
        // A weight of 0 counts as not yet entered, so the field stays empty instead of showing
        // "0.0".
        if (record.weight != 0)
            mEdtWeight.setText(String.valueOf(record.weight));
    }
}
