/*
 * Click handler that forwards each tap to BMIBMRTestActivity.clickWeightAdd, the same activity
 * method BmiWeightAddClickListener calls, so a second view can trigger that action.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BmiWeightAddSecondClickListener implements View.OnClickListener
{
    final BMIBMRTestActivity$$Processor processor;
    
    final BMIBMRTestActivity activity;
    
    BmiWeightAddSecondClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickWeightAdd(view);
    }
}
