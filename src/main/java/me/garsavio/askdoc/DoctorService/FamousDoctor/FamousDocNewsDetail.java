/*
 * Maps one famous-doctor news entry from JSON, filling each field from the key in its @JSONDict
 * annotation. The nested "doctor" object becomes a ClinicDoctorDetail, from which the news view
 * holders read the doctor's name, avatar, title and clinic; share and favour counts are held as
 * strings.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class FamousDocNewsDetail extends JSONableObject {
    @JSONDict(key = "news_id")
    public int mNewsId;
    @JSONDict(key = "doctor")
    public ClinicDoctorDetail mDoctorDetail;
    @JSONDict(key = "title")
    public String mTitle;
    @JSONDict(key = "created_time")
    public String mCreateTime;
    @JSONDict(key = "share_num")
    public String mShareNum;
    @JSONDict(key = "favour_num")
    public String mFavorNum;
}
