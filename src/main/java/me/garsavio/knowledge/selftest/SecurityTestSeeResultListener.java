/*
 * Click handler that routes each tap on its view to SecurityTestActivity.clickSeeResult with the
 * tapped view, using the activity given at construction; it does nothing else itself.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class SecurityTestSeeResultListener implements View.OnClickListener
{
    final SecurityTestActivity$$Processor processor;
    
    final SecurityTestActivity activity;
    
    SecurityTestSeeResultListener(SecurityTestActivity$$Processor processor, SecurityTestActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickSeeResult(view);
    }
}
