/*
 * Maps a favorited item from JSON, each @JSONDict naming its source key; doctor_info nests a
 * DoctorInfo2 with the doctor's image, name, title and clinic.
 */
package me.garsavio.GarsavioDoctor.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UserFavor extends JSONableObject {
    public static final class DoctorInfo2 {
        @JSONDict(key = "image_url")
        public String mImageUrl;
        @JSONDict(key = "name")
        public String mName;
        @JSONDict(key = "title")
        public String mTitle;
        @JSONDict(key = "clinic")
        public String mClinic;
    }

    @JSONDict(key = "id")
    public String mId;

    /**
     * Two keys, image_url and image, are listed for this one field.
     */
    @JSONDict(key = {"image_url", "image"})
    public String mImageUrl;

    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "favor_time")
    public String mFavorTime;

    @JSONDict(key = "doctor_info")
    public DoctorInfo2 mDoctorInfo;
}
