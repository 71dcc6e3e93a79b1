/*
 * Records a share of a news item by POSTing to a path that carries the news id. It sends no form
 * fields and produces no parsed result.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import me.garsavio.g7network.HttpMethod;

import java.util.Locale;

public final class ShareNewsOperation extends PostOperation {

    private int mNewsId;

    public ShareNewsOperation(final int newsId, final OperationListener l) {
        super(l);

        mNewsId = newsId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps the id in ASCII digits, so newsId 7 gives /api/news/7/share/.
        return String.format(Locale.US, "/api/news/%d/share/", mNewsId);
    }

    @Override
    protected final OperationResult parseResponseString(final Context context,
            final String responseString) {
        return null;
    }

    @Override
    protected final String[] getPostData() {
        return null;
    }
}
