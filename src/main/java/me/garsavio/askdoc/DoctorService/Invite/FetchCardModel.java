/*
 * Fetches an invite card. The first loadData parameter, the share type, becomes the argument of an
 * InviteVipCardOperation. That operation runs as a blocking operation with a progress message, and
 * FetchCardCallback writes the result back into this model.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.InviteVipCardOperation;

import org.json.JSONObject;

public final class FetchCardModel extends DataModel<JSONObject> {

    private Context mContext;

    public FetchCardModel(Context context) {
        this.mContext = context;
    }

    @Override
    final protected void doLoadData(Object[] params) {
        // params[0] must be a String. The fragment passes its type field here.
        InviteVipCardOperation operation = new InviteVipCardOperation((String)params[0], new FetchCardCallback(this));
        // mContext must be a FragmentActivity or this cast throws. The fragment constructs this
        // model with getActivity().
        new OperationRunner(mContext).sendBlockOperation((FragmentActivity) mContext, operation,
                mContext.getString(AppResourceIds.StringRes2.invite_gold_fetching_card));
    }
}
