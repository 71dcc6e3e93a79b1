/*
 * Flips one channel cell in the choose panel between selected and unselected, and mirrors the
 * change in the fragment's mPanelSeletedTabs, the pending choice that onChooseFinish later
 * commits. The tab bar itself is left unchanged here.
 */
package me.garsavio.media.main;

import android.view.View;
import android.widget.TextView;

import me.garsavio.media.AppResources;
import me.garsavio.model.dailyreq.ChannelItem;

final class ChannelTabToggleListener implements View.OnClickListener {
    final MediaMainFragment fragment;
    final TextView tabView;
    final ChannelItem tabInfo;


    ChannelTabToggleListener(MediaMainFragment fragment, TextView tabView, ChannelItem tabInfo) {
        this.fragment = fragment;
        this.tabView = tabView;
        this.tabInfo = tabInfo;
    }

    @Override
    public final void onClick(View view) {

        tabView.setSelected(!tabView.isSelected());

        // The state is read after the flip, so a tap on an unselected cell adds the channel and a
        // second tap removes it again.
        if (tabView.isSelected()) {
            fragment.mPanelSeletedTabs.add(tabInfo);
            tabView.setTextColor(fragment.getActivity().getResources().getColor(android.R.color.white));
        } else {
            fragment.mPanelSeletedTabs.remove(tabInfo);
            tabView.setTextColor(fragment.getActivity().getResources().getColor(AppResources.ResColor.A1));
        }
    }
}
