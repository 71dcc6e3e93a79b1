/*
 * Data model that uploads a menstrual start day and a duration; doLoadData ignores its params and
 * sends a MenstruationRequest, whose MenstruationCallback updates this model's status on
 * completion.
 */
package me.garsavio.questionnaire;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class MenstrualDataUploader extends DataModel<Object> {
    private Context mContext = null;
    private int mDuration = 0;
    private String mMentrualday = null;

    public MenstrualDataUploader(Context context, String menstrualperoidDay, int duration) {
        this.mContext = context;
        this.mMentrualday = menstrualperoidDay;
        this.mDuration = duration;
    }

    @Override
    protected final void doLoadData(Object... params) {
        NetworkRequestQueue.getInstance(this.mContext).sendRequest(new MenstruationRequest(new MenstruationCallback(this), this.mMentrualday, this.mDuration));
    }
}
