/*
 * Models a clinic detail response parsed through JSONableObject, with each annotated field filled
 * from the key named in its JSONDict. It holds the clinic's coordinates, address, images, clinic
 * names, medicare flag, contact phone and a nested doctor list made of doctorInfo entries.
 * Distance, prices and counts are kept as strings, so they are shown exactly as received.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class GoodDoctorDetail extends JSONableObject {
    /**
     * One entry of doctor_list; GoodDoctorViewHolder renders these fields into a list row.
     */
    public static class doctorInfo extends JSONableObject {
        @JSONDict(key = "doctor_id")
        String docId;

        @JSONDict(key = "name")
        String name;

        @JSONDict(key = "image")
        String image;

        @JSONDict(key = "title")
        String title;

        @JSONDict(key = "clinic")
        String clinic;

        @JSONDict(key = "good_at")
        String goodAt;

        @JSONDict(key = "hospital")
        String hospital;

        /**
         * The field name differs from its key: clinicName holds "garsavio_clinic", while clinic
         * holds "clinic".
         */
        @JSONDict(key = "garsavio_clinic")
        String clinicName;

        @JSONDict(key = "show_price")
        String showPrice;

        @JSONDict(key = "real_price")
        String realPrice;

        @JSONDict(key = "distance")
        String distance;

        @JSONDict(key = "id")
        String id;
    }

    @JSONDict(key = "doctor_num")
    String doctorNum;

    /**
     * The JSON key images fills the field bigImages.
     */
    @JSONDict(key = "images")
    ArrayList<String> bigImages;

    @JSONDict(key = "id")
    String id;

    @JSONDict(key = "name")
    String name;

    @JSONDict(key = "distance")
    String distance;

    /**
     * lon and lat are the only floating-point values; every other scalar is a string or boolean.
     */
    @JSONDict(key = "lon")
    double lon;

    @JSONDict(key = "lat")
    double lat;

    @JSONDict(key = "clinics")
    ArrayList<String> clinics;

    @JSONDict(key = "is_medicare")
    boolean isMedicare;

    @JSONDict(key = "detail_address")
    String detailAddr;

    @JSONDict(key = "doctor_list")
    ArrayList<doctorInfo> mDoctorList;

    @JSONDict(key = "custom_service_phone")
    String phoneNum;

    @JSONDict(key = "purchase_num")
    String purchase_num;

    @JSONDict(key = "hospital")
    String hospital;
}
