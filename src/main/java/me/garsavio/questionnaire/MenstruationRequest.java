/*
 * POST request to a fixed questionnaire path that carries two fields: the menstrual time string
 * unchanged and the duration as decimal text.
 */
package me.garsavio.questionnaire;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class MenstruationRequest extends PostOperation {
    int duration;
    String mentrualPeroidTime;

    public MenstruationRequest(NetworkOperation.OperationListener operationListener, String mentrualperoid_time, int duration) {
        super(operationListener);
        this.mentrualPeroidTime = mentrualperoid_time;
        this.duration = duration;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/questionnaire/post_menstruate_data/";
    }

    @Override
    protected final String[] getPostData() {
        // The entries alternate key and value, so a duration of 5 is sent as "duration", "5".
        return new String[]{"menstruate_time", this.mentrualPeroidTime, "duration", String.valueOf(this.duration)};
    }
}
