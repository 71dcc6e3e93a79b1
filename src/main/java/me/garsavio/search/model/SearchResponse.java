/*
 * Collects parsed search results in the order they are added. The list starts empty and is never
 * reassigned, and getResultList returns the live list rather than a copy.
 */
package me.garsavio.search.model;

import java.util.LinkedList;

import me.garsavio.search.model.data.SearchResultBase;

/**
 * 全局搜索返回对象
 */
public class SearchResponse {

    private LinkedList<SearchResultBase> mResultList = new LinkedList<>();

    public LinkedList<SearchResultBase> getResultList() {
        return mResultList;
    }

    public void addResultItem(SearchResultBase resultBase) {
        mResultList.add(resultBase);
    }
}
