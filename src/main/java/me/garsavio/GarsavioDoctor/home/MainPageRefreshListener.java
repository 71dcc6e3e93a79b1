/*
 * Starts a remote reload of the main page when the user pulls to refresh, tagging the load with
 * LoadType.PULL_REFRESH.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.widget.widget.PullToRefreshView;

final class MainPageRefreshListener implements PullToRefreshView.OnRefreshListener {

    final MainPageFragment fragment;

    MainPageRefreshListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnRefresh() {
        this.fragment.loadRemoteDataAndUpdate(MainPageFragment.LoadType.PULL_REFRESH);
    }
}
