/*
 * Click handler that routes each tap on its view to SecurityTestActivity.clickMenstruatePeriod
 * with the tapped view, using the activity given at construction; all the behaviour lives in that
 * method.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class SecurityTestMenstruatePeriodListener implements View.OnClickListener
{
    final SecurityTestActivity$$Processor processor;
    
    final SecurityTestActivity activity;
    
    SecurityTestMenstruatePeriodListener(SecurityTestActivity$$Processor processor, SecurityTestActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickMenstruatePeriod(view);
    }
}
