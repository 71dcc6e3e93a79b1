/*
 * Adapts a list of chat messages for a ListView, turning each TalkDetail into either a user speech
 * bubble or one of many assistant cards picked by the content type string. getView splits rows by
 * role into getUserItem and getAssistantItem. getAssistantItem inflates a layout per type, reuses
 * a recycled view only when its tag holds the matching holder class, fills it from
 * TalkContentDetail, and for most types attaches a click listener built with this adapter. refresh
 * swaps in a shallow copy of the list and jumps to the last row. Audio cards draw their state in
 * updateAudioUI, while downloadAudioFile and toPlayAudio pass loading to AudioLoader and playback
 * to the host Handler as message 6.
 */
package me.garsavio.assistant.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.assistant.R;
import me.garsavio.assistant.frag.AssistantHomeFragment;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.assistant.util.AudioLoader;
import me.garsavio.assistant.util.CardViewHolders;
import me.garsavio.assistant.util.ViewUtils;
import me.garsavio.assistant.widget.LineChartView;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

/**
 * ListView keeps a separate recycling pool per value of getItemViewType, so every assistant card
 * type shares pool 0. The instanceof checks on the tag in getAssistantItem decide whether a
 * recycled view can be rebound or must be inflated again.
 */
public final class TalkListAdapter extends BaseAdapter {

    /**
     * Bundle key for the audio file name; it has the same value as the literal used in
     * toPlayAudio.
     */
    public static final String AUDIO_FILE_NAME = "audio_file_name";
    /**
     * The host activity used for inflating, resources, the event logger and dip-to-pixel
     * conversion.
     */
    FragmentActivity mContext;
    /**
     * Receives playback requests from toPlayAudio.
     */
    Handler mHandler;
    AssistantHomeFragment mFragment;
    /**
     * Scrolled to the last row by refresh after each data change.
     */
    private ListView mAssistantListView;
    /**
     * Row type for role "u"; it has the same value as the literal 1 returned by getItemViewType.
     */
    private static final int ITEM_TYPE_IS_USER = 1;
    /**
     * Row type for role "r" and for any unknown role.
     */
    private static final int ITEM_TYPE_IS_ASSISTANT = 0;
    /**
     * Kept equal to the literal 2 returned by getViewTypeCount.
     */
    private static final int ITEM_TYPE_COUNT = 2;
    /**
     * Outer instance needed for the mHolderUtils.new X() syntax, because the holder types are
     * non-static inner classes of CardViewHolders.
     */
    private CardViewHolders mHolderUtils;
    /**
     * Rows in display order; the last entry is the newest and is the one refresh scrolls to.
     */
    private List<TalkDetail> mListData;

    /**
     * The initial list is stored as passed, with no copy, so later changes by the caller show up
     * here until refresh replaces it.
     */
    public TalkListAdapter(FragmentActivity context, ArrayList<TalkDetail> listData,
                           ListView assistantListView, Handler handler,
                           AssistantHomeFragment fragment) {
        this.mContext = context;
        this.mListData = listData;
        this.mAssistantListView = assistantListView;
        this.mHandler = handler;
        this.mFragment = fragment;
        this.mHolderUtils = new CardViewHolders();
    }

    public final void refresh(ArrayList<TalkDetail> listData) {
        // ArrayList.clone gives a shallow copy: later adds or removes on the caller's list do not
        // change the rows shown, but the TalkDetail objects are still shared.
        mListData = (ArrayList<TalkDetail>) listData.clone();
        // Notifies first so the ListView knows the new count before the selection is set;
        // selecting a row beyond the old count would not reach the new last row.
        this.notifyDataSetChanged();
        // Jumps to the newest message, e.g. 5 rows select index 4. An empty list passes -1.
        mAssistantListView.setSelection(mListData.size() - 1);
    }

