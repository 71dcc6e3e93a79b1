/*
 * DataModel that claims an app's gold reward: doLoadData hands a GenericJsonOperation built from
 * params[0] to OperationRunner.sendBlockOperation with a progress text. The reply is parsed into
 * TakeGoldResult, and its success flag and message reach TakeGoldCallback, which receives this
 * model and the context.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class DownloadAppTakeGoldModel extends DataModel<DownloadAppTakeGoldModel.TakeGoldResult> {
    private Context mContext;

    public DownloadAppTakeGoldModel(Context context) {
        this.mContext = context;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // The context given to the constructor must be a FragmentActivity because it is cast to
        // one here, and params[0] must be a String.
        new OperationRunner(this.mContext).sendBlockOperation((FragmentActivity) this.mContext, new GenericJsonOperation((String) params[0], TakeGoldResult.class, new TakeGoldCallback(this, this.mContext)), "正在领取");
    }

    public static class TakeGoldResult extends JSONableObject {
        @JSONDict(key = {"message"})
        public String mMsg;
        @JSONDict(key = {"success"})
        public boolean mSucc;
    }
}
