/*
 * Data model of one month of appointment schedule, filled from the annotated JSON keys. It holds
 * today's date, the per-day schedule list, the month length, its starting weekday and the next
 * schedule time.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AppointDateDetail extends JSONableObject {
    @JSONDict(key = "today_date")
    public String todayDate;
    @JSONDict(key = "schedule_detail")
    public ArrayList<ScheduleDayDetail> mDateList;
    @JSONDict(key = "month_days")
    public int daysOfMonth;
    @JSONDict(key = "start_weekday")
    public String startDayOfWeek;
    @JSONDict(key = "next_schedule_time")
    public String nextMonthDate;
}
