/*
 * Shows the user's coupons in a refreshable list hosted by MyCouponsActivity. The origin code
 * mFrom, taken from the "come_from" argument, picks the empty-view tip and the query string. The
 * filter values price, service type and doctor id are read from the host activity's fields.
 * CouponListOperation fetches the list with a GET, turns the "coupons" array into CouponContent
 * items and MyCouponViewHolder renders each one. Item clicks go to CouponItemClickListener, and
 * the refresh broadcast reloads the list.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponListFragment extends RemoteDataList2Fragment {
    /**
     * Origin code copied from the "come_from" argument in onCreateView; it stays 0 until then and
     * drives initEmptyView and buildUrlQuery.
     */
    int mFrom;

    /**
     * Set in onAttach by casting the host, so hosting this fragment in any other activity throws
     * ClassCastException; buildUrlQuery reads price, mServiceType and mDoctorId from it.
     */
    MyCouponsActivity mActivity;

    /**
     * Filled from the "f4" argument by the processor; buildUrlQuery uses it only for origin code
     * 1042.
     */
    @IntentArgs(key = "f4")
    String mDoctorId;

    //========================================================
    //    Fragment生命周期
    //========================================================

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MyCouponsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, which MyCouponsActivity guarantees by always setting
        // arguments; mFrom is read before super so the empty-view tip sees the right code.
        mFrom = getArguments().getInt("come_from");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //========================================================
    //    UI
    //========================================================

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // Every CouponContent in the adapter is rendered with MyCouponViewHolder.
        adapter.setHolderForObject(CouponContent.class, MyCouponViewHolder.class);
        return adapter;
    }

    @Override
    protected void initView(View root) {
        initEmptyView();
        super.initView(root);
        // A transparent divider margin10 tall spaces the cells apart, and the transparent selector
        // removes the press highlight.
        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setDividerHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.margin10));
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        this.setEmptyContent(getString(R.string.no_coupon));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener(){
        return new CouponItemClickListener(this);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Paging is off, so one request returns the whole list.
        return false;
    }

    private void initEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.list_empty_iv);
        TextView tv = (TextView) emptyView.findViewById(R.id.list_empty_tv);
        iv.setImageResource(R.drawable.my_coupon_empty);

        // Origin 1041 gets the plain "no coupons" tip; every other code, including 0, gets the "no
        // available coupon" tip.
        if (mFrom == 1041) {
            tv.setText(R.string.my_coupon_empty_tip);
        } else {
            tv.setText(R.string.no_available_coupon_tip);
        }

        setEmptyView(emptyView);
    }

    //========================================================
    //    广播
    //========================================================

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_REFRESH_COUPON_LIST")
    protected void refreshList(Context context, Intent intent) {
        loadDataList(false, true);
    }

    //========================================================
    //    网络请求
    //========================================================

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // Only start reaches the callback; CouponListOperation ignores start and count and always
        // asks for the full list.
        return new CouponListOperation(getWebOperationCallback(start));
    }

    private final class CouponListOperation extends GetOperation {

        public CouponListOperation(NetworkOperation.OperationListener listener) {
            super(listener);
        }

        @Override
        public final String buildUrlQuery() {
            String apiQueryString;

            // Origin codes are checked in order. For example, 1044 with service type "x", price
            // 12.5 and doctor "d1" gives
            // "/api/v7/coupon/my/?service_type=x&price=12.500000&doctor_id=d1", because %f prints
            // six decimals.
            if (mFrom == 1043) {
                apiQueryString = String.format("/api/v7/coupon/my/?service_type=inquiry&price=%f&doctor_id=%s"
                        , mActivity.price, mActivity.mDoctorId);
            } else if (mFrom == 1044) {
                apiQueryString = String.format("/api/v7/coupon/my/?service_type=%s&price=%f&doctor_id=%s"
                        , mActivity.mServiceType, mActivity.price, mActivity.mDoctorId);
            } else if (mFrom == 1042) {
                // 1042 uses this fragment's own mDoctorId from its arguments, not the activity's.
                // The encoded service type turns "|" into "%7C".
                apiQueryString = String.format("/api/v7/coupon/my/?service_type=%s&price=%f&doctor_id=%s"
                        , URLEncoder.encode("graph|re_checkup"), mActivity.price, mDoctorId);
            } else if (mFrom == 1046) {
                apiQueryString = String.format("/api/v7/coupon/my/?service_type=clinic_appointment&price=%f"
                        , mActivity.price);
            } else if (mFrom == 1041 || mFrom == 0) {
                // 1041 and 0 (no origin given) request the unfiltered list.
                apiQueryString = "/api/v7/coupon/my/";
            } else {
                // Any other code, such as 1045 or 1280, filters by service type and price only.
                apiQueryString = String.format("/api/v7/coupon/my/?service_type=%s&price=%f", mActivity.mServiceType, mActivity.price);
            }

            return apiQueryString;
        }

        @Override
        protected NetworkOperation.OperationResult parseResponseString(Context content, String rawResult) {
            ArrayList<CouponContent> couponList = new ArrayList<CouponContent>();
            try {
                // A missing "coupons" key or malformed JSON throws JSONException, which is caught
                // below.
                JSONArray couponArray = NBSJSONObjectInstrumentation.init(rawResult).getJSONArray("coupons");
                for (int idx = 0; idx < couponArray.length(); idx++) {
                    JSONObject couponJson = couponArray.getJSONObject(idx);
                    CouponContent couponContent = (CouponContent) new CouponContent().fromJSONObject(couponJson);
                    // position records the coupon's index in the response array.
                    couponContent.position = idx;
                    couponList.add(couponContent);
                }
            } catch (JSONException ex) {
                // After a parse error, the coupons parsed so far are still returned, so the result
                // may be a partial or empty list rather than a failure.
                ex.printStackTrace();
            }
            return new NetworkOperation.OperationResult(couponList);
        }
    }
}
