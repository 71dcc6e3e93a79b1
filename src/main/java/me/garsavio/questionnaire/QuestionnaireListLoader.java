/*
 * Loads the questionnaire list in a single request: getDataByRange fetches the fixed list path as
 * a QuestionnaireList, and extractList hands the parent class that object's list field.
 */
package me.garsavio.questionnaire;

import android.content.Context;

import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class QuestionnaireListLoader extends ListModelWithHints<QuestionnaireList> {
    private Context mContext;

    public QuestionnaireListLoader(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public final boolean hasMore() {
        // Reports that no further pages exist after the first load.
        return false;
    }

    @Override
    protected final void getDataByRange(int startIndex, int endIndex) {
        // endIndex is not used, and the range is not part of the request; startIndex only reaches
        // defaultHttpCallback.
        NetworkRequestQueue.getInstance(this.mContext).sendRequest(new GenericJsonOperation("/api/questionnaire/list/", QuestionnaireList.class), defaultHttpCallback(startIndex));
    }

    @Override
    public final List extractList(QuestionnaireList questionnaireList) {
        return questionnaireList.list;
    }
}
