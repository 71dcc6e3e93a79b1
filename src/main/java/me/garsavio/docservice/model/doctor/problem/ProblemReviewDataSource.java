/*
 * Feeds a list model with the reviews of one problem. Each range request sends a
 * ProblemReviewRequest through the queue obtained from the context, with a callback from
 * defaultHttpCallback, and extractList pulls the comments out of a ProblemReviewInfo. Paging is
 * switched off, because both hasMore and checkIfHasMore return false.
 */
package me.garsavio.docservice.model.doctor.problem;

import android.content.Context;

import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;

public final class ProblemReviewDataSource extends ListModelWithHints<ProblemReviewInfo> {
    private Context mContext;
    private String mProblemId;

    // All reviews arrive in a single response, so there is never a further page.
    @Override
    public final boolean hasMore() {
        return false;
    }

    public ProblemReviewDataSource(Context context, String problemId) {
        this.mContext = context;
        this.mProblemId = problemId;
    }

    @Override
    protected final void getDataByRange(int start, int end) {
        // end is ignored and start only goes to the callback, so every call fetches the full
        // review set again.
        NetworkRequestQueue.getInstance(this.mContext).sendRequest(new ProblemReviewRequest(this.mProblemId), defaultHttpCallback(start));
    }

    @Override
    protected final List extractList(ProblemReviewInfo problemReviewInfo) {
        return problemReviewInfo.comments;
    }

    @Override
    protected final boolean checkIfHasMore(ProblemReviewInfo problemReviewInfo) {
        return false;
    }
}
