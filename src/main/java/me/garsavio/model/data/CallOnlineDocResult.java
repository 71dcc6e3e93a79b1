/*
 * Parses a phone consultation reply: the annotated fields come from the base JSON binding, while
 * the nested online time list is read by hand into lists of half-hour slot numbers.
 * getAvailShowTimeList then turns those numbers into clock strings for each day and hides today's
 * past slots.
 */
package me.garsavio.model.data;

import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话咨询结果。
 * 
 */

public class CallOnlineDocResult extends JSONableObject {
	@JSONDict(key = {"status"})
	public String status;

	@JSONDict(key = {"error_msg"})
	public String errMsg;

	@JSONDict(key = {"phone_number"})
	public String phoneNumber;

	// 后台返回的时间列表为int数组的数组，转换成以'x:xx'格式的时间字符串时，需要以下数组。
	public ArrayList<ArrayList<Integer>> timeIdList = new ArrayList<ArrayList<Integer>>();

	public static final String STATUS_CALL = "call";
	public static final String STATUS_SHOW_TIME = "show_time";
	public static final String STATUS_SHOW_MSG = "show_msg";

	public CallOnlineDocResult() {
	};

	@SuppressWarnings("unchecked")
	@Override
	public Object fromJSONObject(JSONObject json) {
		// The base call fills the annotated fields first. timeIdList is then overwritten, and it
		// becomes null when the key is missing or any inner entry is not an array.
		CallOnlineDocResult callResult = (CallOnlineDocResult) super.fromJSONObject(json);
		callResult.timeIdList = CallOnlineDocResult.<Integer>getEmbededListInfo(json,
				"online_time_id_list");
		return callResult;
	}

	/**
	 * Returns null rather than a partial list on any JSONException. Elements are cast unchecked,
	 * so a caller asking for Integer gets whatever JSON value was stored, and a mismatch only
	 * fails later when the element is read as that type.
	 */
	public static <T> ArrayList<ArrayList<T>> getEmbededListInfo(JSONObject respObj, String key) {
		ArrayList<ArrayList<T>> res = null;
		try {
			JSONArray array = respObj.getJSONArray(key);
			res = new ArrayList<ArrayList<T>>();
			for (int i = 0; i < array.length(); i++) {
				ArrayList<T> list = new ArrayList<T>();
				JSONArray arrayInArray = array.getJSONArray(i);
				for (int j = 0; j < arrayInArray.length(); j++) {
					@SuppressWarnings("unchecked")
					T val = (T) arrayInArray.get(j);
					list.add(val);
				}
				res.add(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	/**
	 * 返回服务时间列表，过滤掉早于当前时间的服务时间。
	 */
	public ArrayList<ArrayList<String>> getAvailShowTimeList(){
		ArrayList<ArrayList<String>> showList = new ArrayList<ArrayList<String>>();

		if (timeIdList != null) {
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			int today = c.get(Calendar.DAY_OF_WEEK) - 1;
			for (int i = 0; i < timeIdList.size(); i++) {
				ArrayList<String> singleDayList = new ArrayList<String>();
				for(int j = 0; j < timeIdList.get(i).size(); j++){
					int timeId = timeIdList.get(i).get(j);
					// Each id counts half hours from midnight: 19 gives hour 9 and minute 30,
					// shown as 9:30, and 18 gives 9:00.
					int timeHour = timeId/2;
					int timeMinute = (timeId%2) * 30;
					// Today's slots are kept only at or after the current time; the lists run
					// from Sunday, as DAY_OF_WEEK - 1 counts.
					if(i != today || timeHour > hour || (timeHour == hour && timeMinute >= minute)){
						singleDayList.add(timeId%2 == 0 ? timeId/2 + ":00" : timeId/2 + ":30");
					}
				}
				showList.add(singleDayList);
			}
		}

		return showList;
	}
}
