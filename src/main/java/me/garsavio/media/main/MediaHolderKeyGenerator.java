/*
 * Chooses the view holder key for each list item. A MediaItem uses its own type string, any other
 * object uses its class's canonical name, and null gets a null key.
 */
package me.garsavio.media.main;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.media.model.data.MediaItem;

final class MediaHolderKeyGenerator implements G7BaseAdapter.HolderKeyGenerator {
    final MediaListFragment mediaFragment;

    MediaHolderKeyGenerator(MediaListFragment mediaFragment) {
        this.mediaFragment = mediaFragment;
    }

    @Override
    public final String getHolderKey(Object objItem) {
        if (objItem instanceof MediaItem) {
            return ((MediaItem) objItem).type;
        }
        return (objItem != null) ? objItem.getClass().getCanonicalName() : null;
    }
}
