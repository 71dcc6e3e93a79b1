/*
 * Collects the state of five radio groups into a LabReport: each LabItem gets the string from
 * getPanss in its healthy field, and getModel supplies HepatitisBInterpreter for getReportContent
 * to run afterwards.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.widget.RadioGroup;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.HepatitisBInterpreter;
import me.garsavio.knowledge.lab.LabInterpreter;
import me.garsavio.knowledge.lab.LabItem;
import me.garsavio.knowledge.lab.LabReport;

@ContentView(idStr = "fragment_hepatitis")
public class HepatitisFragment extends LaboratoryFragment {
    @ViewBinding(idStr = "laboratory_rg_hbsag")
    protected RadioGroup mRGHbsag;
    @ViewBinding(idStr = "laboratory_rg_hbsab")
    protected RadioGroup mRGHbsab;
    @ViewBinding(idStr = "laboratory_rg_hbeag")
    protected RadioGroup mRGHbeag;
    @ViewBinding(idStr = "laboratory_rg_hbeab")
    protected RadioGroup mRGHbeab;
    @ViewBinding(idStr = "laboratory_rg_hbcab")
    protected RadioGroup mRGHbcab;

    @Override
    public String getName() {
        // Used as the report name by getReportContent.
        return "\u4e59\u809d\u4e94\u9879";
    }

    @Override
    public int getType() {
        // Matches case 3 in LaboratoryFragment.newInstance.
        return 3;
    }

    @Override
    public void clear() {
        // clearCheck leaves each group with no checked button, which getPanss reports the same way
        // as the first button being checked.
        this.mRGHbsag.clearCheck();
        this.mRGHbsab.clearCheck();
        this.mRGHbeag.clearCheck();
        this.mRGHbeab.clearCheck();
        this.mRGHbcab.clearCheck();
    }

    @Override
    public LabInterpreter getModel() {
        // A new interpreter instance is built on every call.
        return new HepatitisBInterpreter();
    }

    @Override
    public LabReport collectReportData(LabReport labReport) {
        // Appends to the report's existing list in fixed order HBsAg, HBsAb, HBeAg, HBeAb, HBcAb;
        // no item carries a value or unit.
        ArrayList arrayList = labReport.items;
        LabItem labItem = new LabItem();
        labItem.englishName = "HBsAg";
        labItem.chineseName = "\u4e59\u809d\u8868\u9762\u6297\u539f";
        // healthy holds one of getPanss's two literals: the first only when the group's second
        // button is checked.
        labItem.healthy = getPanss(this.mRGHbsag);
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "HBsAb";
        labItem.chineseName = "\u4e59\u809d\u8868\u9762\u6297\u4f53";
        labItem.healthy = getPanss(this.mRGHbsab);
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "HBeAg";
        labItem.chineseName = "\u4e59\u809de\u6297\u539f";
        labItem.healthy = getPanss(this.mRGHbeag);
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "HBeAb";
        labItem.chineseName = "\u4e59\u809de\u6297\u4f53";
        labItem.healthy = getPanss(this.mRGHbeab);
        arrayList.add(labItem);
        labItem = new LabItem();
        labItem.englishName = "HBcAb";
        labItem.chineseName = "\u4e59\u809d\u6838\u5fc3\u6297\u4f53";
        labItem.healthy = getPanss(this.mRGHbcab);
        arrayList.add(labItem);
        // The same report object passed in is returned.
        return labReport;
    }
}
