/*
 * Click handler that forwards every tap on its view to BMIBMRTestActivity.clickWeightAdd, passing
 * the tapped view through unchanged, using the activity given at construction.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BmiWeightAddClickListener implements View.OnClickListener
{
    final BMIBMRTestActivity$$Processor processor;
    
    final BMIBMRTestActivity activity;
    
    BmiWeightAddClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickWeightAdd(view);
    }
}
