/*
 * Paged list model. loadData fetches from offset 0 and loadMore from the current item count, both
 * through getDataByRange, which subclasses implement. Replies come back through
 * onRequestDataReturn or onRequestDataFailed, which replace or append the data, update hasMore and
 * set the status.
 */
package me.garsavio.model;

import java.util.List;

import me.garsavio.g7network.SimpleRequestListener;

public abstract class ListModel<T> extends DataModel<T> {
    
    private static final int PAGE_SIZE = 20;
    /**
     * This value lies outside the base statuses 1 to 6, so a load-more can be told apart from a
     * first load.
     */
    public static final int STATUS_LOADINGMORE = 106;
    private int mPageSize = PAGE_SIZE;
    protected boolean mHasMore = true;
     
    public boolean hasMore() {
        return this.mHasMore;
    }
    
    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }
    
    public int getPageSize() {
        return this.mPageSize;
    }

    public int getCount() {
        List dataAsList = getDataAsList();
        if (dataAsList == null) {
            return 0;
        }
        return dataAsList.size();
    }
    
    public List getDataAsList() {
        return extractList(getData());
    }
    
    /**
     * The default treats the data itself as the list and throws ClassCastException if T is not a
     * List. Subclasses whose data wraps a list override this.
     */
    protected List extractList(T sourceList) {
        return (List) sourceList;
    }
    
    protected void appendData(T sourceList) {
        // Nothing is appended when there is no current list or the page carries no list.
        List dataAsList = getDataAsList();
        List moreList = extractList(sourceList);
        if (dataAsList == null || moreList == null) {
            return;
        }
        dataAsList.addAll(moreList);
    }

    @Override
    protected void doReset() {
        super.doReset();
        mHasMore = true;
    }
    
    public void loadMore(Object[] params) {
        setStatus(STATUS_LOADINGMORE);
        doLoadMore(params);
    }
    
    public void loadMore() {
        setStatus(STATUS_LOADINGMORE);
        doLoadMore(null);
    }
    
    protected void doLoadMore(Object[] objects) {
        // The request starts at the number of items held: with 40 items and page size 20, it asks
        // for range 40, 20.
        getDataByRange(getCount(), getPageSize());
    }

    @Override
    protected void doLoadData(Object[] objects) {
        this.getDataByRange(0, this.getPageSize());
    }
    
    protected abstract void getDataByRange(int start, int amount);
    
    protected SimpleRequestListener defaultHttpCallback(int loadIndex) {
        return new ListDataCallback(this, loadIndex);
    }
    
    public void onRequestDataReturn(int loadIndex, T data) {
        // Index 0 replaces the data through setData, which may write the file cache. Any other
        // index appends in place to the current list and skips the cache write.
        if (loadIndex == 0) {
            setData(data);
        } else {
            appendData(data);
        }
        mHasMore = checkIfHasMore(data);
        if (isListEmpty()) {
            setStatus(STATUS_EMPTY);
        } else {
            setStatus(STATUS_LOADED);
        }
    }
    
    protected void onRequestDataFailed(int loadIndex, Exception exception) {
        // A failed first page is an error, while a failed later page keeps the loaded items and
        // returns to LOADED.
        if (loadIndex == 0) {
            setStatus(STATUS_ERROR, exception);
        } else {
            setStatus(STATUS_LOADED);
        }
    }
    
    protected boolean checkIfHasMore(T data) {
        List dataList = extractList(data);
        // A full page means more may exist: with page size 20, a reply of 20 items gives true and
        // one of 13 items gives false.
        return dataList != null && dataList.size() >= getPageSize();
    }
    
    public boolean isListEmpty() {
        List dataAsList = getDataAsList();
        return dataAsList == null || dataAsList.isEmpty();
    }

}
