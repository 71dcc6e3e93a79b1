/*
 * Holds the service types offered for a personal doctor, mapped from JSON. It has a selected count
 * and one entry per type carrying its status, message and name.
 */
package me.garsavio.docservice.model.doctor.personal;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PersonalDocTypeInfo extends JSONableObject {
    @JSONDict(key = "selected_num")
    public int selectNum;
    @JSONDict(key = "service_types")
    public ArrayList<PersonalDocTypeDetail> serviceTypes;

    public static class PersonalDocTypeDetail extends JSONableObject {
        @JSONDict(key = "type")
        public String type;
        @JSONDict(key = "choose_status")
        public String chooseStatus;
        @JSONDict(key = "choose_msg")
        public String chooseMsg;
        @JSONDict(key = "name")
        public String name;

        public boolean isAvailable() {
            // This is an exact, case-sensitive match on choose_status, so a null status or a value
            // such as "Available" counts as unavailable.
            return TextUtils.equals("available", chooseStatus);
        }
    }

}
