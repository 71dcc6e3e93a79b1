/*
 * A doctor record mapped from JSON, where each public field is filled from the key in its JSONDict
 * annotation, plus helpers that turn the per-weekday slot-id lists into display times. A slot id
 * counts half hours from midnight. The outer list is indexed by weekday with 0 as Sunday, which is
 * Calendar.DAY_OF_WEEK minus one. getShowTimeList and getAvailShowTimeList build their lists on
 * the first call and return the cached lists afterwards, while isOnline reads the clock on every
 * call.
 */
package me.garsavio.family.startup.doctors;

import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/** 
 * 医生详细信息
 *
 */
public class OnlineDoctorInfo extends JSONableObject {

    /** 医生user_id */
    @JSONDict(key = "user_id")
    public String userId;
    /** 医生id */
    @JSONDict(key = "id")
    public String id;
    /** 医生头像 */
    @JSONDict(key = "image")
    public String image;
    /** 医生姓名 */
    @JSONDict(key = "name")
    public String name;
    /** 医生职称 */
    @JSONDict(key = "title")
    public String title;
    /** 医院 */
    @JSONDict(key = "hospital")
    public String hospital;
    /** 科室 */
    @JSONDict(key = "clinic")
    public String clinic;
    /** 签约数量 */
    @JSONDict(key = "selected_num")
    public int selectedNum;
    /** 介绍 */
    @JSONDict(key = "introduction")
    public String intro;
    /** 从业年限 */
    @JSONDict(key = "experience_year")
    public int experienceYear;
    /** 好评率 */
    @JSONDict(key = "good_rate")
    public String praiseRate;
    @JSONDict(key = "sell_status")
    public String sellStatus;
    @JSONDict(key = "city")
    public String city;
    @JSONDict(key = "distance")
    public String distance;
    /** 医生在线时间列表 */
    @JSONDict(key = "online_time_list")
    public ArrayList<ArrayList<String>> timeList;
    /** 医生在线时间ID列表 */
    @JSONDict(key = "online_time_id_list")
    public ArrayList<ArrayList<Integer>> timeIdList;
    /** 服务方式 */
    @JSONDict(key = "service_list")
    public ArrayList<String> serviceList;

    /**
     * Starts as null and is filled on the first call of getShowTimeList.
     */
    private ArrayList<ArrayList<String>> mShowTimeList = null;
    /** Starts as null and is filled on the first call of getAvailShowTimeList. */
    private ArrayList<ArrayList<String>> mAvailShowTimeList = null;

    /** 从服务器的编码的id转换为显示时间 */
    public ArrayList<ArrayList<String >> getShowTimeList() {
        // Requires timeIdList to be non-null with at least seven day entries; later changes to
        // timeIdList do not reach the cached lists.
        if (mShowTimeList == null) {
            mShowTimeList = new ArrayList<ArrayList<String>>();
            for (int i=0; i<7; i++) {
                ArrayList<String> strList = new ArrayList<String>();
                for (int j=0; j<timeIdList.get(i).size(); j++) {
                    String time;
                    // The id is the number of half hours since midnight. For example, id 3 gives n =
                    // 3, shown as "1:30".
                    int n = timeIdList.get(i).get(j);
                    if (n%2 == 0) {
                        time = "" + n/2 + ":00";
                    } else {
                        time = "" + n/2 + ":30";
                    }
                    strList.add(time);
                }
                mShowTimeList.add(strList);
            }
        }
        return mShowTimeList;
    }

    /** 当前可预约的时间 */
    public ArrayList<ArrayList<String >> getAvailShowTimeList() {
        // The filter uses the clock at the first call, so a later call on the same object does not
        // drop slots that have passed since then.
        if (mAvailShowTimeList == null) {
            mAvailShowTimeList = new ArrayList<ArrayList<String>>();
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // DAY_OF_WEEK is 1 for Sunday, so today becomes an index from 0 to 6 that matches the
            // outer list.
            int today = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            for (int i=0; i<7; i++) {
                ArrayList<String> strList = new ArrayList<String>();
                for (int j=0; j<timeIdList.get(i).size(); j++) {
                    String time;
                    int n = timeIdList.get(i).get(j);
                    int h = n/2;
                    // An odd id gives the half hour: at 9:15, id 18 (9:00) is dropped because 0 <
                    // 15, while id 19 (9:30) stays.
                    int m = (n%2) * 30;
                    // Skips today's slots earlier than the current hour and minute.
                    if (i == today && (h < hour || (h == hour && m < minute))) {
                        continue;
                    }
                    if (n%2 == 0) {
                        time = "" + n/2 + ":00";
                    } else {
                        time = "" + n/2 + ":30";
                    }
                    strList.add(time);
                }
                mAvailShowTimeList.add(strList);
            }
        }
        return mAvailShowTimeList;
    }

    /** 是否正在出诊 */
    public boolean isOnline() {
        boolean online = false;
        // With no slot data the doctor is reported offline.
        if (timeIdList == null || timeIdList.size() == 0) {
            return online;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); // 星期的第几天, SUNDAY is 1
        // Minutes above 30 select the half-hour slot: 9:45 gives 19, while 9:30 exactly gives 18,
        // because 30 is not greater than 30.
        int serverId = hour*2 + (minute>30?1:0);
        // Saturday reads index 6, so the list needs seven day entries.
        ArrayList<Integer> todayTimeIds = timeIdList.get(dayOfWeek-1);
        for (int i=0; i<todayTimeIds.size(); i++) {
            if (serverId == todayTimeIds.get(i)) {
                return true;
            }
        }

        return online;
    }

    private static OnlineDoctorInfo sInstance;
}
