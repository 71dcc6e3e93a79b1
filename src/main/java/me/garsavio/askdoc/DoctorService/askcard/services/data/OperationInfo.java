/*
 * Holds the parsed reply for an operation card, with the same status and feedback fields as the
 * other card replies. Each operation in card_detail carries two lists: doctors and institutes.
 * Fields are filled from their JSONDict keys, and every level is Serializable with
 * serialVersionUID 1. The doctor entries feed DoctorClickListener, which logs and jumps using
 * target_path.
 */
package me.garsavio.askdoc.DoctorService.askcard.services.data;

import java.io.Serializable;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.protocol.JumpInfo;

public class OperationInfo extends JSONableObject implements Serializable {
    private static final long serialVersionUID = 1;
    @JSONDict(key = {"can_feedback"})
    public boolean can_feedback;
    @JSONDict(key = {"card_detail"})
    public List<OperationDetailBean> card_detail;
    @JSONDict(key = {"error_msg"})
    public String error_msg;
    @JSONDict(key = {"feedback"})
    public String feedback;
    @JSONDict(key = {"location"})
    public String location;
    @JSONDict(key = {"success"})
    public boolean success;

    /**
     * One operation, with a name, a description, the doctors listed for it and the institutes
     * listed for it.
     */
    public static class OperationDetailBean extends JSONableObject implements Serializable {
        private static final long serialVersionUID = 1;
        @JSONDict(key = {"desc"})
        public String desc;
        @JSONDict(key = {"doctor_info"})
        public List<DoctorInfoBean> doctor_info;
        @JSONDict(key = {"institute"})
        public List<InstituteInfoBean> institute;
        @JSONDict(key = {"name"})
        public String name;

        /**
         * One doctor. Name, title, hospital_name, clinic_name and image are kept as text, and
         * target_path holds where a tap leads.
         */
        public static class DoctorInfoBean extends JSONableObject implements Serializable {
            private static final long serialVersionUID = 1;
            @JSONDict(key = {"clinic_name"})
            public String clinic_name;
            @JSONDict(key = {"hospital_name"})
            public String hospital_name;
            @JSONDict(key = {"image"})
            public String image;
            @JSONDict(key = {"name"})
            public String name;
            /**
             * DoctorClickListener reads target_path.param.doctorId for its event and passes the
             * whole JumpInfo to JumpInfoInvoker, so this must be present for a tap to work.
             */
            @JSONDict(key = {"target_path"})
            public JumpInfo target_path;
            @JSONDict(key = {"title"})
            public String title;
        }

        /**
         * Has the same fields and keys as CheckInfo's InstituteBean, but it is a separate type, so
         * the hospital listeners, which take CheckInfo's bean, do not accept it.
         */
        public static class InstituteInfoBean extends JSONableObject implements Serializable {
            private static final long serialVersionUID = 1;
            @JSONDict(key = {"address"})
            public String address;
            @JSONDict(key = {"distance"})
            public String distance;
            @JSONDict(key = {"label"})
            public List<String> label;
            @JSONDict(key = {"name"})
            public String name;
            @JSONDict(key = {"price_str"})
            public String price_str;
            @JSONDict(key = {"telephone"})
            public String telephone;
            @JSONDict(key = {"url"})
            public String url;
        }
    }
}
