/*
 * Static helpers for the assistant screens: starting view animations, building a styled selection
 * button, converting step, sport and sleep data into chart nodes and display strings, mapping
 * weather levels to colors, backgrounds and icons, normalizing text, and stacking bitmaps. The
 * date helpers parse with SimpleDateFormat, and each falls back to a fixed string when the input
 * is empty or cannot be parsed. The chart builders return null for null or empty input rather than
 * an empty list, and they throw NumberFormatException when a step or time value is not numeric.
 * getWeatherTextColor feeds setWeatherColor, and StringFilter runs before the width conversion in
 * ToDBC.
 */
package me.garsavio.assistant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.storage.LocalDocumentManager;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail.DailyStepItem;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail.SportLengthItem;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail.WeeklyStepItem;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.assistant.topic.model.topic.TopicDetail;
import me.garsavio.assistant.widget.HistogramView;
import me.garsavio.assistant.widget.LineChartView;
import me.garsavio.assistant.widget.SportLengthView;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;

public final class ViewUtils {
	/**
	 * A null context makes this do nothing; clearAnimation first cancels any animation already
	 * running on the view.
	 */
	public static void startAnimation(Context context, View view,int animationId) {
		if(context != null){
			view.clearAnimation();
			Animation shakeAnimation = AnimationUtils.loadAnimation(context,animationId);
			view.startAnimation(shakeAnimation);
		}
	}
	
	/**
	 * 获取本地存储的文档列表
	 */
	public static String[] getLocalDocuments(Context context,String folderPath, String[] defaultDocuments){
		String[] result = LocalDocumentManager.getInstance().getLocalDocuments(context,folderPath);
		// Only null falls back to defaultDocuments; an empty array from the manager is returned as
		// it is.
		if (result == null) {
			result = defaultDocuments;
		}
		
		return result;
	}
	
