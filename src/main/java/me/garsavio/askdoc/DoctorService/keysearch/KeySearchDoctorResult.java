/*
 * Describes the JSON reply of the doctor keyword search as nested JSONableObject types, each field
 * tied to a JSON key by its JSONDict annotation. The top level carries error_no, error_msg and a
 * data object whose doctor_list holds the doctor items. Each item may carry a problem cell, and a
 * price group under the graph key. The list's view holder reads these items directly and treats a
 * null problem or price group as absent.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class KeySearchDoctorResult extends JSONableObject {

    @JSONDict(key = "error_no")
    public int errorNo;
    @JSONDict(key = "error_msg")
    public String errorMsg;
    @JSONDict(key = "data")
    public KeySearchDoctorList items;

    static public class KeySearchDoctorList extends JSONableObject {
        @JSONDict(key = "doctor_list")
        public ArrayList<KeySearchDoctorItem> doctors;
    }

    static public class KeySearchDoctorItem extends JSONableObject {
        @JSONDict(key = "id")
        public String id;
        @JSONDict(key = "name")
        public String name;
        @JSONDict(key = "clinic_name")
        public String clinic;
        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "hospital_name")
        public String hospital;
        @JSONDict(key = "good_at")
        public String goodAt;
        @JSONDict(key = "thank_num")
        public int thankNum;
        @JSONDict(key = "problem")
        public ProblemCell problem;
        @JSONDict(key = "reply_num")
        public int replyNum;
        /**
         * Read from the graph key. When this is null, or its price is negative, the card shows the
         * consultation as not open and disables the price view.
         */
        @JSONDict(key = "graph")
        public PriceGroup priceGroup;
    }

    static public class ProblemCell extends JSONableObject {
        @JSONDict(key = "id")
        public String id;
        @JSONDict(key = "ask")
        public String ask;
        @JSONDict(key = "answer")
        public String answer;
    }


    static public class PriceGroup extends JSONableObject {
        /**
         * Any value of 0 or more is shown as an open consultation at that price; anything below 0
         * is shown as not open.
         */
        @JSONDict(key = "price")
        public int price;
    }


}
