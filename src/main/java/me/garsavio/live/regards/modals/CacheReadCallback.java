/*
 * Receives an object read back from the file cache and, only when it is non-null, stores it as the
 * model's gift list after casting it to GiftListObject.
 */
package me.garsavio.live.regards.modals;

import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.model.ObjectFileCache;

final class CacheReadCallback implements ObjectFileCache.ObjectReadListener {
    final SendRegardsModel model;

    CacheReadCallback(SendRegardsModel sendRegardsModel) {
        this.model = sendRegardsModel;
    }

    @Override
    public final void onObjectRead(Object object) {
        if (object != null) {
            this.model.mGiftListObject = (GiftListObject) object;
        }
    }
}
