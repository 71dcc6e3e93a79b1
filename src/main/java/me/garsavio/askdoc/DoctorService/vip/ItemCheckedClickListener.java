/*
 * Click handler that binds one member option to its row holder. A tap hands the stored context and
 * GarsavioMemberInfo to the holder's changeItemCheckedDataAndUI.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.view.View;

final class ItemCheckedClickListener implements View.OnClickListener {

    final GarsavioMemberChooseItemHolder holder;

    final GarsavioMemberInfo info;

    final Context context;

    ItemCheckedClickListener(GarsavioMemberChooseItemHolder chunyumemberchooseitemholder,
                             Context context, GarsavioMemberInfo chunyumemberinfo) {
        holder = chunyumemberchooseitemholder;
        this.context = context;
        info = chunyumemberinfo;
    }

    /**
     * Uses the info captured at construction; nothing is read from the clicked view.
     */
    public final void onClick(View view) {
        holder.changeItemCheckedDataAndUI(context, info);
    }
}
