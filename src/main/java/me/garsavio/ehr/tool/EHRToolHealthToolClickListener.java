/*
 * Toggles a health tool in EHRToolsSelectActivity when its view is clicked. A tool whose flag in
 * mHealthTool.tools is set first asks for confirmation in an alert dialog, while one whose flag is
 * clear is switched at once.
 */
package me.garsavio.ehr.tool;

import android.view.View;

import me.garsavio.ehr.AppResources;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class EHRToolHealthToolClickListener
    implements View.OnClickListener
{

    final EHRToolsSelectActivity activity;

    EHRToolHealthToolClickListener(EHRToolsSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The view's tag must hold the tool's index as an Integer. The same index reads both
        // mHealthTool.tools and mHealthToolItems, and it is also handed to the confirm listener.
        int i = ((Integer)view.getTag()).intValue();
        if(activity.mHealthTool.tools[i])
        {
            CYAlertDialogFragment cyalertdialogfragment = new CYAlertDialogFragment();
            cyalertdialogfragment.setTitle((new StringBuilder("\u60A8\u786E\u5B9A\u4E0D\u518D\u4F7F\u7528")).append(activity.mHealthToolItems[i].name).append("\u5DE5\u5177\u5417\uFF1F").toString());
            cyalertdialogfragment.setButtons(activity.getString(AppResources.EHRStrings.ok), activity.getString(AppResources.EHRStrings.cancel));
            cyalertdialogfragment.setOnButtonClickListener(new EHRToolSwitchConfirmListener(this, i));
            cyalertdialogfragment.show(activity.getSupportFragmentManager(), "alert");
            return;
        } else
        {
            activity.switchHealthTool(i);
            return;
        }
    }
}
