/*
 * Claims the invite reward. The first loadData parameter is the channel. It is built into a finish
 * URL and sent as a blocking GenericJsonOperation that parses the reply into FinishInvite, and
 * FinishGoldCallback sets this model's data and status.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.util.Locale;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

final public class Invite2MakeGoldModel extends DataModel<Invite2MakeGoldModel.FinishInvite> {

    private Context mContext;

    public Invite2MakeGoldModel (Context context) {
        mContext = context;
    }

    @Override
    final protected void doLoadData(Object[] params) {
        GenericJsonOperation operation = new GenericJsonOperation(
                buildFinishUrl((String)params[0]), FinishInvite.class, new FinishGoldCallback(this));
        // mContext must be a FragmentActivity or this cast throws.
        new OperationRunner(mContext).sendBlockOperation((FragmentActivity) mContext, operation,
                mContext.getString(AppResourceIds.StringRes2.invite_gold_icon_gold_state));
    }

    public final String buildFinishUrl(String channel) {
        // For example, channel "sms" gives
        // "/api/gold/task/local/finish?name=invite_vip&channel=sms". The channel is inserted as
        // given, without encoding.
        return String.format(Locale.getDefault(), "/api/gold/task/local/finish?name=invite_vip&channel=%s", channel);
    }

    /**
     * Maps the reply's "gold_task" object to ResultPair, whose gold_coin and name values are read
     * as strings.
     */
    public static class FinishInvite extends JSONableObject {
        public static class ResultPair extends JSONableObject {
            @JSONDict(key = "gold_coin")
            public String goldCoin;
            @JSONDict(key = "name")
            public String name;
        }

        @JSONDict(key = "gold_task")
        public ResultPair resultPair;
    }
}
