/*
 * Models one coupon read from JSON: its id and display text, the services it applies to, used and
 * expired flags, discount figures, a validity window kept as raw strings, and a linked problem and
 * doctor.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CouponContent extends JSONableObject {

    /**
     * Public string constants for three ticket types and two service types.
     */
    public static final String TICKET_TYPE_DIRECT = "direct_discount";
    public static final String TICKET_TYPE_PERCENT = "percent_discount";
    public static final String TICKET_TYPE_EXPERIENCE = "experience_discount";
    public static final String SERVICE_TYPE_ASK_MORE = "ask_many_doctors";
    public static final String SERVICE_TYPE_RECHECKUP = "re_checkup";

    @JSONDict(key = "id")
    public int id;

    /**
     * Carries no JSONDict annotation, so it has no JSON key; its value comes only from code that
     * sets it directly.
     */
    public int position;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "description")
    public String description;

    @JSONDict(key = "tag")
    public String tag;

    @JSONDict(key = "service_types")
    public ArrayList<String> serviceList; // Services to which this coupon can be applied

    /**
     * The key service_type_list feeds this single String, while service_types above feeds the
     * list.
     */
    @JSONDict(key = "service_type_list")
    public String serviceType;

     /**
     * Indicates if current coupon has been used
     */
    @JSONDict(key = "is_used")
    public boolean isUsed;

    /**
     * Indicates if current coupon has expired
     */
    @JSONDict(key = "is_expired")
    public boolean isExpired;

    @JSONDict(key = "forward")
    public String forward;

    /**
     * The three discount figures differ in type: discount is an int, while the yuan cap and the
     * percent rate are doubles.
     */
    @JSONDict(key = "discount")
    public int mDiscount;

    @JSONDict(key = "max_discount_yuan")
    public double maxDiscountYuan;

    @JSONDict(key = "percent_discount_rate")
    public double discountRate;

    @JSONDict(key = "discount_type")
    public String discountType;

    @JSONDict(key = "start_date")
    public String startDate;

    @JSONDict(key = "expire_date")
    public String endDate;

    @JSONDict(key = "problem_id")
    public String mPreProblemId;

    @JSONDict(key = "doctor_id")
    public String mDcotorId;

    @JSONDict(key = "doctor_name")
    public String mDcotorName;
}
