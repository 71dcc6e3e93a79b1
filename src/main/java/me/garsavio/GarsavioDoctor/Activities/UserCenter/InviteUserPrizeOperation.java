/*
 * Network GET for invitation prize info: the fixed path from buildUrlQuery is requested, the
 * response is parsed into a fresh InviteUserActivity.InviteData, and the outcome goes to the
 * listener handed to the superclass.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

final class InviteUserPrizeOperation
        extends GetOperation {
    final InviteUserActivity activity;

    InviteUserPrizeOperation(InviteUserActivity inviteUserActivity, NetworkOperation.OperationListener listener) {
        super(listener);
        this.activity = inviteUserActivity;
    }

    public final String buildUrlQuery() {
        return "/api/v8/get_user_invitation_prize_info/";
    }

    protected final JSONableObject prepareResultObject() {
        return new InviteUserActivity.InviteData();
    }
}
