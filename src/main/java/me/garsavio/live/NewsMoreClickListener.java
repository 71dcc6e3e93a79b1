/*
 * Hides the more button and appends the remaining related news items from the loaded detail to the
 * intro fragment.
 */
package me.garsavio.live;

import android.view.View;

final class NewsMoreClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;

    NewsMoreClickListener(LiveIntroFragment target) {
        fragment = target;
    }

    @Override
    public final void onClick(View v) {
        fragment.mNewsMore.setVisibility(View.GONE);

        // Adds the remaining news items after the first three
        for (int i = 3; i < fragment.mDetail.mRelatedNewsList.size(); i++) {
            fragment.addNewsInfoView(fragment.mDetail.mRelatedNewsList.get(i));
        }
    }
}
