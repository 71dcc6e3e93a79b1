/*
 * Models a step-history response holding StepData records. convert turns each record's date string
 * into the numeric date, then sorts the list newest first through StepData.compareTo, so callers
 * can read index 0 as the most recent day. StepData equality and hashing use only that date.
 */
package me.garsavio.pedometer.data;

import java.util.ArrayList;
import java.util.Collections;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class StepListData extends JSONableObject {

    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "err_msg")
    public String errorMessage;
    @JSONDict(key = "data")
    public ArrayList<StepData> stepList;

    public static void convert(ArrayList<StepData> list) {

        if (list != null) {
            // 将服务端用字符串表示的日期改为unix时间戳
            for (int i = 0; i < list.size(); i++) {
                list.get(i).date = DateTimeUtils.convertStrToTime(list.get(i).dateStr);
            }

            // 并按日期从新到旧重排
            Collections.sort(list);
        }
    }

    public static class StepData extends SportData implements Comparable<StepData> {
        @JSONDict(key = "date")
        public String dateStr;
        @JSONDict(key = "steps")
        public int step;
        /**
         * Starts as "0" in the field initializer as well as in the annotation default, so records
         * built through the constructors also hold "0".
         */
        @JSONDict(key = "distance",defValue = "0")
        public String distance="0";
        @JSONDict(key = "calorie",defValue = "0")
        public String calorie="0";
        /**
         * Has only the annotation default; a record made by a constructor leaves it null.
         */
        @JSONDict(key = "sports_time",defValue = "0")
        public String sportsTime;
        public String weekStr;
        public int week;

        public StepData() {
            super();
        }

        public StepData(long date, int step) {
            super();
            this.date = date;
            this.step = step;
        }

        @Override
        public int compareTo(StepData another) {
            // Reversed order: dates 300 and 100 give -1 for the 300 record, so it comes first
            // after sorting.
            return (this.date == another.date) ? 0 : ((this.date > another.date) ? -1 : 1);
        }

        @Override
        public boolean equals(Object o) {
            return (o instanceof StepData)
                    && (this.date == ((StepData)o).date);
        }

        @Override
        public int hashCode() {
            return ((int)(this.date >> 16)) | ((int)this.date);
        }
    }
}
