/*
 * Collects five numeric entries plus a spinner-chosen unit into a LabReport. collectReportData
 * appends one LabItem per entry, and getModel supplies the BloodRoutineInterpreter that
 * getReportContent in the base class runs over the filled report.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.BloodRoutineInterpreter;
import me.garsavio.knowledge.lab.LabInterpreter;
import me.garsavio.knowledge.lab.LabItem;
import me.garsavio.knowledge.lab.LabReport;

@ContentView(idStr = "fragment_blood_rt")
public class BloodRtFragment extends LaboratoryFragment {
    @ViewBinding(idStr = "laboratory_et_wbc")
    protected EditText mETWbc;
    @ViewBinding(idStr = "laboratory_et_rbc")
    protected EditText mETRbc;
    @ViewBinding(idStr = "laboratory_et_plt")
    protected EditText mETPlt;
    @ViewBinding(idStr = "laboratory_et_pct")
    protected EditText mETPct;
    @ViewBinding(idStr = "laboratory_et_ly")
    protected EditText mETLy;
    @ViewBinding(idStr = "laboratory_s_ly")
    protected Spinner mSLy;

    @Override
    public String getName() {
        // Becomes the report name in getReportContent.
        return "\u8840\u5e38\u89c4";
    }

    @Override
    public int getType() {
        // Matches case 0 in LaboratoryFragment.newInstance.
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // mSLy is dereferenced here, so it must be bound once super.onViewCreated returns; its
        // choices are the two LABORATORY_UNIT entries.
        this.mSLy.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, LABORATORY_UNIT));
    }

    @Override
    public void clear() {
        // Only the text fields are reset; the unit spinner keeps its current selection.
        this.mETWbc.setText("");
        this.mETRbc.setText("");
        this.mETPlt.setText("");
        this.mETPct.setText("");
        this.mETLy.setText("");
    }

    @Override
    public LabInterpreter getModel() {
        // Each call builds a new interpreter instance.
        return new BloodRoutineInterpreter();
    }

    @Override
    public LabReport collectReportData(LabReport labReport) {
        // Items are appended to the report's existing list, not a fresh one, in the fixed order
        // WBC, RBC, PLT, PCT, LY.
        ArrayList arrayList = labReport.items;
        LabItem labItem = new LabItem();
        labItem.englishName = "WBC";
        labItem.chineseName = "\u767d\u7ec6\u80de\u8ba1\u6570";
        // An empty field still yields an item, but with value and unit left unset.
        if (this.mETWbc.getText().length() != 0) {
            labItem.value = this.mETWbc.getText().toString();
            labItem.unit = "10^9L";
        }
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "RBC";
        labItem.chineseName = "\u7ea2\u7ec6\u80de\u8ba1\u6570";
        if (this.mETRbc.getText().length() != 0) {
            labItem.value = this.mETRbc.getText().toString();
            labItem.unit = "10^12L";
        }
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "PLT";
        labItem.chineseName = "\u8840\u5c0f\u677f\u8ba1\u6570";
        if (this.mETPlt.getText().length() != 0) {
            labItem.value = this.mETPlt.getText().toString();
            labItem.unit = "10^9L";
        }
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "PCT";
        labItem.chineseName = "\u8840\u5c0f\u677f\u538b\u79ef";
        if (this.mETPct.getText().length() != 0) {
            labItem.value = this.mETPct.getText().toString();
            labItem.unit = "%";
        }
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "LY";
        labItem.chineseName = "\u6dcb\u5df4\u7ec6\u80de\u8ba1\u6570";
        if (this.mETLy.getText().length() != 0) {
            labItem.value = this.mETLy.getText().toString();
            // Unlike the other items, LY takes its unit from the spinner: choosing the second
            // entry gives "%".
            labItem.unit = this.mSLy.getSelectedItem().toString();
        }
        arrayList.add(labItem);
        // Returns the same report object it was given.
        return labReport;
    }
}
