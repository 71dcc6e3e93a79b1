/*
 * Parses a service-history response whose fields carry the @JSONDict keys data, error_code and
 * error_msg. After super.fromJSONObject has run, each item in items has its own fromJSONObject
 * called with the matching element of the data array. An item's parse reads service_type and
 * builds at most one type-specific detail object from that same element, leaving the other detail
 * fields null. A type with no branch, such as family_doctor_trial, ends with every detail field
 * null.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AddReg.AddRegDetail;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.SeeDoctorData;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideData;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneHistory;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.UserProblem;
import me.garsavio.model.data.askdoctor.SpecialServiceData;

import org.json.JSONObject;

public class ServiceHistoryRequest extends JSONableObject {

    @JSONDict(key = "data")
    public ArrayList<ServiceHistoryItem> items;

    @JSONDict(key = "error_code")
    public int errorCode;

    @JSONDict(key = "error_msg")
    public String errorMsg;

    @Override
    public Object fromJSONObject(JSONObject src) {
        Object result = super.fromJSONObject(src);
        // A null or empty items list skips the loop, so no item is given its array element.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); ++i) {
                // Index i pairs items.get(i) with the i-th object of the data array, which relies
                // on items keeping the array's order.
                items.get(i).fromJSONObject(src.optJSONArray("data").optJSONObject(i));
            }
        }
        return result;
    }

    public static class ServiceHistoryItem extends JSONableObject {
        @JSONDict(key = "service_type")
        public String serviceType;

        // 电话
        public PhoneHistory phoneHistory;

        // 图文
        public UserProblem textHistory;

        // 医院导诊
        public HospGuideData hospitalGuide;

        // 家医
        public ServiceCardData serviceCard;

        public AddRegDetail addRegDetail;

        public VideoServiceDetail videoServiceDetail;

        public SeeDoctorData seeDoctorData;
        
        public SpecialServiceData mSpecialServiceData;


        @Override
        public Object fromJSONObject(JSONObject object) {
            // super fills serviceType from service_type; it must be non-null because every branch
            // below calls equals on it.
            super.fromJSONObject(object);

            // The whole item object, not a nested key, is handed to each detail parser, so the
            // detail fields sit beside service_type in the same JSON object.
            if (serviceType.equals("inquiry")) {
                phoneHistory = (PhoneHistory) new PhoneHistory().fromJSONObject(object);
            } else if (serviceType.equals("graph")) {
                // graph is the one branch mapped through JsonMapper.j2o instead of a detail
                // object's own fromJSONObject.
                textHistory = (UserProblem) JsonMapper.j2o(object, UserProblem.class);
            } else if (serviceType.equals("hospital_guide")) {
                hospitalGuide = (HospGuideData) new HospGuideData().fromJSONObject(object);
            } else if (serviceType.equals("family_doctor") || serviceType.equals("personal_doctor")) {
                serviceCard = (ServiceCardData) new ServiceCardData().fromJSONObject(object);
            } else if (serviceType.equals("register_apply")){
                addRegDetail = (AddRegDetail) new AddRegDetail().fromJSONObject(object);
            } else if (serviceType.equals("video")) {
            	videoServiceDetail = (VideoServiceDetail) new VideoServiceDetail().fromJSONObject(object);
            } else if (serviceType.equals("personal_appointment")){
            	seeDoctorData = (SeeDoctorData) new SeeDoctorData().fromJSONObject(object);
            } else if(serviceType.equals("special_service")){
            	mSpecialServiceData = (SpecialServiceData) new SpecialServiceData().fromJSONObject(object);
            }
            return this;
        }
    }

}
