/*
 * Keeps the local message center database in step with the server and exposes its queries.
 * startSync sends one message center GET, limited to messages newer than the last stored time.
 * MessageSyncCallback then merges the reply into the database and reports to the listener. The
 * static mIsSync flag is shared by all instances, and the callback clears it. The remaining
 * methods pass straight through to MessageDatabaseHelper.
 */
package me.garsavio.GarsavioDoctor.message2;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import me.garsavio.model.data.message.MessageDatabaseHelper;
import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation2;

public final class MessageSync
{
    private Context mContext;
    MessageDatabaseHelper mDB;
    /**
     * This flag is static, so it is shared across instances. startSync sets it, and
     * MessageSyncCallback resets it on both success and failure.
     */
    static boolean mIsSync = false;
    SyncListener mSyncListener;

    /**
     * The listener must be set before startSync, since the callback calls it without a null
     * check.
     */
    public interface SyncListener
    {
        /**
         * @param ret
         * 			  success true otherwise false.
         */
        public void onSyncEnd(boolean ret);
    }

    public MessageSync(Context context) {
        // Only the application context is kept, so this object does not hold on to an Activity.
        this.mContext = context.getApplicationContext();
        this.mDB = MessageDatabaseHelper.getInstance(this.mContext);
    }

    public final void setSyncListener(SyncListener syncListener)
    {
        this.mSyncListener = syncListener;
    }

    /**
     * Message center URL, limited to messages after the last stored time if there is one.
     */
    private String buildUrl() {
        String lastTime = getLastTime();
        // Only spaces are escaped: a stored time "a b" is sent as "a%20b". An empty or null time
        // fetches without the filter.
        return TextUtils.isEmpty(lastTime)?"/api/v6/message_center/":String.format(
                "/api/v6/message_center/?last_message_time=%s", lastTime.replace(
                        " ", "%20"));
    }

    public final void startSync() {
        // A call made while a sync is pending is dropped, and the listener gets no callback for
        // it.
        if (!mIsSync)
        {
            mIsSync = true;

            OperationRunner opRunner = new OperationRunner(mContext);
            GenericJsonOperation2 op = new GenericJsonOperation2(
                    this.buildUrl(), MessageInfo.class, new MessageSyncCallback(this));
            opRunner.sendOperation(op);
        }
    }

    public final List getItems(int limit) {
        return mDB.getItems(limit);
    }

    public final List getItems(String type, int limit) {
        return mDB.getItems(type, limit);
    }

    public final int deleteAll() {
        return mDB.deleteAll();
    }

    public final String getLastTime() {
        return mDB.getLastTime();
    }

    public final int getNewCount() {
        return mDB.getNewCount();
    }

    public final void updateAllRead() {
        mDB.updateAllRead();
    }

    public final void updateAllRead(List<String> types){
        mDB.updateAllReadInTypes(types);
    }

    public final void deleteAll(List<String> types){
        mDB.deleteAllInTypes(types);
    }

    public final int deleteOneMessage(String messageId){
        return mDB.deleteMessageById(messageId);
    }
    public final List<MessageInfo> getItems(int start, int limit, List<String> types) {
        return mDB.getItems(start, limit, types);
    }
}
