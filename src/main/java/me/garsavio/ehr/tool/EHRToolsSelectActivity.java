/*
 * Screen that lets the user switch individual health tools on or off for the default profile.
 * onContinueCreate loads that profile's HealthTool from the database and attaches a list adapter
 * with one row per flag in mHealthTool.tools. Each row holder binds its views by name and shows
 * the flag as an added or add button. A click toggles the flag through switchHealthTool, which
 * sets mChanged. When the user leaves with the back button, any change is saved with uploaded
 * cleared, and an "ehrrecords" local broadcast is sent.
 */
package me.garsavio.ehr.tool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.AppResources.ColorRes;
import me.garsavio.ehr.AppResources.DrawableRes2;
import me.garsavio.ehr.AppResources.LayoutRes;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * The lifecycle overrides at the end report to the NetworkBench agent and then call super.
 */
@NBSInstrumented
@ContentView(idStr = "activity_ehr_healthtoolselect")
public class EHRToolsSelectActivity extends CYSupportActivity implements TraceFieldInterface {

    /**
     * HealthTool item for drawing.
     */
    static final class HealthToolItem {
        /**
         * A drawable resource id from DrawableRes2.
         */
        public int iconRes;
        public String name;

        /**
         * Initialize an item.
         *
         * @param name The tool name.
         * @param iconId The tool icon id.
         */
        public HealthToolItem(String name, int iconId) {
            this.name = name;
            this.iconRes = iconId;
        }
    }

    /**
     * Rows are indexed in the same order as the type ids TYPE_PEDOMETER to TYPE_HEART_RATE. There
     * are eight entries, so the row count taken from mHealthTool.tools must not exceed eight, or
     * setData runs past the end of this array.
     */
    HealthToolItem[] mHealthToolItems = {
            new HealthToolItem("计步器", DrawableRes2.icon_ehr_tool_step),
            new HealthToolItem("体重", DrawableRes2.icon_ehr_tool_weight),
            new HealthToolItem("饮食", DrawableRes2.icon_ehr_tool_diet),
            new HealthToolItem("运动", DrawableRes2.icon_ehr_tool_sport),
            new HealthToolItem("体温", DrawableRes2.icon_ehr_tool_body_temerature),
            new HealthToolItem("血压", DrawableRes2.icon_ehr_tool_blood_pressure),
            new HealthToolItem("血糖", DrawableRes2.icon_ehr_tool_glucose),
            new HealthToolItem("心率", DrawableRes2.icon_ehr_tool_heart_rate)
    };

    /**
     * Data adapter.
     */
    public final class ToolSelectionAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // The row count comes from the loaded flags, so mHealthTool must be set before the
            // adapter is attached.
            return mHealthTool.tools.length;
        }

        @Override
        public final Object getItem(int position) {
            // Rows are driven by position alone, so no item object or stable id is used.
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            // Inflating with a null parent means the cell's own root layout parameters are not
            // applied.
            if (view == null) {
                view = EHRToolsSelectActivity.this.getLayoutInflater().inflate(LayoutRes.cell_healthtool_select, null);
            }

            // Reused views keep their holder in the tag, so binding and the listener setup run
            // only once per inflated view.
            SelectionHolder selectionHolder = (SelectionHolder) view.getTag();
            if (selectionHolder == null) {
                selectionHolder = new SelectionHolder(view);
                view.setTag(selectionHolder);
            }
            selectionHolder.setData(position);

            return view;
        }
    }


    /**
     * Cell holder for selecting a tool.
     */
    public class SelectionHolder {
        @ViewBinding(idStr = "cell_healthtool_select_tv_name")
        TextView mTxtName;

        @ViewBinding(idStr = "cell_healthtool_select_iv_icon")
        ImageView mIvIcon;

        @ViewBinding(idStr = "cell_healthtool_select_iv_actionicon")
        ImageView mIvActionIcon;

        @ViewBinding(idStr = "cell_healthtool_select_tv_action")
        TextView mTxtAction;

        @ViewBinding(idStr = "cell_healthtool_select_rr_buttoncontainer")
        View mButtonContainer;

        /**
         * Initialize an instance.
         *
         * @param convertView The convert view.
         */
        private SelectionHolder(View convertView) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(this.getClass())).bindViews(this, convertView);
            // This must follow bindViews, which assigns mButtonContainer.
            mButtonContainer.setOnClickListener(mListener);
        }

        /**
         * Set data.
         *
         * @param position The position of the cell.
         */
        protected void setData(int position) {
            mTxtName.setText(mHealthToolItems[position].name);
            mIvIcon.setImageResource(mHealthToolItems[position].iconRes);

            // The row position is stored on the button so the shared click listener can tell which
            // row was clicked.
            mButtonContainer.setTag(position);

            // true means the tool is enabled, shown as a filled green "added" button; false shows
            // a white outlined "add" button.
            if (mHealthTool.tools[position]) {
                mButtonContainer.setBackgroundResource(DrawableRes2.button_bkg_green_40);
                mIvActionIcon.setImageResource(DrawableRes2.icon_ehr_tool_selected);
                mTxtAction.setTextColor(getResources().getColor(ColorRes.text_white));
                mTxtAction.setText("已添加");
            } else {
                mButtonContainer.setBackgroundResource(DrawableRes2.button_bkg_white_with_green_stroke);
                mIvActionIcon.setImageResource(DrawableRes2.icon_ehr_tool_add);
                mTxtAction.setTextColor(getResources().getColor(ColorRes.text_green_4));
                mTxtAction.setText("添加");
            }
        }
    }


    @ViewBinding(idStr = "activity_ehr_healthtoolsselect_listview")
    protected ListView mListView;


    /**
     * Set by switchHealthTool and read only in onBackPressed to decide whether to save.
     */
    private boolean mChanged;

    HealthTool mHealthTool;

    private ToolSelectionAdapter mAdapter;

    /**
     * A single listener is shared by every row's button.
     */
    private View.OnClickListener mListener = new EHRToolHealthToolClickListener(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle("健康工具");
        // Loads the tool flags of the profile returned by getDefaultId.
        mHealthTool = EhrDatabase.queryHealthTool(ProfileManager.getInstance().getDefaultId());
        mAdapter = new ToolSelectionAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Saves the changed tool selection and broadcasts the change.
     */
    @Override
    public void onBackPressed() {
        // super runs first, so the save and broadcast happen while the activity is already
        // finishing. Leaving any other way does not save.
        super.onBackPressed();
        if (mChanged) {
            // Clearing uploaded marks the changed selection for a later upload.
            mHealthTool.uploaded = false;
            EhrDatabase.updateOrInsert(mHealthTool, mHealthTool.member);
            // Other screens listening for "ehrrecords" through LocalBroadcastManager can reload
            // their tool lists.
            Intent intent = new Intent("ehrrecords");
            LocalBroadcastManager.getInstance(EHRToolsSelectActivity.this).sendBroadcast(intent);
        }
    }

    /**
     * Switch tool status.
     */
    final void switchHealthTool(int position) {
        mChanged = true;
        // Toggles in memory only; nothing is stored until the back press.
        mHealthTool.tools[position] = !mHealthTool.tools[position];
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

}
