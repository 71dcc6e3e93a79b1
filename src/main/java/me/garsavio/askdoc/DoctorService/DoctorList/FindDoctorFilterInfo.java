/*
 * Holds the doctor-list filter as a JSON-mapped object: clinic, secondary clinic, price range and
 * list, expert flag, region, speed and service types. toUrlStr serializes the @JSONDict fields,
 * then drops the keys whose values mean "no filter" and returns the JSON text. getServiceTypeName
 * maps service-type codes to display labels.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONObject;

public class FindDoctorFilterInfo extends JSONableObject {
    public static final String SERVICE_TYPE_NONE = "none";        // 指代全部，但以为着不填写这个字段
    public static final String SERVICE_TYPE_TEXT = "graph";
    public static final String SERVICE_TYPE_PHONE = "inquiry";
    public static final String SERVICE_TYPE_VIDEO = "video";
    public static final String SERVICE_TYPE_PERSONAL = "personal_doctor";
    public static final String SERVICE_TYPE_RESERVE = "register_apply";
    public static final String SERVICE_TYPE_HOSPITAL_GUIDE = "hospital_guide";

    @JSONDict(key = "clinic_no")
    public String clinicNo;
    @JSONDict(key = "second_class_clinic_no")
    public String secondClinicNo;
    @Deprecated
    @JSONDict(key = "service_type")
    public String serviceType = SERVICE_TYPE_NONE;
    public String clinic_name;
    @JSONDict(key = "low_price")
    public String lowPrice = "";
    @JSONDict(key = "high_price")
    public String highPrice = "";
    @JSONDict(key = "price_list")
    public ArrayList<Integer> mPriceList;
    @JSONDict(key = "is_expert")
    public int mIsExpert;
    @JSONDict(key = "province")
    public String province;
    @JSONDict(key = "city")
    public String city;
    @JSONDict(key = "speed")
    public String speed;
    @JSONDict(key = "service_type_list")
    public ArrayList<String> mServiceTypeList = new ArrayList<>();

    /**
     * Serializes, then removes keys whose values are empty: strings by TextUtils.isEmpty, lists
     * only when null, so an empty mServiceTypeList stays and is_expert is never removed. E.g.
     * clinicNo "12" with everything else at defaults keeps clinic_no but drops service_type,
     * low_price and high_price.
     */
    public String toUrlStr() {
        JSONObject object = this.toJSONObject();
        if (TextUtils.isEmpty(clinicNo)) {
            object.remove("clinic_no");
        }

        if (TextUtils.isEmpty(secondClinicNo)) {
            object.remove("second_class_clinic_no");
        }

        // "none" counts as empty, since it means all services and the field is left out.
        if (SERVICE_TYPE_NONE.equals(serviceType) || TextUtils.isEmpty(serviceType)) {
            object.remove("service_type");
        }

        if (TextUtils.isEmpty(lowPrice)) {
            object.remove("low_price");
        }

        if (TextUtils.isEmpty(highPrice)) {
            object.remove("high_price");
        }

        if (TextUtils.isEmpty(province)) {
            object.remove("province");
        }
        if (TextUtils.isEmpty(city)) {
            object.remove("city");
        }

        if (TextUtils.isEmpty(FindDoctorFilterInfo.this.speed)) {
            object.remove("speed");
        }

        if (mServiceTypeList == null) {
            object.remove("service_type_list");
        }

        if (mPriceList == null) {
            object.remove("price_list");
        }

        // Removed unconditionally so a display name never reaches the output.
        object.remove("clinic_name");

        return object.toString();
    }

    /**
     * Switching on a null serviceType throws NullPointerException, so callers must pass a non-null
     * code. Known codes map to a label whatever isFilter is. "none" and unknown codes give the
     * all-services label when isFilter is true and an empty string otherwise, e.g. ("xyz", false)
     * returns "".
     */
    public static String getServiceTypeName(String serviceType, boolean isFilter) {
        String serviceTypeName = "";
        switch (serviceType) {
            case SERVICE_TYPE_TEXT:
                serviceTypeName = "图文咨询";
                break;
            case SERVICE_TYPE_PHONE:
                serviceTypeName = "电话咨询";
                break;
            case SERVICE_TYPE_VIDEO:
                serviceTypeName = "视频咨询";
                break;
            case SERVICE_TYPE_PERSONAL:
                serviceTypeName = "私人医生";
                break;
            case SERVICE_TYPE_RESERVE:
                serviceTypeName = "预约就诊";
                break;
            case SERVICE_TYPE_HOSPITAL_GUIDE:
                serviceTypeName = "院后指导";
                break;
            case SERVICE_TYPE_NONE:
                if (isFilter) {
                    serviceTypeName = "全部服务";
                } else {
                    serviceTypeName = "";
                }
                break;
            default:
                serviceTypeName = isFilter ? "全部服务" : "";
        }

        return serviceTypeName;
    }

}