    @Override
    public final int getItemViewType(int position) {
        // With no data every position reports the assistant type; getCount is then 0, so the
        // ListView should not ask for rows.
        if (mListData == null || mListData.size() <= 0) {
            return 0;
        }
        // Role "r" maps to ITEM_TYPE_IS_ASSISTANT (0) and "u" to ITEM_TYPE_IS_USER (1). Any other
        // role, or a null role, falls through to 0 and renders as an assistant card.
        if ("r".equals(mListData.get(position).getmRole())) {
            return 0;
        }
        if ("u".equals(mListData.get(position).getmRole())) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0 and 1); ListView needs the type
        // values to stay below this count.
        return 2;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so getItem and getView are not reached for a missing
        // list.
        return (mListData == null || mListData.size() == 0) ? 0 : mListData.size();
    }

    @Override
    public final Object getItem(int position) {
        // Throws on an index out of range; ListView only asks for positions below getCount.
        return mListData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids are not stable across refresh.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The ListView path always passes isScrolling false; the four-argument overload lets other
        // callers pass the scroll state, which only the news image load uses.
        return getView(position, convertView, parent, false);
    }

    public final View getView(int position, View convertView, ViewGroup parent, boolean isScrolling) {
        // With no data the recycled view, possibly null, is returned unchanged.
        if (mListData == null || mListData.size() <= 0) {
            return convertView;
        }
        switch (getItemViewType(position)) {
            case ITEM_TYPE_IS_ASSISTANT:
                // Only the assistant branch receives isScrolling; user bubbles load no remote
                // images.
                return getAssistantItem(mContext, convertView, mListData.get(position), isScrolling);
            case ITEM_TYPE_IS_USER:
                return getUserItem(mContext, convertView, mListData.get(position));
            default:
                return convertView;
        }
    }

    /**
     * Picks the card by getmType() of the content detail; the branches are independent and each
     * returns its own view. A type with no branch falls to the plain text layout at the end.
     */
    public final View getAssistantItem(Context context, View convertView,
                                       final TalkDetail talkDetail, boolean isScrolling) {
        String contentCategory = talkDetail.getmContentDetail().getmType();
        CardViewHolders.TalkHolder holder;
        // The loading placeholder is inflated fresh on every call and given no tag. When it is
        // later recycled, every tag check below fails and a new layout is inflated.
        if ("loading".equals(contentCategory)) {
            return LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_loading, null);
        } else if ("text".equals(contentCategory)) {
            // A view is reused only if its tag is a TalkHolder; any other card from the shared
            // assistant pool is discarded and replaced.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.TalkHolder)) {
                holder = mHolderUtils.new TalkHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_text, null);
                holder.talkBubbleLayout = findView(R.id.talk_item_for_assistant_content, convertView);
                holder.talkContent = findView(R.id.talk_item_for_assistant_content_text, convertView);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolders.TalkHolder) convertView.getTag();
            }
            String text = talkDetail.getmContentDetail().getmContent();
            holder.talkContent.setText(text);
            // A new long-click listener is set on every bind so a recycled view copies the current
            // text and not the text of the row it showed before.
            holder.talkContent.setOnLongClickListener(new CopyTextListener(this, text));
            return convertView;
        } else if ("news".equals(contentCategory)) {
            CardViewHolders.NewsHolder newsHolder;
            // Same reuse rule: reuse the view only if its tag is a NewsHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.NewsHolder))
            {
                newsHolder = mHolderUtils.new NewsHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_news, null);
                newsHolder.talkBubbleLayout = findView(R.id.talk_item_for_assistant_content_for_news, convertView);
                newsHolder.newsTitle = findView(R.id.news_title, convertView);
                newsHolder.newsImage = findView(R.id.news_content_image, convertView);
                newsHolder.newsDigest = findView(R.id.news_content_degist, convertView);
                convertView.setTag(newsHolder);
            } else {
                newsHolder = (CardViewHolders.NewsHolder) convertView.getTag();
            }
            newsHolder.newsTitle.setText(talkDetail.getmContentDetail().getmTitle());
            newsHolder.newsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            newsHolder.newsImage.setDefaultResourceId(R.drawable.default_image);
            // The URL from the content detail is passed through HostConfig.getMediaImageUrl. This
            // is the only image load that receives isScrolling, and it uses the application
            // context.
            newsHolder.newsImage.setImageURL(HostConfig.getMediaImageUrl(talkDetail.getmContentDetail().getmImageUrl()), GarsavioApp.getInstance().getApplicationContext(), isScrolling);
            newsHolder.newsDigest.setText(talkDetail.getmContentDetail().getmDigest());
            // Logged on every bind, so a card that scrolls back into view is logged again.
            EventLogger.getInstance(mContext).addEvent("RobotNewsCardShow");
            convertView.setOnClickListener(new NewsOpenListener(this, talkDetail));
            return convertView;
        } else if ("weather".equals(contentCategory)) {
            // The weather branch tests reuse by casting instead of instanceof. A tag of another
            // holder class throws ClassCastException, which is swallowed, leaving weatherHolder
            // null. A null tag casts to null as well, so both cases inflate a fresh layout.
            CardViewHolders.WeatherHolder weatherHolder = null;
            if (convertView != null) {
                try {
                    weatherHolder = (CardViewHolders.WeatherHolder) convertView.getTag();
                } catch (ClassCastException ignored) {
                }
            }
            
            if (weatherHolder == null) {
                weatherHolder = mHolderUtils.new WeatherHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_weather, null);
                weatherHolder.weatherLayout = findView(R.id.weather_layout, convertView);
                weatherHolder.weatherDate = findView(R.id.weather_date, convertView);
                weatherHolder.weatherCity = findView(R.id.weather_city, convertView);
                weatherHolder.weatherTemperature = findView(R.id.weather_temperature, convertView);
                weatherHolder.weatherName = findView(R.id.weather_name, convertView);
                weatherHolder.weatherIcon = findView(R.id.weather_icon, convertView);
                weatherHolder.weatherAirQualityContent = findView(R.id.weather_air_quality, convertView);
                weatherHolder.weatherPollution = findView(R.id.weather_pollution, convertView);
                convertView.setTag(weatherHolder);
            }
            // The weather type string is parsed as a double and truncated, e.g. "3.0" becomes 3;
            // that one res value drives the colors, background and icon below. A null or
            // non-numeric string throws out of getView.
            int res = (int) Double.parseDouble(talkDetail.getmContentDetail().getmWeatherType());
            // Colors are applied to the whole card view, not only through the holder fields.
            ViewUtils.setWeatherColor(mContext, convertView, res);
            weatherHolder.weatherLayout.setBackgroundResource(ViewUtils.getWeatherBackgroud(res));
            // The date shown comes from ViewUtils.getCurrentDate at bind time, not from the
            // message.
            weatherHolder.weatherDate.setText(ViewUtils.getCurrentDate());
            weatherHolder.weatherCity.setText(talkDetail.getmContentDetail().getmCity());
            // Low then high, e.g. "12" and "20" give "12~20℃".
            String temperatureInfo = talkDetail.getmContentDetail().getmLtmp() + "~" + talkDetail.getmContentDetail().getmHtmp() + "℃";
            weatherHolder.weatherTemperature.setText(temperatureInfo);
            weatherHolder.weatherName.setText(talkDetail.getmContentDetail().getmWeatherName());
            weatherHolder.weatherIcon.setImageDrawable(ViewUtils.getWeatherIcon(res));
            weatherHolder.weatherAirQualityContent.setText(talkDetail.getmContentDetail().getmAirQuality());
            weatherHolder.weatherPollution.setText(talkDetail.getmContentDetail().getmPollution());
            return convertView;
        } else if ("today_step".equals(contentCategory)) {
            CardViewHolders.PedometerHolder p;
            // Reuse only if the tag is a PedometerHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.PedometerHolder))
            {
                p = mHolderUtils.new PedometerHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_step_item, null);
                p.todaySteps = findView(R.id.today_step_number, convertView);
                p.todayKelometers = findView(R.id.today_step_kilometers, convertView);
                p.todayCalories = findView(R.id.today_step_calories, convertView);
                p.todayTargetPercent = findView(R.id.step_target_completed_degree_text, convertView);
                p.percentLoadingView = findView(R.id.step_target_completed_degree_view, convertView);
                p.stepsTitle = findView(R.id.today_step_title, convertView);
                convertView.setTag(p);
            } else {
                p = (CardViewHolders.PedometerHolder) convertView.getTag();
            }
            p.stepsTitle.setText(talkDetail.getmContentDetail().getmTitle());
            p.todaySteps.setText(talkDetail.getmContentDetail().getmStep());
            // The distance string is parsed, passed through EHRToolCalculator.changeToDouble2 and
            // suffixed with "公里". A non-numeric value throws.
            p.todayKelometers.setText(EHRToolCalculator.changeToDouble2(Double
                    .valueOf(Double.parseDouble(talkDetail.getmContentDetail().getmDistance())))
                    + "公里");
            // Calories are truncated toward zero, e.g. "123.9" shows as "123卡".
            p.todayCalories.setText((int) Double.parseDouble(talkDetail.getmContentDetail().getmCalorie()) + "卡");
            // The percent text shows the raw string, while the arc below uses the parsed value.
            p.todayTargetPercent.setText(talkDetail.getmContentDetail().getmFinished() + "%");
            // A finished value of 0 still shows a minimal arc
            p.percentLoadingView.setIndexProcess((int) Double.parseDouble(talkDetail
                    .getmContentDetail().getmFinished()) == 0 ? 1 : (int) (Double
                    .parseDouble(talkDetail.getmContentDetail().getmFinished()) * 0.72));
            convertView.setOnClickListener(new OpenStepDataListener(this));
            return convertView;
        } else if ("comparison_step".equals(contentCategory)) {
            CardViewHolders.LineChartHolder lineChartHolder;
            // Reuse only if the tag is a LineChartHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.LineChartHolder))
            {
                lineChartHolder = mHolderUtils.new LineChartHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_comparison_step, null);
                lineChartHolder.lineChartView = findView(R.id.comparison_step, convertView);
                convertView.setTag(lineChartHolder);
            } else {
                lineChartHolder = (CardViewHolders.LineChartHolder) convertView.getTag();
            }

            lineChartHolder.lineChartView.setSolidLineName(talkDetail.getmContentDetail().getmSolidLineName());
            lineChartHolder.lineChartView.setDottedLineName(talkDetail.getmContentDetail().getmDottedLineName());

            // Series list for the chart, in order: yesterday first, then today.
            List<List<LineChartView.Node2>> nodeList2Data = new ArrayList<List<LineChartView.Node2>>();

            // Yesterday's series is added only when its raw list is non-empty and today's
            // converted list is non-empty too. So the chart gets no series, today alone, or both;
            // it never gets yesterday alone.
            if (talkDetail.getmContentDetail().getmYestodayStepList() != null
                    && talkDetail.getmContentDetail().getmYestodayStepList().size() > 0
                    && ViewUtils.getComparisonList(talkDetail.getmContentDetail().getmTodayStepList()) != null
                    && ViewUtils.getComparisonList(talkDetail.getmContentDetail().getmTodayStepList()).size() > 0) {
                nodeList2Data.add(ViewUtils.getComparisonList(talkDetail.getmContentDetail().getmYestodayStepList()));
            }

            if (talkDetail.getmContentDetail().getmTodayStepList() != null
                    && talkDetail.getmContentDetail().getmTodayStepList().size() > 0
                    && ViewUtils.getComparisonList(talkDetail.getmContentDetail().getmTodayStepList()) != null
                    && ViewUtils.getComparisonList(talkDetail.getmContentDetail().getmTodayStepList()).size() > 0) {
                // getComparisonList is called anew for each check and for the add, so the list
                // handed to the chart comes from a separate call than the ones tested.
                nodeList2Data.add(ViewUtils.getComparisonList(talkDetail.getmContentDetail().getmTodayStepList()));
            }

            lineChartHolder.lineChartView.setNodeList(nodeList2Data);
            // The x-axis labels always come from today's list, even when only that series is
            // present.
            lineChartHolder.lineChartView.setCoordinateTitles(ViewUtils.getComparisonTime(talkDetail.getmContentDetail().getmTodayStepList()));

            convertView.setOnClickListener(new OpenStepDataListener2(this));
            return convertView;
        } else if ("weekly_step".equals(contentCategory)) {
            CardViewHolders.HistogramHolder histogramHolder;
            // Reuse only if the tag is a HistogramHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.HistogramHolder))
            {
                histogramHolder = mHolderUtils.new HistogramHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_weekly_step, null);
                histogramHolder.histogramView = findView(R.id.weekly_step, convertView);
                convertView.setTag(histogramHolder);
            } else {
                histogramHolder = (CardViewHolders.HistogramHolder) convertView.getTag();
            }

            histogramHolder.histogramView.setTitle(mContext.getResources().getString(R.string.weekly_step_title));
            // The step goal is parsed and truncated, e.g. "8000.0" becomes 8000; a non-numeric
            // goal throws.
            histogramHolder.histogramView.setGoalValue((int) Double.parseDouble(talkDetail.getmContentDetail().getmStepTarget()));

            // Bars are set only when the converted weekly list is non-null and non-empty.
            if (ViewUtils.getWeeklyStepList(talkDetail.getmContentDetail().getmWeeklyStepList()) != null && ViewUtils.getWeeklyStepList(talkDetail.getmContentDetail().getmWeeklyStepList()).size() > 0) {
                histogramHolder.histogramView.setNodeList(ViewUtils.getWeeklyStepList(talkDetail.getmContentDetail().getmWeeklyStepList()));
            }

            convertView.setOnClickListener(new OpenStepDataListener3(this));
            return convertView;
        } else if ("sleep1".equals(contentCategory)) {
            CardViewHolders.SleepHolder sleepHolder;
            // Reuse only if the tag is a SleepHolder. sleep1 and sleep2 share that holder class
            // but use different layouts.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.SleepHolder))
            {
                sleepHolder = mHolderUtils.new SleepHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_sleep_evaluate_time, null);
                sleepHolder.sleepStartTime = findView(R.id.start_sleep_time, convertView);
                sleepHolder.sleepEndTime = findView(R.id.end_sleep_time, convertView);
                convertView.setTag(sleepHolder);
            } else {
                sleepHolder = (CardViewHolders.SleepHolder) convertView.getTag();
            }

            sleepHolder.sleepStartTime.setText(ViewUtils.formatHourAndMinuteTime(talkDetail.getmContentDetail().getmSleepTime()));
            sleepHolder.sleepEndTime.setText(ViewUtils.formatHourAndMinuteTime(talkDetail.getmContentDetail().getmAwakeTime()));
            // Besides drawing, each sleep1 bind writes its times into static state on
            // AssistantHomeFragment. The last sleep1 row bound, which can be an older row scrolled
            // back into view, decides the stored values.
            AssistantHomeFragment.setSleepTime(talkDetail.getmContentDetail().getmSleepTime());
            AssistantHomeFragment.setAwakeTime(talkDetail.getmContentDetail().getmAwakeTime());
            convertView.setOnClickListener(new SleepSettingListener(this, talkDetail));            
            return convertView;
        } else if ("sleep2".equals(contentCategory)) {
            CardViewHolders.SleepHolder sleepHolder;
            // A SleepHolder from a sleep1 card has no sleepDuration, because that layout never
            // fills it. The extra null check makes such a view be re-inflated as view_sleep_item,
            // not bound with a missing field.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.SleepHolder)
                    || ((CardViewHolders.SleepHolder) convertView.getTag()).sleepDuration == null)
            {                
                sleepHolder = mHolderUtils.new SleepHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_sleep_item, null);
                sleepHolder.sleepDuration = findView(R.id.sleep_duration, convertView);
                sleepHolder.sleepStartTime = findView(R.id.start_sleep_time, convertView);
                sleepHolder.sleepEndTime = findView(R.id.end_sleep_time, convertView);                
                convertView.setTag(sleepHolder);
            } else {
                sleepHolder = (CardViewHolders.SleepHolder) convertView.getTag();
            }

            // The duration string is parsed and truncated before formatting, e.g. "480.0" is
            // passed as 480.
            sleepHolder.sleepDuration.setText(ViewUtils.getSleepDuration(Integer.valueOf((int) Double.parseDouble(talkDetail.getmContentDetail().getmDuration()))));
            sleepHolder.sleepStartTime.setText(ViewUtils.formatHourAndMinuteTime(talkDetail.getmContentDetail().getmSleepTime()));
            sleepHolder.sleepEndTime.setText(ViewUtils.formatHourAndMinuteTime(talkDetail.getmContentDetail().getmAwakeTime()));                        
            convertView.setOnClickListener(new HealthStatisticListener(this));
            return convertView;
        } else if ("audio".equals(contentCategory)) {
            CardViewHolders.AudioHolder audioHolder;
            // Reuse only if the tag is an AudioHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.AudioHolder))
            {
                audioHolder = mHolderUtils.new AudioHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_audio, null);
                audioHolder.talkBubbleLayout = findView(R.id.talk_item_for_assistant_content, convertView);
                audioHolder.audioVoice = findView(R.id.talk_item_for_assistant_content_for_audio_voice, convertView);
                audioHolder.audioSecond = findView(R.id.talk_item_for_assistant_content_for_audio_second, convertView);
                audioHolder.audioLoading = findView(R.id.talk_item_for_assistant_content_for_audio_loading, convertView);
                audioHolder.audioWarning = findView(R.id.talk_item_for_assistant_content_for_audio_warning, convertView);
                convertView.setTag(audioHolder);
            } else {
                audioHolder = (CardViewHolders.AudioHolder) convertView.getTag();
            }
            // All audio visuals, including the resets a recycled view needs, are done in
            // updateAudioUI from the row's audio status.
            updateAudioUI(audioHolder, talkDetail);
            // The listener gets the TalkDetail so a tap can act on this row's audio state.
            convertView.setOnClickListener(new AudioClickListener(this, talkDetail));
            return convertView;
        } else if ("image".equals(contentCategory)) {
            CardViewHolders.ImageBubbleHolder imageHolder;
            // Reuse only if the tag is an ImageBubbleHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.ImageBubbleHolder))
            {
                imageHolder = mHolderUtils.new ImageBubbleHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_image, null);
                imageHolder.talkBubbleLayout = findView(R.id.talk_item_for_assistant_content, convertView);
                imageHolder.imageView = findView(R.id.talk_item_for_assistant_image, convertView);                
                convertView.setTag(imageHolder);
            } else {
                imageHolder = (CardViewHolders.ImageBubbleHolder) convertView.getTag();
            }            
            imageHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageHolder.imageView.setDefaultResourceId(R.drawable.default_image);
            // For image messages the content string is the image path, turned into a URL by
            // HostConfig.getMediaImageUrl. This load uses the two-argument form with no scroll
            // flag.
            imageHolder.imageView.setImageURL(HostConfig.getMediaImageUrl(talkDetail.getmContentDetail().getmContent()), mContext);            
            convertView.setOnClickListener(new ImagePreviewListener(this, talkDetail));
            return convertView;
        } else if ("sport_length".equals(contentCategory)) {
            CardViewHolders.SportLengthHolder sportLengthHolder;
            // Reuse only if the tag is a SportLengthHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.SportLengthHolder))
            {
                sportLengthHolder = mHolderUtils.new SportLengthHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_sport_length, null);
                sportLengthHolder.sportLengthView = findView(R.id.sport_length, convertView);
                convertView.setTag(sportLengthHolder);
            } else {
                sportLengthHolder = (CardViewHolders.SportLengthHolder) convertView.getTag();
            }            

            sportLengthHolder.sportLengthView.setTitle(talkDetail.getmContentDetail().getmTitle());

            // Nodes are set only when the converted list is non-null and non-empty.
            if (ViewUtils.getSportLengthList(talkDetail.getmContentDetail().getmSportLengthList()) != null && ViewUtils.getSportLengthList(talkDetail.getmContentDetail().getmSportLengthList()).size() > 0) {
                sportLengthHolder.sportLengthView.setNodeList(ViewUtils.getSportLengthList(talkDetail.getmContentDetail().getmSportLengthList()));
            }
            convertView.setOnClickListener(new OpenStepDataListener4(this));
            return convertView;
        } else if ("walk_length".equals(contentCategory) || "run_length".equals(contentCategory)) {
            CardViewHolders.WalkLengthHolder walkLengthHolder;
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.WalkLengthHolder))
            {
                walkLengthHolder = mHolderUtils.new WalkLengthHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_walk_length, null);
                walkLengthHolder.walkLengthTime = findView(R.id.walk_length_view_time, convertView);
                walkLengthHolder.walkLengthText = findView(R.id.walk_length_view_text, convertView);
                walkLengthHolder.beginAndEndTime = findView(R.id.walk_length_view_begin_and_end_time, convertView);
                walkLengthHolder.walkLengthCircle = findView(R.id.walk_length_view_circle, convertView);
                walkLengthHolder.walkLengthPoint = findView(R.id.walk_length_view_point, convertView);
                walkLengthHolder.walkLengthHorizontal = findView(R.id.walk_length_view_bottom_horizontal, convertView);
                walkLengthHolder.walkLengthVertical = findView(R.id.walk_length_view_bottom_vertical, convertView);
                convertView.setTag(walkLengthHolder);
            } else {
                walkLengthHolder = (CardViewHolders.WalkLengthHolder) convertView.getTag();
            }            

            // Both branches set every styled field (colors, drawables, label, minutes), so a
            // recycled view switches cleanly between walk and run styling.
            if ("run_length".equals(talkDetail.getmContentDetail().getmType())) {
                walkLengthHolder.walkLengthHorizontal.setBackgroundResource(R.color.assistant_home_yellow);
                walkLengthHolder.walkLengthVertical.setBackgroundResource(R.color.assistant_home_yellow);
                walkLengthHolder.walkLengthCircle.setBackgroundResource(R.drawable.view_run_length_bg);
                walkLengthHolder.walkLengthPoint.setBackgroundResource(R.drawable.view_run_length_point);
                walkLengthHolder.walkLengthText.setText("跑步");
                // Minutes get the "分钟" suffix, e.g. "30" shows "30分钟".
                walkLengthHolder.walkLengthTime.setText(talkDetail.getmContentDetail().getmWalkLengthTime() + "分钟");
            } else {
                walkLengthHolder.walkLengthHorizontal.setBackgroundResource(R.color.assistant_home_green);
                walkLengthHolder.walkLengthVertical.setBackgroundResource(R.color.assistant_home_green);
                walkLengthHolder.walkLengthCircle.setBackgroundResource(R.drawable.view_walk_length_bg);
                walkLengthHolder.walkLengthPoint.setBackgroundResource(R.drawable.view_walk_length_point);
                walkLengthHolder.walkLengthText.setText("走路");
                walkLengthHolder.walkLengthTime.setText(talkDetail.getmContentDetail().getmWalkLengthTime() + "分钟");
            }

            // The start time is formatted to hours and minutes and suffixed with "开始".
            walkLengthHolder.beginAndEndTime.setText(ViewUtils.formatHourAndMinuteTime(talkDetail.getmContentDetail().getmWalkBeginTime()) + "开始");
            convertView.setOnClickListener(new OpenStepDataListener5(this));
            return convertView;
        } else if ("red_envelope".equals(contentCategory)) {
            CardViewHolders.TitleHolder titleHolder;
            // Reuse only if the tag is a TitleHolder.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.TitleHolder))
            {
                titleHolder = mHolderUtils.new TitleHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_red_envelope, null);
                titleHolder.title = findView(R.id.red_envelope_title, convertView);
                convertView.setTag(titleHolder);
            } else {
                titleHolder = (CardViewHolders.TitleHolder) convertView.getTag();
            }
            titleHolder.title.setText(talkDetail.getmContentDetail().getmTitle());
            // The click listener gets the whole TalkDetail to act on this card.
            convertView.setOnClickListener(new OpenWebPageListener(this, talkDetail));
            return convertView;
        } else if ("health_plan_info".equals(contentCategory)) {
            TalkContentDetail detail = talkDetail.getmContentDetail();
            // The subscription flag picks between two layouts: the join card when
            // isHealthPlanSubscribe is false, the progress card when it is true.
            if (!detail.isHealthPlanSubscribe) {
                CardViewHolders.JoinedBubbleHolder joinedBubbleHolder;
                // Reuse only if the tag is a JoinedBubbleHolder; otherwise the subscribe layout is
                // inflated and its four views are looked up.
                if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.JoinedBubbleHolder))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_health_plan_subscribe, null);
                    joinedBubbleHolder = mHolderUtils.new JoinedBubbleHolder();                
                    joinedBubbleHolder.titleView = this.<TextView> findView(R.id.title_view, convertView);
                    joinedBubbleHolder.contentView = this.<TextView> findView(R.id.content_view, convertView);
                    joinedBubbleHolder.joinedView = this.<TextView> findView(R.id.joined_view, convertView);
                    joinedBubbleHolder.bubbleView = this.<ViewGroup> findView(R.id.talk_item_for_assistant_content, convertView);                 
                }else{
                    joinedBubbleHolder = (CardViewHolders.JoinedBubbleHolder) convertView.getTag();                    
                }

                // The trailing space keeps a gap between the title text and the drawable that may
                // be put at its right.
                joinedBubbleHolder.titleView.setText(detail.getmTitle() + " ");
                // The "new" icon is set only when mIsNew is true.
                if (detail.mIsNew) {
                    joinedBubbleHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.health_plan_new_icon, 0);
                }

                // The joined count is formatted into its own string first, because its length
                // marks where the styled range ends.
                String limitNumText = context.getString(R.string.talk_health_plan_joined_num, detail.mJoinedNum);
                String joinedText = context.getString(R.string.talk_health_plan_joined);
                SpannableString sassBuilder = new SpannableString(limitNumText + joinedText);
                // Only characters 0 up to limitNumText.length() get the red style, e.g. a
                // 6-character count phrase styles the first 6 characters and leaves joinedText
                // plain.
                sassBuilder.setSpan(new TextAppearanceSpan(context,
                        R.style.TalkCard_HealthPlan_RedText), 0, limitNumText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                joinedBubbleHolder.joinedView.setText(sassBuilder);

                joinedBubbleHolder.contentView.setText(detail.getmDigest());
                // The listener is attached to the bubble, not the whole row, and gets the content
                // detail, not the TalkDetail.
                joinedBubbleHolder.bubbleView.setOnClickListener(new PlanSubscribeListener(this, detail));
            } else {
                CardViewHolders.BubbleHolder bubbleHolder;
                // Reuse only if the tag is a BubbleHolder; otherwise the status layout is
                // inflated.
                if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.BubbleHolder))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_health_plan_status, null);        
                    bubbleHolder = mHolderUtils.new BubbleHolder();
                    bubbleHolder.titleView = this.<TextView> findView(R.id.title_view, convertView);
                    bubbleHolder.contentView = this.<TextView> findView(R.id.content_view, convertView);
                    bubbleHolder.bubbleView = this.<ViewGroup> findView(R.id.talk_item_for_assistant_content, convertView);
                }else{
                    bubbleHolder = (CardViewHolders.BubbleHolder) convertView.getTag(); 
                }
                // On the progress card the digest goes into the title view.
                bubbleHolder.titleView.setText(detail.getmDigest());
                String completionText = String.valueOf(detail.mCompletion);
                // The completion number is styled extra large red and the "%" is not, e.g. 80
                // gives "80%" with only "80" styled.
                SpannableString sassBuilder = new SpannableString(completionText + "%");
                sassBuilder.setSpan(new TextAppearanceSpan(context,
                       R.style.TalkCard_HealthPlan_RedText_XLarge), 0, completionText.length(),
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bubbleHolder.contentView.setText(sassBuilder);
                bubbleHolder.bubbleView.setOnClickListener(new PlanDetailListener(this, detail));
            }
            return convertView;
        }else{
            // Unknown types use the text layout like the "text" branch, but with no long-click
            // copy listener.
            if (convertView == null || !(convertView.getTag() instanceof CardViewHolders.TalkHolder))
            {
                holder = mHolderUtils.new TalkHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_assistant_item_for_text, null);
                holder.talkBubbleLayout = findView(R.id.talk_item_for_assistant_content, convertView);
                holder.talkContent = findView(R.id.talk_item_for_assistant_content_text, convertView);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolders.TalkHolder) convertView.getTag();
            }
            String text = talkDetail.getmContentDetail().getmContent();
            holder.talkContent.setText(text);
            return convertView;
        }
        
    }

    /**
     * No instanceof check here: user rows have their own type (1), so recycled views for this
     * method come from the user pool of ListView.
     */
    public final View getUserItem(Context context, View convertView, TalkDetail talkDetail) {
        CardViewHolders.TalkHolder talkHolder;
        if (convertView == null) {
            talkHolder = mHolderUtils.new TalkHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_talk_user_item, null);
            talkHolder.talkBubbleLayout = findView(R.id.talk_item_for_user_content, convertView);
            talkHolder.talkContent = findView(R.id.talk_item_for_user_content_text, convertView);
            convertView.setTag(talkHolder);
        } else {
            talkHolder = (CardViewHolders.TalkHolder) convertView.getTag();
        }
        talkHolder.talkContent.setText(talkDetail.getmContentDetail().getmContent());
        return convertView;
    }

    /**
     * Unchecked cast; the view type comes from the assignment target, so a layout view of another
     * class throws ClassCastException at that assignment.
     */
    private <VIEW extends View> VIEW findView(int id, View view) {
        return (VIEW) view.findViewById(id);
    }

    /**
     * Resets every audio view to the idle look first, because recycled views keep the loading,
     * warning, seconds and width state of the row they showed before. Then it applies the status:
     * 0 stays idle, 1 shows the spinner, 2 shows length and icon, 3 shows the warning.
     */
    private void updateAudioUI(final CardViewHolders.AudioHolder holder, TalkDetail talkDetail) {
        holder.audioSecond.setVisibility(View.INVISIBLE);
        holder.audioLoading.setVisibility(View.GONE);
        holder.audioWarning.setVisibility(View.GONE);
        holder.audioVoice.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = holder.talkBubbleLayout.getLayoutParams();
        // Idle width is a fixed 75dp, converted to pixels for the device.
        params.width = DeviceInfo.dip2px(mContext.getApplication(), 75f);
        holder.talkBubbleLayout.setLayoutParams(params);

        // Status 0 leaves only the reset idle look.
        if (talkDetail.getmContentDetail().getmAudioStatus() == 0) {
            return;
        }
        if (talkDetail.getmContentDetail().getmAudioStatus() == 1) {
            holder.audioLoading.setVisibility(View.VISIBLE);
        } else if (talkDetail.getmContentDetail().getmAudioStatus() == 2) {
            // The moving icon is used only while the row is flagged as playing and has a positive
            // length; otherwise the static gray icon is shown.
            if (talkDetail.getmContentDetail().ismIsAudioPlaying() && talkDetail.getmContentDetail().getmAudioSeconds() > 0) {
                holder.audioVoice.setImageResource(R.drawable.voice_anim_left_gray);
                // Assumes voice_anim_left_gray inflates to an AnimationDrawable; the animation
                // does not run until start is called.
                AnimationDrawable anim = (AnimationDrawable) holder.audioVoice.getDrawable();
                anim.start();
            } else {
                holder.audioVoice.setImageResource(R.drawable.voice_left_3_gray);
            }

            // The length comes from AudioLoader by URL, not from getmAudioSeconds.
            int mSecond = AudioLoader.getAudioSecondsWithUrl(talkDetail.getmContentDetail().getmContent());
            holder.audioSecond.setVisibility(View.VISIBLE);
            holder.audioSecond.setText(mSecond + "''");
            // The bubble grows with the clip: 70dp plus 5dp per second, e.g. 4 seconds gives 90dp,
            // converted to pixels.
            holder.talkBubbleLayout.setBubbleLen(DeviceInfo.dip2px(mContext.getApplication(), 70 + mSecond * 5));

            ViewGroup.LayoutParams params1 = holder.talkBubbleLayout.getLayoutParams();
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, replacing the 75dp idle
            // width so setBubbleLen controls the drawn length.
            params1.width = -1;
            holder.talkBubbleLayout.setLayoutParams(params1);
        } else if (talkDetail.getmContentDetail().getmAudioStatus() == 3) {
            holder.audioWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-private; it names the local file from the URL and starts a load through the shared
     * AudioLoader using the application context. The AudioDownloadCallback receives this adapter,
     * the file name, the raw URL and the TalkDetail.
     */
    final void downloadAudioFile(String audioUrl, TalkDetail talkDetail) {
        String audioFileName = AudioLoader.getAudioFileName(audioUrl);
        // The raw URL is expanded through HostConfig.getMediaImageUrl for the download, while the
        // file name comes from the raw URL.
        AudioLoader.sharedInstance(mContext.getApplicationContext()).loadAudio(HostConfig.getMediaImageUrl(audioUrl), audioFileName, new AudioDownloadCallback(this, audioFileName, audioUrl, talkDetail));
    }

    final void toPlayAudio(String audioFileName, TalkDetail talkDetail) {
        // Message.obtain takes a message from the shared pool rather than allocating one.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        // Same key value as AUDIO_FILE_NAME; the handler reads the file name from the bundle and
        // the TalkDetail from obj.
        bundle.putString("audio_file_name", audioFileName);
        msg.setData(bundle);
        msg.obj = talkDetail;
        // The handler must recognize what 6 as a play request.
        msg.what = 6;
        // The message is handled later on the handler's looper thread, not inside this call.
        mHandler.sendMessage(msg);
    }
}
