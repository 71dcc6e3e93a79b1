/*
 * Shows the user's privilege screen. On creation it shows the account's display name and sends a
 * blocking JSON request to /api/gold/user_privilege, parsed into UserInfo. refreshView takes a
 * UserInfo and fills in the level, the growth value and the progress toward the next threshold. It
 * then adds a footer row for the upcoming level and lists the privileges through
 * PrivilegeListAdapter, with PrivilegeViewHolder drawing each row. The lifecycle overrides report
 * start, stop, post-create and post-resume to the networkbench agent before calling super.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@ContentView(idStr = "activity_my_privilege")
@NBSInstrumented
public class UserPrivilegeActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    /**
     * One privilege level from the response: the growth value it needs and its description. Its
     * place in the list sets its level, so the first entry is Lv1.
     */
    public static class Privilege extends JSONableObject {
        @JSONDict(key = "required_experience")
        public int experience;
        @JSONDict(key = "introduction")
        public String introduction;
    }

    /**
     * Parsed response body. The privileges must be in ascending order of required experience,
     * because refreshView takes the first entry above the user's value as the next target.
     */
    public static class UserInfo extends JSONableObject {
        @JSONDict(key = "privilege")
        public ArrayList<Privilege> privileges;
        @JSONDict(key = "level")
        public int level;
        @JSONDict(key = "experience")
        public int experience;
        @JSONDict(key = "gold_num")
        public String gold;
    }

    /**
     * List adapter over the privilege entries. It keeps the user's growth value so each row can
     * show whether its level is reached.
     */
    private final class PrivilegeListAdapter extends BaseAdapter {
        private ArrayList<Privilege> privileges;
        private int userExperience;

        private PrivilegeListAdapter() {
        }

        /**
         * Does not notify observers, so it has to be called before the adapter is set on the list,
         * as refreshView does.
         */
        public final void setPrivileges(ArrayList<Privilege> privileges, int userExperience) {
            this.privileges = privileges;
            this.userExperience = userExperience;
        }

        @Override
        public final int getCount() {
            // With no list set, or a null list, the list has no rows.
            if (privileges == null) {
                return 0;
            }
            return privileges.size();
        }

        @Override
        public final Object getItem(int index) {
            if (privileges == null) {
                return null;
            }
            return privileges.get(index);
        }

        @Override
        public final long getItemId(int index) {
            // Rows have no stable ids; every item reports 0.
            return 0;
        }

        @Override
        public final View getView(int position, View reuseView, ViewGroup viewGroup) {
            View reuseConvertView;
            // A recycled row is reused; otherwise a new cell_privilege is inflated without a
            // parent.
            if (reuseView == null) {
                reuseConvertView = UserPrivilegeActivity.this.getLayoutInflater().inflate(R.layout.cell_privilege, null);
            } else {
                reuseConvertView = reuseView;
            }
            PrivilegeViewHolder reuseViewHolder = (PrivilegeViewHolder) reuseConvertView.getTag();
            // A row with no holder in its tag gets a new holder built from its views.
            if (reuseViewHolder == null) {
                reuseViewHolder = new PrivilegeViewHolder(reuseConvertView);
            }
            // The level is the 1-based position, so position 0 is Lv1; the user's experience
            // decides the badge background.
            reuseViewHolder.setData(privileges.get(position), position + 1, userExperience);
            return reuseConvertView;
        }
    }

    /**
     * Holds the three text views of one privilege row and draws a Privilege into them.
     */
    public static final class PrivilegeViewHolder {
        private TextView mTvDescription;
        private TextView mTvGrowth;
        private TextView mTvLevel;

        /**
         * Looks up the views of a privilege cell.
         */
        public PrivilegeViewHolder(View rootView) {
            mTvLevel = (TextView) rootView.findViewById(R.id.privilege_tv_level);
            mTvDescription = (TextView) rootView.findViewById(R.id.privilege_tv_description);
            mTvGrowth = (TextView) rootView.findViewById(R.id.privilege_tv_growth);
        }

        /**
         * update the views
         */
        public final void setData(Privilege privilege, int level, int experience) {
            mTvLevel.setText("Lv" + level);

            // The badge is drawn disabled only when the requirement exceeds the user's value, so a
            // requirement of 100 with experience 100 counts as reached.
            mTvLevel.setBackgroundResource(privilege.experience > experience ? R.drawable.bkg_privilege_disable : R.drawable.bkg_privilege_enable);
            mTvDescription.setText(privilege.introduction);

            // Only levels above Lv1 show their threshold; for example, level 2 with a requirement
            // of 200 shows 所需成长值：200.
            if (level > 1) {
                mTvGrowth.setText("所需成长值：" + privilege.experience);
                mTvGrowth.setVisibility(View.VISIBLE);
            } else {
                mTvGrowth.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The processor fills each field from the view id named in its annotation.
     */
    @ViewBinding(idStr = "mytask_tv_name")
    TextView mTvName;
    @ViewBinding(idStr = "mytask_tv_level")
    TextView mTvLevel;
    @ViewBinding(idStr = "mytask_tv_growth")
    TextView mTvGrowth;
    @ViewBinding(idStr = "mytask_tv_distance")
    TextView mTvDistance;
    @ViewBinding(idStr = "mytask_tv_fraction")
    TextView mTvFraction;
    @ViewBinding(idStr = "mytask_eb_experience")
    ExperienceBar mEbExperience;
    @ViewBinding(idStr = "mytask_lv_privileges")
    ListView mLvPrivileges;

    public UserPrivilegeActivity() {
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        this.setTitle("我的特权");
        mTvName.setText(UserAccount.getUser(getApplicationContext()).getDisplayName());
        Class<UserPrivilegeActivity.UserInfo> clazz = UserPrivilegeActivity.UserInfo.class;
        UserPrivilegeCallback callback = new UserPrivilegeCallback(this);
        GenericJsonOperation operation = new GenericJsonOperation("/api/gold/user_privilege", clazz, callback);
        getScheduler().sendBlockOperation(this, operation);
    }

    /**
     * userInfo.privileges must not be null, or the for-each loop throws.
     */
    final void refreshView(UserPrivilegeActivity.UserInfo userInfo) {
        mTvLevel.setText("Lv" + userInfo.level);
        mTvGrowth.setText("成长值 " + userInfo.experience);
        boolean maxLevel = true;
        // Stops at the first requirement above the user's value. For example, experience 150
        // against 200 shows 50 still needed, the fraction 150/200 and a bar rate of 0.75.
        for (UserPrivilegeActivity.Privilege privilege : userInfo.privileges) {
            if (userInfo.experience < privilege.experience) {
                maxLevel = false;
                int upgradeValue = privilege.experience - userInfo.experience;
                mTvDistance.setText("离升级还需要" + upgradeValue + "成长值");
                mTvFraction.setText(userInfo.experience + "/" + privilege.experience);
                // Casting to float before dividing avoids integer division, which would give 0 for
                // any value below the requirement.
                float upgradeRate = ((float) userInfo.experience) / privilege.experience;
                mEbExperience.setRate(upgradeRate);
                break;
            }
        }

        // No higher requirement was found, which includes an empty list, so the bar is full and
        // only the current value is shown.
        if (maxLevel) {
            mTvFraction.setText(String.valueOf(userInfo.experience));
            mEbExperience.setRate(1.0f);
        }

        // Footer for the level after the last listed one, so three privileges give Lv4, with fixed
        // placeholder text. Each call adds another footer, so calling refreshView twice shows this
        // row twice.
        View nextPrivilegeView = getLayoutInflater().inflate(R.layout.cell_privilege, null);
        ((TextView) nextPrivilegeView.findViewById(R.id.privilege_tv_level)).setText("Lv" + (userInfo.privileges.size() + 1));
        ((TextView) nextPrivilegeView.findViewById(R.id.privilege_tv_description)).setText("更多等级特权");
        ((TextView) nextPrivilegeView.findViewById(R.id.privilege_tv_growth)).setText("即将开放，敬请期待");
        mLvPrivileges.addFooterView(nextPrivilegeView);
        // A new adapter is built on each call and gets its data before setAdapter.
        UserPrivilegeActivity.PrivilegeListAdapter adapter = new UserPrivilegeActivity.PrivilegeListAdapter();
        adapter.setPrivileges(userInfo.privileges, userInfo.experience);
        mLvPrivileges.setAdapter(adapter);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports the class's simple name to the monitoring agent before
        // calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
