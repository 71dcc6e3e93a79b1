/*
 * Entry screen for a urine routine panel with five RadioGroups bound by @ViewBinding ids.
 * collectReportData appends one LabItem per group, in a fixed order, to the caller's report. Each
 * item carries a Chinese name and the getPanss result for its group. clear unchecks the same five
 * groups, and getModel hands back a new UrineRoutineInterpreter.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.widget.RadioGroup;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.LabInterpreter;
import me.garsavio.knowledge.lab.LabItem;
import me.garsavio.knowledge.lab.LabReport;
import me.garsavio.knowledge.lab.UrineRoutineInterpreter;

@ContentView(idStr = "fragment_urine_rt")
public class UrineRtFragment extends LaboratoryFragment {

    @ViewBinding(idStr = "laboratory_rg_bil")
    protected RadioGroup mRGBil;
    @ViewBinding(idStr = "laboratory_rg_bld")
    protected RadioGroup mRGBld;
    @ViewBinding(idStr = "laboratory_rg_glu")
    protected RadioGroup mRGGlu;
    @ViewBinding(idStr = "laboratory_rg_leu")
    protected RadioGroup mRGLeu;
    @ViewBinding(idStr = "laboratory_rg_pro")
    protected RadioGroup mRGPro;

    @Override
    public String getName() {
        // Panel name; Chinese for urine routine.
        return "尿常规";
    }

    @Override
    public int getType() {
        // Type code 1; the other panels here use 2 (stool) and 4 (liver).
        return 1;
    }

    @Override
    public void clear() {
        this.mRGBld.clearCheck();
        this.mRGLeu.clearCheck();
        this.mRGPro.clearCheck();
        this.mRGGlu.clearCheck();
        this.mRGBil.clearCheck();
    }

    @Override
    public LabInterpreter getModel() {
        return new UrineRoutineInterpreter();
    }

    @Override
    public LabReport collectReportData(LabReport labReport) {
        // This works on the report's live list and nothing checks for duplicates, so passing the
        // same report twice adds the five items twice.
        ArrayList<LabItem> items = labReport.items;
        LabItem labItem = new LabItem();
        // Each item sets only chineseName and healthy, leaving value and unit unset. getPanss is
        // called whether or not a button in the group is checked.
        labItem.chineseName = "隐血";
        labItem.healthy = getPanss(mRGBld);
        items.add(labItem);

        labItem = new LabItem();
        labItem.chineseName = "白细胞";
        labItem.healthy = getPanss(mRGLeu);
        items.add(labItem);

        labItem = new LabItem();
        labItem.chineseName = "尿蛋白";
        labItem.healthy = getPanss(mRGPro);
        items.add(labItem);

        labItem = new LabItem();
        labItem.chineseName = "尿糖";
        labItem.healthy = getPanss(mRGGlu);
        items.add(labItem);

        labItem = new LabItem();
        labItem.chineseName = "胆红素";
        labItem.healthy = getPanss(mRGBil);
        items.add(labItem);

        return labReport;
    }
}