	public static TextView getUserSelectedButton(Context context, String text){
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setBackgroundResource(AppResources.drawable.assistant_user_selected_button_bg);
		textView.setTextColor(context.getResources().getColor(AppResources.ColorResources.text_white));
		textView.setTextSize(15);
		textView.setGravity(Gravity.CENTER);
		// Text is capped at 10 ems on one line and cut with an ellipsis at the end.
		textView.setMaxEms(10);
		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.END);
		//设置button的padding值
		textView.setPadding((int) (context.getResources().getDimension(AppResources.Dimen.margin12)), 
				(int) (context.getResources().getDimension(AppResources.Dimen.margin12)), 
				(int) (context.getResources().getDimension(AppResources.Dimen.margin12)), 
				(int) (context.getResources().getDimension(AppResources.Dimen.margin12)));
		// LinearLayout params, so the button is meant for a LinearLayout parent; the margins below
		// are raw pixels, unlike the padding, which comes from a dimension resource.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置margins值
		layoutParams.setMargins(10,10,40,30);
		textView.setLayoutParams(layoutParams);
		return textView;
	}

	// 浅拷贝,列表对象与原对象共用
	public static TalkDetail cloneTalkDetail(TalkDetail talkDetail){
		TalkDetail newTalkDetail = new TalkDetail();
		newTalkDetail.setmCurrentId(talkDetail.getmCurrentId());
		newTalkDetail.setmRole(talkDetail.getmRole());
		newTalkDetail.setmChildrenList(talkDetail.getmChildrenList());
		newTalkDetail.setmContentDetailList(talkDetail.getmContentDetailList());
		newTalkDetail.setContentDetailIndex(talkDetail.getContentDetailIndex());
		return newTalkDetail;
	}
	
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" string into "HH:mm"; a null or unparseable input yields the
	 * empty string.
	 */
	public static String getFormatTime(String sourceTime){
		String formatTime = "";
		if(sourceTime == null){
			return formatTime;
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		Date sourceDate = null;
		try {
			sourceDate = simpleDateFormat.parse(sourceTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (sourceDate == null) {
			return formatTime;
		}
		simpleDateFormat = new SimpleDateFormat("HH:mm");   
		formatTime = simpleDateFormat.format(sourceDate);
		return formatTime;
	}
	
	public static ArrayList<LineChartView.Node2> getComparisonList(ArrayList<DailyStepItem> dailyStepItems){
		ArrayList<LineChartView.Node2> nodeList = null;
		if(dailyStepItems != null && dailyStepItems.size()>0){
			nodeList = new ArrayList<LineChartView.Node2>();
			// Walks the list from last to first, so the node for item 0 is added last; only that
			// node gets a label, the step value followed by "步". Step values are parsed as doubles
			// and truncated to int.
			for(int i = dailyStepItems.size() - 1; i >=0 ; i--){
				nodeList.add(new LineChartView.Node2(i==0 ? dailyStepItems.get(i).mStep + "步" : null, (int)Double.parseDouble(dailyStepItems.get(i).mStep)));
			}
		}
		return nodeList;
	}
	
	public static String[] getComparisonTime(ArrayList<DailyStepItem> dailyStepItems){
		String[] times = {"",""};
		if(dailyStepItems != null && dailyStepItems.size()>0){
			// times[0] comes from the last item and times[1] from item 0, which matches the
			// reversed node order of getComparisonList.
			times[0] = getFormatTime(dailyStepItems.get(dailyStepItems.size()-1).mTime);
			times[1] = getFormatTime(dailyStepItems.get(0).mTime);
		}
		return times;		
	}
	
	public static ArrayList<HistogramView.Node2> getWeeklyStepList(ArrayList<WeeklyStepItem> weeklyStepLists){
		ArrayList<HistogramView.Node2> nodeList = null;
		if(weeklyStepLists != null && weeklyStepLists.size()>0){
			nodeList = new ArrayList<HistogramView.Node2>();
			for (WeeklyStepItem weeklyStepItem : weeklyStepLists) {
				nodeList.add(new HistogramView.Node2(getWeeklyStepTime(weeklyStepItem), (int)Double.parseDouble(weeklyStepItem.mStep)));
			}
		}
		return nodeList;
	}
	
	public static String getWeeklyStepTime(WeeklyStepItem weeklyStepItem){
		// "1" is returned when the item or its date is missing or the date cannot be parsed as
		// "yy-MM-dd"; otherwise the two-digit day, so day 7 gives "07".
		String time = "1";
		if(weeklyStepItem != null && weeklyStepItem.mDate != null && weeklyStepItem.mDate.length() > 0){			
			SimpleDateFormat originDateFormat = new SimpleDateFormat("yy-MM-dd");
			Date weeklyStepDate = null;
			try {
				weeklyStepDate = originDateFormat.parse(weeklyStepItem.mDate);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");   
				time = simpleDateFormat.format(weeklyStepDate);
			} catch (ParseException e) {
				e.printStackTrace();
			} 
		}
		return time;
	}
	
	public static ArrayList<SportLengthView.SportSegment> getSportLengthList(ArrayList<SportLengthItem> sportLengthItems){
		ArrayList<SportLengthView.SportSegment> sportSegments = null;
		if(sportLengthItems != null && sportLengthItems.size() > 0){
			sportSegments = new ArrayList<SportLengthView.SportSegment>();
			for (SportLengthItem sportLengthItem : sportLengthItems) {
				// Each segment keeps the item's name, with its value parsed as a double and
				// truncated, so "12.9" becomes 12.
				sportSegments.add(new SportLengthView.SportSegment(sportLengthItem.mTimeName, (int)Double.parseDouble(sportLengthItem.mTimeValue)));
			}
		}
		return sportSegments;
	}
	
	public static String formatHourAndMinuteTime(String time){
		// Returns "00:00" for null, empty or unparseable input, and "HH:mm" when the text parses
		// as "yy-MM-dd HH:mm:ss".
		String formateTime = "00:00";
		try {
			if(time != null && time.length() > 0){			
				SimpleDateFormat originDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
				Date weeklyStepDate = null;
				weeklyStepDate = originDateFormat.parse(time);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");   
				formateTime = simpleDateFormat.format(weeklyStepDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formateTime;
	}
	
	public static String getSleepDuration(Integer minute){
		String duration = "未知";
		if (minute == null) {
			return duration;
		}
		// Whole hours come from minute / 60.0 and the rest from minute % 60.0: 135 gives 2 and 15,
		// producing "2小时15分钟". A null minute gives "未知".
		int hour = (int) (minute / 60.0 >= 1 ? (int) (minute / 60.0) : 0);
		duration = hour + "小时" + (int) (minute % 60.0) + "分钟";
		return duration;
	}
	
	// 天气类型: 1 雪, 2 雷阵雨, 3 雨, 4 多云, 5 晴, 6 雾霾
	public static int getWeatherTextColor(Context context, int weatherLevel){
		int textColor;
		// Levels 2 and 3 share the rain color; 4, 5 and any unknown level use the sun color.
		switch (weatherLevel) {
		case 1:
			textColor = context.getResources().getColor(AppResources.ColorResources.weather_text_color_snow);
			break;
		case 2:
		case 3:
			textColor = context.getResources().getColor(AppResources.ColorResources.weather_text_color_rain);
			break;
		case 6:
			textColor = context.getResources().getColor(AppResources.ColorResources.weather_text_color_smog);
			break;	
		default:
			textColor = context.getResources().getColor(AppResources.ColorResources.weather_text_color_sun);
			break;
		}
		return textColor;
	}
	
	/**
	 * Each of the five ids must exist in rootView and belong to a TextView, or the lookup or cast
	 * fails.
	 */
	public static void setWeatherColor(Context context, View rootView, int weatherLevel){
		((TextView)rootView.findViewById(AppResources.id.weather_date)).setTextColor(getWeatherTextColor(context, weatherLevel));
		((TextView)rootView.findViewById(AppResources.id.weather_city)).setTextColor(getWeatherTextColor(context, weatherLevel));
		((TextView)rootView.findViewById(AppResources.id.weather_name)).setTextColor(getWeatherTextColor(context, weatherLevel));
		((TextView)rootView.findViewById(AppResources.id.weather_air_quality_text)).setTextColor(getWeatherTextColor(context, weatherLevel));
		((TextView)rootView.findViewById(AppResources.id.weather_pollution)).setTextColor(getWeatherTextColor(context, weatherLevel));
	}
	
	public static int getWeatherBackgroud(int weatherLevel){
		int background;
		// Same grouping as getWeatherTextColor: 2 and 3 share the rain background, and every level
		// other than 1, 2, 3 and 6 gets the sun background.
		switch (weatherLevel) {
		case 1:
			background = AppResources.drawable.weather_bg_for_snow;
			break;
		case 2:
		case 3:
			background = AppResources.drawable.weather_bg_for_rain;
			break;
		case 6:
			background = AppResources.drawable.weather_bg_for_smog;
			break;	
		default:
			background = AppResources.drawable.weather_bg_for_sun;
			break;
		}
		return background;
	}
	
	public static Drawable getWeatherIcon(int weatherLevel){
		Drawable icon;
		GarsavioApp.getInstance();
		// Resources come from the application context, so callers need not pass a context.
		Context appContext = GarsavioApp.getAppContext();
		// Levels 1 to 5 each have their own icon; 6 and any other value fall back to the cloud
		// icon.
		switch (weatherLevel) {
		case 1:
			icon = appContext.getResources().getDrawable(AppResources.drawable.weather_type_snow);
			break;
		case 2:
			icon = appContext.getResources().getDrawable(AppResources.drawable.weather_type_thundershower);
			break;
		case 3:
			icon = appContext.getResources().getDrawable(AppResources.drawable.weather_type_rain);
			break;
		case 4:
			icon = appContext.getResources().getDrawable(AppResources.drawable.weather_type_cloud);
			break;
		case 5:
			icon = appContext.getResources().getDrawable(AppResources.drawable.weather_type_fine);
			break;		
		default:
			icon = appContext.getResources().getDrawable(AppResources.drawable.weather_type_cloud);
			break;
		}
		return icon;
	}
	
	
	/**
	 * Today's date in the default time zone, formatted as "yyyy年MM月dd日".
	 */
	public static String getCurrentDate(){
		Date date = new Date();   
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");   
		return format.format(date);  		
	}
	
	/**
	 * 全角转换为半角
	 */
	public static String ToDBC(String strInput) {
		// StringFilter runs first, so the result is also trimmed and free of 『』; a null input
		// throws there.
		char[] c = StringFilter(strInput).toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space becomes an ASCII space, and the full-width forms between 65281
			// and 65374 shift down by 65248 to their ASCII counterparts, so '！' (65281) becomes
			// '!' (33).
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	public static String StringFilter(String str) throws PatternSyntaxException {
		// Chinese brackets and punctuation are swapped for ASCII ones before the full-width pass,
		// so these characters never reach the numeric shift in ToDBC.
		str = str.replaceAll("【", "[").replaceAll("】", "]")
				.replaceAll("！", "!")
				.replace("，", ",").replace("。", ".");// 替换中文标号
		String regEx = "[『』]"; // 清除掉特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
	
	public static Bitmap mergeBitmap(Bitmap backgroundBitmap, Bitmap addedBitmap){
        // If both bitmaps are null the result is null; if only one is present, that one is
        // returned unchanged.
        if (backgroundBitmap != null || addedBitmap != null) { 
            if (addedBitmap != null) { 
                if (backgroundBitmap == null) { 
                    backgroundBitmap = addedBitmap;
                } else { 
                    // The result takes its width from addedBitmap alone and its height is the sum
                    // of both heights, with addedBitmap on top and backgroundBitmap below at y
                    // equal to that height: 100x40 over 100x60 gives 100x100.
                    Bitmap mergedBitmap = Bitmap.createBitmap(addedBitmap.getWidth(), backgroundBitmap.getHeight() + addedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas mergeCanvas = new Canvas(mergedBitmap); 
                    mergeCanvas.drawBitmap(addedBitmap, 0, 0, null); 
                    mergeCanvas.drawBitmap(backgroundBitmap, 0, addedBitmap.getHeight(), null); 
                    return mergedBitmap;
                }
            } 
        } 
        return backgroundBitmap;
    }
		
	public static void showIdForTest(Context context, TopicDetail topicDetail){
		// Shows the topic's dialogue id in a toast.
		ToastHelper.getInstance(context).showToast("话题id ："+ topicDetail.getmDialogueId());		
	}
	
}
