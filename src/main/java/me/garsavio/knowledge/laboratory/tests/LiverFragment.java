/*
 * Entry screen for a liver-function panel with four text fields: ALT, total bilirubin, albumin and
 * LDH-L. collectReportData turns what was typed into LabItems and appends them to the caller's
 * LabReport, and getModel supplies LiverFunctionInterpreter for this panel. clear and
 * collectReportData dereference the EditText fields directly. Those fields are only assigned by
 * the binding processor, so both methods must run after the views are bound, or they throw
 * NullPointerException.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.widget.EditText;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.LabInterpreter;
import me.garsavio.knowledge.lab.LabItem;
import me.garsavio.knowledge.lab.LiverFunctionInterpreter;
import me.garsavio.knowledge.lab.LabReport;

@ContentView(idStr = "fragment_liver")
public class LiverFragment extends LaboratoryFragment {

    @ViewBinding(idStr = "hemodiagnosis_et_tbili")
    protected EditText mETTbili;
    @ViewBinding(idStr = "laboratory_et_alb")
    protected EditText mETAlb;
    @ViewBinding(idStr = "laboratory_et_alt")
    protected EditText mETAlt;
    @ViewBinding(idStr = "laboratory_et_ldhl")
    protected EditText mETLdhl;

    public LiverFragment() {
    }

    @Override
    public String getName() {
        // Panel name returned to LaboratoryFragment callers; it is Chinese for liver function.
        return "肝功能";
    }

    @Override
    public int getType() {
        // Type code 4; the urine and stool fragments here return 1 and 2, so each panel has its
        // own code.
        return 4;
    }

    @Override
    public void clear() {
        this.mETAlt.setText("");
        this.mETTbili.setText("");
        this.mETAlb.setText("");
        this.mETLdhl.setText("");
    }

    @Override
    public LabInterpreter getModel() {
        // A new interpreter is built on every call; none is cached on the fragment.
        return new LiverFunctionInterpreter();
    }

    @Override
    public LabReport collectReportData(LabReport labReport) {
        // Every item is appended even when its field is empty, so the report always gains four
        // entries in this fixed order. For example, typing 45 for ALT gives value "45" and unit
        // U/L. A blank ALB field gives an item that carries only its English and Chinese names,
        // with value and unit left unset.
        LabItem labItem = new LabItem();
        labItem.englishName = "ALT";
        labItem.chineseName = "谷丙转氨酶";
        if(mETAlt.getText().length() != 0){
            labItem.value = mETAlt.getText().toString();
            labItem.unit = "U/L";
        }
        labReport.items.add(labItem);

        labItem = new LabItem();
        labItem.englishName = "TBILI";
        labItem.chineseName = "总胆红素";
        if(mETTbili.getText().length() != 0){
            labItem.value = mETTbili.getText().toString();
            labItem.unit = "μmol/L";
        }
        labReport.items.add(labItem);

        labItem = new LabItem();
        labItem.englishName = "ALB";
        labItem.chineseName = "白蛋白";
        if(mETAlb.getText().length() != 0){
            labItem.value = mETAlb.getText().toString();
            labItem.unit = "g/L";
        }
        labReport.items.add(labItem);

        labItem = new LabItem();
        labItem.englishName = "LDH-L";
        labItem.chineseName = "乳酸脱氢酶";
        if(mETLdhl.getText().length() != 0){
            labItem.value = mETLdhl.getText().toString();
            labItem.unit = "U/L";
        }
        labReport.items.add(labItem);

        return labReport;
    }

}
