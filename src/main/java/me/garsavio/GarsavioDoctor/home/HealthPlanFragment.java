/*
 * Shows a health-plan card: a prompt when logged out, and when logged in the user's programs split
 * across a short list and a collapsible "more" list. onResume checks the login state and either
 * shows the prompt or sends a request to /product_operation/health_program/my/, whose result goes
 * to HealthPlanBriefCallback. initAllView builds the list views from mHealthPlanBrief, which must
 * be set first, for example by getDataFromLocalCache. The health_plan SharedPreferences file is
 * shared state: first_time drives the no-plan badge and health_plan_brief caches the last brief as
 * text. Badge visibility also follows BadgeChangedEvent from EventBus.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.badge.BadgeChangedEvent;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.widget.InsetListView;

import de.greenrobot.event.EventBus;

@ContentView(idStr = "fragment_health_plan")
public class HealthPlanFragment extends CYDoctorNetworkFragment {
    private static String FIRST_TASK = "FINISH_HEALTH_PROGRAM";
    /**
     * initListView, initOtherView and saveToLocalCache read this field without a null check, so it
     * and its healthProgramList must be set before any of them run.
     */
    HealthPlanBrief mHealthPlanBrief;
    @ViewBinding(idStr = "unlogin_state")
    protected View mUnloginView;
    @ViewBinding(idStr = "have_plan_state")
    protected View mHavaPlanView;
    @ViewBinding(idStr = "health_schedule_detail")
    protected InsetListView mHealthPlan;
    @ViewBinding(idStr = "health_schedule_more")
    protected InsetListView mHealthPlanMore;
    @ViewBinding(idStr = "no_plan_badge")
    protected View mNoPlanBadge;
    @ViewBinding(idStr = "have_plan_badge")
    protected View mHavePlanBadge;
    @ViewBinding(idStr = "show_more_icon")
    protected ImageView mIcon;
    @ViewBinding(idStr = "show_more_text")
    protected TextView mShowMoreText;
    @ViewBinding(idStr = "show_more_schedule")
    protected View mShowMoreView;
    @ViewBinding(idStr = "second_list_divider")
    protected View mSecondDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus keeps a reference to registered
        // subscribers until they unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // first_time defaults to true when the key is absent, so the no-plan badge shows until
        // setState(true) or firstTimeLogin writes false.
        if (getActivity().getSharedPreferences("health_plan", Context.MODE_PRIVATE).getBoolean("first_time", true)) {
            this.mNoPlanBadge.setVisibility(View.VISIBLE);
        } else {
            this.mNoPlanBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and on onPullRefresh, so each one re-checks login and fetches the
        // plans again.
        if (!UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()) {
            setState(false);
        } else {
            this.getScheduler().sendOperation(new GenericJsonOperation("/product_operation/health_program/my/",
                    HealthPlanBrief.class, new HealthPlanBriefCallback(this)));
        }
    }

    /**
     * Order matters because initOtherView can hide the show-more view that initListView just made
     * visible. With exactly 3 programs, initListView sets it VISIBLE (3 is not below 3) with an
     * empty more list, then initOtherView hides it because 3 is below 4; in the reverse order it
     * would stay visible.
     */
    final void initAllView() {
        this.initListView();
        this.initOtherView();
    }

    /**
     * Reruns the same login check and request as onResume.
     */
    public void onPullRefresh() {
        this.onResume();
    }

    /**
     * Returns false and leaves mHealthPlanBrief unchanged when nothing is cached; otherwise
     * replaces it with the brief parsed from the cached text.
     */
    final boolean getDataFromLocalCache() {
        String cached = this.getActivity().getSharedPreferences("health_plan", Context.MODE_PRIVATE).getString("health_plan_brief", null);
        boolean found = false;
        if (cached != null) {
            mHealthPlanBrief = (HealthPlanBrief) new HealthPlanBrief().fromJSONString(cached);
            found = true;
        }
        return found;
    }

    /**
     * Writes the brief's toString() under the key that getDataFromLocalCache reads; commit()
     * writes synchronously before returning.
     */
    final void saveToLocalCache() {
        SharedPreferences.Editor editor = this.getActivity().getSharedPreferences("health_plan", Context.MODE_PRIVATE).edit();
        editor.putString("health_plan_brief", mHealthPlanBrief.toString());
        editor.commit();
    }

    private void initOtherView() {
        mShowMoreView.setVisibility(View.VISIBLE);
        if (mHealthPlanBrief.healthProgramList.size() < 4) {
            mShowMoreView.setVisibility(View.GONE);
        }
    }

    private void initListView() {
        // Both lists use the same holder for HealthProgramObject, so their rows look alike. Fresh
        // adapters are built on each call, so items never pile up across refreshes.
        G7BaseAdapter listAdapter = new G7BaseAdapter(getActivity());
        listAdapter.setHolderForObject(HealthProgramObject.class, HealthPlanItemViewHolder.class);
        mHealthPlan.setDivider(getResources().getDrawable(R.drawable.divider));
        mHealthPlan.setAdapter(listAdapter);
        mHealthPlan.setOnItemClickListener(new HealthPlanItemClickListener(this, listAdapter));

        G7BaseAdapter moreAdapter = new G7BaseAdapter(getActivity());
        moreAdapter.setHolderForObject(HealthProgramObject.class, HealthPlanItemViewHolder.class);
        mHealthPlanMore.setAdapter(moreAdapter);
        mHealthPlanMore.setDivider(getResources().getDrawable(R.drawable.divider));
        mHealthPlanMore.setOnItemClickListener(new HealthPlanAdapterClickListener(this, moreAdapter));

        // Splits at 3: with 7 programs, items 0 to 2 go to the first list and items 3 to 6 to the
        // more list. With fewer than 3 programs, all of them go to the first list.
        if (mHealthPlanBrief.healthProgramList.size() < 3) {
            listAdapter.addAllItems(mHealthPlanBrief.healthProgramList);
            moreAdapter.clearItems();
            mShowMoreView.setVisibility(View.GONE);
        } else {
            listAdapter.addAllItems(mHealthPlanBrief.healthProgramList.subList(0, 3));
            moreAdapter.addAllItems(mHealthPlanBrief.healthProgramList.subList(3, mHealthPlanBrief.healthProgramList.size()));
            mShowMoreView.setVisibility(View.VISIBLE);
        }
    }

    final void setState(boolean loggedIn) {
        // The plan view shows only when logged in.
        int visibility = View.VISIBLE;
        mUnloginView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        View planView = mHavaPlanView;
        if (!loggedIn) {
            visibility = View.GONE;
        }
        planView.setVisibility(visibility);
        // Logging in also clears first_time, so the next onViewCreated hides the no-plan badge.
        if (loggedIn) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("health_plan", Context.MODE_PRIVATE).edit();
            editor.putBoolean("first_time", false);
            editor.commit();
        }
    }

    private void setBadge(boolean show) {
        // Does nothing unless isShow() is true; both badges always change together.
        if (this.isShow()) {
            this.mHavePlanBadge.setVisibility(show ? View.VISIBLE : View.GONE);
            this.mNoPlanBadge.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the stored first_time flag; when it is true, shows both badges and writes false, and
     * no shown code writes it back to true.
     */
    private boolean firstTimeLogin() {
        boolean result = this.getActivity().getSharedPreferences("health_plan", Context.MODE_PRIVATE).getBoolean("first_time", true);
        if (result) {
            this.setBadge(true);
            SharedPreferences.Editor editor = this.getActivity().getSharedPreferences("health_plan", Context.MODE_PRIVATE).edit();
            editor.putBoolean("first_time", false);
            editor.commit();
        }

        return result;
    }

    public void onEventMainThread(BadgeChangedEvent badgeChangedEvent) {
        try {
            // Shows the badges when the event's healthProgram count is above zero and hides them
            // at zero or below; exceptions are printed and swallowed.
            if (this.isShow() && badgeChangedEvent != null && badgeChangedEvent.badge != null) {
                this.setBadge(badgeChangedEvent.badge.healthProgram > 0 ? true : false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    @ClickResponder(idStr = "add_more_plan")
    public void onAddMoreClick(View v) {
        this.mHavePlanBadge.setVisibility(View.GONE);
        NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_HEALTH_PLAN_LIST");
    }

    @ClickResponder(idStr = "unlogin_state")
    public void onHealthPlanClick(View v) {
        // On the first click, firstTimeLogin shows the badges and this line hides them again, so
        // the net effect is hidden badges and a cleared flag.
        if (this.firstTimeLogin()) {
            this.setBadge(false);
        }

        // Logged-out users go to login; logged-in users go to the plan list.
        if (!UserAccount.getUser(this.getActivity().getApplicationContext()).isLoggedIn()) {
            NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }
        else {
            NV.o(this.getActivity(), "me.garsavio.GarsavioIntent.ACTION_HEALTH_PLAN_LIST");
        }
    }

    @ClickResponder(idStr = "show_more_schedule")
    public void onShowmoreClick(View v) {
        int textRes;
        // Flips the more list first; the icon, divider and label below all read its new
        // visibility, so this line must stay first.
        this.mHealthPlanMore.setVisibility(this.mHealthPlanMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        this.mIcon.setImageResource(this.mHealthPlanMore.getVisibility() == View.VISIBLE ? R.drawable.double_arrow_up : R.drawable.double_arrow_down);
        this.mSecondDivider.setVisibility(this.mHealthPlanMore.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        TextView textView = this.mShowMoreText;
        if (this.mHealthPlanMore.getVisibility() == View.VISIBLE) {
            textRes = R.string.fold_plan;
        } else {
            textRes = R.string.show_all_plan;
        }
        textView.setText(textRes);
    }

    /**
     * Row view for one HealthProgramObject, used by both plan lists through their adapters.
     */
    public static class HealthPlanItemViewHolder extends G7ViewHolder<HealthProgramObject> {
        public HealthPlanItemViewHolder() {
            super();
        }

        @ViewBinding(idStr = "title")
        public TextView title;
        @ViewBinding(idStr = "day_of_plan")
        public TextView dayOfPlan;
        @ViewBinding(idStr = "subtitle")
        public TextView subtitle;
        @ViewBinding(idStr = "status")
        public TextView status;
        @ViewBinding(idStr = "item_view")
        public WebImageView imageView;

        @Override
        public int getViewLayout(HealthProgramObject healthProgramObject) {
            return R.layout.health_plan_item;
        }

        @Override
        protected void setData(Context context, HealthProgramObject healthProgramObject) {
            // The image is loaded only when iconUrl is non-null.
            if (healthProgramObject.iconUrl != null) {
                imageView.setImageURL(healthProgramObject.iconUrl, context);
            }

            title.setText(healthProgramObject.title);
            // Formats the day_of_plan string resource with offsetDay as its one argument.
            dayOfPlan.setText(String.format(context.getString(R.string.day_of_plan), healthProgramObject.offsetDay));
            subtitle.setText(healthProgramObject.subTitle);
            // isCompleted picks both the status background and its label.
            if (healthProgramObject.isCompleted) {
                status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.health_plan_status_completed_bkg));
                status.setText(R.string.health_plan_completed);
            } else {
                status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.health_plan_status_not_completed_bkg));
                status.setText(R.string.health_plan_go_to_complete);
            }
        }
    }

    /**
     * One program entry parsed from JSON; programType starts as an empty string, not null, before
     * parsing.
     */
    public static class HealthProgramObject extends JSONableObject {
        public HealthProgramObject() {
            super();
        }

        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "icon_url")
        public String iconUrl;
        @JSONDict(key = "is_completed")
        public boolean isCompleted;
        @JSONDict(key = "subscribe_record_id")
        public int subscribeRecordId;
        @JSONDict(key = "sub_title")
        public String subTitle;
        @JSONDict(key = "offset_day")
        public int offsetDay;
        @JSONDict(key = "health_program_id")
        public int programId;
        @JSONDict(key = "program_type")
        public String programType;

        {
            programType = "";
        }
    }

    /**
     * Response type of the plan request; the list code reads it through healthProgramList.
     */
    public static class HealthPlanBrief extends JSONableObject {
        public HealthPlanBrief() {
            super();
        }

        @JSONDict(key = "health_program_list")
        public ArrayList<HealthProgramObject> healthProgramList;
    }
}
