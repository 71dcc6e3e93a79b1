/*
 * Supplies the search-suggestion history store. It is a SearchHistoryManager subclass whose data
 * file is named "SearchSuggestHistoryMgr" and whose history is capped at 5 items.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import java.lang.ref.WeakReference;

public final class SearchSuggestHistoryManager extends me.garsavio.model.data.SearchHistoryManager {
    /**
     * Held only through a WeakReference. Once no caller keeps the instance it may be collected,
     * and the next sharedInstance call builds a new one.
     */
    private static WeakReference<SearchSuggestHistoryManager> sInstance = null;

    public static me.garsavio.model.data.SearchHistoryManager sharedInstance() {
        // The method is not synchronized, so concurrent first calls can each create their own
        // instance.
        SearchSuggestHistoryManager instance = sInstance == null ? null : sInstance.get();
        if (instance == null) {
            instance = new SearchSuggestHistoryManager();
            sInstance = new WeakReference<SearchSuggestHistoryManager>(instance);
        }
        return instance;
    }

    private SearchSuggestHistoryManager() {
    }

    @Override // me.garsavio.model.data.SearchHistoryManager
    protected final String getDataFileName() {
        return "SearchSuggestHistoryMgr";
    }

    @Override // me.garsavio.model.data.SearchHistoryManager
    public final int getMaxSearchHistoryItems() {
        return 5;
    }
}
