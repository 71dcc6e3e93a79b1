/*
 * Maps the find-hospital response into banner_list, keyword_list and clinic_list arrays. Each
 * clinic entry carries an icon, a name, a list of hospital names and a url. Each keyword entry
 * carries its text and a url. FindHospitalListFragment's initAd and initHotWords, and
 * FindHospitalAdapter, take these types.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class FindHospitalList extends JSONableObject {
    @JSONDict(key = "banner_list")
    public ArrayList<DocServiceBannerInfo> mBannerList;
    @JSONDict(key = "keyword_list")
    public ArrayList<KeywordBean> keyword_list;
    @JSONDict(key = "clinic_list")
    public ArrayList<FindHospitalListItem> clinicList;

    public static class FindHospitalListItem extends JSONableObject {
        @JSONDict(key = "icon")
        public String clinicIcon;
        @JSONDict(key = "name")
        public String clinicName;
        @JSONDict(key = "hospitals")
        public ArrayList<String> hospitals;
        @JSONDict(key = "url")
        public String directUrl;
    }

    public static class KeywordBean extends JSONableObject {
        @JSONDict(key = "keyword")
        public String keyword;
        @JSONDict(key = "url")
        public String url;
    }
}
