/*
 * Caches the conversation info for one doctor and one user in a local file: remote loads go
 * through a DoctorInfoRequest whose callback saves the result, and the base class turns the cached
 * file text to and from objects with the two string converters.
 */
package me.garsavio.family.unlimit;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.request.DoctorInfoRequest;
import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.OperationRunner;

/**
 * 获取与医生的会话信息，并缓存到本地文件
 */
public final class ConversationInfoManager extends CachedDataManager<ConversationInfo> {

    private String mDocId;
    private int mUserId;
 
    public ConversationInfoManager( final String docId, final int userId) {
        mDocId = docId;
        mUserId = userId;
    }

    @Override
    protected final ConversationInfo localDataFromString( final String data) {
        // Empty or null text yields null rather than an empty object.
        return !TextUtils.isEmpty(data) ? (ConversationInfo) new ConversationInfo().fromJSONString(data) : null;
    }

    @Override
    protected final String localDataToString( final ConversationInfo info) {
        return info != null ? info.toString() : null;
    }

    @Override
    public final void getRemoteData(final Context context, final CachedDataManager.RemoteDataListener listener) {
        new OperationRunner(context).sendOperation(
                new DoctorInfoRequest(new ConversationInfoCallback(this, listener), mDocId));
    }

    @Override
    protected final String getDataFileName() {
        // The user id and doctor id are joined with no separator, e.g. user 12 and doctor "7" give
        // conversation_info_127.
        return "conversation_info_" + mUserId + mDocId;
    }
}
