/*
 * Submit button handler that runs the activity's submitModify only when isNameOk approves the
 * current name; otherwise the click does nothing here.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class NickNameSubmitClickListener
    implements android.view.View.OnClickListener
{

    final ModifyNickNameActivity activity;

    NickNameSubmitClickListener(ModifyNickNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.isNameOk())
            activity.submitModify();
    }
}
