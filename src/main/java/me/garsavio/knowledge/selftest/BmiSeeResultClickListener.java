/*
 * Click handler that hands each tap on its view to BMIBMRTestActivity.clickSeeResult together with
 * the tapped view, using the activity reference fixed at construction.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BmiSeeResultClickListener implements View.OnClickListener
{
    final BMIBMRTestActivity$$Processor processor;
    
    final BMIBMRTestActivity activity;
    
    BmiSeeResultClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickSeeResult(view);
    }
}
