/*
 * Shows a paged list of live rooms: each page is fetched by GetLiveListOperation, and its lives
 * list becomes the rows. Tapping a row opens that room through LiveNavigator. Tapping a row's
 * TextView tagged with a LiveItem sends a ReminderRequest, and openTipSuccess then confirms it and
 * restyles the button if it still shows the same room.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYListFragment;
import me.garsavio.live.model.GetLiveListOperation;
import me.garsavio.live.model.LiveItem;
import me.garsavio.live.model.ReminderRequest;
import me.garsavio.live.view.LiveDetailItemViewHolder;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.skyun.broadcastex.api.BroadBusReceiver;

public class LiveListFragment extends CYListFragment<LiveItem, GetLiveListOperation.Result> implements View.OnClickListener {

    public static final String ACTION_START_LIVE = "ACTION_START_LIVE";
    /**
     * Id of the room whose reminder request was sent last; openTipSuccess compares it with the
     * button's tag.
     */
    private String mCurrentLiveId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(LiveDetailItemViewHolder.class);
        // Routes clicks on the rows' child views to onClick below.
        getAdapter().setChildViewOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDividerHeight((int) getResources().getDimension(R.dimen.live_list_divider_height));
        getStatusManager().setLoadingMsg(null);
        getStatusManager().setErrorIconRes(R.drawable.icon_load_error);
        getStatusManager().setErrorMsg( getString(R.string.listview_load_data_failed_and_retry) );
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The enter and exit trace calls bracket the handler and must stay paired.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        LiveItem item = (LiveItem) parent.getItemAtPosition(position);
        // A room without lectureInfo opens its live detail with no lecture id, as openTip allows for it.
        LiveNavigator.gotoLiveActivity(getActivity(), item.lectureInfo != null ? item.lectureInfo.liveType : null,
                item.id, item.lectureInfo != null ? item.lectureInfo.id : "");
        EventLogger.getInstance(getActivity()).addEvent("LiveRoomClick", "title", item.title);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Converts the item offset into a 1-based page number: with a page count of 20, start 0
        // gives page 1 and start 40 gives page 3.
        return new GetLiveListOperation(start / getPageCount() + 1);
    }

    @Override
    protected List<LiveItem> parseResponse(GetLiveListOperation.Result result, boolean isStart) {
        return result.lives;
    }

    @BroadBusReceiver
    protected void onStartTipClick(LiveItem item) {}

    private void openTip(LiveItem item, TextView TVItem) {
        // When not logged in, the login action is handed to NV.o and no request is sent.
        if ( !UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn() ) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            // Stored before the request so the success path can tell whether the button still
            // belongs to this room.
            mCurrentLiveId = item.id;
            OpenTipCallback callback = new OpenTipCallback(this, TVItem, item);
            // A room without lectureInfo sends an empty lecture id.
            String lectureId = item.lectureInfo != null ? item.lectureInfo.id : "";
            ReminderRequest request = new ReminderRequest(item.id, lectureId, 1, callback);
            // The request goes through the scheduler's blocking send, with the opening message
            // shown meanwhile.
            getScheduler().sendBlockOperation(getActivity(), request, getString(R.string.live_banner_tip_opening));
        }
    }

    final void openTipSuccess(TextView TVItem, LiveItem item) {
        new CYAlertDialogFragment()
                .setMessage(getString(R.string.live_banner_tip_open_succeded_tip))
                .setButtons(getString(R.string.live_banner_tip_open_succeded_tip_ok))
                .show(getFragmentManager(), "");
        LiveNavigator.setOpenTip(item.lectureInfo.id, item.id);
        // The button is restyled only if it is still tagged with the room whose request was sent,
        // since the list row may show another room by then. Removing its click listener stops the
        // reminder from being requested twice.
        if (TVItem != null && TVItem.getContext() != null && TVItem.getTag() != null &&
                TVItem.getTag() instanceof LiveItem && TextUtils.equals( ((LiveItem) TVItem.getTag()).id, mCurrentLiveId) ) {
            TVItem.setBackgroundResource(R.drawable.button_bkg_black_for_live);
            TVItem.setText(R.string.live_banner_tip_button_opened);
            TVItem.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Object tag = v.getTag();
        // Only TextViews tagged with a LiveItem start a reminder; other child clicks are ignored.
        if ( tag instanceof LiveItem && (v instanceof TextView)) {
            openTip((LiveItem)tag, (TextView)v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
