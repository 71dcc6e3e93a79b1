/*
 * Callback a list uses to ask for a refresh, a reload, or more data.
 */
package me.garsavio.base.fragment;

public interface OnRequestDataListener {
    public void onRequestRefresh();

    public void onRequestReload();

    public void onRequestLoadMore();
}
