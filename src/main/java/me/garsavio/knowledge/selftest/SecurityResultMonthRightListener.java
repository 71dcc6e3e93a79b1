/*
 * Click handler that routes each tap on its view to SecurityResultActivity.clickMonthRight with
 * the tapped view, using the activity given at construction; it does nothing else itself.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class SecurityResultMonthRightListener implements View.OnClickListener
{
    final SecurityResultActivity$$Processor processor;
    
    final SecurityResultActivity activity;
    
    SecurityResultMonthRightListener(SecurityResultActivity$$Processor processor, SecurityResultActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.clickMonthRight(view);
    }
}
