/*
 * Click listener that passes the tapped tab view to the activity's onChangeTab.
 */
package me.garsavio.ehr;

import android.view.View;

final class EHRMainTabClickListener implements android.view.View.OnClickListener
{
    final EHRMainActivity activity;
    
    EHRMainTabClickListener(final EHRMainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.onChangeTab(view);
    }
}
