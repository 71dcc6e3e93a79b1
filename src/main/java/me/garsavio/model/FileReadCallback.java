/*
 * Stores an object read from the file cache straight into the model, bypassing setData so it is
 * not written back. It reports STATUS_LOCAL only for non-null data and does not change the stored
 * status.
 */
package me.garsavio.model;

final class FileReadCallback implements ObjectFileCache.ObjectReadListener {
    
    FileReadCallback(DataModel model) {
        this.model = model;
    }
    
    final DataModel model;
    
    @Override
    public final void onObjectRead(Object object) {
        this.model.mData = object;
        if ((this.model.mOnModelStatusChangedListener != null) && 
            (this.model.mData != null)) {
            this.model.mOnModelStatusChangedListener.onModelStatusChanged(this.model, DataModel.STATUS_LOCAL, null);
        }
    }
}
