/*
 * Fronts the gift-list and coin-reward requests for the regards screens. The constructor keeps
 * only the application context, builds one OperationRunner and starts an asynchronous read of the
 * cached gift list, handing the result to CacheReadCallback along with this model. getGiftList and
 * postRewardsCoin each wrap a new operation around a callback that holds this model and the
 * caller's listener, then queue it on the shared runner.
 */
package me.garsavio.live.regards.modals;

import android.content.Context;

import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.live.regards.modals.services.GiftListOperation;
import me.garsavio.live.regards.modals.services.RewardsCoinOperation;
import me.garsavio.model.ObjectFileCache;
import me.garsavio.model.network.OperationRunner;

public class SendRegardsModel {
    /**
     * Filled once by the static block as "DEBUG-WCL: " followed by the simple class name.
     */
    static final String TAG;
    Context mContext;
    /**
     * Cache key read at construction.
     */
    String mGiftListCacheTag = "SendRegardsModel_GiftListCacheTag";
    /**
     * Package-private and not assigned in this class, so getGiftListObject returns null until
     * another class in the package sets it.
     */
    GiftListObject mGiftListObject;
    private OperationRunner mScheduler;

    public interface GiftListListener {
        void onGiftListListener(GiftListObject giftListObject, Exception exception);
    }

    public interface RewardSuccessListener {
        void onSuccess();
    }

    static {
        StringBuilder stringBuilder = new StringBuilder("DEBUG-WCL: ");
        stringBuilder.append(SendRegardsModel.class.getSimpleName());
        TAG = stringBuilder.toString();
    }

    public SendRegardsModel(Context context) {
        // The runner and the toasts in the callbacks all use this application context, so the
        // model does not hold the caller's Activity.
        this.mContext = context.getApplicationContext();
        this.mScheduler = new OperationRunner(this.mContext);
        // Runs last, after mScheduler exists; the read is asynchronous, so the constructor returns
        // before any cached data arrives.
        loadObjectFromLocal();
    }

    public GiftListObject getGiftListObject() {
        return this.mGiftListObject;
    }

    private void loadObjectFromLocal() {
        ObjectFileCache.readObjectAsync(this.mGiftListCacheTag, new CacheReadCallback(this));
    }

    final void writeObject2File(Object object, String tag) {
        // With a null callback, the outcome of the write is not reported back.
        ObjectFileCache.writeObjectAsync(tag, object, null);
    }

    public void getGiftList(GiftListListener listener) {
        GiftListOperation op = new GiftListOperation(new GiftListCallback(this, listener));
        // Returns at once; the listener is called later through GiftListCallback.
        this.mScheduler.sendOperation(op);
    }

    public void postRewardsCoin(int id, String objectId, RewardSuccessListener listener) {
        RewardsCoinOperation op = new RewardsCoinOperation(id, objectId, new RewardsCoinCallback(this, listener));
        this.mScheduler.sendOperation(op);
    }
}
