/*
 * Shows the BMI and BMR values received from the self-test together with a description of the BMI
 * band. Computing that description also records the band in type, which is later forwarded, so
 * onContinueCreate must run before the "see other people" click. When BMR falls outside 250 to
 * 4000, an alert asks whether the input was wrong. The click opens BMIBMROtherPeopleActivity with
 * all received values plus type. Lifecycle overrides report to the monitoring agent before calling
 * super.
 */
package me.garsavio.knowledge.selftest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.StringResources;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * 自测数据的BMI-BMR 分析结果
 *
 */
@NBSInstrumented
@ContentView(idStr = "activity_bmi_bmr_result")
public class BMIBMRResultActivity extends CYSupportNetworkActivity
        implements TraceFieldInterface
{

    @IntentArgs(key = "bmi")
    String mBMIResult;
    @IntentArgs(key = "bmr")
    int mBMRResult;
    @IntentArgs(key = "sex")
    String mSex;
    @IntentArgs(key = "age")
    int mAge;
    @IntentArgs(key = "height")
    int mHeight;
    @IntentArgs(key = "weight")
    float mWeight;

    /**
     * BMI band from 0 to 3, set by getTypeDescriptionRes; it stays 0 until onContinueCreate runs
     * that method.
     */
    int type = 0;
    CYAlertDialogFragment mAlertDialogFragment;

    @ViewBinding(idStr = "bmibmr_result_tv_description")
    TextView mResultDescription; // 分类描述
    @ViewBinding(idStr = "bmibmr_result_tv_bmi")
    TextView mBMI; // BMI
    @ViewBinding(idStr = "bmibmr_result_tv_bmr")
    TextView mBMR; // BMR
    String DIALOG_TAG = "dialog";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringResources.back);
        mBMI.setText(mBMIResult);
        mBMR.setText(String.valueOf(mBMRResult));
        // This call also sets type; mBMIResult must be a parseable number, because
        // Float.parseFloat throws on null or non-numeric text.
        mResultDescription.setText(getTypeDescriptionRes(mBMIResult));

        // Both bounds are exclusive: 5000 or 200 shows the alert, while 250 and 4000 do not.
        if (mBMRResult > 4000 || mBMRResult < 250)
        {
            // The dialog is created once per activity instance and reused, and the visibility
            // check keeps it from being shown twice.
            if (mAlertDialogFragment == null)
            {
                mAlertDialogFragment = new CYAlertDialogFragment();
                mAlertDialogFragment.setTitle("淘气包，你是不是乱填了？");
                mAlertDialogFragment.setButtons("现在去改", "待会去改");
                mAlertDialogFragment.setOnButtonClickListener(new BMIBMRResultDialogClickListener(this));
            }
            if (!mAlertDialogFragment.isVisible())
            {
                mAlertDialogFragment.show(getSupportFragmentManager(), DIALOG_TAG);
            }

        }
    }

    @ClickResponder(idStr = "bmibmr_result_tv_see_other_people")
    protected void clickSeeOtherPeople(View clickedView)
    {
        // Extras are given as alternating key and value arguments, and the keys match the
        // IntentArgs keys on the target activity.
        NV.o(this, BMIBMROtherPeopleActivity.class,
                "bmi", mBMIResult,
                "bmr", mBMRResult,
                "age", mAge,
                "sex", mSex,
                "height", mHeight,
                "weight", mWeight,
                "type", type
        );
    }

    private int getTypeDescriptionRes(String bmi)
    {
        int res;
        // Worked cases: "18.5" gives band 0 because the first bound is inclusive, "23.9" gives 1,
        // "24" gives 2 because the second bound is exclusive, and "28" or above gives 3.
        float bmiFloat = Float.parseFloat(bmi);
        if (bmiFloat <= 18.5)
        {
            type = 0;
            res = StringResources.bmi_result_type_a;
        }
        else if (bmiFloat < 24)
        {
            type = 1;

            res = StringResources.bmi_result_type_b;
        }
        else if (bmiFloat < 28)
        {
            type = 2;

            res = StringResources.bmi_result_type_c;
        }
        else
        {
            type = 3;

            res = StringResources.bmi_result_type_d;
        }
        return res;
    }

    @Override
    public void onPostCreate(Bundle bundle)
    {
        // Monitoring calls come before each super call, matching the other instrumented activity.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
