/*
 * Shows a paged, remotely loaded list of service cards, with empty-state text, spacer views above
 * and below the list, and a flat background. The base list fragment calls getLoadDataWebOperation
 * to fetch each page, getListAdapter to render ServiceCardData rows through
 * PersonalDocHistoryViewHolder, and getOnItemClickListener for taps. doActionByPersoanlStatus
 * picks the screen to open from a card's status and vertical type. A flag shared by onStop and
 * onResume reloads the list only when the fragment comes back after being stopped, not on its
 * first resume.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;

public class PersonalDocHistoryFragment extends RemoteDataList2Fragment {
    /**
     * Set by onStop and cleared by onResume; true means the next resume follows a stop and must
     * refresh.
     */
    private boolean isOnStopFlag = false;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setEmptyContent(getResources().getString(AppResourceIds.StringRes2.myservice_mypersonaldoc_empty_tip));
        this.getListView().setDividerHeight(0);
        this.getListView().setSelector(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        this.getListView().addHeaderView(this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        this.getListView().addFooterView(this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        this.getListView().setBackgroundColor(this.getResources().getColor(AppResourceIds.ColorIds.myservice_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( this.isOnStopFlag ) {
            this.onRequestRefresh();
        }

        this.isOnStopFlag = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isOnStopFlag = true;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int index, int count) {
        // Turns an item offset into a 1-based page number, e.g. index 20 with count 10 gives page
        // 3; count must be nonzero.
        int page = index / count + 1;
        return new PersonalDocListRequest(this.getWebOperationCallback(index), page);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        adapter.setHolderForObject(ServiceCardData.class, PersonalDocHistoryViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new PersonalDocHistoryItemClickListener(this);
    }

    final void doActionByPersoanlStatus(ServiceCardData data) {
        // A status outside the three setup steps opens chat only for vip or vip_expired cards; any
        // other status does nothing.
        if ( !"to_select_doctor".equals(data.status) && !"to_create_record".equals(data.status) && !"to_create_archive".equals(data.status) ) {
            if ( "vip".equals(data.status) || "vip_expired".equals(data.status) ) {
                NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_UNLIMIT_CHAT", "f4", data.doctorId, "f5", data.name, "z4", data.verticalType);
            }
        }

        else if ( "quanke".equals(data.verticalType) ) {
            NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_PERSOANL_VIP_BIND");
            // After the bind screen is started, the card's status is saved on the cached user
            // account.
            UserAccount.getUser(this.getAppContext()).setServiceStatus(data.status);
        }
        else if ( "baby".equals(data.verticalType) ) {
            NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_BABY_HEALTH", "f4", data.doctorId);
        }
        else {
            NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_HEALTH", "activity_from", true, "f4", data.doctorId, "z4", data.verticalType);
        }
    }
}
