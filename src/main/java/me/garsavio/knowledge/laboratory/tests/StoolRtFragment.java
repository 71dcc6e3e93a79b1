/*
 * Entry screen for a stool routine panel: four RadioGroups, each holding the answer for one stool
 * finding, bound through @ViewBinding ids. collectReportData turns each group's selection into a
 * LabItem through getPanss and appends the items to the report it is given. clear unchecks every
 * group, and getModel returns a new StoolRoutineInterpreter.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.LabInterpreter;
import me.garsavio.knowledge.lab.LabItem;
import me.garsavio.knowledge.lab.LabReport;
import me.garsavio.knowledge.lab.StoolRoutineInterpreter;

@ContentView(idStr = "fragment_stool_rt")
public class StoolRtFragment extends LaboratoryFragment {

    @ViewBinding(idStr = "laboratory_rg_bil")
    protected RadioGroup mRGBil;
    @ViewBinding(idStr = "laboratory_rg_bld")
    protected RadioGroup mRGBld;
    @ViewBinding(idStr = "laboratory_rg_leu")
    protected RadioGroup mRGLeu;
    @ViewBinding(idStr = "laboratory_rg_rbc")
    protected RadioGroup mRGRbc;

    @Override
    public String getName() {
        // Panel name; Chinese for stool routine.
        return "便常规";
    }

    @Override
    public int getType() {
        // Type code 2, distinct from urine (1) and liver (4).
        return 2;
    }


    @Override
    public void clear() {
        // clearCheck leaves each group with no button selected, the same state as an untouched
        // form.
        this.mRGLeu.clearCheck();
        this.mRGRbc.clearCheck();
        this.mRGBld.clearCheck();
        this.mRGBil.clearCheck();
    }

    @Override
    public LabInterpreter getModel() {
        return new StoolRoutineInterpreter();
    }

    @Override
    public LabReport collectReportData(LabReport labReport) {
        // Items go into the report's own list, so any entries already there are kept and these
        // four follow them in this order.
        ArrayList<LabItem> items = labReport.items;
        HashMap map = new HashMap();

        LabItem labItem = new LabItem();
        // Only chineseName and healthy are set. Unlike the liver panel's items, these carry no
        // value, unit or English name, and getPanss is called even when no button in the group is
        // checked.
        labItem.chineseName = "粪便白细胞";
        labItem.healthy = getPanss(mRGLeu);
        items.add(labItem);

        labItem = new LabItem();
        labItem.chineseName = "粪便红细胞";
        labItem.healthy = getPanss(mRGRbc);
        items.add(labItem);

        labItem = new LabItem();
        labItem.chineseName = "粪便潜血";
        labItem.healthy = getPanss(mRGBld);
        items.add(labItem);

        labItem = new LabItem();
        labItem.chineseName = "粪便胆红素";
        labItem.healthy = getPanss(mRGBil);
        items.add(labItem);

        return labReport;
    }
}
