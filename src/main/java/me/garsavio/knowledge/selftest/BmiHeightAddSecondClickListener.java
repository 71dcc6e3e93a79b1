/*
 * Click handler that forwards each tap to BMIBMRTestActivity.clickHeightAdd, the same activity
 * method BmiHeightAddClickListener calls, so a second view can trigger that action.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BmiHeightAddSecondClickListener implements View.OnClickListener
{
    final BMIBMRTestActivity$$Processor processor;
    
    final BMIBMRTestActivity activity;
    
    BmiHeightAddSecondClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickHeightAdd(view);
    }
}
