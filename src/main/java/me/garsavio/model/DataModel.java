/*
 * Base for a loadable value that tracks a numeric load status, reports every status change to one
 * listener, and can mirror its data in the object file cache. Callers use loadData, which sets
 * LOADING and then calls doLoadData, which subclasses must override. reset clears the data and
 * returns the status to INIT.
 */
package me.garsavio.model;

import android.text.TextUtils;

public abstract class DataModel<T> {
    
    public static final int STATUS_INIT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_LOADED = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_ERROR = 5;
    public static final int STATUS_LOCAL = 6;
    
    private int mStatus = STATUS_INIT;
    ModelStatusListener mOnModelStatusChangedListener;
    T mData;

    public void setOnModelStatusChangedListener(ModelStatusListener listener) {
        this.mOnModelStatusChangedListener = listener;
    }
    
    public void setStatus(int status) {
        setStatus(status, null);
    }
    
    /**
     * The listener is called on every call, even when the status does not change. The model passes
     * itself, so one listener can serve several models.
     */
    public void setStatus(int status, Exception exception) {
        this.mStatus = status;
        if (mOnModelStatusChangedListener != null) {
            mOnModelStatusChangedListener.onModelStatusChanged(this,
            status, exception);
        }
    }
    
    public int getStatus() {
        return this.mStatus;
    }
    
    public T getData() {
        return this.mData;
    }
    
    public void setData(T data) {
        // A write happens only when a subclass names a cache file; the base name is empty, so base
        // models never write. A null value is written too, for example from doReset.
        if (!(TextUtils.isEmpty(getFileCacheName()))) {
            writeToFile(data);
        }
        this.mData = data;
    }
    
    public void loadData(Object... params) {
        setStatus(STATUS_LOADING);
        doLoadData(params);
    }
    
    public void loadData() {
        setStatus(STATUS_LOADING);
        doLoadData(null);
    }
    
    public void reset() {
        doReset();
        setStatus(STATUS_INIT);
    }
    
    protected void doLoadData(Object[] objects) {
        throw new IllegalStateException("doLoadData method is not overrided!");
    }
    
    protected void doReset() {
        setData(null);
    }
    
    protected String getFileCacheName() {
        return "";
    }
    
    protected void loadFromFile() {
        ObjectFileCache.readObjectAsync(getFileCacheName(), new FileReadCallback(this));
    }
    
    protected void writeToFile(Object object) {
        ObjectFileCache.writeObjectAsync(getFileCacheName(), object, null);
    }
    
    public static interface ModelStatusListener {
        public void onModelStatusChanged(DataModel model, int status, Exception exception);
    }
    
    public static interface DataCallback<T> {
        public void onSuccess(T data);
        public void onFailed(Exception exception);
    }
}
