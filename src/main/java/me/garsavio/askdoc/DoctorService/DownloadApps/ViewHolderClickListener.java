/*
 * Forwards a click to the holder's mClickAppListener with the clicked view's tag, which must be an
 * AppList.AppItem; a click is dropped while no listener is set.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.view.View;

final class ViewHolderClickListener implements View.OnClickListener {
    final DownloadAppViewHolder holder;

    ViewHolderClickListener(DownloadAppViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.mClickAppListener != null) {
            AppList.AppItem item = (AppList.AppItem) view.getTag();
            this.holder.mClickAppListener.onClickApp(item);
        }
    }
}
