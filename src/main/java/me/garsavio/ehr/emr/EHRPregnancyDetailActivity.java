/*
 * Shows and edits one record of birth, feeding, growth-milestone and vaccination history for the
 * id in mEhrId. On creation it sends a blocking request for the record; updateViews later writes
 * each non-empty server field into its row's TextView. It also stores the raw value in mClickMap,
 * keyed by that view. Row clicks open either the shared choice dialog or a number picker, and
 * pickers update both the text and the map. Pressing back builds four JSON strings, mostly from
 * mClickMap, and posts them with the id before the default back handling runs. mClickMap is
 * therefore the shared state linking loading, editing and saving.
 */
package me.garsavio.ehr.emr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.NumberPickerDialog;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.widget.EHRChoiceDialog;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 孕产期档案
 */
@NBSInstrumented
@ContentView(idStr = "activity_pregnancy_info")
public class EHRPregnancyDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Filled from the "uid" intent extra by the generated processor; it stays 0 if the extra is
     * absent, and that 0 is then used for both the fetch and the save.
     */
    @IntentArgs(key = "uid")
    protected int mEhrId;

    @ViewBinding(idStr = "completion_percent")
    protected TextView mCompletionPercent;

    /**
     * 出生信息 - 分娩方式
     */
    @ViewBinding(idStr = "birth_way_layout")
    protected LinearLayout mBirth_way_layout;

    @ViewBinding(idStr = "birth_way_layout_value")
    protected TextView mBirth_way_layout_value;

    /**
     * 出生信息 - 足月或早产
     */
    @ViewBinding(idStr = "birth_period_layout")
    protected LinearLayout mBirth_period_layout;

    @ViewBinding(idStr = "birth_period_layout_value")
    protected TextView mBirth_period_layout_value;

    /**
     * 出生信息 - 宫内窒息抢救史
     */
    @ViewBinding(idStr = "birth_rescue_layout")
    protected LinearLayout mBirth_rescue_layout;

    @ViewBinding(idStr = "birth_rescue_layout_value")
    protected TextView mBirth_rescue_layout_value;

    /**
     * 出生信息 - 母亲健康
     */
    @ViewBinding(idStr = "birth_health_layout")
    protected LinearLayout mBirth_health_layout;

    @ViewBinding(idStr = "birth_health_layout_value")
    protected TextView mBirth_health_layout_value;

    /**
     * 出生时体重
     */
    @ViewBinding(idStr = "birth_weight_layout")
    protected LinearLayout mBirth_weight_layout;

    @ViewBinding(idStr = "birth_weight_layout_value")
    protected TextView mBirth_weight_layout_value;

    /**
     * 出生时身长
     */
    @ViewBinding(idStr = "birth_height_layout")
    protected LinearLayout mBirth_height_layout;

    @ViewBinding(idStr = "birth_height_layout_value")
    protected TextView mBirth_height_layout_value;

    /**
     * 喂养方式
     */
    @ViewBinding(idStr = "feed_way_layout")
    protected LinearLayout mBeed_way_layout;

    @ViewBinding(idStr = "feed_way_layout_value")
    protected TextView mBeed_way_layout_value;

    /**
     * 喂养时长
     */
    @ViewBinding(idStr = "feed_time_layout")
    protected LinearLayout mFeed_time_layout;

    @ViewBinding(idStr = "feed_time_layout_value")
    protected TextView mFeed_time_layout_value;

    /**
     * 生长发育 - 会抬头
     */
    @ViewBinding(idStr = "growup_head_layout")
    protected LinearLayout mGrowup_head_layout;

    @ViewBinding(idStr = "growup_head_layout_value")
    protected TextView mGrowup_head_layout_value;

    /**
     * 生长发育 - 翻身
     */
    @ViewBinding(idStr = "growup_rolling_layout")
    protected LinearLayout mGrowup_rolling_layout;

    @ViewBinding(idStr = "growup_rolling_layout_value")
    protected TextView mGrowup_rolling_layout_value;

    /**
     * 生长发育 - 出牙
     */
    @ViewBinding(idStr = "growup_teeth_layout")
    protected LinearLayout mGrowup_teeth_layout;

    @ViewBinding(idStr = "growup_teeth_layout_value")
    protected TextView mGrowup_teeth_layout_value;

    /**
     * 生长发育 - 会坐
     */
    @ViewBinding(idStr = "growup_seat_layout")
    protected LinearLayout mGrowup_seat_layout;

    @ViewBinding(idStr = "growup_seat_layout_value")
    protected TextView mGrowup_seat_layout_value;

    /**
     * 生长发育 - 会爬
     */
    @ViewBinding(idStr = "growup_crawl_layout")
    protected LinearLayout mGrowup_crawl_layout;

    @ViewBinding(idStr = "growup_crawl_layout_value")
    protected TextView mGrowup_crawl_layout_value;

    /**
     * 生长发育 - 会站
     */
    @ViewBinding(idStr = "growup_stand_layout")
    protected LinearLayout mGrowup_stand_layout;

    @ViewBinding(idStr = "growup_stand_layout_value")
    protected TextView mGrowup_stand_layout_value;

    /**
     * 生长发育 - 会说话
     */
    @ViewBinding(idStr = "growup_speak_layout")
    protected LinearLayout mGrowup_speak_layout;

    @ViewBinding(idStr = "growup_speak_layout_value")
    protected TextView mGrowup_speak_layout_value;

    /**
     * 预防接种
     */
    @ViewBinding(idStr = "ehr_profile_inoculation")
    protected TextView mEhr_profile_inoculation;

    /**
     * 接种后有无不良反应
     */
    @ViewBinding(idStr = "inoculation_reaction_layout")
    protected LinearLayout mInoculation_reaction_layout;

    @ViewBinding(idStr = "inoculation_reaction_layout_value")
    protected TextView mInoculation_reaction_layout_value;

    // memorize value data for every tv
    HashMap<TextView, String> mClickMap;

    /**
     * Integer-month label used after a picker choice, e.g. 6 gives "6个月"; the _RESULT variants
     * below take the server's string through %s instead of an int.
     */
    private static final String PATTERN_MONTH = "%d个月";

    private static final String PATTERN_MONTH_RESULT = "%s个月";

    private static final String PATTERN_HEIGHT = "%dcm";

    private static final String PATTERN_HEIGHT_RESULT = "%scm";

    /**
     * Growth milestones show an ordinal month, e.g. picker value 6 gives "第6个月", and the server
     * value "6" gives the same text through PATTERN_MONTH_THIS_RESULT.
     */
    private static final String PATTERN_MONTH_THIS = "第%d个月";

    private static final String PATTERN_MONTH_THIS_RESULT = "第%s个月";

    /**
     * One decimal place for weights picked in the dialog, e.g. 3.3f gives "3.3kg".
     */
    private static final String PATTERN_WEIGHT = "%.1fkg";

    private static final String PATTERN_WEIGHT_RESULT = "%skg";

    /**
     * Server value meaning "no milestone yet": the growth rows show the none label for it,
     * getGrowUpJson sends it for any growth row missing from mClickMap, and, being negative, it
     * makes the growth pickers open at their default month.
     */
    private static final String GROWUP_NONE_DEFAULT = "-1";

    /**
     * One dialog instance serves every choice row; setEHRChoiceDialog swaps its option texts and
     * listener before each showing.
     */
    private EHRChoiceDialog mEHRChoiceDialog = new EHRChoiceDialog();

    /**
     * Read only by updateViews, which does nothing while this is null.
     */
    PregnancyHistory mPregnancyHistoryData = null;

    public EHRPregnancyDetailActivity() {
        // Created in the constructor so the map exists before any lifecycle or network callback
        // can read or write it.
        mClickMap = new HashMap<TextView, String>();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(getString(AppResources.EHRStrings.ehr_tab_history_pregnancy_info));
        // Runs after the title is set; the request is sent as a blocking operation whose progress
        // message is the "submitting" string.
        getPregnancyDetail();
    }

    @Override
    public void onBackPressed() {
        // The save request is only queued with sendOperation and is not awaited, so the default
        // back handling runs right after, with the result going to SavePregnancyListener.
        savePgregnancyInfo();
        super.onBackPressed();
    }

    private void getPregnancyDetail() {
        PregnancyDetailOperation operation = new PregnancyDetailOperation(mEhrId,
                new PregnancyDetailListener(this, this));
        getScheduler().sendBlockOperation(this, operation, getString(AppResources.EHRStrings.submitting));
    }

    /**
     * The four sections are independent: a null section is skipped and the others still render.
     */
    final void updateViews() {
        if (mPregnancyHistoryData != null) {
            updateBirthView(mPregnancyHistoryData.birthHistory);
            updateFeedView(mPregnancyHistoryData.feedHistory);
            updateGrowUpView(mPregnancyHistoryData.growthHistory);
            updateInoculationView(mPregnancyHistoryData.vaccinationHistory);
        }
    }

    /**
     * Fields that are null or empty are skipped, leaving both the view and mClickMap untouched, so
     * getBirthJson will later omit them. Weight and height get a unit suffix for display, e.g.
     * "3.2" shows "3.2kg", while the map keeps the bare "3.2" that is sent back.
     */
    private void updateBirthView(PregnancyHistory.BirthHistory birth) {
        if (birth != null) {
            if (!TextUtils.isEmpty(birth.give_birth_way)) {
                mBirth_way_layout_value.setText(birth.give_birth_way);
                mClickMap.put(mBirth_way_layout_value, birth.give_birth_way);
            }

            if (!TextUtils.isEmpty(birth.give_birth_duration)) {
                mBirth_period_layout_value.setText(birth.give_birth_duration);
                mClickMap.put(mBirth_period_layout_value, birth.give_birth_duration);
            }

            if (!TextUtils.isEmpty(birth.suffocation)) {
                mBirth_rescue_layout_value.setText(birth.suffocation);
                mClickMap.put(mBirth_rescue_layout_value, birth.suffocation);
            }

            if (!TextUtils.isEmpty(birth.mother_health)) {
                mBirth_health_layout_value.setText(birth.mother_health);
                mClickMap.put(mBirth_health_layout_value, birth.mother_health);
            }

            if (!TextUtils.isEmpty(birth.birth_weight)) {
                mBirth_weight_layout_value.setText(String.format(PATTERN_WEIGHT_RESULT, birth.birth_weight));
                mClickMap.put(mBirth_weight_layout_value, String.valueOf(birth.birth_weight));
            }

            if (!TextUtils.isEmpty(birth.birth_height)) {
                mBirth_height_layout_value.setText(String.format(PATTERN_HEIGHT_RESULT, birth.birth_height));
                mClickMap.put(mBirth_height_layout_value, String.valueOf(birth.birth_height));
            }
        }
    }

    /**
     * Feed duration is displayed as months, e.g. "6" shows "6个月", and stored unchanged so
     * onFeedTime can reparse it as an integer.
     */
    private void updateFeedView(PregnancyHistory.FeedHistory feed) {
        if (feed != null) {
            if (!TextUtils.isEmpty(feed.feeding)) {
                mBeed_way_layout_value.setText(feed.feeding);
                mClickMap.put(mBeed_way_layout_value, feed.feeding);
            }
            if (!TextUtils.isEmpty(feed.feed_duration)) {
                mFeed_time_layout_value.setText(String.format(PATTERN_MONTH_RESULT, feed.feed_duration));
                mClickMap.put(mFeed_time_layout_value, feed.feed_duration);
            }
        }
    }

    /**
     * For each milestone, "-1" (compared ignoring case) shows the localized none label and any
     * other non-empty value shows "第N个月". The raw string, including "-1", goes into mClickMap, so
     * an untouched row is sent back exactly as received.
     */
    private void updateGrowUpView(PregnancyHistory.GrowthHistory growth) {
        if (growth != null) {

            if (!TextUtils.isEmpty(growth.look_up)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growth.look_up)) {
                    mGrowup_head_layout_value.setText(getString(AppResources.EHRStrings.ehr_tab_history_growup_none));
                } else {
                    mGrowup_head_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growth.look_up));
                }
                mClickMap.put(mGrowup_head_layout_value, String.valueOf(growth.look_up));
            }
            if (!TextUtils.isEmpty(growth.turn_over)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growth.turn_over)) {
                    mGrowup_rolling_layout_value
                            .setText(getString(AppResources.EHRStrings.ehr_tab_history_growup_none));
                } else {
                    mGrowup_rolling_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growth.turn_over));
                }
                mClickMap.put(mGrowup_rolling_layout_value, String.valueOf(growth.turn_over));
            }

            if (!TextUtils.isEmpty(growth.teeth)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growth.teeth)) {
                    mGrowup_teeth_layout_value.setText(getString(AppResources.EHRStrings.ehr_tab_history_growup_none));
                } else {
                    mGrowup_teeth_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growth.teeth));
                }
                mClickMap.put(mGrowup_teeth_layout_value, String.valueOf(growth.teeth));
            }
            if (!TextUtils.isEmpty(growth.sit)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growth.sit)) {
                    mGrowup_seat_layout_value.setText(getString(AppResources.EHRStrings.ehr_tab_history_growup_none));
                } else {
                    mGrowup_seat_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growth.sit));
                }
                mClickMap.put(mGrowup_seat_layout_value, String.valueOf(growth.sit));
            }
            if (!TextUtils.isEmpty(growth.climb)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growth.climb)) {
                    mGrowup_crawl_layout_value.setText(getString(AppResources.EHRStrings.ehr_tab_history_growup_none));
                } else {
                    mGrowup_crawl_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growth.climb));
                }
                mClickMap.put(mGrowup_crawl_layout_value, String.valueOf(growth.climb));
            }

            if (!TextUtils.isEmpty(growth.stand)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growth.stand)) {
                    mGrowup_stand_layout_value.setText(getString(AppResources.EHRStrings.ehr_tab_history_growup_none));
                } else {
                    mGrowup_stand_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growth.stand));
                }
                mClickMap.put(mGrowup_stand_layout_value, String.valueOf(growth.stand));
            }

            if (!TextUtils.isEmpty(growth.speek)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growth.speek)) {
                    mGrowup_speak_layout_value.setText(getString(AppResources.EHRStrings.ehr_tab_history_growup_none));
                } else {
                    mGrowup_speak_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growth.speek));
                }
                mClickMap.put(mGrowup_speak_layout_value, String.valueOf(growth.speek));
            }
        }
    }

    /**
     * The vaccine text is stored in mClickMap here, but getVaccinationJson reads it back from the
     * TextView, so only the reaction value depends on the map.
     */
    private void updateInoculationView(PregnancyHistory.VaccinationHistory vaccination) {
        if (vaccination != null) {
            if (!TextUtils.isEmpty(vaccination.vaccine)) {
                mEhr_profile_inoculation.setText(vaccination.vaccine);
                mClickMap.put(mEhr_profile_inoculation, vaccination.vaccine);
            }
            if (!TextUtils.isEmpty(vaccination.after_vaccine)) {
                mInoculation_reaction_layout_value.setText(vaccination.after_vaccine);
                mClickMap.put(mInoculation_reaction_layout_value, vaccination.after_vaccine);
            }
        }
    }

    /**
     * Builds a flat list that alternates parameter names and values: ehr_id as decimal text, then
     * each history section as a serialized JSON string, e.g. "ehr_id", "12", "birth_history",
     * "{\"give_birth_way\":\"顺产\"}" and so on, four pairs in all.
     */
    private String[] getPregnancySendData() {
        List<String> items = new ArrayList<String>();
        items.add("ehr_id");
        items.add(mEhrId + "");
        items.add("birth_history");
        items.add(getBirthJson());
        items.add("feed_history");
        items.add(getFeedJson());
        items.add("growth_history");
        items.add(getGrowUpJson());
        items.add("vaccination_history");
        items.add(getVaccinationJson());

        return items.toArray(new String[0]);
    }

    // 保存孕产期详情
    private void savePgregnancyInfo() {
        // POSTs to the pregnancy-history path, with the response to be read into
        // PregnancyRequestResult and handled by SavePregnancyListener.
        GenericJsonOperation operation = new GenericJsonOperation(
                "/ehr/v2/ehr_pregnancy_history/", PregnancyRequestResult.class, getPregnancySendData(),
                HttpMethod.POST, new SavePregnancyListener(this));
        getScheduler().sendOperation(operation);
    }

    /**
     * Only rows present in mClickMap become keys, so an untouched section serializes to "{}". A
     * JSONException is printed and whatever was put so far is still returned.
     */
    private String getBirthJson() {
        JSONObject birth = new JSONObject();
        try {
            if (mClickMap.containsKey(mBirth_way_layout_value)) {
                birth.put("give_birth_way", mClickMap.get(mBirth_way_layout_value));
            }
            if (mClickMap.containsKey(mBirth_period_layout_value)) {
                birth.put("give_birth_duration", mClickMap.get(mBirth_period_layout_value));
            }
            if (mClickMap.containsKey(mBirth_rescue_layout_value)) {
                birth.put("suffocation", mClickMap.get(mBirth_rescue_layout_value));
            }
            if (mClickMap.containsKey(mBirth_health_layout_value)) {
                birth.put("mother_health", mClickMap.get(mBirth_health_layout_value));
            }
            if (mClickMap.containsKey(mBirth_weight_layout_value)) {
                birth.put("birth_weight", mClickMap.get(mBirth_weight_layout_value));
            }
            if (mClickMap.containsKey(mBirth_height_layout_value)) {
                birth.put("birth_height", mClickMap.get(mBirth_height_layout_value));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serializes through the monitoring library's JSONObject wrapper rather than calling
        // toString directly.
        return NBSJSONObjectInstrumentation.toString(birth);
    }

    private String getFeedJson() {
        JSONObject feed = new JSONObject();
        try {
            if (mClickMap.containsKey(mBeed_way_layout_value)) {
                feed.put("feeding", mClickMap.get(mBeed_way_layout_value));
            }
            if (mClickMap.containsKey(mFeed_time_layout_value)) {
                feed.put("feed_duration", mClickMap.get(mFeed_time_layout_value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(feed);
    }

    /**
     * Unlike the other sections, all seven milestone keys are always emitted: a row absent from
     * mClickMap is sent as "-1", so an empty map yields seven "-1" values.
     */
    private String getGrowUpJson() {
        JSONObject growup = new JSONObject();
        try {

            if (mClickMap.containsKey(mGrowup_head_layout_value)) {
                growup.put("look_up", mClickMap.get(mGrowup_head_layout_value));
            } else {
                growup.put("look_up", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_rolling_layout_value)) {
                growup.put("turn_over", mClickMap.get(mGrowup_rolling_layout_value));
            } else {
                growup.put("turn_over", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_teeth_layout_value)) {
                growup.put("teeth", mClickMap.get(mGrowup_teeth_layout_value));
            } else {
                growup.put("teeth", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_seat_layout_value)) {
                growup.put("sit", mClickMap.get(mGrowup_seat_layout_value));
            } else {
                growup.put("sit", GROWUP_NONE_DEFAULT);
            }

            if (mClickMap.containsKey(mGrowup_crawl_layout_value)) {
                growup.put("climb", mClickMap.get(mGrowup_crawl_layout_value));
            } else {
                growup.put("climb", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_stand_layout_value)) {
                growup.put("stand", mClickMap.get(mGrowup_stand_layout_value));
            } else {
                growup.put("stand", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_speak_layout_value)) {
                growup.put("speek", mClickMap.get(mGrowup_speak_layout_value));
            } else {
                growup.put("speek", GROWUP_NONE_DEFAULT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(growup);
    }

    /**
     * The vaccine entry comes from whatever non-empty text the view currently shows, not from
     * mClickMap, and the reaction entry comes from the map as in the other sections.
     */
    private String getVaccinationJson() {
        JSONObject vaccination = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.mEhr_profile_inoculation.getText().toString())) {
                vaccination.put("vaccine", mEhr_profile_inoculation.getText().toString());
            }
            if (mClickMap.containsKey(mInoculation_reaction_layout_value)) {
                vaccination.put("after_vaccine", mClickMap.get(mInoculation_reaction_layout_value));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(vaccination);
    }

    /**
     * Response body for the save; the JSON key "success" is mapped into mIsSuccess by the
     * library's JSONDict annotation.
     */
    public static class PregnancyRequestResult extends JSONableObject {
        @JSONDict(key = "success")
        public boolean mIsSuccess;
    }

    /**
     * Attaches a listener object holding this activity to each editable row layout; the vaccine
     * TextView gets no listener here, so only the reaction row in that section opens a dialog.
     */
    final void initEvents() {
        mBirth_way_layout.setOnClickListener(new BirthWayClickListener(this));
        mBirth_period_layout.setOnClickListener(new BirthPeriodClickListener(this));
        mBirth_rescue_layout.setOnClickListener(new BirthRescueClickListener(this));
        mBirth_health_layout.setOnClickListener(new BirthHealthClickListener(this));
        mBirth_weight_layout.setOnClickListener(new BirthWeightClickListener(this));
        mBirth_height_layout.setOnClickListener(new BirthHeightClickListener(this));

        mBeed_way_layout.setOnClickListener(new FeedWayClickListener(this));
        mFeed_time_layout.setOnClickListener(new FeedTimeClickListener(this));

        mGrowup_head_layout.setOnClickListener(new GrowupHeadClickListener(this));
        mGrowup_rolling_layout.setOnClickListener(new GrowupRollingClickListener(this));
        mGrowup_teeth_layout.setOnClickListener(new GrowupTeethClickListener(this));
        mGrowup_seat_layout.setOnClickListener(new GrowupSeatClickListener(this));
        mGrowup_crawl_layout.setOnClickListener(new GrowupCrawlClickListener(this));
        mGrowup_stand_layout.setOnClickListener(new GrowupStandClickListener(this));
        mGrowup_speak_layout.setOnClickListener(new GrowupSpeakClickListener(this));

        mInoculation_reaction_layout.setOnClickListener(new InoculationReactionClickListener(this));

    }

    final void onInoculationReaction(View v) {
        // Both choice texts are passed as shown; the tag "InoculationReaction" is the name given
        // to showDialog.
        setEHRChoiceDialog(mInoculation_reaction_layout_value, "InoculationReaction", "有", "无");
    }

    /**
     * Opens a picker bounded by the max and min strings and starting at current formatted with
     * selected, e.g. "%02d" and 6 give "06". On OK the chosen text is parsed as a float and
     * truncated, so "06" or "6.0" both become 6, shown as "6个月" and stored as "6".
     */
    private void setMonthMonth(String max, String min, String current, int selected, final TextView tv, String title) {
        NumberPickerDialog dialog = new NumberPickerDialog(this, "", max, min, String.format(current, selected)) {
            @Override
            public void onOk(String value) {
                int v = Float.valueOf(value).intValue();
                tv.setText(String.format(PATTERN_MONTH, v));
                mClickMap.put(tv, String.valueOf(v));
            }
        };
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * Same flow as setMonthMonth, but the label is ordinal, e.g. 6 shows "第6个月"; the map still
     * receives only "6", matching the growth JSON fields.
     */
    private void setMonthThis(String max, String min, String current, int selected, final TextView tv, String title) {
        NumberPickerDialog dialog = new NumberPickerDialog(this, "", max, min, String.format(current, selected)) {
            @Override
            public void onOk(String value) {
                int v = Float.valueOf(value).intValue();
                tv.setText(String.format(PATTERN_MONTH_THIS, v));
                mClickMap.put(tv, String.valueOf(v));
            }
        };
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * Starts from the stored raw value, which must parse as an integer; an absent value or a
     * negative one such as "-1" opens the 00–39 picker at 15 instead.
     */
    final void onGrowupSpeak(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_speak_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mGrowup_speak_layout_value));
        }
        if (v_ < 0) {
            v_ = 15;
        }

        setMonthThis("39", "00", "%02d", v_, mGrowup_speak_layout_value, "会说话(月)");
    }

    /**
     * Stored value or, when absent or negative, 9; picker range 00–29.
     */
    final void onGrowupStand(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_stand_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mGrowup_stand_layout_value));
        }
        if (v_ < 0) {
            v_ = 9;
        }

        setMonthThis("29", "00", "%02d", v_, mGrowup_stand_layout_value, "会扶站(月)");
    }

    /**
     * Stored value or, when absent or negative, 8; picker range 00–29.
     */
    final void onGrowupCrawl(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_crawl_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mGrowup_crawl_layout_value));
        }
        if (v_ < 0) {
            v_ = 8;
        }

        setMonthThis("29", "00", "%02d", v_, mGrowup_crawl_layout_value, "会爬(月)");
    }

    /**
     * Stored value or, when absent or negative, 6; picker range 00–29.
     */
    final void onGrowupSeat(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_seat_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mGrowup_seat_layout_value));
        }
        if (v_ < 0) {
            v_ = 6;
        }

        setMonthThis("29", "00", "%02d", v_, mGrowup_seat_layout_value, "会坐(月)");
    }

    /**
     * Stored value or, when absent or negative, 6; the picker range is 00–19.
     */
    final void onGrowupTeeth(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_teeth_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mGrowup_teeth_layout_value));
        }
        if (v_ < 0) {
            v_ = 6;
        }

        setMonthThis("19", "00", "%02d", v_, mGrowup_teeth_layout_value, "出牙(月)");
    }

    /**
     * Stored value or, when absent or negative, 3; picker range 00–19.
     */
    final void onGrowupRolling(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_rolling_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mGrowup_rolling_layout_value));
        }
        if (v_ < 0) {
            v_ = 3;
        }

        setMonthThis("19", "00", "%02d", v_, mGrowup_rolling_layout_value, "会翻身(月)");
    }

    /**
     * Stored value or, when absent or negative, 2; picker range 00–19.
     */
    final void onGrowupHead(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_head_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mGrowup_head_layout_value));
        }
        if (v_ < 0) {
            v_ = 2;
        }

        setMonthThis("19", "00", "%02d", v_, mGrowup_head_layout_value, "会抬头(月)");
    }

    /**
     * Uses the plain month label rather than the ordinal one, e.g. 6 shows "6个月"; the default is 6
     * and the range is 00–39.
     */
    final void onFeedTime(View v) {
        int v_ = -1;
        if (mClickMap != null && mClickMap.get(mFeed_time_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mFeed_time_layout_value));
        }
        if (v_ < 0) {
            v_ = 6;
        }

        setMonthMonth("39", "00", "%02d", v_, mFeed_time_layout_value, "喂养时长(月)");
    }

    final void onFeedWay(View v) {
        setEHRChoiceDialog(mBeed_way_layout_value, "FeedWay", "母乳", "人工", "混合");
    }

    /**
     * Starts at 50 when nothing is stored; there is no negative check here, so a stored value is
     * handed to the 20–89 picker as-is and must parse as an integer.
     */
    final void onBirthHeight(View v) {
        int v_ = 50;
        if (mClickMap != null && mClickMap.get(mBirth_height_layout_value) != null) {
            v_ = Integer.valueOf(mClickMap.get(mBirth_height_layout_value));
        }

        NumberPickerDialog dialog = new NumberPickerDialog(this, "", "89", "20", String.format("%02d", v_)) {
            @Override
            public void onOk(String value) {
                int v = Float.valueOf(value).intValue();
                mBirth_height_layout_value.setText(String.format(PATTERN_HEIGHT, v));
                mClickMap.put(mBirth_height_layout_value, String.valueOf(v));
            }
        };
        dialog.setTitle(getString(AppResources.EHRStrings.height) + "(cm)");
        dialog.show();
    }

    /**
     * Starts at 3.3 when nothing is stored; "%03.1f" of 3.3 gives "3.3". On OK the display is
     * reformatted to one decimal, but the map keeps the picker's own string, not the parsed float.
     */
    final void onBirthWeight(View v) {
        double v_ = 3.3;
        if (mClickMap != null && mClickMap.get(mBirth_weight_layout_value) != null) {
            v_ = Double.valueOf(mClickMap.get(mBirth_weight_layout_value));
        }

        NumberPickerDialog dialog = new NumberPickerDialog(this, "", "6.9", "1.0", String.format("%03.1f", v_)) {
            @Override
            public void onOk(String value) {
                float v = Float.valueOf(value);
                mBirth_weight_layout_value.setText(String.format(PATTERN_WEIGHT, v));
                mClickMap.put(mBirth_weight_layout_value, value);
            }
        };
        dialog.setTitle(getString(AppResources.EHRStrings.weight) + "(kg)");
        dialog.show();
    }

    final void onBirthHealth(View v) {
        setEHRChoiceDialog(mBirth_health_layout_value, "BirthHealth", "良好", "一般", "较差");
    }

    final void onBirthRescue(View v) {
        setEHRChoiceDialog(mBirth_rescue_layout_value, "BirthRescue", "有", "无");
    }

    final void onBirthPeroid(View v) {
        setEHRChoiceDialog(mBirth_period_layout_value, "BirthPeriod", "足月", "早产");
    }

    final void onBirthWay(View v) {
        setEHRChoiceDialog(mBirth_way_layout_value, "BirthWay", "顺产", "剖宫产");
    }

    /**
     * Because the dialog is shared, the texts and listener set here replace those of the previous
     * row. The listener is bound to the target view, and the tag is the name passed to showDialog.
     */
    private void setEHRChoiceDialog(TextView view, String tag, String... data) {
        mEHRChoiceDialog.setTexts(data);
        mEHRChoiceDialog.setListener(new ChoiceDialogListener(this, view));
        showDialog(mEHRChoiceDialog, tag);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the simple class name to the monitoring library before
        // delegating to the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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
