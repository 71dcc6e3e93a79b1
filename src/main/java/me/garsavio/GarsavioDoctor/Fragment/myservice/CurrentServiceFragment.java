/*
 * Deprecated list fragment that shows the user's current service cards as ServiceCardData rows,
 * loaded in one remote request without paging. It installs its own empty view with a quick-ask
 * button. On resume it schedules a refresh, but only while the host MainActivity shows tab 3 and
 * the user is logged in. A logout broadcast clears the adapter. Click and long-click handling is
 * given to listener objects built with this fragment. deleteCard and doActionByPersoanlStatus are
 * package-visible, so those listeners can reach them.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.family.startup.VipBoundActivity;
import me.garsavio.family.unlimit.ui.ChatActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

@Deprecated
public class CurrentServiceFragment extends RemoteDataList2Fragment {

    private final static String tag = "CurrentServiceFragment";

    /**
     * Cached host activity. isMyserviceTab fills it on first use and onDestroy clears it.
     */
    private MainActivity mActivity;

    @Override
    protected void initView(View container) {

        // The custom empty view and its text are installed before the base class builds the list
        // in super.initView.
        this.initEmptyView();
        this.setEmptyContent(getResources().getString(R.string.myservice_current_empty_tip));

        super.initView(container);
        // A transparent divider removes visible lines between the cards.
        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 添加footerview
        getListView().addFooterView(getActivity().getLayoutInflater()
                .inflate(R.layout.myservice_listview_footerview,null));
    }

    /**
     * Builds the empty-state view. Because it is inflated with a null parent, its XML layout
     * params are lost, so MATCH_PARENT params are set by hand.
     */
    private void initEmptyView(){
        LayoutInflater inflate = getActivity().getLayoutInflater();
        View emptyView = inflate.inflate(R.layout.list_empty_view_with_bottom, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);

        ImageView iconView = (ImageView) emptyView.findViewById(R.id.list_empty_view_icon);
        TextView emptyTips1 = (TextView) emptyView.findViewById(R.id.list_empty_view_tip1);
        TextView emptyTips2 = (TextView) emptyView.findViewById(R.id.list_empty_view_tip2);
        TextView bootomTip = (TextView) emptyView.findViewById(R.id.list_empty_view_content);
        // This local view shadows the field named tag.
        TextView tag = (TextView) emptyView.findViewById(R.id.list_empty_view_badge);
        View bottomLayout = emptyView.findViewById(R.id.list_empty_view_bottom_layout);

        iconView.setImageResource(R.drawable.current_service_empty);
        emptyTips1.setText(R.string.current_service_empty_tip);
        // The second tip line is hidden. The badge is shown, and the bottom area acts as the
        // quick-ask entry.
        emptyTips2.setVisibility(View.GONE);
        bootomTip.setText(R.string.quick_ask);
        tag.setVisibility(View.VISIBLE);
        tag.setText(R.string.free);

        // Tapping the bottom area of the empty view starts a new question through
        // StartAskClickListener.
        bottomLayout.setOnClickListener(new StartAskClickListener(this));

        setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isMyserviceTab() && UserAccount.getUser(getAppContext()).isLoggedIn()) {
            try {
                // The refresh runs 100 ms later on mHandler. Any exception from posting is
                // swallowed, so a failure only skips this refresh.
                mHandler.postDelayed(new RequestRefreshRunnable(this), 100);
            } catch(Exception e) {
            }
        }
    }

    // 不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int pageIndex, int pageSize) {
        // pageIndex and pageSize are ignored. One CurrentServiceListRequest returns the whole
        // list, with callback id 0.
        return new CurrentServiceListRequest(getWebOperationCallback(0));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Paging is off, which matches the single full-list request.
        return false;
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // Only ServiceCardData items have a view holder here.
        adapter.setHolderForObject(ServiceCardData.class, ServiceCardViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
        return new CurrentServiceItemLongClickListener(this);
    }

    /**
     * Shows a confirm dialog with one button. The listener receives this fragment, the card and
     * the dialog itself, so it can both delete and dismiss.
     */
    final void deleteCard(ServiceCardData card) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.setTitle("\u662f\u5426\u5220\u9664\u670d\u52a1")
                .addButton(0, ("\u7ee7\u7eed\u5220\u9664"))
                .setOnButtonClickListener(new CurrentServiceDeleteConfirmListener(this, card, fragment));

        Bundle bundle = new Bundle();
        // hp10 carries the dialog gravity (centered) and hp11 its style, read by
        // ChoiceDialogFragment.
        bundle.putInt("hp10", Gravity.CENTER);
        bundle.putInt("hp11", R.style.cyDialogTheme);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "");
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ServiceCardItemClickListener(this);
    }

    /**
     * The three pending statuses lead to setup. The "quanke" verticalType opens VipBoundActivity
     * and stores the status on the account. Other types fetch profile data first, and
     * CurrentServiceProfileListener handles the jump. "vip" opens the chat with doctorId under
     * "f4". Any other status does nothing.
     */
    final void doActionByPersoanlStatus(ServiceCardData data) {
        if ("to_select_doctor".equals(data.status) || "to_create_record".equals(data.status)
                || "to_create_archive".equals(data.status)) {
            if("quanke".equals(data.verticalType)) {
                NV.o(getActivity(), VipBoundActivity.class);
                UserAccount.getUser(getAppContext()).setServiceStatus(data.status);
            } else {
                PatientDataManager.getProfileDataToJump(getActivity(), data.doctorId, data.verticalType,
                        new CurrentServiceProfileListener(this));
            }
        } else if ("vip".equals(data.status)) {
            NV.o(getActivity(), ChatActivity.class, "f4", data.doctorId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference so the destroyed fragment does not hold it.
        mActivity = null;
    }

    /**
     * 是否是我的服务这个Tab
     */
    private boolean isMyserviceTab() {
        // Defaults to false. Any exception leaves the result false and skips the refresh in
        // onResume, for example a null or non-MainActivity host, or a missing tab host.
        boolean bret = false;
        try {
            if (null == mActivity) {
                mActivity = (MainActivity) this.getActivity();
            }
            int currentTab = mActivity.getTabHost().getCurrentTab();
            // Only tab index 3 counts. If the current tab is 2, the result is false.
            bret = 3 == currentTab;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bret;
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LOGOUT")
    protected void onLogout(Context context, Intent intent) {
        try {
            // Empties the list on logout. An exception, for example from an adapter not yet
            // created, is printed and ignored.
            mAdapter.clearItems();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
