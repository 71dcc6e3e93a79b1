/*
 * Binds the fragment's talk list to its list view. The first run creates the adapter, adds the
 * footer and attaches the adapter. Later runs push a copy of the current list data into the
 * existing adapter.
 */
package me.garsavio.assistant.frag;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;

import java.util.ArrayList;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.adapter.TalkListAdapter;

final class AssistantAdapterRunnable implements Runnable {
    final AssistantHomeFragment fragment;

    AssistantAdapterRunnable(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"InflateParams"})
    public final void run() {
        // Does nothing while the fragment has no activity.
        if (fragment.getActivity() != null) {
            if (fragment.mAssistantAdapter == null) {
                fragment.mAssistantAdapter = new TalkListAdapter(fragment.getActivity(), fragment.mListData, fragment.mAssistantListView, fragment.mHandler, fragment);
                // The footer is added before setAdapter, so the list view wraps the adapter with
                // the footer already in place.
                fragment.mAssistantListView.addFooterView(LayoutInflater.from(fragment.getActivity()).inflate(AppResources.layout.view_list_footview, null));
                fragment.mAssistantListView.setAdapter(fragment.mAssistantAdapter);
                return;
            }
            // The adapter gets a fresh list, not the fragment's own mListData instance.
            ArrayList listCopy = new ArrayList<>();
            listCopy.addAll(fragment.mListData);
            fragment.mAssistantAdapter.refresh(listCopy);
        }
    }
}
