/*
 * Shows a home screen section of health live items under a styled title bar. updateFragment always
 * stores the title and items, then renders them only if the view exists; onViewCreated styles the
 * header and replays the stored values, so data passed in before the view is created still
 * appears. Each row is built by a LiveHomeItemViewHolder, and clicks go to
 * HealthLiveItemClickListener with the row's index. The header's right button sends a local
 * hot-list broadcast.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveItem;
import me.garsavio.live.view.LiveHomeItemViewHolder;
import me.garsavio.live.view.LiveItemViewHolder;
import me.garsavio.model.utils.EventLogger;

@ContentView(id = R.layout.fragment_home_health_live)
public class HomeHealthLiveFragment extends CYDoctorNetworkFragment {

    @ViewBinding(id = R.id.home_navigation_bar_center)
    protected TextView mTitleView;

    @ViewBinding(id = R.id.home_navigation_bar_right_button)
    protected TextView mMoreView;

    @ViewBinding(id = R.id.health_live_layout_items)
    protected LinearLayout mItemsList;

    /**
     * Last values passed to updateFragment, kept so onViewCreated can render them.
     */
    private String mHealthLiveTitle;
    private List<LiveItem> mHealthLives;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView.setText(R.string.home_assistant_news);
        mTitleView.setTextColor(getResources().getColor(R.color.color_21c753));
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_health_left),
                null, getResources().getDrawable(R.drawable.icon_home_health_right), null);
        mTitleView.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 10.0f));
        mMoreView.setText(R.string.more);
        mMoreView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.icon_home_health_more), null);
        mMoreView.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 3.0f));
        // Replays data that arrived before the view was created; if none was stored, the null list
        // hides the section.
        updateFragment(mHealthLiveTitle, mHealthLives);
    }

    public void updateFragment(String title, List<LiveItem> lives) {
        mHealthLiveTitle = title;
        mHealthLives = lives;
        // An empty or null list hides the section before the view check, so this branch runs even
        // when no view exists yet.
        if (lives == null || lives.isEmpty()) {
            hide();
            return;
        }
        if (!isAdded() || getView() == null) {
            return;
        }
        show();
        Context mContext = getAppContext();
        
        if (mTitleView == null) {
            hide();
            return;
        }
        mTitleView.setText(title);
        // Rows are rebuilt from scratch on each call, so repeated updates do not duplicate them.
        mItemsList.removeAllViews();
        for (int i = 0; i < lives.size(); i++) {
            LiveItem item = lives.get(i);
            LiveItemViewHolder holder = new LiveHomeItemViewHolder();
            final View view = holder.inflateView(mContext, item, null);
            holder.setData(mContext, item);
            mItemsList.addView(view);
            // The listener receives the loop index, so the first item gets 0.
            view.setOnClickListener(new HealthLiveItemClickListener(this, i, item));
        }
    }

    @ClickResponder(idStr = "home_navigation_bar_right_button")
    protected void onTitleClick(View v) {
        EventLogger.getInstance(getAppContext()).addEvent("HomePageNewsMore");
        // Receivers registered with LocalBroadcastManager for this action handle it; the broadcast
        // stays inside the app process.
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_HOT_LIST");
        LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);
    }
}
