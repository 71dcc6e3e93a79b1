/*
 * Feeds GarsavioShareDialog's platforms list to its grid as one icon per ShareEntry. It reads the
 * dialog's fields directly on every call, so it always reflects the current list. The item id is
 * the entry's share type rather than its position. The icon comes from
 * dialog.getIconIdByShareType.
 */
package me.garsavio.base.sns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import me.garsavio.base.AppResources;

final class ShareGridAdapter extends BaseAdapter {

    ShareGridAdapter(GarsavioShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        return dialog.platforms.size();
    }

    @Override
    public final Object getItem(final int position) {
        return dialog.platforms.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return dialog.platforms.get(position).getShareType();
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // The cell_share_grid layout's root must be an ImageView, or this cast fails. It is
            // inflated against mGridView with attachToRoot false, so the grid's layout params
            // apply without the view being added twice.
            imageView = (ImageView) LayoutInflater.from(dialog.mActivity).inflate(AppResources.LayoutRes.cell_share_grid, dialog.mGridView, false);
        } else {
            imageView = (ImageView) convertView;
        }
        ShareEntry entry = (ShareEntry) this.getItem(position);
        int identifier = dialog.getIconIdByShareType(entry.getShareType());
        imageView.setImageResource(identifier);
        return imageView;
    }

    final GarsavioShareDialog dialog;
}
