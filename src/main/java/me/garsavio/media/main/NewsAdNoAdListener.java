/*
 * Forwards the ad holder's no-ad callback to the fragment's deleteAdItem, passing the same
 * position.
 */
package me.garsavio.media.main;

import me.garsavio.media.main.viewholder.NewsAdViewHolder;

final class NewsAdNoAdListener implements NewsAdViewHolder.OnNoAdListener {
    final MediaListFragment mediaFragment;

    NewsAdNoAdListener(MediaListFragment mediaFragment) {
        this.mediaFragment = mediaFragment;
    }

    @Override
    public final void onNoAd(int position) {
        this.mediaFragment.deleteAdItem(position);
    }
}
