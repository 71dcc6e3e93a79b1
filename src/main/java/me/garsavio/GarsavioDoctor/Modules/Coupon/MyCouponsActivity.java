/*
 * Hosts MyCouponListFragment and passes it the origin code and doctor id as arguments; the
 * fragment reads price and service type straight from this activity's fields. The origin code
 * comes from the "activity_from" extra, and a numeric "from" query parameter on the intent's data
 * URI replaces it. retSelectedItemId returns the chosen coupon to the caller and finishes. The
 * exchange button opens ExchangeCoupon, and a successful exchange reloads the list.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.CouponContent;

@NBSInstrumented
@ContentView(idStr = "activity_my_coupons")
public class MyCouponsActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    private static final String FRAGMENT_TAG = "MyCouponsActivity";
    /**
     * Request code for the ExchangeCoupon launch; onActivityResult matches on it.
     */
    private static final int EXCHANGE_CODE = 1;

    /**
     * Made visible only for origin code 1041, and only when a new fragment is created; otherwise
     * it keeps its layout visibility.
     */
    @ViewBinding(idStr="exchange_coupon")
    View mExchangeView;

    /* 来自哪里，如果来自其他模块，则启用选择功能 */
    @IntentArgs(key = "activity_from")
    int mFromRequestCode;

    //订单提交带过来的筛选因子 && 服务类型
    @IntentArgs(key = "g9")
    double price;

    @IntentArgs(key = "z4")
    String mServiceType;

    @IntentArgs(key = "f4")
    String mDoctorId;

    MyCouponListFragment mFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(R.string.my_coupons));

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment already added under FRAGMENT_TAG is reused, so the
        // arguments it was first given stay in force and no duplicate is added.
        Fragment fr = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fr != null && fr instanceof MyCouponListFragment) {
            mFragment = (MyCouponListFragment) fr;
        } else {
            mFragment = new MyCouponListFragment();
            Bundle argus = new Bundle();
            argus.putInt("come_from", mFromRequestCode);
            argus.putString("f4", mDoctorId);
            if(mFromRequestCode == 1041) {
            	mExchangeView.setVisibility(View.VISIBLE);
            }
            mFragment.setArguments(argus);
            // Added under FRAGMENT_TAG into the my_coupon_list container, so the lookup above
            // finds it on recreation.
            fm.beginTransaction().add(R.id.my_coupon_list, mFragment, FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void parseExtras() {
        // Runs before the URI check, so a valid "from" parameter overrides the extra; for example,
        // data ending in "?from=1041" sets the code to 1041.
        super.parseExtras();

        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String flag = data.getQueryParameter("from");
                if (!TextUtils.isEmpty(flag)) {
                    try {
                        // A non-numeric value such as "abc" throws NumberFormatException, which is
                        // caught here, so mFromRequestCode keeps its earlier value.
                        mFromRequestCode = Integer.parseInt(flag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void retSelectedItemId(CouponContent coupon) {
        Intent result = null;
        // These four origin codes receive the whole CouponContent under "z4". Every other code
        // gets "coupon_id" plus "coupon_discount", which holds discountRate for 1043 and
        // maxDiscountYuan otherwise.
        if (mFromRequestCode == 1280
                || mFromRequestCode == 1042
                || mFromRequestCode == 1045
                || mFromRequestCode == 1046) {
            result = new Intent();
            result.putExtra("z4", coupon);
        } else {
            result = new Intent();
            result.putExtra("coupon_id", coupon.id);
            if(mFromRequestCode != 1043){
                result.putExtra("coupon_discount", coupon.maxDiscountYuan);
            }else{
                result.putExtra("coupon_discount", coupon.discountRate);
            }
        }
        // The result is always RESULT_OK, and the activity closes right after.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @ClickResponder(idStr = "exchange_coupon")
    protected void toExchangeCoupon (View v) {
    	// Started with EXCHANGE_CODE so that onActivityResult can recognise the return.
    	NV.or(this, EXCHANGE_CODE, ExchangeCoupon.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
    		Intent data) {
    	// Only a successful exchange forces a reload; any other request or result goes to super.
    	if(requestCode == EXCHANGE_CODE && resultCode == RESULT_OK){
    		mFragment.forceReload();
    	}else{
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
    }

    //========================================================
    //    NBS 统计
    //========================================================

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // As in ExchangeCoupon, each NBS hook reports the simple class name to the agent before
        // calling super.
        NBSEventTraceEngine.onPostCreateEvent(MyCouponsActivity.this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(MyCouponsActivity.this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCouponsActivity.this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCouponsActivity.this.getClass().getSimpleName());
        super.onStop();
    }

}
