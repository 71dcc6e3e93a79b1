/*
 * Supplies the cell layout resource for amateur media items and inherits all other behavior from
 * AmateurViewHolder.
 */
package me.garsavio.media.main.viewholder;

import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.MediaItem;

public class AmateurCellViewHolder extends AmateurViewHolder {

    @Override
    public int getViewLayout(MediaItem mediaItem) {
        return AppResources.ResLayout.cell_media_item_amateur;
    }
}
