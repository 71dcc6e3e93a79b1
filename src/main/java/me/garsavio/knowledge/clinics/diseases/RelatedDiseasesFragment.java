package me.garsavio.knowledge.clinics.diseases;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import me.garsavio.knowledge.clinics.ClinicDetailActivity;
import me.garsavio.knowledge.clinics.services.ClinicDetailHolder;
import me.garsavio.knowledge.clinics.services.ClinicDetailObject;

/**
 * First tab of a clinic: the diseases it treats. The list is filled from ClinicDetailHolder each
 * time the activity announces new clinic data; a tap searches for the disease.
 */
public class RelatedDiseasesFragment extends Fragment {

    /**
     * Registered from onCreate to onDestroy, so the receiver outlives each view of this tab and
     * can fire before onCreateView has run.
     */
    Context mContext;
    private ListView mListView;
    private RelatedDiseasesReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        mReceiver = new RelatedDiseasesReceiver(this);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver,
                new IntentFilter(ClinicDetailActivity.NOTIFY_DATA_CHANGED));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(inflater.getContext());
        return mListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The holder may already hold data before this view exists, so the list is filled here as
        // well as on each broadcast.
        setData();
    }

    /**
     * Shows the diseases of the clinic now in the holder; nothing changes while there is none.
     */
    final void setData() {
        ClinicDetailObject data = ClinicDetailHolder.getInstance().getData();
        // A broadcast can arrive before the list view is made, and the holder stays empty until
        // the clinic has loaded.
        if (mListView == null || data == null || data.diseases == null) {
            return;
        }
        List<ClinicDetailObject.DiseasesBean.DiseasesInsideBean> diseases = data.diseases.diseases;
        mListView.setAdapter(new RelatedDiseasesAdapter(mContext, diseases));
        // The listener gets the same list as the adapter, so a tapped position maps to the item
        // shown there.
        mListView.setOnItemClickListener(new RelatedDiseasesItemClickListener(this, diseases));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super, paired with the registration in onCreate, so no broadcast
        // reaches a destroyed fragment.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
