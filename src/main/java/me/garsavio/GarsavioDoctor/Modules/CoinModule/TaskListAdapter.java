/*
 * Turns a list of CoinTaskNew into row views of cell_mytask_today_task. A row shows a check mark
 * and no click when the task is finished and has no finish status. Every other row gets a listener
 * chosen by its attribute string in setClick: first from a fixed chain of attribute checks, then
 * from mLinkMap, and otherwise from none. ViewHolder fields are bound once per inflated view
 * through a processor looked up from ProcessorRegistry. The class also holds methods that, using
 * the stored context, send task-related requests or start in-app deep-link intents.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import me.garsavio.GarsavioDoctor.Activities.Account.BindPhoneActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanMainListActivity;
import me.garsavio.GarsavioDoctor.Modules.survey.SurveySexSelectActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskActivity;
import me.garsavio.assistant.activity.AssistantEntryActivity;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.ehr.EHRDataManager;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class TaskListAdapter extends BaseAdapter {

    @Override
    public final int getCount() {
        return this.data.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.data.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // The item id is simply the row position.
        return index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new view is inflated with no parent, bound through the processor, and tagged with its
        // holder. A recycled view reuses the holder from its tag.
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.cell_mytask_today_task, null);
            holder = new ViewHolder();
            mGeneralProcessor.bindViews(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        CoinTaskNew task = (CoinTaskNew) this.getItem(index);
        // Concatenation turns a null name into the text "null" instead of throwing.
        holder.nameView.setText(task.name + "");
        // For example, a coinIncNum of 5 shows as "+5".
        holder.coinNumView.setText("+" + task.coinIncNum);
        // A finished task that still carries a finish status takes the clickable branch.
        if (task.isFinished && task.getFinishStatus() == null) {
            holder.finishedView.setVisibility(View.VISIBLE);
            holder.gotoView.setVisibility(View.INVISIBLE);
            // The listener is cleared because a recycled view may still hold the listener of a
            // previous row.
            view.setOnClickListener(null);
        } else {
            holder.finishedView.setVisibility(View.INVISIBLE);
            this.setClick(task, view);
        }
        return view;
    }

    /**
     * The order of the checks matters. FINISH_HEALTH_PROGRAM, FINISH_ALL_HEALTH_PROGRAM and
     * SET_DNA_INFO are caught by their own branches before the map lookup, so their mLinkMap
     * entries are not reached from here.
     */
    private void setClick(final CoinTaskNew ctn, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (ctn.attribute.equals("INSTALL_APP")) {
            view.setOnClickListener(new DownloadAppsClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if (ctn.attribute.equals("INVITE_VIP")) {
            // For INVITE_VIP, getFinishStatus() must be non-null, because it is dereferenced here.
            boolean statusWX = ctn.getFinishStatus().isFinishedWX;
            boolean statusSMS = ctn.getFinishStatus().isFinishedSMS;
            view.setOnClickListener(new InviteUserClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if (ctn.attribute.equals("READ_PREOFESSADVICE")) {
            view.setOnClickListener(new TaskHealthDataClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if (ctn.attribute.equals("COMPLETED_EHR")) {
            view.setOnClickListener(new TaskEhrProfileClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if (ctn.attribute.equals("RECORD_HEALTHCENTER")) {
            view.setOnClickListener(new TaskEhrHealthDataClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if ("FINISH_HEALTH_PROGRAM".equals(ctn.attribute)
                || "FINISH_ALL_HEALTH_PROGRAM".equals(ctn.attribute)) {
            view.setOnClickListener(new TaskHealthPlanClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if ("SET_DNA_INFO".equals(ctn.attribute)) {
            view.setOnClickListener(new TaskSurveyClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if ("COMMENT_NEWS".equals(ctn.attribute)) {
            view.setOnClickListener(new TaskInstructionCommentClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else if ("SHARE_NEWS".equals(ctn.attribute)) {
            view.setOnClickListener(new TaskInstructionShareClickListener(this));
            holder.gotoView.setVisibility(View.VISIBLE);
        } else {
            // Any other attribute is looked up in mLinkMap. For example, "BIND_PHONE" opens
            // BindPhoneActivity. An unknown attribute leaves the row unclickable and removes the
            // goto marker from the layout.
            Class cls = (Class) mLinkMap.get(ctn.attribute);
            if (cls != null) {
                view.setOnClickListener(new NavigateClickListener(this, cls));
                holder.gotoView.setVisibility(View.VISIBLE);
            } else {
                view.setOnClickListener(null);
                holder.gotoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cached row views, filled by TaskListAdapter$ViewHolder$$Processor and kept in each row
     * view's tag.
     */
    public static class ViewHolder {
        @ViewBinding(idStr = "todaytask_tv_name")
        TextView nameView;
        @ViewBinding(idStr = "todaytask_tv_coin_num")
        TextView coinNumView;
        @ViewBinding(idStr = "todaytask_iv_finished")
        ImageView finishedView;
        @ViewBinding(idStr = "todaytask_tv_goto")
        TextView gotoView;
    }

    /**
     * Response type of the health program request in gotoHealthPlanDetail, read from the
     * health_program_list key.
     */
    public static class PlanList extends JSONableObject {
        @JSONDict(key = {"health_program_list"})
        public ArrayList<PlanInfo> mPlanInfoArrayList;
    }

    public static class PlanInfo extends JSONableObject {
        @JSONDict(key = {"health_program_id"})
        public int planId;

        @JSONDict(key = {"subscribe_record_id"})
        public int subscribeRecordId;
    }

    private LayoutInflater inflater;

    Context context;
    private ArrayList<CoinTaskNew> data;

    /**
     * Maps a task attribute to the Activity class opened for it. It is only read with get, so its
     * insertion order is not relied on.
     */
    private HashMap<String, Class<? extends Activity>> mLinkMap;

    /**
     * The given list is stored as is, and getView reads positions from it.
     */
    public TaskListAdapter(Context ctx, ArrayList<CoinTaskNew> list) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(this.context);
        this.data = list;

        mLinkMap = new LinkedHashMap<String, Class<? extends Activity>>();
        mLinkMap.put("BIND_PHONE", BindPhoneActivity.class);
        mLinkMap.put("SET_IMAGE", UserInfoActivity.class);
        mLinkMap.put("EVALUATE_DOCTOR", StartAskActivity.class);
        mLinkMap.put("FINISH_HEALTH_PROGRAM", HealthPlanMainListActivity.class);
        mLinkMap.put("STEPS_SHARE", HealthStatisticActivity.class);
        mLinkMap.put("SET_DNA_INFO", SurveySexSelectActivity.class);
        mLinkMap.put("USE_ROBOT", AssistantEntryActivity.class);
        mLinkMap.put("FINISH_ALL_HEALTH_PROGRAM", HealthPlanMainListActivity.class);
        mLinkMap.put("STEPS_EVER_DAY", HealthStatisticActivity.class);
        mLinkMap.put("STEPS_FIVE_DAY", HealthStatisticActivity.class);

    }

    /**
     * This field initializer runs before the constructor body. The processor it fetches is the one
     * getView uses to bind new holders.
     */
    GeneralProcessor mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(ViewHolder.class);

    private void gotoHealthPlanDetail() {
        // The response is parsed as PlanList and handed to a HealthPlanCallback that holds this
        // adapter and the context.
        GenericJsonOperation operation = new GenericJsonOperation("/product_operation/health_program/my/", PlanList.class, new HealthPlanCallback(this, this.context));
        new OperationRunner(this.context).sendOperation(operation);
    }

    private void gotoNewsCenter() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("garsavio://launch/news"));
        // Restricting the intent to this app's package means only this app can resolve the deep
        // link.
        intent.setPackage(this.context.getPackageName());
        this.context.startActivity(intent);
    }

    final void gotoEHRHealthData() {
        EhrProfileCallback calllback = new EhrProfileCallback(this, this.context);
        EHRDataManager dataManager = EHRDataManager.createInstance(new OperationRunner(this.context));
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        dataManager.setActivity((FragmentActivity) this.context);
        dataManager.fetchEHRProfiles(calllback);
    }

    final void gotoCreateEHRProfile() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("garsavio://launch/ehr/create_profile"));
        intent.setPackage(this.context.getPackageName());
        this.context.startActivity(intent);
    }

    final void sendFinishOperation(String attribute) {
        // The attribute is appended unencoded, so "SHARE_NEWS" gives
        // "/api/gold/task/local/finish?name=SHARE_NEWS". The reply is parsed as CoinTask for a
        // TaskListCallback.
        GenericJsonOperation operation = new GenericJsonOperation("/api/gold/task/local/finish?name=" + attribute, CoinTask.class, new TaskListCallback(this));
        new OperationRunner(this.context).sendOperation(operation);
    }
}
