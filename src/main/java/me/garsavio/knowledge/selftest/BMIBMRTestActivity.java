/*
 * Collects sex, age, height in centimetres and weight, computes body mass index and basal
 * metabolic rate from them, and opens BMIBMRResultActivity with both results plus the raw inputs.
 * onContinueCreate calls init, which creates the input method manager, registers this activity as
 * focus listener on the three edit fields and builds the sex choice dialog; the click handlers
 * depend on both objects existing. Tapping a plus icon or its label shows the keyboard and focuses
 * the matching field, and onFocusChange then swaps the icon for the label. The lifecycle overrides
 * report each event to the NBS monitoring agent before delegating to the superclass.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

/**
 * The Class BMIBMRTestActivity. 营养摄入等级与基础代谢率
 */
@NBSInstrumented
@ContentView(idStr = "activity_bmi_bmr")
public class BMIBMRTestActivity extends CYSupportActivity implements View.OnFocusChangeListener, TraceFieldInterface {

    /** Tag under which the sex choice dialog is shown. */
    String DIALOG = "dialog";

    /**
     * Built once in init and reused on every tap of the sex row, so its buttons and listener are
     * set up only once.
     */
    ChoiceDialogFragment dialog;

    @ViewBinding(idStr = "bmibmr_iv_age_add")
    ImageView mAgeAdd;

    @ViewBinding(idStr = "bmibmr_et_age")
    EditText mEditAge;

    @ViewBinding(idStr = "bmibmr_et_height")
    EditText mEditHeight;

    @ViewBinding(idStr = "bmibmr_et_weight")
    EditText mEditWeight;

    @ViewBinding(idStr = "bmibmr_iv_height_add")
    ImageView mHeightAdd;

    @ViewBinding(idStr = "bmibmr_tv_measure_age")
    TextView mMeasureAge;

    @ViewBinding(idStr = "bmibmr_tv_measure_height")
    TextView mMeasureHeight;

    @ViewBinding(idStr = "bmibmr_tv_measure_weight")
    TextView mMeasureWeight;

    @ViewBinding(idStr = "bmibmr_iv_sex_add")
    ImageView mSexAdd;

    @ViewBinding(idStr = "bmibmr_tv_measure_sex")
    TextView mSexText;

    @ViewBinding(idStr = "bmibmr_iv_weight_add")
    ImageView mWeightAdd;

