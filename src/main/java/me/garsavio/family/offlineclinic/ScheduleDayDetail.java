package me.garsavio.family.offlineclinic;

import me.garsavio.g7json.JSONableObject;

/**
 * 线下门诊预约日期详细信息
 *
 */
public class ScheduleDayDetail extends JSONableObject {
    /**
     * Day-of-month as text; the adapter compares it with the two-digit day taken from todayDate
     * and parses it as an int.
     */
    public String scheduleDay; // 预约日期
    public String status; // available可预约， full约满, forbid停止预约
}
