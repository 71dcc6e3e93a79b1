/*
 * Defines string constants for service kinds and for personal-service states, which card data
 * compares against. ServiceCardData extends this class, so parseStatus matches the type field
 * against these values directly.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import me.garsavio.g7json.JSONableObject;

//Service 的种类
public class ServiceType extends JSONableObject {

    public static final String INQUIRY_CALLING = "ing";

    //问医生
    public static final String TYPE_GRAPH = "graph";//t:图文
    public static final String TYPE_INQUIRY = "inquiry";//t:语音
    public static final String TYPE_VIDEO = "video";//t:视频
    public static final String TYPE_FAST_PHONE = "fast_phone";//t:快速通话
    //医生服务
    public static final String TYPE_REGISTER = "register_apply";//t:医院挂号（诊所报名）
    public static final String TYPE_PD = "personal_doctor";//t:个人门诊
    /**
     * Named switch but holds personal_appointment; parseStatus handles it by copying statusContent
     * into status.
     */
    public static final String TYPE_SWITCH = "personal_appointment";//t:转诊
    public static final String TYPE_FD = "family_doctor";//t:家庭医生
    public static final String TYPE_HOSP_GUIDE = "hospital_guide";// t: 医院就诊指南（定制就诊单）
    public static final String TYPE_TYR_PD = "family_doctor_trial";// t: 个人门诊体验服务

    //卖药
    public static final String TYPE_MEDICINE = "medicine_sale";// t : 医药
    //特殊服务
    public static final String TYPE_SPECIAL_SERVICE = "special_service";// t : 家医特殊服务

    //Personal
    public static final String PERSONAL_DETAIL_PROFILE = "to_create_archive";//个人详情init-0b
    public static final String PERSONAL_FILL_BASIC_PROFILE = "to_create_record";//个人详情intake-1
    public static final String PERSONAL_BABY = "baby";//个人详情preVip-1.5
    public static final String PERSONAL_CHOOSE_DOCTOR = "to_select_doctor";//个人详情preService-2
    public static final String PERSONAL_OVERDUE = "vip_expired";//个人过期
    public static final String PERSONAL_DETAIL_INSERVICE = "vip";//个人详情inService-3
    public static final String PERSONAL_QUANKE = "quanke";//全科精选

}
