/*
 * Handles a click on the event image in CYActDialogFragment. It closes the dialog first and then
 * calls NV.o with the dialog's activity, CommonWebViewActivity40.class, and the event title and
 * url under "z6" and "z5".
 */
package me.garsavio.GarsavioDoctor.Modules.CYAct;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

/**
 * 点击活动图片跳转
 */
final class ShowActClickListener implements View.OnClickListener
{
    final CYActDialogFragment fragment;

    ShowActClickListener(CYActDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.dismiss();
        NV.o(this.fragment.mContext, CommonWebViewActivity40.class, "z6", this.fragment.act.title, "z5", this.fragment.act.url);
    }
}
