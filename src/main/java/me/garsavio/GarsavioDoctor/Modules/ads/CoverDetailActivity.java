package me.garsavio.GarsavioDoctor.Modules.ads;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;

/**
 * The page of a home cover ad; when the ad has a target, the action bar button leads there.
 */
@NBSInstrumented
public class CoverDetailActivity extends CommonWebViewActivity40 {

    /**
     * Target type of the ad, as JumpInfo names it.
     */
    @IntentArgs(key = "z4")
    protected String mType;

    /**
     * The target's parameters, a JumpInfo.ExtraInfo in JSON.
     */
    @IntentArgs(key = "arg_params")
    protected String mParams;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // With no target type there is nowhere to go, so the button stays hidden. The action bar
        // may also be absent.
        if (!TextUtils.isEmpty(this.mType) && getCYSupportActionBar() != null) {
            getCYSupportActionBar().setNaviBtn(getString(R.string.cover_detail_go), new CoverDetailClickListener(this));
            getCYSupportActionBar().showNaviBtn(true);
        }
    }

    /**
     * Rebuilds the ad's target from the two intent strings and opens it.
     */
    final void jump() {
        JumpInfo info = new JumpInfo();
        info.type = this.mType;
        // Parameters are optional. Without them, info.param is left as JumpInfo sets it.
        if (!TextUtils.isEmpty(this.mParams)) {
            info.param = (JumpInfo.ExtraInfo) new JumpInfo.ExtraInfo().fromJSONString(this.mParams);
        }
        new JumpInfoInvoker(this).invoke(info);
    }
}