    /**
     * Stays null until init runs; the three add handlers call it without a check.
     */
    InputMethodManager imm;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.back);
        // init reads the bound edit fields, so it is called after the superclass call.
        init();
    }

    private void init() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditAge.setOnFocusChangeListener(this);
        mEditHeight.setOnFocusChangeListener(this);
        mEditWeight.setOnFocusChangeListener(this);
        // The male button is added first and the female second. BmiSexDialogClickListener receives the
        // clicks.
        dialog = new ChoiceDialogFragment();
        dialog.addButton(Background.icon_boy, getString(StringRes2.male));
        dialog.addButton(Background.icon_girl, getString(StringRes2.female));
        dialog.setTitle("您的性别？");
        dialog.setOnButtonClickListener(new BmiSexDialogClickListener(this));
    }

    @ClickResponder(idStr = {
            "bmibmr_rlayout_sex_field", "measure_sex"
    })
    protected void clickSexAdd(View v) {
        // The visibility check stops a second tap from showing the same fragment again while it is
        // already up.
        if (!dialog.isVisible())
            showDialog(dialog, DIALOG);
    }

    @ClickResponder(idStr = {
            "bmibmr_iv_age_add", "bmibmr_tv_measure_age"
    })
    protected void clickAgeAdd(View v) {
        // The keyboard request uses the tapped view, then focus moves to the age field, which
        // makes onFocusChange hide the plus icon and show the label.
        imm.showSoftInput(v, 0);
        mEditAge.requestFocus();
    }

    @ClickResponder(idStr = {
            "bmibmr_iv_height_add", "bmibmr_tv_measure_height"
    })
    protected void clickHeightAdd(View v) {
        imm.showSoftInput(v, 0);
        mEditHeight.requestFocus();
    }

    @ClickResponder(idStr = {
            "bmibmr_iv_weight_add", "bmibmr_tv_measure_weight"
    })
    protected void clickWeightAdd(View v) {
        imm.showSoftInput(v, 0);
        mEditWeight.requestFocus();
    }

    @ClickResponder(idStr = "bmibmr_tv_see_result")
    protected void clickSeeResult(View v) {
        // Sex is read from the label text, not an edit field, so it is empty until that label has
        // been filled in.
        String sex = mSexText.getText().toString();
        String heightStr = mEditHeight.getText().toString();
        String age = mEditAge.getText().toString();
        String weightStr = mEditWeight.getText().toString();

        // Checks run in order: every field must be filled before any is parsed, so an empty field
        // never reaches parseInt; the fields take digits only, so what is filled in parses.
        if (TextUtils.isEmpty(sex) || TextUtils.isEmpty(age) || TextUtils.isEmpty(heightStr)
                || TextUtils.isEmpty(weightStr))
            showToast("亲要全部填完哦~", Toast.LENGTH_SHORT);
        else if (Integer.parseInt(age) == 0)
            showToast("请输入正常的年龄~", Toast.LENGTH_SHORT);
        else if (Integer.parseInt(heightStr) == 0)
            showToast("请输入正常的身高~", Toast.LENGTH_SHORT);
        else if (Integer.parseInt(weightStr) == 0)
            showToast("请输入正常的体重~", Toast.LENGTH_SHORT);
        else
            NV.o(this, BMIBMRResultActivity.class, "bmi", getBMI(), "bmr", getBMR(mSexText
                    .getText().toString()), "age", Integer.parseInt(mEditAge.getText().toString()), "sex", mSexText
                    .getText().toString(), "height", Integer.parseInt(mEditHeight.getText().toString()), "weight",
                    Float.parseFloat(mEditWeight.getText().toString()));
    }

    /**
     * Divides weight in kilograms by the square of height in metres, after dividing the centimetre
     * entry by 100; for 70 and 175, h is 1.75 and 70 / 3.0625 gives 22.857, formatted to one
     * decimal as "22.9". String.format uses the default locale, so the decimal separator follows
     * the device setting.
     */
    private String getBMI() {
        float w = Float.parseFloat(mEditWeight.getText().toString()), h = Float.parseFloat(mEditHeight.getText()
                .toString()) / 100;
        return String.format("%.1f", w / (h * h));
    }

    /**
     * Basal metabolic rate by the Mifflin-St Jeor formula: +5 for males, -161 otherwise.
     */
    private int getBMR(String sex) {
        // Weight and height are parsed as floats and age as an int; for 70 kg, 175 cm and age 30
        // the base is 700 + 1093.75 - 150 = 1643.75.
        float w = Float.parseFloat(mEditWeight.getText().toString()), h = Float.parseFloat(mEditHeight.getText()
                .toString());
        int a = Integer.parseInt(mEditAge.getText().toString());
        double ret = 10 * w + 6.25 * h - 5 * a;
        // Only text ending in 男 adds 5, giving 1648.75, rounded to 1649; any other text, including
        // the female choice, subtracts 161, giving 1482.75, rounded to 1483.
        if (sex.endsWith("男")) {
            ret = ret + 5;
            return (int) Math.round(ret);
        } else {
            ret = ret - 161;
            return (int) Math.round(ret);
        }
    }

    /**
     * For each of the three fields, gaining focus hides the plus icon and shows the measure label;
     * losing focus brings the icon back only when the field is empty, so an entered value keeps
     * its label visible. Focus changes on views with other ids are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == Id.bmibmr_et_age) {
            if (hasFocus) {
                mAgeAdd.setVisibility(View.GONE);
                mMeasureAge.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(mEditAge.getText().toString())) {
                    mAgeAdd.setVisibility(View.VISIBLE);
                    mMeasureAge.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == Id.bmibmr_et_height) {
            if (hasFocus) {
                mHeightAdd.setVisibility(View.GONE);
                mMeasureHeight.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(mEditHeight.getText().toString())) {
                    mHeightAdd.setVisibility(View.VISIBLE);
                    mMeasureHeight.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == Id.bmibmr_et_weight) {
            if (hasFocus) {
                mWeightAdd.setVisibility(View.GONE);
                mMeasureWeight.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(mEditWeight.getText().toString())) {
                    mWeightAdd.setVisibility(View.VISIBLE);
                    mMeasureWeight.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The NBS trace event is recorded with the simple class name before the superclass call, as in
     * onPostResume.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the NBS application state monitor under the simple class
        // name before delegating.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
