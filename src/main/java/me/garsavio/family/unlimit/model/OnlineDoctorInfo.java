/*
 * Holds a doctor's profile and weekly online schedule parsed from JSON, and turns the schedule
 * into display strings. The schedule, timeIdList, is one list per weekday of half-hour slot ids,
 * where id n starts at hour n / 2 and, for odd n, at minute 30. getShowTimeList formats all slots,
 * getAvailShowTimeList also drops slots already past today, and isOnline checks whether the
 * current half hour is listed for today. Today's list is found as DAY_OF_WEEK - 1, so the first
 * day list is Sunday.
 */
package me.garsavio.family.unlimit.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineDoctorInfo extends JSONableObject {
    /**
     * Either JSON key, doctor_id or id, can fill this field.
     */
    @JSONDict(key = {"doctor_id", "id"})
    public String doctorId;

    @JSONDict(key = "user_id")
    public int userId;

    @JSONDict(key = "name")
    public String name;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "city")
    public String city;

    @JSONDict(key = "hospital")
    public String hospital;

    @JSONDict(key = "clinic")
    public String clinic;

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "introduction")
    public String intro;

    /**
     * Day lists of slot ids, starting Sunday; every time method here reads this field, not
     * timeList.
     */
    @JSONDict(key = "online_time_id_list")
    public ArrayList<ArrayList<Integer>> timeIdList;

    @JSONDict(key = "online_time_list")
    public ArrayList<ArrayList<String>> timeList;

    @JSONDict(key = "service_list")
    public ArrayList<String> serviceList;

    /**
     * Formats every slot as a clock time; e.g. id 19 is shown as
     * "9:30". Expects seven day lists and throws if there are fewer or timeIdList is null.
     */
    public ArrayList<ArrayList<String>> getShowTimeList() {
        ArrayList<ArrayList<String>> ret = new ArrayList<>();
        for (int i = 0; i < 7; ++i) {
            ArrayList<String> arry = new ArrayList<>();
            int num;
            String numStr;
            for (int j = 0; j < timeIdList.get(i).size(); ++j) {
                num = timeIdList.get(i).get(j);
                numStr = num % 2 == 0 ? (num / 2) + ":00" : (num / 2) + ":30";
                arry.add(numStr);
            }
            ret.add(arry);
        }
        return ret;
    }

    /**
     * Like getShowTimeList but drops slots earlier than the current time, with no offset; e.g. at
     * 14:10, id 28 (14:00) is dropped and id 29 (14:30) kept. The cutoff applies to today's list
     * only.
     */
    public ArrayList<ArrayList<String>> getAvailShowTimeList() {
        ArrayList<ArrayList<String>> ret = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so today is 0 to 6 and matches the list index i.
        int today = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < 7; ++i) {
            ArrayList<String> arry = new ArrayList<>();
            for (int j = 0; j < timeIdList.get(i).size(); ++j) {
                // Each id is a half-hour slot: id / 2 is the hour, an odd id is the half hour.
                int num = timeIdList.get(i).get(j);
                int curHour = num / 2;
                int curMin = (num % 2) * 30;
                String numStr;
                // A slot of today is kept when it starts at or after the current minute.
                if (i == today && (curHour < hour || (curHour == hour && curMin < minute))) {
                } else {
                    numStr = num % 2 == 0 ? (num / 2) + ":00" : (num / 2) + ":30";
                    arry.add(numStr);
                }
            }
            ret.add(arry);
        }

        return ret;
    }

    public boolean isOnline() {
        // A missing or empty schedule means offline; a shorter, non-empty list must still reach
        // today's index, or get throws.
        if (timeIdList == null || timeIdList.size() == 0) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Current half-hour slot id; e.g. at 14:45 this is 14 * 2 + 1 = 29, and at 14:10 it is 28.
        int index = hour * 2 + (min > 30 ? 1 : 0);
        ArrayList<Integer> times = timeIdList.get(day - 1);

        for (int i = 0; i < times.size(); ++i) {
            if (index == times.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh instance from a JSON string; on JSONException it prints the trace and returns
     * null instead of a half-filled object.
     */
    private OnlineDoctorInfo getDoctorInfoFromJson(String json) {
        OnlineDoctorInfo onlineDoctorInfo = null;
        try {
            onlineDoctorInfo = new OnlineDoctorInfo();
            onlineDoctorInfo.fromJSONString(json);
            NBSJSONObjectInstrumentation.init(json);
        } catch (JSONException e) {
            e.printStackTrace();
            onlineDoctorInfo = null;
        }
        return onlineDoctorInfo;
    }

    /**
     * Reads a JSON array of arrays under key into nested lists, e.g. [[1,2],[3]] becomes two lists
     * holding 1, 2 and 3. Returns null if the key is missing or is not an array, or if any element
     * is not an array, since each of these throws JSONException here.
     */
    public static <T> ArrayList<ArrayList<T>> getEmbededListInfo(JSONObject dic, String key) {
        try {
            JSONArray array = dic.getJSONArray(key);
            ArrayList<ArrayList<T>> timeList = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i) {
                ArrayList<T> arry = new ArrayList<>();
                JSONArray subArray = array.getJSONArray(i);
                for (int j = 0; j < subArray.length(); ++j) {
                    // Unchecked cast: erasure means nothing is checked at this point, so a wrong T
                    // fails only where an element is later used as T, e.g. reading JSON numbers as
                    // String.
                    arry.add((T) subArray.get(j));
                }
                timeList.add(arry);
            }
            return timeList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
