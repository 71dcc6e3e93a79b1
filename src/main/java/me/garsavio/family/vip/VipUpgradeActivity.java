/*
 * Screen for upgrading a VIP membership. On creation it sets the title and requests the type list;
 * VipTypeListListener stores the result and calls updateView. updateView builds one selectable row
 * per type, checks the first, and then asks VipDataManager for the user's info so
 * VipUpgradeSurplusListener can fill in the surplus text. A pay click calls NV.or with request
 * code 773, VipPayActivity, the discount price and the checked type. A RESULT_OK for that code
 * finishes this screen and calls NV.o with VipPrivilegeActivity.
 */
package me.garsavio.family.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.launch.FamilyLaunchManager;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@NBSInstrumented
@ContentView(idStr = "activity_upgrade_vip")
public class VipUpgradeActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set by VipTypeListListener; discountPrice is also read on pay, and restDays and
     * discountPrice for the surplus text.
     */
    VipTypeList mVipTyeList;
    /**
     * One radio button per rendered row, in the same order as mVipTyeList.vipTypeList, so index i
     * here selects type i.
     */
    ArrayList<RadioButton> mSelectButtons = new ArrayList<RadioButton>();

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {

        super.onContinueCreate(savedInstanceState);

        setTitle(AppResourceIds.StringRes.vip_upgrade);
        // The list stays empty until the listener stores data and calls updateView.
        loadVipList();
    }

    @ViewBinding(idStr = "upgrade_vip_root_view")
    View mRootView;
    @ViewBinding(idStr = "vip_upgrade_layout_list")
    LinearLayout mVipListView;
    @ViewBinding(idStr = "vip_upgrade_tv_surplus_value")
    TextView mSurplusValueView;

    @ClickResponder(idStr = "vip_upgrade_tv_pay")
    protected void onPayClick(View view) {

        // Takes the first checked button; -1 means none is checked, for example when the server
        // returned no types.
        int selectIndex = -1;
        for (int i = 0; i < mSelectButtons.size(); ++i) {

            if (mSelectButtons.get(i).isChecked()) {

                selectIndex = i;
                break;
            }
        }

        if (selectIndex < 0) {

            showToast(AppResourceIds.StringRes.please_choose_vip_type);
        } else {

            // 773 is the request code checked in onActivityResult
            NV.or(
                    this,
                    773,
                    VipPayActivity.class,
                    "c4", true,
                    "g9", mVipTyeList.discountPrice,
                    "z13", mVipTyeList.vipTypeList.get(selectIndex).type);
        }
    }

    private void loadVipList() {

        // The request carries need_all=false and is sent as a block operation bound to this
        // activity.
        getScheduler().sendBlockOperation(this,
                new GenericJsonOperation("/personal_doctor/vip/type_list/?need_all=false",
                        VipTypeList.class, new VipTypeListListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK for the 773 request started in onPayClick ends this screen; any other
        // result goes to the superclass.
        if (requestCode == 773 &&
                resultCode == Activity.RESULT_OK) {

            // finish only marks the activity to close, so the activity still serves as the context
            // for the NV.o call that follows.
            finish();
            // Passes the vipCenterUrl from FamilyLaunchManager's local data, the vip_privilege
            // title and arg_vip_paid set to true.
            NV.o(this, VipPrivilegeActivity.class,
                    "z5",
                    (new FamilyLaunchManager()).getLocalData().vipCenterUrl,
                    "z6",
                    getString(AppResourceIds.StringRes.vip_privilege),
                    "arg_vip_paid", true);
        } else {

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    final void updateView() {

        // Both the views and the button list are cleared, so a rebuild never leaves stale rows or
        // shifted indices.
        mVipListView.removeAllViews();
        mSelectButtons.clear();

        // With no data, the list is left empty and the surplus request is not sent.
        if (mVipTyeList == null || mVipTyeList.vipTypeList == null) {

            return;
        }

        int vipNumber = mVipTyeList.vipTypeList.size();
        for (int i = 0; i < vipNumber; ++i) {

            VipTypeList.VipType vipType = mVipTyeList.vipTypeList.get(i);
            // Inflated with a null parent, so the row is attached only by the addView call at the
            // end of the loop.
            View view = getLayoutInflater().inflate(
                    AppResourceIds.LayoutRes.cell_vip_type, null);

            WebImageView icon = (WebImageView) view.findViewById(
                    AppResourceIds.IdRes.cell_vip_type_iv_icon);
            TextView title = (TextView) view.findViewById(
                    AppResourceIds.IdRes.cell_vip_type_tv_title);
            TextView price = (TextView) view.findViewById(
                    AppResourceIds.IdRes.cell_vip_type_tv_price);
            RadioButton select = (RadioButton) view.findViewById(
                    AppResourceIds.IdRes.cell_vip_type_rbtn_select);
            LinearLayout privileges = (LinearLayout) view.findViewById(
                    AppResourceIds.IdRes.cell_vip_type_layout_privileges);

            icon.setImageURL(vipType.image, this);
            title.setText(vipType.name);
            // A price of 99 shows as 99元.
            price.setText(vipType.price + "元");

            // Added in loop order, which keeps button indices matching vipTypeList for onPayClick.
            mSelectButtons.add(select);

            // Each privilege string becomes its own gray TextView inside the row's privileges
            // layout.
            for (String privilege : vipType.privileges) {

                TextView textView = new TextView(this);
                textView.setText(privilege);
                textView.setTextColor(getResources().getColor(AppResourceIds.ColorRes.family_gray));
                privileges.addView(textView);
            }

            // The whole row is clickable, not only its radio button.
            view.setOnClickListener(new VipTypeSelectClickListener(this, select));

            mVipListView.addView(view);
        }

        // The first type is preselected, so when rows exist a pay click always finds a checked
        // button.
        if (mSelectButtons.size() > 0) {

            mSelectButtons.get(0).setChecked(true);
        }

        // The user's info is fetched only after the list is drawn; the result reaches
        // updateSurplusValueView through the listener.
        VipDataManager.getInstance().getRemoteData(
                this, new VipUpgradeSurplusListener(this));
    }

    /**
     * Gets null when the fetch fails; the text is then left unchanged.
     */
    public void updateSurplusValueView(UserVipInfo userVipInfo) {

        if (userVipInfo != null) {

            // Fills the template with the service type name, the rest days and the discount price
            // cast to int, which drops any fraction.
            String text = getString(AppResourceIds.StringRes.vip_upgrade_surplus_value,
                    userVipInfo.serviceTypeName, mVipTyeList.restDays,
                    (int) mVipTyeList.discountPrice);
            // The template is parsed as HTML, so its markup shows as styled text.
            mSurplusValueView.setText(Html.fromHtml(text));
        }
    }



    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the class's simple name to the NBS tracing classes
        // before calling the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }



    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this
                .getClass().getSimpleName());
        super.onStart();
    }

    

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this
                .getClass().getSimpleName());
        super.onStop();
    }
}
