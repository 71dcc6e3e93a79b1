/*
 * Feeds an adapter view with step cards. Each TalkContentDetail carries a type string, and getView
 * picks a layout and a holder class from CardViewHolders for that type, then fills the views from
 * the item's string fields. Five layouts serve six types: today_step, comparison_step, weekly_step
 * and sport_length each have their own, while walk_length and run_length share one and differ only
 * in colours, images and label. Chart data is turned into node lists by ViewUtils before it
 * reaches the custom chart views. refresh swaps in a copy of a new list and asks the view to
 * redraw.
 */
package me.garsavio.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.assistant.util.CardViewHolders;
import me.garsavio.assistant.util.ViewUtils;
import me.garsavio.assistant.widget.LineChartView;
import me.garsavio.assistant.widget.PedometerArcView;
import me.garsavio.assistant.widget.WidgetForStepData.HistogramViewForStepData;
import me.garsavio.assistant.widget.WidgetForStepData.LineChartViewForStepData;
import me.garsavio.assistant.widget.WidgetForStepData.SportLengthViewForStepData;
import me.garsavio.ehr.tool.EHRToolCalculator;

/**
 * Step data page adapter
 */
public final class StepDataAdapter extends BaseAdapter {

    /**
     * Used to inflate each card layout.
     */
    private Context mContext;
    /**
     * May be null, which getCount treats as empty; getItem and getView expect it to be set.
     */
    private List<TalkContentDetail> mListData;
    /**
     * Only serves as the outer instance for creating the inner holder classes through
     * mHolderUtils.new.
     */
    private CardViewHolders mHolderUtils;

    /**
     * Constructor method
     * @param context the parent page context
     * @param listData the data adapter needed
     */
    public StepDataAdapter(Context context, ArrayList<TalkContentDetail> listData) {
        // The constructor keeps the list by reference, so later changes the caller makes to it
        // show up here. refresh, by contrast, takes a copy.
        mContext = context;
        mListData = listData;
        mHolderUtils = new CardViewHolders();
    }

