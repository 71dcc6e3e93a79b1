/*
 * One second-level clinic entry parsed from JSON; firstClassClinicNo holds the value of
 * first_class_clinic_no as text, and rank is bound as an int.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SecondClassClinicItem extends JSONableObject {

    @JSONDict(key = "clinic_no")
    public String clinicNo;

    @JSONDict(key = "clinic_name")
    public String clinicName;

    @JSONDict(key = "rank")
    public int rank;

    @JSONDict(key = "first_class_clinic_no")
    public String firstClassClinicNo;
}
