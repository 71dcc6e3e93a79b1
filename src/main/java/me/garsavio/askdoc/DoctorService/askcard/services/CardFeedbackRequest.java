/*
 * Sends the user's feedback on a card as a POST to a fixed path. The attitude, problem id, type
 * and sub-card list go as form fields, and the reply is parsed into HelpInfo.
 */
package me.garsavio.askdoc.DoctorService.askcard.services;

import android.support.annotation.NonNull;

import java.util.List;

import me.garsavio.askdoc.DoctorService.askcard.services.data.HelpInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CardFeedbackRequest extends PostOperation {
    private final String attitude;
    private final String problem_id;
    private final List<String> sub_card_list;
    private final String type;

    public CardFeedbackRequest(@NonNull String attitude, @NonNull String problem_id, @NonNull List<String> sub_card_list, @NonNull String type, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.attitude = attitude;
        this.problem_id = problem_id;
        this.sub_card_list = sub_card_list;
        this.type = type;
    }

    @Override
    public final String buildUrlQuery() {
        return "/problem_card/feedback/";
    }

    @Override
    protected final String[] getPostData() {
        // The array is a flat sequence of four name-value pairs. The list goes in through
        // toString, the same text form the detail request puts in its query.
        return new String[]{"attitude", this.attitude, "problem_id", this.problem_id, "type", this.type, "sub_card_list", this.sub_card_list.toString()};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // The reply is read into HelpInfo, which holds only success, error_msg and can_feedback.
        return new HelpInfo();
    }
}
