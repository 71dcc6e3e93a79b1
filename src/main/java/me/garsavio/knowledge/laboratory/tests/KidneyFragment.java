/*
 * Gathers three numeric entries and one radio choice into a LabReport; getModel returns null, so
 * getReportContent skips interpretation and relies on its empty-diseases fallback.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.widget.EditText;
import android.widget.RadioGroup;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.LabInterpreter;
import me.garsavio.knowledge.lab.LabItem;
import me.garsavio.knowledge.lab.LabReport;

@ContentView(idStr = "fragment_kidney")
public class KidneyFragment extends LaboratoryFragment {
    @ViewBinding(idStr = "laboratory_et_bun")
    protected EditText mETBun;
    @ViewBinding(idStr = "laboratory_et_src")
    protected EditText mETSrc;
    @ViewBinding(idStr = "laboratory_et_alb")
    protected EditText mETAlb;
    @ViewBinding(idStr = "laboratory_rg_ldhl")
    protected RadioGroup mRGLdhl;

    @Override
    public String getName() {
        return "\u80be\u529f\u80fd";
    }

    @Override
    public int getType() {
        // Matches case 5 in LaboratoryFragment.newInstance.
        return 5;
    }

    @Override
    public void clear() {
        this.mETBun.setText("");
        this.mETSrc.setText("");
        this.mETAlb.setText("");
        this.mRGLdhl.clearCheck();
    }

    @Override
    public LabInterpreter getModel() {
        // Null makes getReportContent skip its interprete step.
        return null;
    }

    @Override
    public LabReport collectReportData(LabReport labReport) {
        // Items are appended in order BUN, Scr, then two items identified only by chineseName.
        ArrayList arrayList = labReport.items;
        LabItem labItem = new LabItem();
        labItem.englishName = "BUN";
        labItem.chineseName = "\u8840\u5c3f\u7d20\u6c2e";
        // Blank input still adds the item, with value and unit left unset.
        if (this.mETBun.getText().length() != 0) {
            labItem.value = this.mETBun.getText().toString();
            labItem.unit = "mmol/L";
        }
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "Scr";
        labItem.chineseName = "\u8840\u808c\u9150";
        if (this.mETSrc.getText().length() != 0) {
            labItem.value = this.mETSrc.getText().toString();
            labItem.unit = "umol/L";
        }
        arrayList.add(labItem);
        // No englishName here; value comes from mETAlb, with unit umol/L when that field is
        // non-empty.
        labItem = new LabItem();
        labItem.chineseName = "\u8840\u5c3f\u9178";
        if (this.mETAlb.getText().length() != 0) {
            labItem.value = this.mETAlb.getText().toString();
            labItem.unit = "umol/L";
        }
        arrayList.add(labItem);
        labItem = new LabItem();
        // Only healthy is set, from getPanss on the radio group; no value or unit.
        labItem.chineseName = "\u4e73\u9178\u8131\u6c22\u9176";
        labItem.healthy = getPanss(this.mRGLdhl);
        arrayList.add(labItem);
        return labReport;
    }
}
