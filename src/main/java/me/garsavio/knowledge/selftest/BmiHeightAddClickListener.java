/*
 * Click handler that forwards every tap on its view to BMIBMRTestActivity.clickHeightAdd, passing
 * the tapped view through unchanged, using the activity given at construction.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BmiHeightAddClickListener implements View.OnClickListener
{
    final BMIBMRTestActivity$$Processor processor;
    
    final BMIBMRTestActivity activity;
    
    BmiHeightAddClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickHeightAdd(view);
    }
}
