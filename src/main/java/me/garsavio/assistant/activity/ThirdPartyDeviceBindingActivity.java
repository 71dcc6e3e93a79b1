/*
 * Offers a single row from which the user starts binding a third-party device account. A tap on
 * that row calls bindMisit, which starts MisfitAuthorizeLoader with MisfitBindCallback as its
 * listener while a progress dialog is shown. jumpToWebForBind opens a given URL in
 * CommonWebViewActivity40 under the binding page title.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.other.model.thirdBind.MisfitAuthorizeLoader;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkUtils;

@ContentView(idStr = "activity_third_party_device_binding")
public class ThirdPartyDeviceBindingActivity extends CYSupportNetworkActivity {

    @ViewBinding(idStr = "archives_bind_misfit_layout")
    protected RelativeLayout mBindMisfitLayout;


    /**
     * Set just before a request starts; while it is true, bindMisit starts no new request.
     */
    boolean mIsLoading;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getResources().getString(AppResources.StringResources.health_archives_third_party_device_binding));
        initView();

    }

    private void initView(){
       mBindMisfitLayout.setOnClickListener(new MisfitBindClickListener(this));
    }

    final void bindMisit() {
        Context context = getApplicationContext();
        MisfitAuthorizeLoader model = new MisfitAuthorizeLoader(context);
        model.setOnModelStatusChangedListener(new MisfitBindCallback(this));

        // The loader is created on every call but is started only when online and no request is
        // pending; offline, only a toast is shown.
        if (!NetworkUtils.getNetworkState(this)) {
            showToast(AppResources.StringResources.network_not_available);
        } else if(!mIsLoading){
            mIsLoading = true;
            showProgressDialog(getString(AppResources.StringResources.health_archives_get_misfit_url));
            model.loadData();
        }
    }

    /**
     * Opens the web page for url, passing the url and the binding title paired with the keys z5
     * and z6.
     */
    final void jumpToWebForBind(String url){
          NV.o(this, CommonWebViewActivity40.class,
                    "z5", url, "z6",
                    getResources().getString(AppResources.StringResources.health_archives_third_party_device_binding_for_misfit_title));

    }

}
