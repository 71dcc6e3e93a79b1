/*
 * Base for the lab input screens. getReportContent builds a report in order: name, an age/sex
 * profile, items from the subclass's collectReportData, then the subclass's interpreter if
 * getModel gives one, and a fallback disease when none resulted. newInstance maps an int code to a
 * subclass.
 */
package me.garsavio.knowledge.laboratory.tests;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.lab.Disease;
import me.garsavio.knowledge.lab.LabInterpreter;
import me.garsavio.knowledge.lab.LabReport;
import me.garsavio.knowledge.lab.PatientProfile;

public abstract class LaboratoryFragment extends G7Fragment {
    public static final String[] LABORATORY_COMPARISON = new String[]{"<", "=", ">"};
    /**
     * Unit choices for BloodRtFragment's spinner.
     */
    public static final String[] LABORATORY_UNIT = new String[]{"10^9L", "%"};
    @ViewBinding(idStr = "laboratory_et_age")
    protected EditText mETAge;
    @ViewBinding(idStr = "laboratory_rg_sex")
    protected RadioGroup mRGSex;

    public abstract void clear();

    public abstract String getName();

    public abstract int getType();

    /**
     * Codes 0 to 5 each map to one subclass whose getType returns the same code; any other value
     * returns null.
     */
    public static LaboratoryFragment newInstance(int type) {
        LaboratoryFragment fragment = null;
        switch (type) {
            case 0:
                return new BloodRtFragment();
            case 1:
                return new UrineRtFragment();
            case 2:
                return new StoolRtFragment();
            case 3:
                return new HepatitisFragment();
            case 4:
                return new LiverFragment();
            case 5:
                return new KidneyFragment();
            default:
                return fragment;
        }
    }

    private PatientProfile getUserProfile() {
        // If either shared view is unbound the profile, and so the report's profile, is null.
        if (this.mETAge == null || this.mRGSex == null) {
            return null;
        }
        PatientProfile patientProfile = new PatientProfile();
        patientProfile.age = this.mETAge.getText().toString();
        // Stores the raw checked button id; -1 when nothing is checked.
        patientProfile.sex = this.mRGSex.getCheckedRadioButtonId();
        return patientProfile;
    }

    /**
     * Returns the first message that applies, age before sex, or null when both pass; for example
     * age "30" with no sex chosen yields the second message.
     */
    public String getComplication() {
        if (this.mETAge != null && TextUtils.isEmpty(this.mETAge.getText().toString())) {
            return "\u8bf7\u586b\u5199\u5e74\u9f84";
        }
        if (this.mRGSex == null || this.mRGSex.getCheckedRadioButtonId() != -1) {
            return null;
        }
        return "\u8bf7\u9009\u62e9\u6027\u522b";
    }

    protected int getAge() {
        // Throws NumberFormatException on blank or non-numeric text; getComplication guards only
        // the blank case.
        return Integer.parseInt(this.mETAge.getText().toString());
    }

    protected boolean isMan() {
        return isFirstButtonChecked(this.mRGSex);
    }

    public LabReport getReportContent() {
        LabReport labReport = new LabReport();
        labReport.name = getName();
        labReport.profile = getUserProfile();
        labReport = collectReportData(labReport);
        // getModel is called twice, and subclasses that build a new interpreter per call yield two
        // instances.
        if (getModel() != null) {
            labReport = getModel().interprete(labReport);
        }
        // Ensures every returned report has at least one disease entry.
        if (labReport.diseases.size() == 0) {
            labReport.diseases.add(new Disease("\u60a8\u7684\u5316\u9a8c\u5355\u5404\u9879\u6307\u6570\u5747\u6b63\u5e38\uff01", "-2"));
        }
        return labReport;
    }

    protected String getPanss(RadioGroup rg) {
        // Any state other than the second button checked, including none checked, gives the second
        // literal.
        return isSecondButtonChecked(rg) ? "\u9633\u6027" : "\u9634\u6027";
    }

    protected boolean isFirstButtonChecked(RadioGroup rg) {
        // Needs at least one child, or getChildAt returns null and getId throws.
        return rg.getCheckedRadioButtonId() == rg.getChildAt(0).getId();
    }

    protected boolean isSecondButtonChecked(RadioGroup rg) {
        // Needs at least two children for the same reason.
        return rg.getCheckedRadioButtonId() == rg.getChildAt(1).getId();
    }

    public abstract LabInterpreter getModel();

    public abstract LabReport collectReportData(LabReport labReport);
}
