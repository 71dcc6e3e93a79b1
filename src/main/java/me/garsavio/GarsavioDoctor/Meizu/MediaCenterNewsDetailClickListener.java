/*
 * Click handler that calls startComment on the NewsDetailActivity it was given.
 */
package me.garsavio.GarsavioDoctor.Meizu;

import android.view.View;

import me.garsavio.media.news.NewsDetailActivity;

/**
 * 点击后开始评论
 */
final class MediaCenterNewsDetailClickListener implements View.OnClickListener
{
    final NewsDetailActivity activity;

    MediaCenterNewsDetailClickListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // null is passed instead of the clicked view.
        this.activity.startComment(null);
    }
}
