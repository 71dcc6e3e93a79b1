/*
 * Describes one date's registration slots: a date string and a list of Timeslot entries, each a
 * one-letter slot code with an availability flag. getSlotDesc turns a code into its Chinese label
 * for display.
 */
package me.garsavio.model.data.askdoctor;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AddRegTimeslot extends JSONableObject {

    @JSONDict(key = "date")
    public String mDate;

    public static class Timeslot extends JSONableObject {
        public static final String SLOT_AM = "a";
        public static final String SLOT_PM = "p";
        public static final String SLOT_NIGHT = "n";

        @JSONDict(key = "slot")
        public String mSlot;

        @JSONDict(key = "available")
        public boolean mAvailable;

        /**
         * Calls equals on the constant, so a null code never throws; null or an unknown code
         * returns the empty string, while "p" gives 下午.
         */
        public static String getSlotDesc(String slot) {
            if (SLOT_AM.equals(slot)) {
                return "上午";
            } else if (SLOT_PM.equals(slot)) {
                return "下午";
            } else if (SLOT_NIGHT.equals(slot)) {
                return "晚上";
            }
            return "";
        }
    }

    @JSONDict(key = "timeslots")
    public ArrayList<Timeslot> mTimeslots;
}