    /**
     * refresh list data
     * @param listData refreshing data
     */
    public final void refresh(ArrayList<TalkContentDetail> listData){
        // ArrayList.clone makes a shallow copy: the adapter gets its own list, but the
        // TalkContentDetail items are shared with the caller. A null argument throws before
        // notifyDataSetChanged is reached.
        mListData = (ArrayList<TalkContentDetail>) listData.clone();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so the adapter can be shown before any data is set.
        if(mListData == null || mListData.size() == 0){
            return 0;
        }else {
            return mListData.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, and
        // NullPointerException if the list is null.
        return mListData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when it moves in the list.
        return position;
    }

    /**
     * Get the view by card type, there have some types, today_step target,
     * comparison step ,weekly step, sport length,
     * walk time, run time, and so on.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // get step card type
        String viewType= mListData.get(position).getmType();
        // get the current data
        TalkContentDetail stepData = mListData.get(position);
        // Cards are matched on the type string. A type not listed here returns convertView as
        // passed in, which is null when the list has no view to reuse.
        if("today_step".equals(viewType)){
            CardViewHolders.PedometerHolder pedometerHolder;
            // getViewTypeCount is not overridden, so the list may hand back a view built for
            // another card type. The instanceof check on the tag reuses a view only when its
            // holder matches, and otherwise inflates a fresh one.
            if (convertView != null && convertView.getTag() instanceof CardViewHolders.PedometerHolder) {
                pedometerHolder = (CardViewHolders.PedometerHolder) convertView.getTag();
            } else {
                pedometerHolder = mHolderUtils.new PedometerHolder();
                // The layout is inflated with a null parent, so it takes no layout parameters from
                // the list. The holder is stored as the tag so that the next reuse skips the
                // findViewById calls.
                convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.step_data_target, null);
                pedometerHolder.todaySteps = (TextView)convertView.findViewById(AppResources.id.today_step_number);
                pedometerHolder.todayKelometers = (TextView)convertView.findViewById(AppResources.id.today_step_kilometers);
                pedometerHolder.todayCalories = (TextView)convertView.findViewById(AppResources.id.today_step_calories);
                pedometerHolder.todayTargetPercent = (TextView)convertView.findViewById(AppResources.id.step_target_completed_degree_text);
                pedometerHolder.percentLoadingView = (PedometerArcView)convertView.findViewById(AppResources.id.step_target_completed_degree_view);
                pedometerHolder.stepCardTitle = (TextView)convertView.findViewById(AppResources.id.step_card_title);
                pedometerHolder.stepDiffContanier = (LinearLayout)convertView.findViewById(AppResources.id.step_target_diff_container);
                convertView.setTag(pedometerHolder);
            }
            pedometerHolder.stepCardTitle.setText(stepData.getmStepCardTitle());
            // steps ,kilometers, calories and percent
            pedometerHolder.todaySteps.setText(stepData.getmStep());
            // Distance arrives as a string, is parsed to a double and formatted by
            // EHRToolCalculator.changeToDouble2 before the 公里 suffix is added. A non-numeric
            // string throws NumberFormatException.
            pedometerHolder.todayKelometers.setText(EHRToolCalculator.changeToDouble2(Double.valueOf(Double.parseDouble(stepData.getmDistance()))) + "公里");
            // Calories are truncated, not rounded: "123.9" is shown as 123 followed by 卡.
            pedometerHolder.todayCalories.setText((int)Double.parseDouble(stepData.getmCalorie()) + "卡");
            // The arc gets the finished percent scaled by 0.72 and truncated, so "50" gives 36 and
            // "100" gives 72. Any value whose whole part is 0, such as "0.4", is raised to 1
            // instead.
            pedometerHolder.todayTargetPercent.setText(stepData.getmFinished() + "%");
            // load percent animation
            pedometerHolder.percentLoadingView.setIndexProcess(((int)Double.parseDouble(stepData.getmFinished()) == 0?1:(int)(Double.parseDouble(stepData.getmFinished())*0.72)));
            // The diff row is hidden only when the percent parses as a whole number of 100 or
            // more. A decimal such as "85.5" makes parseInt throw, and the catch keeps the row
            // visible.
            try{
                if (Integer.parseInt(stepData.getmFinished()) >= 100){
                    pedometerHolder.stepDiffContanier.setVisibility(View.GONE);
                }else{
                    pedometerHolder.stepDiffContanier.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                pedometerHolder.stepDiffContanier.setVisibility(View.VISIBLE);
            }
        }else if("comparison_step".equals(viewType)){
            CardViewHolders.LineChartStepHolder lineChartStepHolder;
            if(convertView != null && convertView.getTag() instanceof CardViewHolders.LineChartStepHolder){
                lineChartStepHolder = (CardViewHolders.LineChartStepHolder)convertView.getTag();
            }else {
                lineChartStepHolder = mHolderUtils.new LineChartStepHolder();
                convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.step_data_comparison,null);
                lineChartStepHolder.lineChartView = (LineChartViewForStepData)convertView.findViewById(AppResources.id.comparison_step);
                lineChartStepHolder.stepCardTitle = (TextView)convertView.findViewById(AppResources.id.step_card_title);
                convertView.setTag(lineChartStepHolder);
            }
            lineChartStepHolder.stepCardTitle.setText(stepData.getmStepCardTitle());
            // set the line name
            lineChartStepHolder.lineChartView.setSolidLineName(stepData.getmSolidLineName());
            lineChartStepHolder.lineChartView.setDottedLineName(stepData.getmDottedLineName());
            List<List<LineChartView.Node2>> nodes = new ArrayList<List<LineChartView.Node2>>();
            // add lines to the line series
            if(stepData.getmYestodayStepList() != null && stepData.getmYestodayStepList().size() > 0 && ViewUtils.getComparisonList(stepData.getmTodayStepList()) != null
                    && ViewUtils.getComparisonList(stepData.getmTodayStepList()).size() > 0){
                // Yesterday's line is added only when its raw list is non-empty and today's
                // converted list is non-empty too. Without today's data, the chart therefore gets
                // no lines at all.
                nodes.add(ViewUtils.getComparisonList(stepData.getmYestodayStepList()));
            }
            // Today's line follows yesterday's, so the series order is yesterday, then today. When
            // yesterday's list is empty, today's line is the only series.
            if(stepData.getmTodayStepList() != null && stepData.getmTodayStepList().size() > 0 && ViewUtils.getComparisonList(stepData.getmTodayStepList()) != null
                    && ViewUtils.getComparisonList(stepData.getmTodayStepList()).size() > 0){
                nodes.add(ViewUtils.getComparisonList(stepData.getmTodayStepList()));
            }
            // set line chart view
            lineChartStepHolder.lineChartView.setNodeList(nodes);
            // Axis titles are built from today's list alone. setNodeList above is called in every
            // case, even with an empty node list.
            lineChartStepHolder.lineChartView.setCoordinateTitles(ViewUtils.getComparisonTime(stepData.getmTodayStepList()));
        }else if("weekly_step".equals(viewType)){
            CardViewHolders.HistogramStepHolder histogramStepHolder;
            if(convertView != null && convertView.getTag() instanceof CardViewHolders.HistogramStepHolder){
                histogramStepHolder = (CardViewHolders.HistogramStepHolder)convertView.getTag();
            }else {
                histogramStepHolder = mHolderUtils.new HistogramStepHolder();
                convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.step_data_weekly,null);
                histogramStepHolder.stepCardTitle = (TextView)convertView.findViewById(AppResources.id.step_card_title);
                histogramStepHolder.histogramView = (HistogramViewForStepData)convertView.findViewById(AppResources.id.weekly_step);
                convertView.setTag(histogramStepHolder);
            }
            // The step target is parsed as a double and truncated for the goal value, so "8000.0"
            // becomes 8000. A non-numeric target throws NumberFormatException.
            histogramStepHolder.stepCardTitle.setText(stepData.getmStepCardTitle());
            // set target value
            histogramStepHolder.histogramView.setGoalValue((int)Double.parseDouble(stepData.getmStepTarget()));
            // set weekly step steps
            if(ViewUtils.getWeeklyStepList(stepData.getmWeeklyStepList()) != null && ViewUtils.getWeeklyStepList(stepData.getmWeeklyStepList()).size() > 0){
                // When ViewUtils.getWeeklyStepList gives null or an empty list, setNodeList is
                // skipped. In that case nothing here replaces the nodes a reused histogram view
                // was given before.
                histogramStepHolder.histogramView.setNodeList(ViewUtils.getWeeklyStepList(stepData.getmWeeklyStepList()));
            }
        }else if("sport_length".equals(viewType)){
            CardViewHolders.SportLengthStepHolder sportLengthHolder;
            if(convertView != null && convertView.getTag() instanceof CardViewHolders.SportLengthStepHolder){
                sportLengthHolder = (CardViewHolders.SportLengthStepHolder)convertView.getTag();
            }else {
                sportLengthHolder = mHolderUtils.new SportLengthStepHolder();
                convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.step_data_sport_lenght,null);
                sportLengthHolder.stepCardTitle = (TextView)convertView.findViewById(AppResources.id.step_card_title);
                sportLengthHolder.sportLengthView = (SportLengthViewForStepData)convertView.findViewById(AppResources.id.sport_length);
                convertView.setTag(sportLengthHolder);
            }
            // The card carries two titles: the shared card title, and a separate title set on the
            // sport length view itself.
            sportLengthHolder.stepCardTitle.setText(stepData.getmStepCardTitle());
            sportLengthHolder.sportLengthView.setTitle(stepData.getmTitle());
            if(ViewUtils.getSportLengthList(stepData.getmSportLengthList()) != null && ViewUtils.getSportLengthList(stepData.getmSportLengthList()).size() > 0){
                // As with the weekly card, nodes are set only when ViewUtils.getSportLengthList
                // returns a non-empty list.
                sportLengthHolder.sportLengthView.setNodeList(ViewUtils.getSportLengthList(stepData.getmSportLengthList()));
            }
        }else if ("walk_length".equals(viewType) || "run_length".equals(viewType)){
            // walk_length and run_length share one layout and holder. Every colour, image and
            // label is set again on each call, so a view reused across the two types never keeps
            // the other's look.
            CardViewHolders.WalkLengthHolder walkLengthHolder;
            if(convertView != null && convertView.getTag() instanceof CardViewHolders.WalkLengthHolder){
                walkLengthHolder = (CardViewHolders.WalkLengthHolder)convertView.getTag();
            }else {
                walkLengthHolder = mHolderUtils.new WalkLengthHolder();
                convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.step_data_walk_time_lenght, null);
                walkLengthHolder.walkLengthTime = (TextView)convertView.findViewById(AppResources.id.walk_length_view_time);
                walkLengthHolder.walkLengthText = (TextView)convertView.findViewById(AppResources.id.walk_length_view_text);
                walkLengthHolder.beginAndEndTime = (TextView)convertView.findViewById(AppResources.id.walk_length_view_begin_and_end_time);
                walkLengthHolder.walkLengthCircle = (ImageView)convertView.findViewById(AppResources.id.walk_length_view_circle);
                walkLengthHolder.walkLengthPoint = (ImageView)convertView.findViewById(AppResources.id.walk_length_view_point);
                walkLengthHolder.walkLengthHorizontal = convertView.findViewById(AppResources.id.walk_length_view_bottom_horizontal);
                walkLengthHolder.walkLengthVertical = convertView.findViewById(AppResources.id.walk_length_view_bottom_vertical);
                walkLengthHolder.stepCardTitle = (TextView)convertView.findViewById(AppResources.id.step_card_title);
                convertView.setTag(walkLengthHolder);
            }
            // Run cards get the yellow colour, the run drawables and the 跑步 (running) label; every
            // other card here gets the green walk style and 走路 (walking). Both append 分钟 (minutes)
            // to the time string as given.
            if("run_length".equals(stepData.getmType())){
                walkLengthHolder.walkLengthHorizontal.setBackgroundResource(AppResources.ColorResources.assistant_home_yellow);
                walkLengthHolder.walkLengthVertical.setBackgroundResource(AppResources.ColorResources.assistant_home_yellow);
                walkLengthHolder.walkLengthCircle.setBackgroundResource(AppResources.drawable.view_run_length_bg);
                walkLengthHolder.walkLengthPoint.setBackgroundResource(AppResources.drawable.view_run_length_point);
                walkLengthHolder.walkLengthText.setText("跑步");
                walkLengthHolder.walkLengthTime.setText(stepData.getmWalkLengthTime() + "分钟");
            }else{
                walkLengthHolder.walkLengthHorizontal.setBackgroundResource(AppResources.ColorResources.assistant_home_green);
                walkLengthHolder.walkLengthVertical.setBackgroundResource(AppResources.ColorResources.assistant_home_green);
                walkLengthHolder.walkLengthCircle.setBackgroundResource(AppResources.drawable.view_walk_length_bg);
                walkLengthHolder.walkLengthPoint.setBackgroundResource(AppResources.drawable.view_walk_length_point);
                walkLengthHolder.walkLengthText.setText("走路");
                walkLengthHolder.walkLengthTime.setText(stepData.getmWalkLengthTime() + "分钟");
            }
            walkLengthHolder.stepCardTitle.setText(stepData.getmStepCardTitle());
            // The begin time is formatted by ViewUtils.formatHourAndMinuteTime and suffixed with
            // 开始 (start).
            walkLengthHolder.beginAndEndTime.setText(ViewUtils.formatHourAndMinuteTime(stepData.getmWalkBeginTime()) + "开始");
        }
        // For any matched type, this is the reused or newly inflated row.
        return convertView;
    }
}
