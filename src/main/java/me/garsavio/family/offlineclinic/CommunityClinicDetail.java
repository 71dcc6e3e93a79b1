/*
 * Holds a community clinic's details as read from JSON: id, name, contact phone, images,
 * departments, location and follow state. It also holds two doctor lists, one of ResidentInfo
 * entries and one of DoctorInfo entries. Fields are package-private.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class CommunityClinicDetail extends JSONableObject {
    @JSONDict(key = "id")
    String clinicId;

    @JSONDict(key = "name")
    String clinicName;

    @JSONDict(key = "custom_service_phone")
    String phone;

    /**
     * The key "images" fills bigImages and "thumbnail_images" fills images, so the field named
     * images holds the thumbnails. Both are single strings, not lists.
     */
    @JSONDict(key = "images")
    String bigImages;

    @JSONDict(key = "thumbnail_images")
    String images;

    @JSONDict(key = "doctor_num")
    String doctorNum;

    /**
     * The JSON "clinics" key fills the field this class calls department.
     */
    @JSONDict(key = "clinics")
    String department;

    @JSONDict(key = "hospital")
    String hospital;

    @JSONDict(key = "distance")
    String distance;

    @JSONDict(key = "detail_address")
    String detailAddress;

    @JSONDict(key = "is_community")
    boolean isCommunity;

    @JSONDict(key = "lat")
    double lat;

    @JSONDict(key = "lon")
    double lon;

    @JSONDict(key = "purchase_num")
    String purchase_num;

    @JSONDict(key = "has_more_clinic_doc_list")
    boolean isMore;

    @JSONDict(key = "doctor_list")
    ArrayList<DoctorInfo> mDoctorList;

    @JSONDict(key = "resident_doc_list")
    ArrayList<ResidentInfo> residentDoctorList;

    @JSONDict(key = "has_followed")
    boolean hasFollowed;

    @JSONDict(key = "has_followed_num")
    int hasFollowedNum;

    public static class ResidentInfo extends JSONableObject {

        @JSONDict(key = "id")
        String docId;

        @JSONDict(key = "image")
        String docImage;

        @JSONDict(key = "title")
        String docTitle;

        @JSONDict(key = "name")
        String docName;
    }

    public static class DoctorInfo extends JSONableObject {
        @JSONDict(key = "id")
        String doctorId;

        @JSONDict(key = "name")
        String docName;

        @JSONDict(key = "title")
        String docTitle;

        /**
         * In each doctor entry, "garsavio_clinic" fills clinicName while "clinic" fills
         * department, so the two keys are not interchangeable.
         */
        @JSONDict(key = "garsavio_clinic")
        String clinicName;

        @JSONDict(key = "real_price")
        String realPrice;

        @JSONDict(key = "show_price")
        String showPrice;

        @JSONDict(key = "image")
        String docImage;

        @JSONDict(key = "clinic")
        String department;

        @JSONDict(key = "hospital")
        String hospital;

        @JSONDict(key = "distance")
        String distance;

        @JSONDict(key = "good_at")
        String goodAt;

        /**
         * mTags is the only public field in this class and its nested classes, and it is typed by
         * the nested Tags class of ClinicDoctorDetail.
         */
        @JSONDict(key = "tags")
        public ClinicDoctorDetail.Tags mTags;
    }
}
