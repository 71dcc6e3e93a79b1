/*
 * Success callback for the history load that fills the fragment's adapter and switches between its
 * list and empty views. The result data is read as a List.
 */
package me.garsavio.ehr;

import android.content.Context;
import android.view.View;

import java.util.List;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class EHRHistoryLoadCallback extends NetworkOperationListener
{
    final EHRHistoryFragment historyFragment;

    EHRHistoryLoadCallback(final EHRHistoryFragment ehrHistoryFragment, final Context context) {
        super(context);
        this.historyFragment = ehrHistoryFragment;
    }
    
    @java.lang.Override
    public final void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        // When the data is null, the adapter keeps its earlier items, so the visibility check
        // below reflects the old contents.
        final List mData = (List)operationResult.getData();
        if (mData != null) {
            // Clearing before addAll replaces the list instead of appending, so repeated loads do
            // not duplicate rows.
            this.historyFragment.mAdapter.clear();
            this.historyFragment.mAdapter.addAll(mData);
        }
        // Exactly one of list and empty view is shown.
        if (this.historyFragment.mAdapter.getCount() > 0) {
            this.historyFragment.mListView.setVisibility(View.VISIBLE);
            this.historyFragment.mEmptyView.setVisibility(View.GONE);
        }
        else {
            this.historyFragment.mListView.setVisibility(View.GONE);
            this.historyFragment.mEmptyView.setVisibility(View.VISIBLE);
        }
        // Set after every success, including a null-data or empty one.
        this.historyFragment.mDataLoaded = true;
    }
}
