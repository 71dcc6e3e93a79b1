/*
 * Posts a follow-state event built from the clicked view's tags: a Boolean under tag_1 and a
 * String under tag_2. The view itself must be a TextView, or the casts fail.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;

final class DoctorItemClickListener implements View.OnClickListener {
    final DocSelectAdapter.DoctorViewHolder holder;

    DoctorItemClickListener(DocSelectAdapter.DoctorViewHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        holder.mEventBus.post(new DocSelectAdapter.DoctorFollowState((Boolean) view.getTag(AppResourceIds.IdRes2.tag_1), (String) view.getTag(AppResourceIds.IdRes2.tag_2), (TextView) view));
    }
}
